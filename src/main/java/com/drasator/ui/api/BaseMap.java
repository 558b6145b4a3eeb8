/*
 * Builds request parameter maps: getHeader seeds a new map with the current userId, and getUserLog
 * extends that map with mac, resolution, system and device details.
 */
package com.drasator.ui.api;

import android.os.Build;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class BaseMap {

    public static Map<String,String> getHeader(){
        Map<String,String> header=new HashMap<>();
        String sid = Constants.getUserId();
        if(!TextUtils.isEmpty(sid)){
            header.put("userId",sid);
        }
        else{
            // When the stored id is null or empty, the map still carries userId, set to "0".
            header.put("userId","0");
        }
        return header;
    }


    public static Map<String,String> getUserLog(String userId,String resolution,String mac){
        Map<String,String> header=getHeader();
        header.put("mac",mac);
        header.put("system","Android");
        header.put("resolution",resolution);
        header.put("devicetype", Build.MANUFACTURER+Build.MODEL);
        return header;
    }
    
}
