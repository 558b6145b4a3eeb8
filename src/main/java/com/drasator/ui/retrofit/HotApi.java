/*
 * Retrofit service interface listing the server's endpoints; every method returns a
 * Call<ResponseBody>, so the caller reads and parses the raw body itself. Requests take three
 * forms: a prebuilt RequestBody posted as is, form fields url-encoded from a map, and multipart
 * uploads built from a map of parts. Paths without a leading slash resolve under the base URL's
 * path, while paths starting with "/" replace that path and keep only the scheme and host. With a
 * base URL ending in app/, "index.php/User/login" becomes app/index.php/User/login, but
 * "/Service/Seller.login" becomes /Service/Seller.login.
 */
package com.drasator.ui.retrofit;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

/**
 * desc:数据请求接口
 */

public interface HotApi {
    /**
     * Posts the given body unchanged; Retrofit throws IllegalArgumentException for a null body.
     */
    @POST("index.php/User/login")
    Call<ResponseBody> Login(@Body RequestBody requestBody);

    /**
     * Overloads the form-field getCode below, and the argument's type decides which endpoint is
     * called.
     */
    @POST("index.php/User/getSmsCode")
    Call<ResponseBody> getCode(@Body RequestBody requestBody);

    @POST("index.php/User/forgetPwd")
    Call<ResponseBody> setPwd(@Body RequestBody requestBody);

    /**
     * Each map entry becomes one url-encoded field; a null map or a null value makes Retrofit
     * throw IllegalArgumentException.
     */
    @FormUrlEncoded
    @POST("/Service/Comm.getCommSMSCode")
    Call<ResponseBody> getCode(@FieldMap Map<String,String> param);

    @FormUrlEncoded
    @POST("/Service/Comm.checkSMSCode")
    Call<ResponseBody> insureCode(@FieldMap Map<String,String> param);

    /**
     * Differs from Login only in letter case, yet targets a different path and uses form encoding.
     */
    @FormUrlEncoded
    @POST("/Service/Seller.login")
    Call<ResponseBody> login(@FieldMap Map<String,String> param);

    /**
     * MePresenter.getCertenInfo calls this with the map built by UserMap.centerInfo().
     */
    @FormUrlEncoded
    @POST("/Service/Seller.getsellercaseinfo")
    Call<ResponseBody> centerInfo(@FieldMap Map<String,String> param);

    /**
     * Posts to the same path as updatePhone, so both methods reach the same server action.
     */
    @FormUrlEncoded
    @POST("/Service/Seller.savesellerphone")
    Call<ResponseBody> moneycardRecord(@FieldMap Map<String,String> param);

    @FormUrlEncoded
    @POST("/Service/Seller.tagset")
    Call<ResponseBody> handBasicTags(@FieldMap Map<String,String> param);

    //获取标签
    @FormUrlEncoded
    @POST("/Service/Seller.gettaglist")
    Call<ResponseBody> basicTagInfos(@FieldMap Map<String,String> param);

    /**
     * The query string in the path is kept, so m and a travel in the URL while the map's fields go
     * in the form body.
     */
    @FormUrlEncoded
    @POST("/api.php?m=Index&a=getCity")
    Call<ResponseBody> getCity(@FieldMap Map<String,String> param);

    /**
     * Each map key becomes the form-data name of one part, sent with binary transfer encoding;
     * Retrofit rejects null values.
     */
    @Multipart
    @POST("/Service/Seller.uploadauthpicture")
    Call<ResponseBody> handBasicPicture(@PartMap Map<String, RequestBody> param);

    @POST("index.php/User/updateUserInfo")
    Call<ResponseBody> updatePersonInfo(@Body RequestBody requestBody);

    @POST("index.php/Common/uploadsImg")
    Call<ResponseBody> handImg(@Body RequestBody requestBody);

    @FormUrlEncoded
    @POST("/Service/Seller.savesellerpassword")
    Call<ResponseBody> updatePwd(@FieldMap Map<String,String> param);

    @FormUrlEncoded
    @POST("/Service/Seller.savesellerphone")
    Call<ResponseBody> updatePhone(@FieldMap Map<String,String> param);

