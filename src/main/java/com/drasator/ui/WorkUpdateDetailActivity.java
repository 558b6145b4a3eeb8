/*
 * Shows the details of one work order and lets the user ask to continue or finish it. initViews
 * reads the order id from the launching intent and requests the details with request code 1, and
 * onSuccess fills the base-info views from that reply. setClick sends continue or finish requests
 * with codes 2 and 3, whose replies only show a toast. Two tab headers switch between a reason
 * panel and a job panel, and the map button starts a route after the detail reply has stored
 * coordinates in Pub.
 */
package com.drasator.ui;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drasator.ui.mvp.Presenter.BasePresenter;
import com.drasator.ui.retrofit.HttpService;
import com.drasator.ui.retrofit.IHttpCallSuccessed;
import com.drasator.ui.util.MapUtils;
import com.drasator.ui.util.Pub;
import com.drasator.ui.util.ShareDialog;
import com.drasator.ui.util.ToastUtil;

/**
 * Replies arrive through IHttpCallSuccessed, and the requestCode passed with each request selects
 * the branch in onSuccess.
 */
public class WorkUpdateDetailActivity extends BaseActivity implements IHttpCallSuccessed {

    @BindView(R.id.work_update_reason_view)
    LinearLayout mReasonView;
    @BindView(R.id.work_update_job_view)
    LinearLayout mJobView;
    @BindView(R.id.work_update_job)
    RelativeLayout mJob;
    @BindView(R.id.rectification)
    TextView mrectification;
    @BindView(R.id.work_reason_line)
    View reasonline;
    @BindView(R.id.work_update_line)
    View updateline;
    @BindView(R.id.update_update)
    TextView update;
    @BindView(R.id.update_task)
    TextView task;
    @BindView(R.id.work_baseinfo_name)
    TextView mBaseInfoName;
    @BindView(R.id.work_baseinfo_chengdu)
    TextView mBaseInfoChengdu;
    @BindView(R.id.work_baseinfo_state)
    TextView mBaseInfoState;
    @BindView(R.id.work_baseinfo_time)
    TextView mBaseInfoTime;
    @BindView(R.id.work_baseinfo_period)
    TextView mBaseInfoPeriod;
    @BindView(R.id.work_baseinfo_danwei)
    TextView mBaseInfoDanwei;
    @BindView(R.id.work_baseinfo_address)
    TextView mBaseInfoAddress;
    @BindView(R.id.work_baseinfo_person)
    TextView mBaseInfoPerson;
    @BindView(R.id.work_baseinfo_tel)
    TextView mBaseInfoTel;
    /**
     * mContain and the dialog come from a separately inflated layout built in initViews, not from
     * the activity layout.
     */
    LinearLayout mContain;

    View dialogView;
    ShareDialog dialog;

    /**
     * The order id is read once in initViews and reused by both apply requests.
     */
    private int id;


    @Override
    protected int getRID() {
        return R.layout.activity_detail_update;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initViews() {
        setTitleName("工单详情");
        dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_about_updateorcomplete, null);
        mContain = dialogView.findViewById(R.id.item_select_contain);
        dialog = new ShareDialog(0, dialogView, 1);
        // getInt yields 0 when the extras have no id key, and a null extras bundle makes this line
        // throw.
        id = getIntent().getExtras().getInt("id");
        HttpService.get().workOrderDetail(this,1,id);
    }


