/*
 * Shows the details of one rectification item. initViews reads the item id passed under the
 * "content" extra and requests its details with request code 1. onSuccess then parses the JSON
 * reply and fills the title and reason views from its "problems" and "require" fields.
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

public class RectificationDetailActivity extends BaseActivity implements IHttpCallSuccessed {


    @BindView(R.id.rectification_detail_title)
    TextView mtitle;

    @BindView(R.id.rectification_detail_reason)
    TextView mreason;
    private String id;

    @Override
    protected int getRID() {
        return R.layout.activity_rectification_detail;
    }

    @Override
    protected void initViews() {

        setTitleName("整改详情");
        // getExtras() is used without a null check, so the starting intent must carry extras with
        // a "content" entry.
        id = getIntent().getExtras().getString("content");
        HttpService.get().rectifationDetail(RectificationDetailActivity.this,1,id);

    }

    @Override
    public void onSuccess(String data,int requestCode) {
        Log.e("data",data);

        JSONObject object = JSON.parseObject(data);

        // A missing field yields null from getString, and the view then shows no text.
        mtitle.setText(object.getString("problems"));
        mreason.setText(object.getString("require"));

    }

    @Override
    public void onFail(String data,int requestCode) {

    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }
}
