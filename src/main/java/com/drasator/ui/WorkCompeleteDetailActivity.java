/*
 * Shows one work order's details on three tabs (task detail, construction log, completion) and a
 * dropdown filter under the title. initViews reads the order id from the intent and requests the
 * detail with request code 1; onSuccess parses the response, fills the base-info views, renders
 * the material list and the first log entry, and caches the materials, logs, design changes and
 * sketches in fields. setClick switches tabs by toggling panel visibility and setting two shared
 * fields, data (the filter labels) and position (the tab number). The filter's entries are built
 * from data, and a chosen entry's index, read together with position at click time, decides which
 * cached list is rendered and where. The cached lists stay null until the response arrives, so
 * each filter branch checks them first.
 */
package com.drasator.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.drasator.ui.mvp.Presenter.BasePresenter;
import com.drasator.ui.retrofit.HttpService;
import com.drasator.ui.retrofit.IHttpCallSuccessed;
import com.drasator.ui.util.JsonUtils;
import com.drasator.ui.util.MapUtils;
import com.drasator.ui.util.Pub;
import com.drasator.ui.util.ShareDialog;

import java.util.List;

/**
 * Receives HTTP results through IHttpCallSuccessed, keyed by request code, and listens for the
 * filter dropdown closing.
 */
public class WorkCompeleteDetailActivity extends BaseActivity implements IHttpCallSuccessed, PopupWindow.OnDismissListener
{

    /**
     * Tab underline indicators; each tab click shows one and hides the other two. builderLine is
     * the indicator shown for the log tab.
     */
    @BindView(R.id.complete_relative_line)
    View completeLine;
    @BindView(R.id.jobtask_relative_line)
    View detailLine;
    @BindView(R.id.builder_relative_line)
    View builderLine;

    /**
     * The three tab panels: mDetailView for the detail tab, mLogView for the log tab, mBuilderView
     * for the complete tab.
     */
    @BindView(R.id.copmlete_detail_view)
    LinearLayout mDetailView;
    @BindView(R.id.copmlete_log_view)
    LinearLayout mLogView;
    @BindView(R.id.copmlete_builder_view)
    LinearLayout mBuilderView;

    /**
     * Tab labels; the selected tab gets maincolor and the other two get noselect.
     */
    @BindView(R.id.complete_task)
    TextView task;
    @BindView(R.id.complete_log)
    TextView log;
    @BindView(R.id.complete_complete)
    TextView complete;

    /**
     * Shared by addWuLiaoLinear and addWuLiaoImgLinear; each clears it first, so only the most
     * recent list shows.
     */
    @BindView(R.id.complete_wuliao_contain)
    LinearLayout mWuliaoContain;
    /**
     * Column header for the material rows; shown with the material list and hidden with sketches.
     */
    @BindView(R.id.wuliao_title_linear)
    LinearLayout mWuLiaoTitle;
    /**
     * Static detail block shown for filter entry 0 on the detail tab and hidden when
     * mDetailContainLinear shows materials or design changes.
     */
    @BindView(R.id.detail_linear)
    LinearLayout mdetailLinear;//详情

    /**
     * Base-info views, filled once from the "info" object in onSuccess.
     */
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
     * Filled by addCompleteLog from a single consLog entry.
     */
    @BindView(R.id.complete_log_name)
    TextView mName;
    @BindView(R.id.complete_log_state)
    TextView mState;
    @BindView(R.id.complete_log_begintime)
    TextView mBeginTime;
    @BindView(R.id.complete_log_wuliao)
    TextView mWuliao;
    @BindView(R.id.complete_log_zc)
    TextView mZhenCe;
    @BindView(R.id.complete_log_condition)
    TextView mCondition;


    /**
     * Holds either the material rows or the design-change rows for the detail tab, rebuilt on each
     * filter choice.
     */
    @BindView(R.id.deatail_contain_linear)
    LinearLayout mDetailContainLinear;

