/*
 * Each method builds the JSON text with a UserMap method, wraps it as an application/json body,
 * asks HotApi for the Call and passes it to send. send enqueues the call, parses the reply as a
 * BaseModel and turns it into a single onSuccess or onFail on the caller's callback, passing back
 * the type the caller gave. The service is looked up again for every request, so a changed base
 * url is used at once. Every public method only queues the request and returns immediately.
 */
package com.drasator.ui.retrofit;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.drasator.ui.api.UserMap;
import com.drasator.ui.mvp.Model.BaseModel;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends each request of the screens as a JSON body built by UserMap. The callback hears, on the
 * main thread, onSuccess with the text of the reply's data when its code is 0, and onFail with
 * the server's info otherwise or with an error text when the request fails. type is handed back
 * to tell the requests apart.
 */
public class HttpService {
    /**
     * Content type of every request body; UTF-8 carries the Chinese text of the forms.
     */
    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");
    /**
     * The one message for failures that bring no server info: transport errors, non-2xx status,
     * empty bodies and unparseable replies.
     */
    private static final String FAIL = "获取失败，请稍后再试...";
    /**
     * Created lazily by get; the class keeps no per-request state, so one instance serves all
     * screens.
     */
    private static HttpService instance;

    public static HttpService get() {
        if (instance == null) {
            instance = new HttpService();
        }
        return instance;
    }

    /**
     * Looked up per request rather than stored, so HotFactory can rebuild after a base url change.
     */
    private static HotApi api() {
        return HotFactory.getHotApi();
    }

    private static RequestBody body(String json) {
        return RequestBody.create(JSON_TYPE, json);
    }

