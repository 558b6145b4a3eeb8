/*
 * Shows one work order and lets the user act on it. initViews reads the order id from the
 * launching intent and prepares a popup menu. Each onResume requests the order detail with tag 1,
 * and onSuccess fills the base-info texts and rebuilds the material and design-change rows from
 * the JSON reply. setOnClick handles nine bound views: it switches among three tabs, opens
 * follow-up screens with the id as a string, shows the popup, or sends a completion request whose
 * reply arrives with tag 2. Along the way the screen writes the static fields Pub.inputType,
 * Pub.lat and Pub.lng.
 */
package com.drasator.ui;

import android.util.Log;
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
import com.drasator.ui.util.ToastUtil;

import java.util.List;

public class WorkDetailWorkingActivity extends BaseActivity implements IHttpCallSuccessed{
    /**
     * The bound fields must not be private, because the view binder in the same package assigns
     * and clears them directly.
     */
    @BindView(R.id.workorder_detail_line)
    View mDetailLine;
    @BindView(R.id.workorder_wuliao_line)
    View mWuLiaoLine;
    @BindView(R.id.workorder_design_line)
    View mDesignLine;
    @BindView(R.id.workorder_design_view)
    LinearLayout mDesignView;
    @BindView(R.id.workorder_wuliao_view)
    LinearLayout mWuLiaoView;
    @BindView(R.id.workorder_detail_view)
    LinearLayout mDetailView;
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
    @BindView(R.id.workorder_wuliao_contain)
    LinearLayout mWuliaoContain;
    @BindView(R.id.work_design_contain)
    LinearLayout mDesignContain;
    @BindView(R.id.working_detail)
    TextView detail;
    @BindView(R.id.working_wuliao)
    TextView wuliao;
    @BindView(R.id.working_design)
    TextView design;
    /**
     * mContain is the container inside dialogView into which addDialog puts the menu rows; dialog
     * is the popup that shows dialogView.
     */
    private LinearLayout mContain;
    private ShareDialog dialog;
    private View dialogView;
    /**
     * The work order id. It is sent with both requests and passed as a string to every screen
     * opened from here.
     */
    int id;
    String address;
    /**
     * A label's index becomes its row tag in addDialog, and the row's click switch maps tags 0, 1
     * and 2 to LogBuildActivity, TimeOutActivity and DesignUpdateActivity. Reordering this array
     * changes which screen each label opens.
     */
    private String[] data = {"施工日志", "延期申请", "设计变更"};

    @Override
    protected int getRID() {
        return R.layout.activity_detailworking;
    }

