/*
 * View callbacks that take a result string or an error message, plus the request status.
 */
package com.drasator.ui.mvp.View;

import com.drasator.ui.api.Constants;

public interface MeView extends IView {
    void Success(String response, Constants.HTTPSTATUS httpstatus);
    void Fail(String errorMsg,Constants.HTTPSTATUS httpstatus);
}
