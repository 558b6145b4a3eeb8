/*
 * Sends one builderLogDetail request with code 1 on start. When it answers, fills five text fields
 * and two photo grids from the returned object. The grids get their adapters empty at start, and
 * onSuccess hands each one a new array of urls and then redraws it.
 */
package com.drasator.ui;

import android.text.TextUtils;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drasator.ui.adapter.ImageShowAdaper;
import com.drasator.ui.mvp.Presenter.BasePresenter;
import com.drasator.ui.retrofit.HttpService;
import com.drasator.ui.retrofit.IHttpCallSuccessed;
import com.drasator.ui.util.MyGridView;

/**
 * Shows one construction log, whose id comes as the "content" extra.
 */
public class BuilderLogDetailActivity extends BaseActivity implements IHttpCallSuccessed {
    private ImageShowAdaper safeAdapter;
    private ImageShowAdaper recordAdapter;

    @Override
    protected int getRID() {
        return R.layout.activity_builder_log_detail;
    }

    @Override
    protected void initViews() {
        setTitleName("施工日志详情");
        // getExtras is null when no extra was put, which would fail here; setIntentWithValue puts
        // this key.
        String id = getIntent().getExtras().getString("content");
        safeAdapter = new ImageShowAdaper(this);
        recordAdapter = new ImageShowAdaper(this);
        ((MyGridView) findViewById(R.id.builder_log_safe_grid)).setAdapter(safeAdapter);
        ((MyGridView) findViewById(R.id.builder_log_record_grid)).setAdapter(recordAdapter);
        HttpService.get().builderLogDetail(this, 1, id);
    }

    @Override
    public void onSuccess(String data, int requestCode) {
        // Only answers tagged 1 are read, matching the one request sent in initViews.
        if (requestCode == 1) {
            JSONObject log = JSON.parseObject(data);
            setText(R.id.builder_log_name, log.getString("consPerName"));
            setText(R.id.builder_log_state, log.getString("securityState"));
            setText(R.id.builder_log_where, log.getString("consWhere"));
            setText(R.id.builder_log_before, log.getString("frontRemark"));
            setText(R.id.builder_log_after, log.getString("afterRemark"));
            safeAdapter.SetArray(images(log.getString("securityImg")));
            // SetArray only swaps the array, so the grid redraws only after this call.
            safeAdapter.notifyDataSetChanged();
            recordAdapter.SetArray(images(log.getString("consInImg")));
            recordAdapter.notifyDataSetChanged();
        }
    }

    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }

    /**
     * The log keeps its photos as comma-joined urls.
     */
    private JSONArray images(String joined) {
        // An empty or null text gives an empty array and so an empty grid.
        JSONArray array = new JSONArray();
        if (!TextUtils.isEmpty(joined)) {
            // For "a.jpg,b.jpg," split gives two urls, as Java drops trailing empty parts;
            // ",b.jpg" would still give an empty first url.
            for (String url : joined.split(",")) {
                array.add(url);
            }
        }
        return array;
    }

    @Override
    public void onFail(String message, int requestCode) {

    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }
}
