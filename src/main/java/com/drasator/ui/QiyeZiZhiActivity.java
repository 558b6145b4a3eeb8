/*
 * Checks a company's qualification: the typed name is sent as a lookup with flag 1. On reply the
 * raw text is stored in Pub.data, and AuthResultActivity is opened if the reply parses to a
 * non-empty JSON array. An empty name only shows a prompt and sends nothing.
 */
package com.drasator.ui;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drasator.ui.mvp.Presenter.BasePresenter;
import com.drasator.ui.retrofit.HttpService;
import com.drasator.ui.retrofit.IHttpCallSuccessed;
import com.drasator.ui.util.Pub;
import com.drasator.ui.util.ToastUtil;

import java.util.List;

public class QiyeZiZhiActivity extends BaseActivity implements IHttpCallSuccessed{
    @BindView(R.id.zizhi_input)
    EditText mInput;
    @Override
    protected void initViews() {
        setTitleName("企业资质验证");
    }

    @Override
    protected int getRID() {
        return R.layout.activity_qiyizizhi;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @OnClick(R.id.zizhi_auth)
    public void setClick(View v)
    {
        switch (v.getId())
        {
            case R.id.zizhi_auth:
                String name = mInput.getText().toString();
                if (TextUtils.isEmpty(name))
                {
                    ToastUtil.showShortToast("请输入公司名字");
                }
                else
                {
                    HttpService.get().zizhiAuth(QiyeZiZhiActivity.this,1,name);
                }

                break;
        }
    }

    @Override
    public void onSuccess(String data, int flag) {
        if (flag == 1)
        {
            // Stored before parsing, so Pub.data holds the reply even when the array is empty and
            // no screen opens.
            Pub.data =data;
            // The reply must be a JSON array here; an empty one keeps the user on this screen.
            List<JSONObject> list = JSON.parseArray(data,JSONObject.class);
            if (list != null && list.size() > 0)
            {
                setIntent(AuthResultActivity.class);
            }
            Log.e("taf",data);
        }

    }

    @Override
    public void onFail(String msg, int flag) {


    }
}
