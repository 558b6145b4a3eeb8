/*
 * Holds the server base URL, reads the stored "uid" int through SharePUtils as a decimal string,
 * and declares the HTTPSTATUS constants.
 */
package com.drasator.ui.api;

import com.drasator.ui.util.SharePUtils;

public class Constants {
    public static String BASE_URL = "http://203.0.113.45:89/engineering/";

    public static String getUserId(){
        return Integer.toString(SharePUtils.getInstance().getInt("uid"));
    }

    public enum  HTTPSTATUS{
        FIRSTGETHTTP,
        SECENDGETHTTP,
        THRIDAYGETHTTP,
        FOURTHGETHTTP,
        FIVEGETHTTP,
        SIXGETHTTP,
        SEVENGETHTTP,
        EDITGHTGETHTTP
    }
}