    @OnClick({R.id.update_countinue, R.id.update_over, R.id.work_update_reason, R.id.work_update_job,R.id.work_baseinfo_address_map})
    public void setClick(View view) {
        switch (view.getId()) {
            case R.id.update_countinue:
                // Both buttons send this order's id; the request code (2 or 3) picks the toast
                // branch in onSuccess, and the last argument is sent as given.
                HttpService.get().applyComplete(this,2,id,41);
                break;
            case R.id.update_over:
                HttpService.get().applyComplete(this,3,id,46);
                break;
            case R.id.work_update_reason:
                // The two tab cases set the same four views and two text colors in opposite
                // states, so after either click exactly one panel and one underline are visible.
                mJobView.setVisibility(View.GONE);
                mReasonView.setVisibility(View.VISIBLE);
                reasonline.setVisibility(View.VISIBLE);
                updateline.setVisibility(View.GONE);
                update.setTextColor(getResources().getColor(R.color.noselect));
                task.setTextColor(getResources().getColor(R.color.maincolor));
                break;

            case R.id.work_update_job:
                mReasonView.setVisibility(View.GONE);
                mJobView.setVisibility(View.VISIBLE);
                reasonline.setVisibility(View.GONE);
                updateline.setVisibility(View.VISIBLE);
                update.setTextColor(getResources().getColor(R.color.maincolor));
                task.setTextColor(getResources().getColor(R.color.noselect));
                break;
            case R.id.work_baseinfo_address_map:
                // Route receives only the activity; the coordinates sit in Pub, set when the
                // detail reply arrived.
                MapUtils.Route(this);
                break;
        }
    }

    private String[] data = {"详情","物料","设计"};

    /**
     * The parameter hides the data field, so the rows come from the argument. Each call replaces
     * any earlier rows with one centered 40 dp row per string, then shows the dialog under mJob.
     */
    public void addDialog(String[] data) {
        mContain.removeAllViews();
        for (int i = 0; i < data.length; i++) {
            TextView textView = new TextView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Pub.Dp2Px(this, 40));
            params.gravity = Gravity.CENTER;
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(getResources().getColor(R.color.maincolor));
            textView.setText(""+data[i]);
            textView.setLayoutParams(params);
            mContain.addView(textView);
        }
        dialog.setIsDismiss(1);
        dialog.showAsDropDown(mJob);
    }

    @Override
    public void onSuccess(String data, int requestCode) {
        switch (requestCode){
            case 1:
                // The reply nests the order fields as a JSON string under info, so that string is
                // parsed a second time, while rectification is read from the outer object.
                JSONObject json = JSON.parseObject(data);
                JSONObject info  = JSON.parseObject(json.getString("info"));
                mBaseInfoName.setText(info.getString("name"));
                // getIntValue gives 0 for a missing key. emerLevelId 63 or 64 and workTypeId 65 or
                // 66 each choose a fixed label, and any other value leaves the view's text
                // unchanged.
                int emer = info.getIntValue("emerLevelId");
                int workTypeId = info.getIntValue("workTypeId");
                if(emer==63){
                    mBaseInfoChengdu.setText("一般");
                }else if(emer==64){
                    mBaseInfoChengdu.setText("紧急");
                }

                if(workTypeId==65){
                    mBaseInfoState.setText("正常工单");
                }else if(workTypeId==66){
                    mBaseInfoState.setText("追加工单");
                }
                mBaseInfoTime.setText(info.getString("planStartTime"));
                // Concatenating a missing cycle value gives the text null followed by the suffix.
                mBaseInfoPeriod.setText(info.getString("cycle")+"天");
                mBaseInfoDanwei.setText(info.getString("consName"));
                mBaseInfoPerson.setText(info.getString("consPerName"));
                mBaseInfoTel.setText(info.getString("tel"));
                mBaseInfoAddress.setText(info.getString("region"));

                String rectification =  json.getString("rectification");
                mrectification.setText(""+rectification);
                // The coordinates go into static fields on Pub, so they outlive this activity;
                // getDoubleValue gives 0 for a missing key.
                Pub.lat = info.getDoubleValue("lat");
                Pub.lng = info.getDoubleValue("lng");
                break;
            case 2:
                ToastUtil.showShortToast("成功提交申请");
                break;
            case 3:
                ToastUtil.showShortToast("成功提交申请");
                break;
        }
    }

    @Override
    public void onFail(String data, int requestCode) {

    }
}
