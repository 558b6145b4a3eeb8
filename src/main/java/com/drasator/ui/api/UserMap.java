/*
 * Builds request payloads for the server API, each static method putting its arguments under fixed
 * keys in a new HashMap. The methods before getExitMachine serialize that map with fastjson and
 * return a JSON string. From getExitMachine on, each method starts from BaseMap.getHeader, so its
 * map also carries userId, and returns the Map itself. No method keeps state between calls, and
 * several also log their JSON at error level before returning.
 */
package com.drasator.ui.api;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserMap extends BaseMap {

    /**
     * Each argument goes under its own key; fastjson leaves map entries with null values out of
     * the output by default, so a null password yields JSON without that key.
     */
    public static String Login(String username,String password){
        Map<String,String> map=new HashMap<>();
        map.put("username",username);
        map.put("password",password);
        return JSON.toJSONString(map);
    }

    /**
     * A null or empty condition leaves the map empty, so the result is {} and the request carries
     * no filter key at all.
     */
    public static String mapInfoList(String searchCondition){
        Map<String,String> map=new HashMap<>();
        if(!TextUtils.isEmpty(searchCondition))
            map.put("searchCondition",searchCondition);
        return JSON.toJSONString(map);
    }

    public static String mapForProject(String id){
        Map<String,String> map=new HashMap<>();
        map.put("id",id);
        return JSON.toJSONString(map);
    }

    /**
     * Serializes an empty map, so every call returns the same JSON text {}.
     */
    public static String workOrderCount(){
        Map<String,String> map=new HashMap<>();
        return JSON.toJSONString(map);
    }

    /**
     * Ints are stored as strings, so page 2 and state 1 serialize as quoted values "2" and "1",
     * not JSON numbers.
     */
    public static String workOrderList(int page,int state){
        Map<String,String> map=new HashMap<>();
        map.put("page",Integer.toString(page));
        map.put("state",Integer.toString(state));
        // The map is serialized once for the log and again for the return value; both calls give
        // the same text.
        Log.e("json",JSON.toJSONString(map));
        return JSON.toJSONString(map);
    }

    public static String workOrderDetail(int id){
        Map<String,String> map=new HashMap<>();
        map.put("id",Integer.toString(id));
        return JSON.toJSONString(map);
    }

    /**
     * The page number is sent as a quoted string, as in workOrderList.
     */
    public static String systemNews(int page){
        Map<String,String> map=new HashMap<>();
        map.put("page",Integer.toString(page));
        return JSON.toJSONString(map);
    }

    /**
     * Same empty-map payload as workOrderCount: always {}.
     */
    public static String personInfo(){
        Map<String,String> map=new HashMap<>();
        return JSON.toJSONString(map);
    }

    /**
     * img is placed as given under base64Str; no encoding or size check happens here.
     */
    public static String handImg(String img){
        Map<String,String> map=new HashMap<>();
        map.put("base64Str",img);
        return JSON.toJSONString(map);
    }

    public static String authCertifacation(String phone){
        Map<String,String> map=new HashMap<>();
        map.put("phone",phone);
        return JSON.toJSONString(map);
    }

    public static String zizhiAuth(String name){
        Map<String,String> map=new HashMap<>();
        map.put("name",name);
        return JSON.toJSONString(map);
    }

    public static String zizhiDetail(int id){
        Map<String,String> map=new HashMap<>();
        map.put("id",Integer.toString(id));
        return JSON.toJSONString(map);
    }

    /**
     * The id goes under projectSendId, the key shared by the work-order payloads below.
     */
    public static String prepareWorkGet(String id){
        Map<String,String> map=new HashMap<>();
        map.put("projectSendId",id);
        return JSON.toJSONString(map);
    }

    /**
     * Keys differ from parameter names: warehouse becomes isMateriel, apparatus isTool, position
     * isWhere, and imgpath frontImg.
     */
    public static String prepareWorkHand(String strSendId,String warehouse,String apparatus,String position,String remark,String imgpath){
        Map<String,String> map=new HashMap<>();
        map.put("projectSendId",strSendId);
        map.put("isMateriel",warehouse);
        map.put("isTool",apparatus);
        map.put("isWhere",position);
        map.put("remark",remark);
        map.put("frontImg",imgpath);
        Log.e("json",JSON.toJSONString(map));
        return JSON.toJSONString(map);
    }

    /**
     * The caller picks the key, so each call produces a one-entry object that names exactly one
     * field.
     */
    public static String updatePersonInfo(String key,String value){
        Map<String,String> map=new HashMap<>();
        map.put(key,value);
        Log.e("json",JSON.toJSONString(map));
        return JSON.toJSONString(map);
    }

    public static String getTimeoutApply(String strSendId){
        Map<String,String> map=new HashMap<>();
        map.put("projectSendId",strSendId);
        return JSON.toJSONString(map);
    }

    /**
     * The image goes under scenetImg, the same key designUpdateHand and workOrderBack use for
     * their scene images.
     */
    public static String handTimeOut(String strSendId,String delayTime,String reason,String imgpath){
        Map<String,String> map=new HashMap<>();
        map.put("projectSendId",strSendId);
        map.put("delayTime",delayTime);
        map.put("reason",reason);
        map.put("scenetImg",imgpath);
        return JSON.toJSONString(map);
    }

    /**
     * sceneImg maps to scenetImg, additionImg to suggestImg, and remark to changeReason.
     */
    public static String designUpdateHand(String strSendId,String sceneImg,String additionImg,String remark){
        Map<String,String> map=new HashMap<>();
        map.put("projectSendId",strSendId);
        map.put("scenetImg",sceneImg);
        map.put("suggestImg",additionImg);
        map.put("changeReason",remark);
        return JSON.toJSONString(map);
    }

    public static String workOrderBack(String strSendId,String imgs,String reason){
        Map<String,String> map=new HashMap<>();
        map.put("projectSendId",strSendId);
        map.put("scenetImg",imgs);
        map.put("reason",reason);
        return JSON.toJSONString(map);
    }

    /**
     * Uses Map<String,Object> so that materials nests as a JSON array of objects under material,
     * while every other argument stays a plain string value.
     */
    public static String countinueWork(String strSendId,String  name,String securityState,String position,String warnImg,String before,
                                       String behind,String imgpath,List<JSONObject> materials){
        Map<String,Object> map=new HashMap<>();
        map.put("projectSendId",strSendId);
        map.put("consPerName",name);
        map.put("securityState",securityState);
        map.put("consWhere",position);
        map.put("securityImg",warnImg);
        map.put("frontRemark",before);
        map.put("afterRemark",behind);
        map.put("consInImg",imgpath);
        map.put("material",materials);
        String re=JSON.toJSONString(map);
        Log.e("result",re+"=========");
        return re;
    }

    /**
     * Both ints become strings before serialization, so the JSON holds quoted numbers.
     */
    public static String applyComplete(int projectSendId,int state){
        Map<String,String> map=new HashMap<>();
        map.put("projectSendId",Integer.toString(projectSendId));
        map.put("state",Integer.toString(state));
        return JSON.toJSONString(map);
    }

    /**
     * This overload returns JSON with type fixed to "2"; the three-argument getCode further down
     * returns a header-seeded Map instead.
     */
    public static String getCode(String phone){
        Map<String,String> map=new HashMap<>();
        map.put("phone",phone);
        map.put("type","2");
        return JSON.toJSONString(map);
    }

    /**
     * verCode goes under code and pwd under password, while setPwd below sends its code as ckcode,
     * together with ckid, in a header map.
     */
    public static String setNewPwd(String phone,String verCode,String pwd){
        Map<String,String> map=new HashMap<>();
        map.put("phone",phone);
        map.put("code",verCode);
        map.put("password",pwd);
        return JSON.toJSONString(map);
    }

    /**
     * records become the recordList array; the temperature bounds stay strings as passed, with no
     * check that the minimum is below the maximum.
     */
    public static String handLogJl(String id,String strInCharge,String address,String weather,String temperatureMin,String temperatureMax,String title,List<JSONObject> records){
        Map<String,Object> map=new HashMap<>();
        map.put("id",id);
        map.put("concertSuper",strInCharge);
        map.put("consAddress",address);
        map.put("weather",weather);
        map.put("temperatureMin",temperatureMin);
        map.put("temperatureMax",temperatureMax);
        map.put("title",title);
        map.put("recordList",records);
        String s=JSON.toJSONString(map);
        Log.e("json",s);
        return s;
    }

    /**
     * Always includes the searchCondition key, whereas mapInfoList leaves it out when the
     * condition is empty.
     */
    public static String controlUnitProject(){
        Map<String,String> map=new HashMap<>();
        map.put("searchCondition","");
        return JSON.toJSONString(map);
    }

    /**
     * lat and lng are sent as the caller formatted them; nothing here parses them as numbers or
     * checks their range.
     */
    public static String handTrail(String id,String lat,String lng){
        Map<String,Object> map=new HashMap<>();
        map.put("projectSendId",id);
        map.put("lat",lat);
        map.put("lng",lng);
        Log.e("json",JSON.toJSONString(map));
        return JSON.toJSONString(map);
    }

    /**
     * Sends a material array of the same shape as countinueWork, with no other fields.
     */
    public static String upDateMaterial(List<JSONObject> jsonObjects){
        Map<String,Object> map=new HashMap<>();
        map.put("material",jsonObjects);
        return JSON.toJSONString(map);
    }

    /**
     * Another empty-map payload that always serializes to {}.
     */
    public static String getXiYi(){
        Map<String,String> map=new HashMap<>();
        return JSON.toJSONString(map);
    }

    /**
     * builderLog sends its id as projectSendId, whereas the detail, supervision and rectification
     * methods below send theirs as id.
     */
    public static String builderLog(String id){
        Map<String,String> map=new HashMap<>();
        map.put("projectSendId",id);
        Log.e("proid",JSON.toJSONString(map));
        return JSON.toJSONString(map);
    }

    public static String builderLogDetail(String id){
        Map<String,String> map=new HashMap<>();
        map.put("id",id);
        Log.e("proid",JSON.toJSONString(map));
        return JSON.toJSONString(map);
    }

    public static String supervisionLog(String id){
        Map<String,String> map=new HashMap<>();
        map.put("id",id);
        Log.e("proid",JSON.toJSONString(map));
        return JSON.toJSONString(map);
    }

    public static String supervisionLogDetail(String id){
        Map<String,String> map=new HashMap<>();
        map.put("id",id);
        Log.e("proid",JSON.toJSONString(map));
        return JSON.toJSONString(map);
    }

    public static String rectifation(String id){
        Map<String,String> map=new HashMap<>();
        map.put("id",id);
        Log.e("proid",JSON.toJSONString(map));
        return JSON.toJSONString(map);
    }

    public static String rectifationDetail(String id){
        Map<String,String> map=new HashMap<>();
        map.put("id",id);
        Log.e("proid",JSON.toJSONString(map));
        return JSON.toJSONString(map);
    }

    /**
     * Returns a Map rather than JSON: getHeader supplies userId, and mac is added under the key
     * mark.
     */
    public static Map<String,String> getExitMachine(String machid,String mac){
        Map<String, String> header = getHeader();
        header.put("mark",mac);
        return  header;
    }

    /**
     * Same three-key pattern on top of getHeader: phone, role and senttype are added alongside
     * userId.
     */
    public static Map<String,String> getCode(String phone,String role,String senttype){
        Map<String, String> header = getHeader();
        header.put("phone",phone);
        header.put("role",role);
        header.put("senttype",senttype);
        return  header;
    }

    /**
     * ckid and ckcode travel together here, as they do in setPwd, login and updatePhone.
     */
    public static Map<String,String> inSureCode(String phone,String ckcode,String ckid){
        Map<String, String> header = getHeader();
        header.put("phone",phone);
        header.put("ckcode",ckcode);
        header.put("ckid",ckid);
        return  header;
    }

    public static Map<String,String> setPwd(String phone,String pwd,String code,String ckid){
        Map<String, String> header = getHeader();
        header.put("phone",phone);
        header.put("password",pwd);
        header.put("ckcode",code);
        header.put("ckid",ckid);
        return  header;
    }

    /**
     * Every call carries userId, phone and logintype; the credentials added depend on logintype.
     * With 20, pwd is ignored, and any value other than 10 or 20 adds no credential at all.
     */
    public static Map<String,String> login(String mphone,String pwd,String msgcode,String ckid,int logintype){
        Map<String, String> header = getHeader();
        header.put("phone",mphone);
        header.put("logintype",Integer.toString(logintype));
        // 10: password login, 20: SMS code login
        if(logintype==10){
            header.put("password",pwd);
        }
        else if(logintype==20){
            header.put("ckcode",msgcode);
            header.put("ckid",ckid);
        }
        return  header;
    }

    /**
     * getBasicTags and centerInfo return the header map unchanged, so their only entry is userId.
     */
    public static Map<String,String> getBasicTags(){
        Map<String, String> header = getHeader();
        return  header;
    }

    /**
     * tagids goes in as a single string; this method neither splits nor joins ids.
     */
    public static Map<String,String> handBasicTags(String tagids){
        Map<String, String> header = getHeader();
        header.put("tagids",tagids);
        return  header;
    }

    public static Map<String,String> centerInfo(){
        Map<String, String> header = getHeader();
        return  header;
    }

    public static Map<String,String> updatePwd(String oldpwd,String newpwd){
        Map<String, String> header = getHeader();
        // oldpassword is added only when non-empty, so a null or empty old password leaves just
        // userId and newpassword in the map.
        if(!TextUtils.isEmpty(oldpwd)){
            header.put("oldpassword",oldpwd);
        }
        header.put("newpassword",newpwd);
        return  header;
    }

    public static Map<String,String> updatePhone(String phone,String ckid,String ckcode){
        Map<String, String> header = getHeader();
        header.put("phone",phone);
        header.put("ckid",ckid);
        header.put("ckcode",ckcode);
        return  header;
    }
}
