/*
 * Shows one work order's details, fetched by the integer `id` that initViews reads from the
 * launching intent. Each onResume requests the detail again. onSuccess, for response type 1, fills
 * the base-info text views and rebuilds the material and design-change row lists from scratch.
 * setOnClick either switches among three tabs, each with a panel, underline and label colour, or
 * opens another activity, passing `id` as a string. The static Pub fields are shared with other
 * screens: inputType is set here, and lat/lng hold the order's coordinates for the map route.
 */
package com.drasator.ui;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drasator.ui.mvp.Presenter.BasePresenter;
import com.drasator.ui.retrofit.HttpService;
import com.drasator.ui.retrofit.IHttpCallSuccessed;
import com.drasator.ui.util.JsonUtils;
import com.drasator.ui.util.MapUtils;
import com.drasator.ui.util.Pub;
import com.drasator.ui.util.ShareDialog;

import java.util.List;

public class WorkDetailOrderActivity extends BaseActivity implements IHttpCallSuccessed {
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
    @BindView(R.id.order_work_prepare)
    TextView workPrepare;
    @BindView(R.id.workorder_design_line)
    View mDesignLine;
    @BindView(R.id.workorder_wuliao_line)
    View mWuLiaoLine;
    @BindView(R.id.workorder_detail_line)
    View mDetailLine;
    @BindView(R.id.workorder_wuliao_view)
    LinearLayout mWuLiaoView;
    @BindView(R.id.workorder_design_view)
    LinearLayout mDesignView;
    @BindView(R.id.workorder_detail_view)
    LinearLayout mDetailView;
    @BindView(R.id.work_design_contain)
    LinearLayout mDesignContain;
    @BindView(R.id.workorder_wuliao_contain)
    LinearLayout mWuliaoContain;
    @BindView(R.id.detail_detail)
    TextView detail;
    @BindView(R.id.detail_design)
    TextView mdesign;
    @BindView(R.id.detail_wuliao)
    TextView mwuliao;
    private long lng,lat;


    /**
     * Stays 0 until initViews reads it; onResume and every navigation branch send this value.
     */
    int id;

    /**
     * Popup labels; a label's index becomes its row tag in addDialog, where 0 opens
     * TimeOutActivity and 1 opens DesignUpdateActivity.
     */
    private String[] data = {"延期申请", "设计变更"};
    private String[] datashigong = {"施工日志","延期申请", "设计变更"};
    private LinearLayout mContain;
    private View dialogView;
    private ShareDialog dialog;

