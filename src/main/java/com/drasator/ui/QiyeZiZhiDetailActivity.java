/*
 * Shows details of one qualified company: the int "id" from the Intent is sent with flag 1, and
 * the reply's object fills five text views by key.
 */
package com.drasator.ui;

import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drasator.ui.mvp.Presenter.BasePresenter;
import com.drasator.ui.retrofit.HttpService;
import com.drasator.ui.retrofit.IHttpCallSuccessed;

public class QiyeZiZhiDetailActivity extends BaseActivity implements IHttpCallSuccessed{
    @BindView(R.id.qiye_name)
    TextView mName;
    @BindView(R.id.qiye_position)
    TextView mPosition;
    @BindView(R.id.qiye_zizhi_name)
    TextView mZiZhiName;
    @BindView(R.id.qiye_zizhi_level)
    TextView mLevel;
    @BindView(R.id.qiye_zihzi_time)
    TextView mZiZhiTime;
    int id;
    @Override
    protected void initViews() {
        setTitleName("企业资质验证公司详情");
        // Bundle.getInt gives 0 when "id" is absent, so a missing extra still sends a request, for
        // id 0.
        id =  getIntent().getExtras().getInt("id");
        HttpService.get().zizhiDetail(QiyeZiZhiDetailActivity.this,1,id);
    }

    @Override
    protected int getRID() {
        return R.layout.activity_zizhi_detail;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void onSuccess(String data, int flag) {
        // Only flag 1 is sent from this screen, so only that reply is handled.
        if (flag == 1)
        {
            Log.e("tag",data);
            // Each view reads one key; fastjson returns null for a missing key, and setText(null)
            // leaves that view empty.
            JSONObject jObject = JSON.parseObject(data);
            mName.setText(jObject.getString("companyName"));
            mPosition.setText(jObject.getString("registerAddress"));
            mZiZhiName.setText(jObject.getString("aptitudeName"));
            mLevel.setText(jObject.getString("level"));
            mZiZhiTime.setText(jObject.getString("safetyCertDueTime"));
        }
    }

    @Override
    public void onFail(String msg, int flag) {

    }
}
