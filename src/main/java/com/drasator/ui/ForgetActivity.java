/*
 * Password reset screen: the user requests an SMS code for an 11-digit phone number, then submits
 * the code together with a new password. Both actions go through setClick. Replies reach onSuccess
 * with request code 1 for the code and 2 for the new password, and the second one closes the
 * screen.
 */
package com.drasator.ui;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.drasator.ui.mvp.Presenter.BasePresenter;
import com.drasator.ui.retrofit.HttpService;
import com.drasator.ui.retrofit.IHttpCallSuccessed;
import com.drasator.ui.util.DownTimer;
import com.drasator.ui.util.ToastUtil;

public class ForgetActivity extends BaseActivity implements IHttpCallSuccessed {
    @BindView(R.id.phone)
    EditText mPhone;
    @BindView(R.id.code)
    EditText mSmsCode;
    @BindView(R.id.pwd)
    EditText mpwd;
    @BindView(R.id.getCode)
    Button mGetCode;

    @Override
    protected int getRID() {
        return R.layout.activity_forget;
    }

    @Override
    protected void initViews() {
        initView();
    }

    private void initView() {
        // iv_back is looked up by hand because it is not among the bound views.
        this.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @OnClick({R.id.getCode,R.id.pwd_hand})
    public void setClick(View view){
        switch (view.getId()){
            case R.id.getCode://获取验证码
                String input = mPhone.getText().toString();
                // Only the length is checked, so any 11 characters pass, while a 10-character
                // entry such as "1380000000" is refused.
                if (input.length() != 11) {
                    ToastUtil.showShortToast("请输入正确的11位手机号码");
                    return;
                }
                // Counts 60000 ms in 1000 ms steps on mGetCode. Disabling the button blocks repeat
                // requests while the countdown runs.
                new DownTimer(60000, 1000, mGetCode, "").start();
                mGetCode.setEnabled(false);
                HttpService.get().getCode(this,1,input);//获取验证码
                break;
            case R.id.pwd_hand:
                // The phone is read again here and sent as typed.
                String phone = mPhone.getText().toString();
                String code = mSmsCode.getText().toString().trim();
                String pwd = mpwd.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.showShortToast("请输入正确的短信验证码");
                    return;
                } else if (pwd.length() < 8) {
                    ToastUtil.showShortToast("至少输入8位以上密码");
                    return;
                }
                HttpService.get().setNewPwd(this, 2, phone, code, pwd);//设置密码
                break;
        }
    }

    @Override
    public void onSuccess(String succResult, int requestCode) {
        switch (requestCode) {
            case 1:
                // The code reply is only logged; the user sees no confirmation of it.
                Log.e("data", succResult);
                break;
            case 2:
                ToastUtil.showShortToast("新密码设置成功");
                finish();
                break;
        }
    }
    @Override
    public void onFail(String failreason, int requestCode) {
        // Both request codes end in this same message.
        ToastUtil.showShortToast("请输入正确的手机号码或验证码");
    }
}