    @OnClick({R.id.order_work_back, R.id.right_img,
            R.id.workorder_detail, R.id.workorder_wuliao,
            R.id.workorder_design,R.id.wuliao_update,R.id.work_baseinfo_address_map,R.id.order_work_prepare})
    public void setOnClick(View view) {
        switch (view.getId()) {
            case R.id.order_work_back:
                setIntentWithValue(WorkOrderBackActivity.class, Integer.toString(id));
                break;
            case R.id.right_img:
                // addDialog clears and rebuilds the popup rows on every tap, then the popup is
                // anchored below the title bar view.
                addDialog(data);
                dialog.showAsDropDown(mtitleback);
                break;
            case R.id.workorder_detail:
                // Each tab case marks exactly one of the three panels, underlines and labels as
                // selected and the other two as hidden or grey; adding a tab means editing all
                // three cases.
                mDetailView.setVisibility(View.VISIBLE);
                mWuLiaoView.setVisibility(View.GONE);
                mDesignView.setVisibility(View.GONE);
                mDetailLine.setVisibility(View.VISIBLE);
                mWuLiaoLine.setVisibility(View.GONE);
                mDesignLine.setVisibility(View.GONE);
                detail.setTextColor(getResources().getColor(R.color.maincolor));
                mwuliao.setTextColor(getResources().getColor(R.color.noselect));
                mdesign.setTextColor(getResources().getColor(R.color.noselect));
                break;
            case R.id.workorder_wuliao:
                mDetailView.setVisibility(View.GONE);
                mWuLiaoView.setVisibility(View.VISIBLE);
                mDesignView.setVisibility(View.GONE);
                mDetailLine.setVisibility(View.GONE);
                mWuLiaoLine.setVisibility(View.VISIBLE);
                mDesignLine.setVisibility(View.GONE);
                detail.setTextColor(getResources().getColor(R.color.noselect));
                mwuliao.setTextColor(getResources().getColor(R.color.maincolor));
                mdesign.setTextColor(getResources().getColor(R.color.noselect));
                break;
            case R.id.workorder_design:
                mDetailView.setVisibility(View.GONE);
                mWuLiaoView.setVisibility(View.GONE);
                mDesignView.setVisibility(View.VISIBLE);
                mDetailLine.setVisibility(View.GONE);
                mWuLiaoLine.setVisibility(View.GONE);
                mDesignLine.setVisibility(View.VISIBLE);
                detail.setTextColor(getResources().getColor(R.color.noselect));
                mwuliao.setTextColor(getResources().getColor(R.color.noselect));
                mdesign.setTextColor(getResources().getColor(R.color.maincolor));
                break;
            case R.id.wuliao_update:
                // Static state shared across screens: it is 1 on this path, while initViews sets
                // it to 2.
                Pub.inputType=1;
                setIntentWithValue(WuLiaoActivity.class, Integer.toString(id));
                break;
            case R.id.work_baseinfo_address_map:
                // No coordinates are passed here; the order's position was stored in Pub.lat and
                // Pub.lng by onSuccess.
                MapUtils.Route(this);
                break;
            case R.id.order_work_prepare:
                setIntentWithValue(PrePareWorkActivity.class, Integer.toString(id));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and on every return from a child screen, so edits made there are
        // reloaded; the 1 is the type that onSuccess checks.
        HttpService.get().workOrderDetail(this, 1, id);
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected int getRID() {
        return R.layout.activity_workorder;
    }

    @Override
    protected void initViews() {
        setTitleName("工单详情");
        setRightImg(R.mipmap.add);


        // Inflated once; mContain is the container that addDialog fills, so this must run before
        // any popup is shown.
        dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_about_updateorcomplete, null);
        mContain = dialogView.findViewById(R.id.item_select_contain);
        dialog = new ShareDialog(0, dialogView, 1);
        // Bundle.getInt returns 0 when the "id" key is absent.
        id = getIntent().getExtras().getInt("id");
        Pub.inputType = 2;


    }

    /**
     * 弹出框
     */
    public void addDialog(final String[] data) {
        // Clearing first keeps rows from a previous opening from piling up.
        mContain.removeAllViews();
        for (int i = 0; i < data.length; i++) {
            TextView textView = new TextView(WorkDetailOrderActivity.this);
            // Each row is full width and 40 dp high, followed by a 1 dp divider, including after
            // the last row.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                    (LinearLayout.LayoutParams.MATCH_PARENT, Pub.Dp2Px(this, 40));

            params.gravity = Gravity.CENTER;

            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(getResources().getColor(R.color.maincolor));
            textView.setText(data[i] + "");

            textView.setLayoutParams(params);
            // The row index stored as the tag is what the click handler switches on.
            textView.setTag(i);
            View line = new View(WorkDetailOrderActivity.this);
            line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Pub.Dp2Px(WorkDetailOrderActivity.this, 1)));
            line.setBackgroundColor(getResources().getColor(R.color.line));
            mContain.addView(textView);
            mContain.addView(line);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The popup is closed before navigating, whichever row was tapped.
                    dialog.dismissDialog();
                    // The tag holds a boxed Integer, so the cast unboxes it; indexes other than 0
                    // and 1 do nothing.
                    switch ((int) view.getTag()) {
                        case 0:
                            setIntentWithValue(TimeOutActivity.class, Integer.toString(id));
                            break;
                        case 1:
                            setIntentWithValue(DesignUpdateActivity.class, Integer.toString(id));
                            break;
                        default:
                            break;
                    }
                }
            });
        }
        dialog.setIsDismiss(1);
    }

    @Override
    public void onSuccess(String json, int type) {
        // Only type 1 responses are handled; any other type is ignored.
        if (type == 1) {
            JSONObject jsonObject = JSON.parseObject(json);
            // "info" is read as a string and parsed again, so both a nested object and a
            // JSON-encoded string work.
            JSONObject infoJson = JSON.parseObject(jsonObject.getString("info"));
            mBaseInfoName.setText(infoJson.getString("name"));
            // fastjson's getIntValue gives 0 for a missing key; when a value matches none of the
            // listed numbers, the label keeps whatever text it had before.
            int level = infoJson.getIntValue("emerLevelId");
            int workTypeId = infoJson.getIntValue("workTypeId");
            if (level==63) {
                mBaseInfoChengdu.setText("一般");
            } else if (level==64) {
                mBaseInfoChengdu.setText("紧急");
            }

            if (workTypeId==65) {
                mBaseInfoState.setText("正常工单");
            } else if (workTypeId==66) {
                mBaseInfoState.setText("追加工单");
            }
            mBaseInfoTime.setText(infoJson.getString("planStartTime"));
            mBaseInfoPeriod.setText(infoJson.getString("cycle") + "天");
            mBaseInfoDanwei.setText(infoJson.getString("consName"));
            mBaseInfoPerson.setText(infoJson.getString("consPerName"));
            mBaseInfoTel.setText(infoJson.getString("tel"));
            mBaseInfoAddress.setText(infoJson.getString("region"));
            // getDoubleValue yields 0 for a missing key; these statics are where the map route
            // shown by the address button gets its position.
            Pub.lat=infoJson.getDoubleValue("lat");
            Pub.lng=infoJson.getDoubleValue("lng");
            List<JSONObject> wuliaoList = JsonUtils.getListFromFastJson(jsonObject, "workSheetMaterial");
            // Rows are redrawn for a non-empty list. A missing or empty list clears the rows of
            // the previous load.
            if (wuliaoList != null && wuliaoList.size() > 0) {
                addWuLiaoLinear(wuliaoList);
            } else {
                mWuliaoContain.removeAllViews();
            }

            List<JSONObject> designList = JsonUtils.getListFromFastJson(jsonObject, "designChange");
            if (designList != null && designList.size() > 0) {
                addDesignLinear(designList);
            } else {
                mDesignContain.removeAllViews();
            }
        }
    }

    @Override
    public void onFail(String json, int type) {

    }

    /**
     * 物料
     */
    public void addWuLiaoLinear(List<JSONObject> jsons) {
        // Clearing first means each reload replaces the rows instead of appending to them.
        mWuliaoContain.removeAllViews();
        for (int i = 0; i < jsons.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_workorder_wuliao, null);
            TextView wuliao = view.findViewById(R.id.item_wuliao_name);
            TextView guige = view.findViewById(R.id.item_wuliao_guige);
            TextView yongliao = view.findViewById(R.id.item_wuliao_yongliao);
            wuliao.setText(jsons.get(i).getString("name"));
            guige.setText(jsons.get(i).getString("specif"));
            yongliao.setText(jsons.get(i).getString("usageQuan") + "");

            // Row backgrounds alternate by index: rows 0 and 2 use colour "one" and row 1 uses
            // "two".
            int parity=i%2;
            if(parity==0){
                view.setBackgroundColor(getResources().getColor(R.color.one));
            }else if (parity==1){
                view.setBackgroundColor(getResources().getColor(R.color.two));
            }
            mWuliaoContain.addView(view);
        }
    }

    /**
     * 设计变更
     */
    public void addDesignLinear(List<JSONObject> jsons) {
        // Same replace-on-reload rule as the material list; each entry becomes one inflated row.
        mDesignContain.removeAllViews();
        for (int i = 0; i < jsons.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_workorder_detail, null);
            TextView title = view.findViewById(R.id.item_design_title);
            TextView reason = view.findViewById(R.id.item_design_reason);
            TextView time = view.findViewById(R.id.item_design_time);
            title.setText(jsons.get(i).getString("oriDesign"));
            // Only the reason gets a fixed label prefix; title and time are shown as received.
            reason.setText("变更原因:" + jsons.get(i).getString("changeReason"));
            time.setText(jsons.get(i).getString("time"));
            mDesignContain.addView(view);
        }
    }
}
