/*
 * Shows the stored coordinates once on start. On each tap of the report button, sends them with
 * the order id through handTrail with code 1. Success or failure ends in a toast.
 */
package com.drasator.ui;

import android.view.View;
import android.widget.TextView;

import com.drasator.ui.mvp.Presenter.BasePresenter;
import com.drasator.ui.retrofit.HttpService;
import com.drasator.ui.retrofit.IHttpCallSuccessed;
import com.drasator.ui.util.Pub;
import com.drasator.ui.util.ToastUtil;

/**
 * Reports the last location fix of the map (Pub.localLat, Pub.localLng) as a point of the
 * order's trail; the order id comes as the "content" extra.
 */
public class TrailActivity extends BaseActivity implements IHttpCallSuccessed {
    /**
     * Read once in initViews and sent with every report.
     */
    private String id;

    @Override
    protected int getRID() {
        return R.layout.activity_trail;
    }

    @Override
    protected void initViews() {
        setTitleName("施工轨迹");
        id = getIntent().getExtras().getString("content");
        ((TextView) findViewById(R.id.trail_position)).setText("当前位置：" + Pub.localLat + ", " + Pub.localLng);
        findViewById(R.id.trail_hand).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.trail_hand) {
            // The coordinates are read at tap time, so they can differ from the text shown at
            // start; Double.toString turns 30.5 into "30.5".
            HttpService.get().handTrail(this, 1, id, Double.toString(Pub.localLat), Double.toString(Pub.localLng));
        }
    }

    @Override
    public void onSuccess(String data, int requestCode) {
        // Any success counts, as only one request kind is sent from this screen.
        ToastUtil.showShortToast("轨迹上报成功");
    }

    @Override
    public void onFail(String message, int requestCode) {
        ToastUtil.showShortToast(message);
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }
}
