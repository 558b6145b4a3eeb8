/*
 * Lists rectification notices for the id passed as the "content" extra. The request's reply holds
 * a "list" array, and addRectification turns each entry into a row showing its "problems" text,
 * followed by a divider. Tapping a row opens RectificationDetailActivity with that entry's "id".
 */
package com.drasator.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drasator.ui.mvp.Presenter.BasePresenter;
import com.drasator.ui.retrofit.HttpService;
import com.drasator.ui.retrofit.IHttpCallSuccessed;
import com.drasator.ui.util.JsonUtils;
import com.drasator.ui.util.Pub;

import java.util.List;

public class RectificationActivity extends BaseActivity implements IHttpCallSuccessed {
    @BindView(R.id.rectification_contain)
    LinearLayout mContain;
    private String id;

    @Override
    protected void initViews() {
        setTitleName("整改通知");
        id = getIntent().getExtras().getString("content");
        HttpService.get().rectifation(this, 1, id);
    }

    @Override
    protected int getRID() {
        return R.layout.activity_rectification;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    public void addRectification(final List<JSONObject> list) {
        // Rows are rebuilt from scratch, so a repeated call replaces rather than appends.
        mContain.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            View v = LayoutInflater.from(this).inflate(R.layout.item_supervision_log, null);
            TextView title = (TextView) v.findViewById(R.id.log_title);
            title.setText(list.get(i).getString("problems"));
            // The row's index is stored as its tag, and the click handler reads it back to pick
            // the entry from the captured list; e.g. the third row has tag 2.
            v.setTag(i);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag();
                    String id = list.get(position).getString("id");
                    setIntentWithValue(RectificationDetailActivity.class, id);
                }
            });
            // A separate view after each row acts as the divider, full width and Pub.Dp2Px(this,
            // 1.0F) high.
            View line = new View(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Pub.Dp2Px(this, 1.0F));
            line.setLayoutParams(params);
            line.setBackgroundColor(getResources().getColor(R.color.line));
            mContain.addView(v);
            mContain.addView(line);
        }
    }

    @Override
    public void onSuccess(String data, int flag) {
        List<JSONObject> list = JsonUtils.getListFromFastJson(JSON.parseObject(data), "list");

        // A missing or empty "list" leaves the container untouched; flag is not checked.
        if (list != null && list.size() > 0) {
            addRectification(list);
        }

    }

    @Override
    public void onFail(String msg, int flag) {

    }
}