    @Multipart
    @POST("/Service/Seller.uploadavatar")
    Call<ResponseBody> handAvatar(@PartMap Map<String, RequestBody> param);

    @Multipart
    @POST("/Service/Seller.uploadvoice")
    Call<ResponseBody> handMp3(@PartMap Map<String, RequestBody> param);

    @POST("index.php/Index/mapItemList")
    Call<ResponseBody> mapInfoList(@Body RequestBody requestBody);

    @POST("index.php/Index/mapItemInfo")
    Call<ResponseBody> mapForProject(@Body RequestBody requestBody);

    @POST("index.php/Index/addFrontPrepare")
    Call<ResponseBody> prePareWorkHand(@Body RequestBody requestBody);

    @POST("index.php/Index/frontPrepareInfo")
    Call<ResponseBody> workPrepareGet(@Body RequestBody requestBody);

    @POST("index.php/Index/updateState")
    Call<ResponseBody> applyComplete(@Body RequestBody requestBody);

    @POST("index.php/Index/consLogList")
    Call<ResponseBody> builderLog(@Body RequestBody requestBody);

    @POST("index.php/Index/consLogInfo")
    Call<ResponseBody> builderLogDetail(@Body RequestBody requestBody);

    @POST("index.php/Index/timeDelayInfo")
    Call<ResponseBody> getTimeOutApply(@Body RequestBody requestBody);

    @POST("index.php/Index/workList")
    Call<ResponseBody> workOrderList(@Body RequestBody requestBody);

    @POST("index.php/User/getSystemNotice")
    Call<ResponseBody> systemNews(@Body RequestBody requestBody);

    @POST("index.php/Super/certificateValidate")
    Call<ResponseBody> authCertication(@Body RequestBody requestBody);

    @POST("index.php/Super/getItemList")
    Call<ResponseBody> controlUnitProject(@Body RequestBody requestBody);

    //addDesignChange
    @POST("index.php/Index/addDesignChange")
    Call<ResponseBody> designUpdateHand(@Body RequestBody requestBody);

    @POST("index.php/Index/addConsLog")
    Call<ResponseBody> countinueWork(@Body RequestBody requestBody);


    @POST("index.php/Index/jobInfo")
    Call<ResponseBody> workOrderDetail(@Body RequestBody requestBody);
    @POST("index.php/Index/jobReturn")
    Call<ResponseBody> workOrderBack(@Body RequestBody requestBody);

    @POST("index.php/Index/addTimeDelay")
    Call<ResponseBody> handTimeOut(@Body RequestBody requestBody);
    @POST("index.php/User/getUserInfo")
    Call<ResponseBody> personInfo(@Body RequestBody requestBody);

    @POST("index.php/Index/workCount")
    Call<ResponseBody> workOrderCount(@Body RequestBody requestBody);

    @POST("index.php/Super/getLogList")
    Call<ResponseBody> supervisionLog(@Body RequestBody requestBody);

    @POST("index.php/Super/logInfo")
    Call<ResponseBody> supervisionLogDetail(@Body RequestBody requestBody);

    /**
     * As with the other RequestBody endpoints, the body's own media type becomes the request's
     * Content-Type.
     */
    @POST("index.php/Super/addLog")
    Call<ResponseBody> handLogJl(@Body RequestBody requestBody);
    @POST("index.php/Index/addConsTrajectory")
    Call<ResponseBody> handTrail(@Body RequestBody requestBody);

    @POST("index.php/Index/updateMaterial")
    Call<ResponseBody> updateMaterial(@Body RequestBody requestBody);

    @POST("index.php/Super/rectificationList")
    Call<ResponseBody> rectifation(@Body RequestBody requestBody);

    @POST("index.php/Super/rectificationInfo")
    Call<ResponseBody> rectifationDetail(@Body RequestBody requestBody);

    @POST("index.php/Super/companyInfo")
    Call<ResponseBody> zizhiDetail(@Body RequestBody requestBody);

    @POST("index.php/Super/companyValidate")
    Call<ResponseBody> zizhiAuth(@Body RequestBody requestBody);

    //Super / userAgreement
    @GET("index.php/Super/userAgreement")
    Call<ResponseBody> getXieyi();


}
