/*
 * Home menu screen: taps on five entries open other screens or log out. The back key needs a
 * second press within two seconds to close the app.
 */
package com.drasator.ui;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import butterknife.OnClick;

import com.drasator.ui.mvp.Presenter.BasePresenter;
import com.drasator.ui.util.SharePUtils;

public class ControlUnitActivity extends BaseActivity {

    private long mExitTime;

    @OnClick({R.id.suoervision_log,R.id.qiyezizhi_linear,R.id.certifacate_linear,R.id.rectify_reform,R.id.login_out})
    public void setOnClick(View view){
        switch (view.getId()){
            case R.id.suoervision_log:
                setIntent(LogActivity.class);
                break;
            case R.id.qiyezizhi_linear:
                setIntent(QiyeZiZhiActivity.class);
                break;
            case R.id.certifacate_linear:
                setIntent(CertifacateQueryActivity.class);
                break;
            case R.id.rectify_reform:
                // The value "3" matches the branch in ControlUnitProjectActivity's item click that
                // opens RectificationActivity.
                setIntentWithValue(ControlUnitProjectActivity.class, "3");
                break;
            case R.id.login_out:
                // Stored info is cleared before LoginActivity opens, and finish removes this
                // screen so that back cannot return to it.
                SharePUtils.getInstance().clearInfo();
                setIntent(LoginActivity.class);
                finish();
                break;
        }
    }

    @Override
    protected int getRID() {
        return R.layout.activity_control_unit;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key repeats from a held back key are ignored, so one long press counts as a single
        // press.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void exit(){
        // mExitTime starts at 0, so the first press always shows the toast. Example: a press at
        // t=10000 stores 10000; a press at 11500 is 1500 ms later and exits, while one at 12500
        // would show the toast again.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
            mExitTime = System.currentTimeMillis();
        } else {
            finish();
            // This ends the whole process, not just this screen.
            System.exit(0);
        }
    }
}
