/*
 * Collects a user name and password, sends them as request 1 through HttpService, and on success
 * saves the returned profile into SharePUtils before moving to a screen chosen by the entDicId
 * field. initViews binds the views and routes all four clickable views to onClick; the progress
 * dialog shown before the request is stopped in both onSuccess and onFail. The remaining links
 * open registration, password recovery and a web page with the user agreement.
 */
package com.drasator.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drasator.ui.mvp.Presenter.BasePresenter;
import com.drasator.ui.retrofit.HttpService;
import com.drasator.ui.retrofit.IHttpCallSuccessed;
import com.drasator.ui.util.SharePUtils;
import com.drasator.ui.util.ToastUtil;

public class LoginActivity extends BaseActivity implements View.OnClickListener, IHttpCallSuccessed {

    @BindView(R.id.btn_login)
    Button mLogin;
    @BindView(R.id.user_name)
    EditText mName;
    @BindView(R.id.user_password)
    EditText mPassword;
    private Unbinder unbinder;


    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected int getRID() {
        return R.layout.activity_login;
    }

    @Override
    protected void initViews() {
        // The Unbinder is kept so onDestroy can release the bound views.
        unbinder = ButterKnife.bind(this);
        findViewById(R.id.tv_register).setOnClickListener(this);
        findViewById(R.id.tv_forget).setOnClickListener(this);
        findViewById(R.id.tv_hint).setOnClickListener(this);
        mLogin.setOnClickListener(this);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_register://注册
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.tv_forget://忘记密码

                Intent i = new Intent(this, ForgetActivity.class);
                startActivity(i);

                break;
            case R.id.tv_hint://用户协议

                Bundle b = new Bundle();
                b.putString("url", "http://www.baidu.com");
                b.putString("title", "用户协议");
                Intent in = new Intent(LoginActivity.this, WebViewActivity.class);
                in.putExtras(b);
                startActivity(in);

                break;
            case R.id.btn_login://登录按钮
                // Both inputs are trimmed, so a value of only spaces counts as empty and is
                // rejected before any request.
                String name = mName.getText().toString().trim();
                String password = mPassword.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.showShortToast("请输入用户名");
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    ToastUtil.showShortToast("请输入登录密码");
                    return;
                }
                // The dialog must be shown before the request, since onSuccess and onFail both
                // stop it.
                showDialog();
                HttpService.get().Login(this,1,name,password);

                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the views bound in initViews; the Unbinder rejects a second call.
        unbinder.unbind();
    }

    @Override
    public void onSuccess(String result, int requestCode) {
       if(requestCode==1){
           stopDialog();
           JSONObject object=JSON.parseObject(result);
           // Every field is read from the response as-is; getIntValue gives 0 for a missing key
           // and getString gives null.
           SharePUtils.getInstance().put("islogin",true);
           SharePUtils.getInstance().put("uid",object.getIntValue("userId"));
           SharePUtils.getInstance().put("name",object.getString("name"));
           SharePUtils.getInstance().put("accRoleId",object.getIntValue("accRoleId"));
           SharePUtils.getInstance().put("sexDicId",object.getIntValue("sexDicId"));
           SharePUtils.getInstance().put("tel",object.getString("tel"));
           SharePUtils.getInstance().put("email",object.getString("email"));
           SharePUtils.getInstance().put("entDicId",object.getIntValue("entDicId"));
           SharePUtils.getInstance().put("header",object.getString("header"));
           ToastUtil.showShortToast("登录成功");
           // Example: entDicId 23 or 24 opens ControlUnitActivity and 25 opens MainActivity; any
           // other value starts nothing, yet finish below still closes the login screen.
           switch (object.getIntValue("entDicId")){
               case 23:
                   setIntent(ControlUnitActivity.class);
                   break;
               case 24:
                   setIntent(ControlUnitActivity.class);
                   break;
               case 25:
                   setIntent(MainActivity.class);
                   break;
           }
           finish();
       }
    }

    @Override
    public void onFail(String message, int requestCode) {
        // Every failure shows the same wrong-credentials message, whatever message or requestCode
        // hold.
        stopDialog();
        ToastUtil.showShortToast("请输入正确的账号或密码");
    }
}