    @Override
    protected void initViews() {
        setTitleName("工单详情");
        setRightImg(R.mipmap.add);
        dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_about_updateorcomplete, null);
        mContain = (LinearLayout) dialogView.findViewById(R.id.item_select_contain);
        dialog = new ShareDialog(0, dialogView, 1);
        // The screen must be started with an extras bundle; if the "id" key is absent, getInt
        // yields 0.
        id = getIntent().getExtras().getInt("id");
        Pub.inputType = 2;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requesting here rather than in initViews fetches the detail again each time the screen
        // returns to the front, for example after WuLiaoActivity closes. Tag 1 routes the reply to
        // the detail branch of onSuccess.
        HttpService.get().workOrderDetail(this,1,id);
    }

    /**
     * This id list must match the nine listeners the view binder attaches; a newly added id also
     * needs its own case below.
     */
    @OnClick({R.id.order_work_complete,R.id.workorder_detail, R.id.workorder_design, R.id.workorder_wuliao, R.id.right_img, R.id.order_work_goon, R.id.order_work_trail,R.id.wuliao_update,R.id.work_baseinfo_address_map})
    public void setOnClick(View view) {
        // Ids with no matching case do nothing.
        switch (view.getId()) {
            case R.id.order_work_goon:
                Pub.inputType = 2;
                setIntentWithValue(WorkSafeHandActivity.class,Integer.toString(id));
                break;
            case R.id.order_work_trail:
                setIntentWithValue(TrailActivity.class,Integer.toString(id));
                break;
            case R.id.right_img:
                // The menu rows are rebuilt on every open, and the popup drops down from
                // mtitleback.
                addDialog(data);
                dialog.showAsDropDown(this.mtitleback);
                break;
            case R.id.workorder_detail:
                // The three tab cases share one pattern: each shows one content view and one
                // underline, colors one label with maincolor, and hides the other two or sets them
                // to noselect. All three cases must change together.
                mDetailView.setVisibility(View.VISIBLE);
                mWuLiaoView.setVisibility(View.GONE);
                mDesignView.setVisibility(View.GONE);
                mDetailLine.setVisibility(View.VISIBLE);
                mWuLiaoLine.setVisibility(View.GONE);
                mDesignLine.setVisibility(View.GONE);
                detail.setTextColor(getResources().getColor(R.color.maincolor));
                wuliao.setTextColor(getResources().getColor(R.color.noselect));
                design.setTextColor(getResources().getColor(R.color.noselect));
                break;
            case R.id.workorder_design:
                mDetailView.setVisibility(View.GONE);
                mWuLiaoView.setVisibility(View.GONE);
                mDesignView.setVisibility(View.VISIBLE);
                mDetailLine.setVisibility(View.GONE);
                mWuLiaoLine.setVisibility(View.GONE);
                mDesignLine.setVisibility(View.VISIBLE);
                detail.setTextColor(getResources().getColor(R.color.noselect));
                wuliao.setTextColor(getResources().getColor(R.color.noselect));
                design.setTextColor(getResources().getColor(R.color.maincolor));
                break;
            case R.id.workorder_wuliao:
                mDetailView.setVisibility(View.GONE);
                mWuLiaoView.setVisibility(View.VISIBLE);
                mDesignView.setVisibility(View.GONE);
                mDetailLine.setVisibility(View.GONE);
                mWuLiaoLine.setVisibility(View.VISIBLE);
                mDesignLine.setVisibility(View.GONE);
                detail.setTextColor(getResources().getColor(R.color.noselect));
                wuliao.setTextColor(getResources().getColor(R.color.maincolor));
                design.setTextColor(getResources().getColor(R.color.noselect));
                break;
            case R.id.work_baseinfo_address_map:
                // No coordinates are passed here. This class records the location only in Pub.lat
                // and Pub.lng during onSuccess, so before the first reply those fields keep
                // whatever they held before.
                MapUtils.Route(this);
                break;
            case R.id.wuliao_update:
                // Pub.inputType is shared static state. This screen sets 2 in initViews and when the
                // construction flow begins, and 1 just before opening the material editor.
                Pub.inputType = 1;
                setIntentWithValue(WuLiaoActivity.class, Integer.toString(id));
                break;
            case R.id.order_work_complete:
                // The reply comes back under tag 2, which shows the success toast. A failure
                // reaches onFail, which does nothing.
                HttpService.get().applyComplete(this,2,id,46);
                break;
        }
    }

    public void addDialog(String[] content) {
        // Clearing first keeps repeated opens from piling up rows.
        mContain.removeAllViews();
        // Each label adds a 40dp text row followed by a 1dp divider, so the three labels give six
        // children, with a divider after the last row too.
        for (int i = 0; i < content.length; i++) {
            TextView item = new TextView(this);
            LinearLayout.LayoutParams paramsTV = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Pub.Dp2Px(this, 40));
            paramsTV.gravity = Gravity.CENTER;
            item.setGravity(Gravity.CENTER);
            item.setTextColor(getResources().getColor(R.color.maincolor));
            item.setText("" + content[i]);
            item.setLayoutParams(paramsTV);
            // The index is boxed to an Integer tag here, and the click handler unboxes it with the
            // (int) cast.
            item.setTag(i);
            View view = new View(this);
            LinearLayout.LayoutParams paramsView = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Pub.Dp2Px(this, 1));
            view.setLayoutParams(paramsView);
            view.setBackgroundColor(getResources().getColor(R.color.line));
            mContain.addView(item);
            mContain.addView(view);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The popup is dismissed before a screen is started, so it is not left open
                    // behind the new screen.
                    dialog.dismissDialog();
                    switch ((int) view.getTag()) {
                        case 0:
                            setIntentWithValue(LogBuildActivity.class, Integer.toString(id));
                            break;
                        case 1:
                            setIntentWithValue(TimeOutActivity.class, Integer.toString(id));
                            break;
                        case 2:
                            setIntentWithValue(DesignUpdateActivity.class, Integer.toString(id));
                            break;
                    }
                }
            });
        }
        dialog.setIsDismiss(1);
    }

    @Override
    public void onSuccess(String content, int tag) {
        // Tag 1 is the detail reply and tag 2 the completion reply; any other tag is ignored.
        switch (tag){
            case 1:
                Log.e("data",content);
                JSONObject jsonObject = JSON.parseObject(content);
                // Reading "info" as a string and parsing it again yields an object whether the
                // server sends it as a nested object or as JSON text.
                JSONObject info = JSON.parseObject(jsonObject.getString("info"));
                mBaseInfoName.setText(info.getString("name"));
                // getIntValue returns 0 for a missing key. In that case neither branch below
                // matches, and the label keeps its previous text.
                int level = info.getIntValue("emerLevelId");
                int workTypeId = info.getIntValue("workTypeId");
                if(level == 63){
                    mBaseInfoChengdu.setText("一般");
                }else if(level == 64){
                    mBaseInfoChengdu.setText("紧急");
                }
                if(workTypeId == 65){
                    mBaseInfoState.setText("正常工单");
                }else if(workTypeId == 66){
                    mBaseInfoState.setText("追加工单");
                }
                mBaseInfoTime.setText(info.getString("planStartTime"));
                // A missing "cycle" produces the text "null" followed by the suffix.
                mBaseInfoPeriod.setText(info.getString("cycle")+"天");
                mBaseInfoDanwei.setText(info.getString("consName"));
                mBaseInfoPerson.setText(info.getString("consPerName"));
                mBaseInfoTel.setText(info.getString("tel"));
                mBaseInfoAddress.setText(info.getString("region"));
                address = info.getString("region");
                // A missing latitude or longitude is stored as 0.0.
                Pub.lat = info.getDoubleValue("lat");
                Pub.lng = info.getDoubleValue("lng");
                //////设置材料
                List<JSONObject> wuliao = JsonUtils.getListFromFastJson(jsonObject,"workSheetMaterial");
                // A missing or empty list clears the rows of an earlier load.
                if(wuliao!=null&&wuliao.size()>0){
                    addWuLiaoLinear(wuliao);
                }else{
                    mWuliaoContain.removeAllViews();
                }
                //////设置设计变更
                List<JSONObject> design = JsonUtils.getListFromFastJson(jsonObject,"designChange");
                // The design-change list follows the same rule as the material list: absent or
                // empty clears the old rows.
                if(design!=null&&design.size()>0){
                    addDesignLinear(design);
                }else{
                    mDesignContain.removeAllViews();
                }
                break;
                // Confirms only that the completion request succeeded; the detail is not reloaded
                // here.
                case 2:
                    ToastUtil.showShortToast("完工申请成功");
                    break;

        }
    }

    /**
     * Failures of either request are ignored: no message is shown and the screen keeps its current
     * contents.
     */
    @Override
    public void onFail(String failedContent, int tag) {

    }


    public void addWuLiaoLinear(List<JSONObject> objects){
        // Clearing first keeps the rows from being duplicated, since each onResume reloads the
        // data.
        mWuliaoContain.removeAllViews();
        for(int i = 0;i<objects.size();i++){
            // Inflating with a null parent ignores the item root's layout attributes, so addView
            // gives each row the container's default layout parameters.
            View view =  LayoutInflater.from(this).inflate(R.layout.item_workorder_wuliao,null);
            TextView name = (TextView) view.findViewById(R.id.item_wuliao_name);
            TextView guige = (TextView) view.findViewById(R.id.item_wuliao_guige);
            TextView yongliao = (TextView) view.findViewById(R.id.item_wuliao_yongliao);
            name.setText(objects.get(i).getString("name"));
            guige.setText(objects.get(i).getString("specif"));
            // Concatenating with an empty string turns a missing usageQuan into the text "null".
            yongliao.setText(""+objects.get(i).getString("usageQuan"));
            // For a non-negative index, i%2 is only 0 or 1, so every row gets exactly one color:
            // rows 0, 2 and 4 use "one", and rows 1 and 3 use "two".
            if(i%2 == 0){
                view.setBackgroundColor(getResources().getColor(R.color.one));
            }else if(i%2 == 1){
                view.setBackgroundColor(getResources().getColor(R.color.two));
            }
            mWuliaoContain.addView(view);
        }
    }

    public void addDesignLinear(List<JSONObject> objects){
        // Cleared for the same reason as the material rows: each reload rebuilds the list from
        // scratch.
        mDesignContain.removeAllViews();
        for(int i = 0;i<objects.size();i++){
            View view =  LayoutInflater.from(this).inflate(R.layout.item_workorder_detail,null);
            TextView title = (TextView) view.findViewById(R.id.item_design_title);
            TextView reason = (TextView) view.findViewById(R.id.item_design_reason);
            TextView time = (TextView) view.findViewById(R.id.item_design_time);
            title.setText(objects.get(i).getString("oriDesign"));
            reason.setText(objects.get(i).getString("changeReason"));
            time.setText(objects.get(i).getString("time"));
            // Unlike the material rows, design-change rows get no alternating background.
            mDesignContain.addView(view);
        }
    }
}
