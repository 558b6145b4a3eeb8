/*
 * Shows a screen with two entries that both open ControlUnitProjectActivity and differ only in the
 * value passed along: "1" for log_list and "2" for write_log.
 */
package com.drasator.ui;

import android.view.View;

import butterknife.OnClick;

import com.drasator.ui.mvp.Presenter.BasePresenter;

public class LogActivity extends BaseActivity {

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected int getRID() {
        return R.layout.log_activity;
    }

    @Override
    protected void initViews() {
    setTitleName("监理日志");
    }
    @OnClick({R.id.log_list,R.id.write_log})
    public void setClick(View view){
        // Views other than the two bound ids do nothing.
        switch (view.getId()){
            case R.id.log_list:
                setIntentWithValue(ControlUnitProjectActivity.class, "1");
                break;
            case R.id.write_log:
                setIntentWithValue(ControlUnitProjectActivity.class, "2");
                break;
            default:
                break;
        }
    }
}