    /**
     * One of onSuccess or onFail is called per call, on the main thread through HotFactory's
     * executor.
     */
    private void send(Call<ResponseBody> call, final IHttpCallSuccessed callback, final int type) {
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                BaseModel<Object> model = null;
                try {
                    // A non-2xx status or a missing body leaves model null, which becomes the FAIL
                    // message rather than any server info.
                    if (response.isSuccessful() && response.body() != null) {
                        // string() reads and closes the body, so it is read only once; the
                        // TypeReference keeps the generic BaseModel<Object> type for fastjson.
                        model = JSON.parseObject(response.body().string(), new TypeReference<BaseModel<Object>>() {
                        });
                    }
                } catch (Exception e) {
                    // Malformed JSON or a read error is treated the same as a missing reply.
                    model = null;
                }
                if (model == null) {
                    callback.onFail(FAIL, type);
                } else if (model.getCode() == 0) {
                    // Code 0 is success; {"code":0,"data":[{"id":7}]} reaches onSuccess as the
                    // text [{"id":7}].
                    Object data = model.getData();
                    // A string data passes through unchanged, so {"code":0,"data":"ok"} gives ok
                    // without quotes; objects and arrays are written back to JSON text for the
                    // screens to parse again.
                    callback.onSuccess(data instanceof String ? (String) data : JSON.toJSONString(data), type);
                } else {
                    // Any other code, such as {"code":2,"info":"bad"}, gives onFail with bad.
                    callback.onFail(model.getInfo(), type);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network errors and cancellations land here with the fixed FAIL text.
                callback.onFail(FAIL, type);
            }
        });
    }

    public void Login(IHttpCallSuccessed callback, int type, String name, String password) {
        // Sends the name and password through UserMap.Login; the reply data reaches the caller as
        // text like every other call.
        send(api().Login(body(UserMap.Login(name, password))), callback, type);
    }

    public void getCode(IHttpCallSuccessed callback, int type, String phone) {
        send(api().getCode(body(UserMap.getCode(phone))), callback, type);
    }

    public void setNewPwd(IHttpCallSuccessed callback, int type, String phone, String code, String password) {
        // The three layers use different names here (setNewPwd, setPwd, UserMap.setNewPwd), so
        // search each layer by its own name.
        send(api().setPwd(body(UserMap.setNewPwd(phone, code, password))), callback, type);
    }

    public void mapInfoList(IHttpCallSuccessed callback, int type, String text) {
        send(api().mapInfoList(body(UserMap.mapInfoList(text))), callback, type);
    }

    public void mapForProject(IHttpCallSuccessed callback, int type, String id) {
        send(api().mapForProject(body(UserMap.mapForProject(id))), callback, type);
    }

    public void workOrderCount(IHttpCallSuccessed callback, int type) {
        send(api().workOrderCount(body(UserMap.workOrderCount())), callback, type);
    }

    public void workOrderList(IHttpCallSuccessed callback, int type, int page, int state) {
        // page and state go to UserMap as given; no bounds are checked here.
        send(api().workOrderList(body(UserMap.workOrderList(page, state))), callback, type);
    }

    public void workOrderDetail(IHttpCallSuccessed callback, int type, int id) {
        send(api().workOrderDetail(body(UserMap.workOrderDetail(id))), callback, type);
    }

    public void getPersonInfo(IHttpCallSuccessed callback, int type) {
        // The wrapper is getPersonInfo, but the HotApi and UserMap methods are both personInfo.
        send(api().personInfo(body(UserMap.personInfo())), callback, type);
    }

    public void updatePersonInfo(IHttpCallSuccessed callback, int type, String key, String value) {
        send(api().updatePersonInfo(body(UserMap.updatePersonInfo(key, value))), callback, type);
    }

    public void handImg(IHttpCallSuccessed callback, int type, String base64) {
        // The image travels as a base64 string inside the JSON body, so a large image makes a
        // large body.
        send(api().handImg(body(UserMap.handImg(base64))), callback, type);
    }

    public void systemNews(IHttpCallSuccessed callback, int type, int page) {
        send(api().systemNews(body(UserMap.systemNews(page))), callback, type);
    }

    public void workPrePareGet(IHttpCallSuccessed callback, int type, String id) {
        // Three spellings must stay in step: workPrePareGet here, HotApi.workPrepareGet and
        // UserMap.prepareWorkGet.
        send(api().workPrepareGet(body(UserMap.prepareWorkGet(id))), callback, type);
    }

    public void prePareWorkHand(IHttpCallSuccessed callback, int type, String id, String isMateriel, String isTool,
                                String isWhere, String remark, String images) {
        // Every flag and the image list go as strings; images is one string whose format the
        // caller and UserMap agree on.
        send(api().prePareWorkHand(body(UserMap.prepareWorkHand(id, isMateriel, isTool, isWhere, remark, images))), callback, type);
    }

    public void getTimeOutApply(IHttpCallSuccessed callback, int type, String id) {
        send(api().getTimeOutApply(body(UserMap.getTimeoutApply(id))), callback, type);
    }

    public void handTimeOutApply(IHttpCallSuccessed callback, int type, String id, String time, String reason, String images) {
        send(api().handTimeOut(body(UserMap.handTimeOut(id, time, reason, images))), callback, type);
    }

    public void designUpdateHand(IHttpCallSuccessed callback, int type, String id, String sceneImages,
                                 String suggestImages, String reason) {
        send(api().designUpdateHand(body(UserMap.designUpdateHand(id, sceneImages, suggestImages, reason))), callback, type);
    }

    public void workOrderBack(IHttpCallSuccessed callback, int type, String id, String images, String reason) {
        send(api().workOrderBack(body(UserMap.workOrderBack(id, images, reason))), callback, type);
    }

    public void applyComplete(IHttpCallSuccessed callback, int type, int id, int state) {
        // id is an int here, as in workOrderDetail and zizhiDetail, while most other wrappers take
        // a String id.
        send(api().applyComplete(body(UserMap.applyComplete(id, state))), callback, type);
    }

    public void countinueWork(IHttpCallSuccessed callback, int type, String id, String name, String state, String condition,
                              String safeImages, String reason, String record, String recordImages, List<JSONObject> material) {
        // material is a list of JSON objects that UserMap places in the body next to the other
        // fields.
        send(api().countinueWork(body(UserMap.countinueWork(id, name, state, condition, safeImages, reason, record,
                recordImages, material))), callback, type);
    }

    public void updateMaterial(IHttpCallSuccessed callback, int type, List<JSONObject> material) {
        // Calls UserMap.upDateMaterial, spelled differently from this method.
        send(api().updateMaterial(body(UserMap.upDateMaterial(material))), callback, type);
    }

    public void builderLog(IHttpCallSuccessed callback, int type, String id) {
        send(api().builderLog(body(UserMap.builderLog(id))), callback, type);
    }

    public void builderLogDetail(IHttpCallSuccessed callback, int type, String id) {
        send(api().builderLogDetail(body(UserMap.builderLogDetail(id))), callback, type);
    }

    public void controlUnitProject(IHttpCallSuccessed callback, int type) {
        send(api().controlUnitProject(body(UserMap.controlUnitProject())), callback, type);
    }

    public void supervisionLog(IHttpCallSuccessed callback, int type, String id) {
        send(api().supervisionLog(body(UserMap.supervisionLog(id))), callback, type);
    }

    public void supervisionLogDetail(IHttpCallSuccessed callback, int type, String id) {
        send(api().supervisionLogDetail(body(UserMap.supervisionLogDetail(id))), callback, type);
    }

    public void handLogJL(IHttpCallSuccessed callback, int type, String id, String user, String address, String weather,
                          String begin, String end, String title, List<JSONObject> records) {
        // records goes as a list of JSON objects, built into the body by UserMap.handLogJl.
        send(api().handLogJl(body(UserMap.handLogJl(id, user, address, weather, begin, end, title, records))), callback, type);
    }

    public void handTrail(IHttpCallSuccessed callback, int type, String id, String lat, String lng) {
        // lat and lng arrive as strings; TrailActivity makes them with Double.toString.
        send(api().handTrail(body(UserMap.handTrail(id, lat, lng))), callback, type);
    }

    public void rectifation(IHttpCallSuccessed callback, int type, String id) {
        send(api().rectifation(body(UserMap.rectifation(id))), callback, type);
    }

    public void rectifationDetail(IHttpCallSuccessed callback, int type, String id) {
        send(api().rectifationDetail(body(UserMap.rectifationDetail(id))), callback, type);
    }

    public void zizhiAuth(IHttpCallSuccessed callback, int type, String name) {
        send(api().zizhiAuth(body(UserMap.zizhiAuth(name))), callback, type);
    }

    public void zizhiDetail(IHttpCallSuccessed callback, int type, int id) {
        send(api().zizhiDetail(body(UserMap.zizhiDetail(id))), callback, type);
    }

    public void authCertication(IHttpCallSuccessed callback, int type, String phone) {
        // The HotApi method is authCertication, but the builder is UserMap.authCertifacation.
        send(api().authCertication(body(UserMap.authCertifacation(phone))), callback, type);
    }
}
