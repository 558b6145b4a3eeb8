/*
 * Callback pair for a response body or a failure status, each with an int type.
 */
package com.drasator.ui.retrofit;

/**
 * desc:回调接口
 */

public interface IHttpCallSuccessed {
    void onSuccess(String body, int type);
    void onFail(String status, int type);
}
