package com.drasator.ui.retrofit;

import com.drasator.ui.api.Constants;

/**
 * desc:网络回调基类
 */

public interface IHttpService {
    /**
     * These have the same names and parameters as BasePresenter's abstract callbacks.
     */
    void onSuccess(Constants.HTTPSTATUS httpstatus, Object object);

    void onFail(Constants.HTTPSTATUS httpstatus, String s);


}
