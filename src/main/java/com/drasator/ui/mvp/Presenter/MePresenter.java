/*
 * Fetches the seller case info endpoint and forwards results or failure messages, with the
 * request's status, to its MeView.
 */
package com.drasator.ui.mvp.Presenter;

import com.drasator.ui.api.Constants;
import com.drasator.ui.api.UserMap;
import com.drasator.ui.mvp.View.MeView;
import com.drasator.ui.retrofit.HotFactory;

public class MePresenter extends BasePresenter<MeView> {
    public MePresenter(MeView iView) {
        super(iView);
    }

    @Override
    protected void onSuccess(Constants.HTTPSTATUS httpstatus, Object o) {
        // o must be non-null, because the view receives its toString() value.
        iView.Success(o.toString(),httpstatus);

    }

    @Override
    protected void onFail(Constants.HTTPSTATUS httpstatus, String s) {
        iView.Fail(s,httpstatus);
    }

    public void getCertenInfo(){
        getBaseStringData(HotFactory.getHotApi().centerInfo(UserMap.centerInfo()),Constants.HTTPSTATUS.FIRSTGETHTTP);
    }


}