    /**
     * Work order id taken from the intent extras and sent with the detail request.
     */
    private int id;
    ShareDialog dialog;
    /**
     * Dropdown content inflated once in initViews; mContain inside it is refilled on each
     * addDialog call.
     */
    View dialogView;
    LinearLayout mContain;
    private boolean mFilter;
    /**
     * Current tab: 1 detail, 2 log, 3 complete. The filter listener uses it to read the chosen
     * index; it starts at 1 to match data = taskData.
     */
    private int position = 1;
    /**
     * Filter labels per tab. Their order must match the index branches in addDialog's listener;
     * for example taskData index 1 ("物料") selects the material branch.
     */
    private String[] taskData = {"详情", "物料", "设计"};
    private String[] logData = {"工前", "工中", "工后"};
    private String[] completeData = {"用料", "草图"};
    /**
     * Labels for the current tab, swapped by setClick and passed to addDialog.
     */
    private String[] data = taskData;

    @Override
    protected void initViews()
    {
        // getExtras returns null when the intent has no extras, so b.getInt would throw; a missing
        // "id" key gives 0.
        Bundle b = getIntent().getExtras();
        id = b.getInt("id");
        setTitleName("工单详情");
        setTitleRight("筛选");
        dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_about_updateorcomplete, null);
        mContain = (LinearLayout) dialogView.findViewById(R.id.item_select_contain);
        dialog = new ShareDialog(0, dialogView, 1);

        // Request code 1 must match the check in onSuccess; the result comes back through this
        // activity's onSuccess or onFail.
        HttpService.get().workOrderDetail(this, 1, id);

    }

    /**
     * The id list matches the five listeners the binder attaches.
     */
    @OnClick({R.id.complete_relative, R.id.right_title, R.id.work_baseinfo_address_map, R.id.detail_relative, R.id.log_relative})
    public void setClick(View view)
    {
        switch (view.getId())
        {


            // Detail tab: selects taskData and position 1, so filter entries 0 to 2 map to detail,
            // materials and design changes.
            case R.id.detail_relative:
                detailLine.setVisibility(View.VISIBLE);
                completeLine.setVisibility(View.GONE);
                builderLine.setVisibility(View.GONE);
                mLogView.setVisibility(View.GONE);
                mBuilderView.setVisibility(View.GONE);
                mDetailView.setVisibility(View.VISIBLE);
                task.setTextColor(getResources().getColor(R.color.maincolor));
                log.setTextColor(getResources().getColor(R.color.noselect));
                complete.setTextColor(getResources().getColor(R.color.noselect));
                data = taskData;
                position = 1;
                break;
            // Log tab: selects logData and position 2, where the chosen index picks a consLog
            // entry.
            case R.id.log_relative:
                builderLine.setVisibility(View.VISIBLE);
                completeLine.setVisibility(View.GONE);
                detailLine.setVisibility(View.GONE);
                task.setTextColor(getResources().getColor(R.color.noselect));
                log.setTextColor(getResources().getColor(R.color.maincolor));
                complete.setTextColor(getResources().getColor(R.color.noselect));
                mDetailView.setVisibility(View.GONE);
                mLogView.setVisibility(View.VISIBLE);
                mBuilderView.setVisibility(View.GONE);
                data = logData;
                position = 2;

                break;
            // Complete tab: selects completeData and position 3, where index 0 shows materials and
            // index 1 shows sketches.
            case R.id.complete_relative:
                completeLine.setVisibility(View.VISIBLE);
                detailLine.setVisibility(View.GONE);
                builderLine.setVisibility(View.GONE);
                task.setTextColor(getResources().getColor(R.color.noselect));
                log.setTextColor(getResources().getColor(R.color.noselect));
                complete.setTextColor(getResources().getColor(R.color.maincolor));
                mBuilderView.setVisibility(View.VISIBLE);
                mDetailView.setVisibility(View.GONE);
                mLogView.setVisibility(View.GONE);
                data = completeData;
                position = 3;

                break;
            // Opens the filter for the current tab's labels; the listeners read the position field
            // when tapped, not when the dropdown was built.
            case R.id.right_title:
                addDialog(data);
                break;
            case R.id.work_baseinfo_address_map:
                // Pub.lat and Pub.lng, used for the address location, are set from the response in
                // onSuccess.
                MapUtils.Route(this);
                break;
        }
    }


    /**
     * Builds one 40dp centered TextView per label, tagged with its index, followed by a 1dp
     * divider. Three labels give six children in mContain.
     */
    public void addDialog(String[] result)
    {
        // Clearing first keeps rows from piling up, since the same dialogView is reused each time
        // the filter opens.
        mContain.removeAllViews();
        for (int i = 0; i < result.length; i++)
        {
            TextView textView = new TextView(WorkCompeleteDetailActivity.this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Pub.Dp2Px(WorkCompeleteDetailActivity.this, 40));
            params.gravity = Gravity.CENTER;
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(getResources().getColor(R.color.maincolor));
            textView.setText("" + result[i]);
            textView.setLayoutParams(params);
            // The index is autoboxed into the tag and cast back to int in onClick to pick the
            // branch.
            textView.setTag(i);
            textView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    int item = (int) v.getTag();
                    if (position == 1)
                    {
                        if (item == 0)
                        {
                            mdetailLinear.setVisibility(View.VISIBLE);
                            mDetailContainLinear.setVisibility(View.GONE);
                        } else if (item == 1)
                        {
                            // Order matters: clear, add the header, then addDetailWuliao appends
                            // rows below it, since it does not clear. With no materials only the
                            // header remains.
                            mdetailLinear.setVisibility(View.GONE);
                            mDetailContainLinear.removeAllViews();
                            View view = LayoutInflater.from(WorkCompeleteDetailActivity.this).inflate(R.layout.title_wuliao, null);
                            mDetailContainLinear.addView(view);
                            if (goodsList != null && goodsList.size() > 0)
                            {
                                addDetailWuliao(goodsList);
                            }
                        } else if (item == 2)
                        {
                            // When there are no design changes, the detail block is hidden and the
                            // container is left empty.
                            mdetailLinear.setVisibility(View.GONE);
                            mDetailContainLinear.removeAllViews();
                            if (designList != null && designList.size() > 0)
                            {
                                addDetailDesign(designList);
                            }
                        }
                    } else if (position == 2)
                    {
                        // The size check keeps a short log list from being over-indexed: choosing
                        // "工后" (index 2) with two entries just closes the dropdown.
                        if (logList != null && logList.size() > item)
                            addCompleteLog(logList, item);
                    } else if (position == 3)
                    {
                        // With an empty or missing list, the earlier content of mWuliaoContain and
                        // the header's visibility stay as they were.
                        if (item == 0)
                        {
                            if (goodsList != null && goodsList.size() > 0)
                            {
                                mWuLiaoTitle.setVisibility(View.VISIBLE);
                                addWuLiaoLinear(goodsList);
                            }
                        } else if (item == 1)
                        {
                            if (sketchArray != null && sketchArray.size() > 0)
                            {
                                mWuLiaoTitle.setVisibility(View.GONE);
                                addWuLiaoImgLinear(sketchArray);
                            }
                        }
                    }

                    // Runs after every branch, so the dropdown closes even when nothing was
                    // rendered.
                    dialog.dismiss();
                }
            });
            mContain.addView(textView);
            View line = new View(this);
            line.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Pub.Dp2Px(this, 1)));
            line.setBackgroundColor(getResources().getColor(R.color.line));
            mContain.addView(line);
        }

        dialog.setIsDismiss(1);

        // Anchored below mtitleback, which comes from BaseActivity.
        dialog.showAsDropDown(mtitleback);

        dialog.setOnDismissListener(this);
    }


    /**
     * Only request code 1 is handled. The response holds "info" plus the arrays workSheetMaterial,
     * consLog, designChange and sketch.
     */
    @Override
    public void onSuccess(String result, int requestCode)
    {
        if (requestCode == 1)
        {
            Log.e("data", result);
            JSONObject json = JSON.parseObject(result);
            // fastjson's getString returns JSON text for a nested object, so this parse works
            // whether "info" is an object or a string holding JSON.
            JSONObject jsonObject = JSON.parseObject(json.getString("info"));
            mBaseInfoName.setText(jsonObject.getString("name"));

            // getIntValue gives 0 for a missing key; only the listed codes set text, so any other
            // value leaves the layout's text.
            int emer = jsonObject.getIntValue("emerLevelId");
            int work = jsonObject.getIntValue("workTypeId");
            if (emer == 63)
            {
                mBaseInfoChengdu.setText("一般");
            } else if (emer == 64)
            {
                mBaseInfoChengdu.setText("紧急");
            }
            if (work == 65)
            {
                mBaseInfoState.setText("正常工单");
            } else if (work == 66)
            {
                mBaseInfoState.setText("追加工单");
            }
            mBaseInfoTime.setText(jsonObject.getString("planStartTime"));
            // The cycle string is concatenated with "天", so a missing cycle displays as "null天".
            mBaseInfoPeriod.setText(jsonObject.getString("cycle") + "天");
            mBaseInfoDanwei.setText(jsonObject.getString("consName"));
            mBaseInfoPerson.setText(jsonObject.getString("consPerName"));
            mBaseInfoTel.setText(jsonObject.getString("tel"));
            mBaseInfoAddress.setText(jsonObject.getString("region"));
            // Stored in Pub's static fields for use elsewhere; getDoubleValue gives 0 when a key
            // is missing.
            Pub.lat = jsonObject.getDoubleValue("lat");
            Pub.lng = jsonObject.getDoubleValue("lng");
            // Cached for the filter, and also rendered right away into the complete tab's material
            // container.
            goodsList = JsonUtils.getListFromFastJson(json, "workSheetMaterial");
            if (goodsList != null && goodsList.size() > 0)
            {
                addWuLiaoLinear(goodsList);
            }
            // The first entry (index 0, matching "工前") is shown by default.
            logList = JsonUtils.getListFromFastJson(json, "consLog");
            if (logList != null && logList.size() > 0)
            {
                addCompleteLog(logList, 0);
            }

            // These two are only cached; they are rendered on demand by the filter.
            designList = JsonUtils.getListFromFastJson(json, "designChange");
            sketchArray = json.getJSONArray("sketch");
        }
    }

    /**
     * The cached lists stay null until onSuccess runs; every filter branch checks for null before
     * using them.
     */
    private List<JSONObject> designList;

    private List<JSONObject> goodsList;
    private List<JSONObject> logList;

    /**
     * Clears the shared container, then inflates one row per entry with name, specif and
     * usageQuan; "" + turns a missing quantity into "null".
     */
    public void addWuLiaoLinear(List<JSONObject> jsonObjectList)
    {
        mWuliaoContain.removeAllViews();
        for (int i = 0; i < jsonObjectList.size(); i++)
        {
            View view = LayoutInflater.from(this).inflate(R.layout.item_workorder_wuliao, null);
            TextView name = (TextView) view.findViewById(R.id.item_wuliao_name);
            TextView guige = (TextView) view.findViewById(R.id.item_wuliao_guige);
            TextView yongliao = (TextView) view.findViewById(R.id.item_wuliao_yongliao);
            name.setText(jsonObjectList.get(i).getString("name"));
            guige.setText(jsonObjectList.get(i).getString("specif"));
            yongliao.setText("" + jsonObjectList.get(i).getString("usageQuan"));
            mWuliaoContain.addView(view);
        }
    }

    private JSONArray sketchArray;

    /**
     * Replaces the container's content with one ImageView per sketch element; Glide.with(activity)
     * ties each load to the activity's lifecycle.
     */
    public void addWuLiaoImgLinear(JSONArray jsonObjectList)
    {
        mWuliaoContain.removeAllViews();
        for (int i = 0; i < jsonObjectList.size(); i++)
        {
            View view = LayoutInflater.from(WorkCompeleteDetailActivity.this).inflate(R.layout.item_workorder_wuliao_img, null);
            ImageView sketch = (ImageView) view.findViewById(R.id.item_wuliao_img);
            Glide.with(WorkCompeleteDetailActivity.this).load(jsonObjectList.get(i)).into(sketch);
            mWuliaoContain.addView(view);
        }
    }

    /**
     * The position parameter hides the tab field: here it indexes the log list and must be below
     * its size, which both callers check.
     */
    public void addCompleteLog(List<JSONObject> jsonObjectList, int position)
    {
        JSONObject json = jsonObjectList.get(position);
        mName.setText(json.getString("consPerName"));
        // Only the three listed state codes set text; any other code leaves the state from the
        // previously shown entry.
        int state = json.getIntValue("workStateId");
        if (state == 69)
        {
            mState.setText("未派发");
        } else if (state == 70)
        {
            mState.setText("已派发");
        } else if (state == 71)
        {
            mState.setText("已接单");
        }
        mBeginTime.setText(json.getString("planStartTime"));
        // mWuliao receives securityState and mZhenCe receives consWhere.
        mWuliao.setText(json.getString("securityState"));
        mZhenCe.setText(json.getString("consWhere"));
    }


    @Override
    public void onFail(String result, int requestCode)
    {

    }

    @Override
    public void onDismiss()
    {
        // Resets the flag whenever the dropdown closes, whether or not an entry was picked.
        mFilter = false;
    }

    /**
     * Appends rows without clearing, so the caller must clear mDetailContainLinear and add the
     * header first. Quantity and unit are joined with no space: usageQuan "5" and unit "m" show
     * "5m".
     */
    public void addDetailWuliao(List<JSONObject> jsonObjectList)
    {

        mDetailContainLinear.setVisibility(View.VISIBLE);
        for (int i = 0; i < jsonObjectList.size(); i++)
        {
            View view = LayoutInflater.from(WorkCompeleteDetailActivity.this).inflate(R.layout.item_workorder_wuliao, null);
            TextView name = (TextView) view.findViewById(R.id.item_wuliao_name);
            TextView guige = (TextView) view.findViewById(R.id.item_wuliao_guige);
            TextView yongliao = (TextView) view.findViewById(R.id.item_wuliao_yongliao);
            name.setText(jsonObjectList.get(i).getString("name"));
            guige.setText(jsonObjectList.get(i).getString("specif"));
            yongliao.setText(jsonObjectList.get(i).getString("usageQuan") + jsonObjectList.get(i).getString("unit"));
            mDetailContainLinear.addView(view);
        }
    }

    /**
     * Unlike addDetailWuliao, this clears the container itself, so it can be called without
     * preparation. Each row shows title, "变更原因:" plus the reason, and time.
     */
    public void addDetailDesign(List<JSONObject> jsonObjectList)
    {

        mDetailContainLinear.removeAllViews();
        mDetailContainLinear.setVisibility(View.VISIBLE);
        for (int i = 0; i < jsonObjectList.size(); i++)
        {
            View view = LayoutInflater.from(WorkCompeleteDetailActivity.this).inflate(R.layout.item_workorder_detail, null);
            TextView title = (TextView) view.findViewById(R.id.item_design_title);
            TextView reason = (TextView) view.findViewById(R.id.item_design_reason);
            TextView time = (TextView) view.findViewById(R.id.item_design_time);
            title.setText(jsonObjectList.get(i).getString("oriDesign"));
            reason.setText("变更原因:" + jsonObjectList.get(i).getString("changeReason"));
            time.setText(jsonObjectList.get(i).getString("time"));
            mDetailContainLinear.addView(view);
        }
    }

    @Override
    protected int getRID()
    {
        // Layout resource for this screen, returned to the BaseActivity hook; it must contain
        // every id bound above.
        return R.layout.activity_detail_complete;
    }

    @Override
    protected BasePresenter getPresenter()
    {
        // Returns no presenter; this screen calls HttpService directly.
        return null;
    }

}
