/*
 * Shows work orders in four tabs, above a ring chart of how the orders are spread over their
 * states. initViews binds the views, requests the counts (request code 1) and the first page of
 * the current tab's list (request code 2), and attaches the adapter to the shared maps list. A tab
 * click in setClick updates tag and state, restyles the tabs and requests the list again.
 * onSuccess then either fills the chart or replaces the list contents. tag decides which detail
 * screen opens when a list row is tapped.
 */
package com.drasator.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drasator.ui.MainActivity;
import com.drasator.ui.R;
import com.drasator.ui.WorkCompeleteDetailActivity;
import com.drasator.ui.WorkDetailOrderActivity;
import com.drasator.ui.WorkDetailWorkingActivity;
import com.drasator.ui.WorkUpdateDetailActivity;
import com.drasator.ui.adapter.FragmentWorkAdapter;
import com.drasator.ui.mvp.Presenter.BasePresenter;
import com.drasator.ui.retrofit.HttpService;
import com.drasator.ui.retrofit.IHttpCallSuccessed;
import com.drasator.ui.util.AnnulusChart;
import com.drasator.ui.util.AnnulusChartBean;
import com.drasator.ui.util.JsonUtils;
import com.drasator.ui.util.Pub;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives both HTTP responses through IHttpCallSuccessed and tells them apart by the request code
 * passed with each call.
 */
public class WorkFragment extends BaseFragment implements IHttpCallSuccessed {

    //工单数量分布的环形图
    @BindView(R.id.work_chart_id)
    AnnulusChart annulusChart;

    //工单的ListView
    @BindView(R.id.work_listview)
    ListView mWorkListView;

    //工单的分类标志
    @BindView(R.id.work_get_line)
    View mGetLine;
    @BindView(R.id.work_doing_line)
    View mDoingLine;
    @BindView(R.id.work_update_line)
    View mUpdateLine;
    @BindView(R.id.work_complete_line)
    View mCompleteLine;

    @BindView(R.id.work_get_tx)
    TextView workget;
    @BindView(R.id.work_doing_tx)
    TextView workdoing;
    @BindView(R.id.work_update_tx)
    TextView workupdate;
    @BindView(R.id.work_complete_tx)
    TextView workcomplete;

    //没有数据的提示
    @BindView(R.id.nosource_linear)
    LinearLayout nosource;




    /**
     * Index of the selected tab, 0 to 3 in setClick order; the row click handler maps it to a
     * detail activity.
     */
    private int tag = 0;

    /**
     * State value sent with the list request; setClick sets it to 39, 41, 45 or 46 per tab, and
     * the initial 39 matches tab 0.
     */
    private int state = 39;

    /**
     * Page number sent with every list request; nothing here changes it, so only the first page is
     * ever fetched.
     */
    private int page = 1;

    private Unbinder unbinder;

    //当前Activity对象
    MainActivity mainActivity;

    //接入的数据
    List<JSONObject> maps;

    /**
     * Adapter over maps; after maps is changed in place, notifyDataSetChanged makes the list
     * redraw.
     */
    FragmentWorkAdapter workAdapter;



    @Override
    protected void initViews(View view) {
        // Binding has to happen before any bound field is used, and the returned unbinder is
        // stored.
        unbinder = ButterKnife.bind(this, view);
        // The cast requires the host to be MainActivity, and onResume relies on this reference.
        mainActivity = (MainActivity) getActivity();


        //请求工单数量分布
        HttpService.get().workOrderCount(this, 1);
        //初始化工单第一页
        HttpService.get().workOrderList(this, 2, page, state);


        // maps is created once and afterwards only cleared and refilled, so the adapter keeps
        // pointing at the same list object.
        maps = new ArrayList<>();
        workAdapter = new FragmentWorkAdapter(getActivity(),maps);
        mWorkListView.setAdapter(workAdapter);
        mWorkListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The row position indexes maps directly, and each order's "id" is passed to the
                // detail screen under the extra key "id".
                int workId = maps.get(i).getIntValue("id");
                Intent intent = null;
                if (tag == 0) {
                    //已接入，开工
                    intent = new Intent(getActivity(), WorkDetailOrderActivity.class);
                } else if (tag == 1) {
                    //已开工，
                    intent = new Intent(getActivity(), WorkDetailWorkingActivity.class);
                } else if (tag == 2) {
                    //已整改，
                    intent = new Intent(getActivity(), WorkUpdateDetailActivity.class);
                } else if (tag == 3) {
                    //已验收
                    intent = new Intent(getActivity(), WorkCompeleteDetailActivity.class);
                }
                intent.putExtra("id",workId);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tells the host activity that this fragment is shown, passing 1 to setChoiceItem on every
        // resume.
        mainActivity.setChoiceItem(1);

    }

    @Override
    protected int getRID() {
        return R.layout.fragment_work;
    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter is used; requests go straight through HttpService.
        return null;
    }


    @OnClick({R.id.work_get, R.id.work_doing, R.id.work_update, R.id.work_complete})
    public void setClick(View view) {
        // Each case follows the same pattern: record the tab, show only its underline, colour its
        // label with maincolor and the others with noselect, then reload the list with that tab's
        // state and the unchanged page.
        switch (view.getId()) {
            case R.id.work_get:
                //工单已接入
                tag = 0;
                mGetLine.setVisibility(View.VISIBLE);
                mDoingLine.setVisibility(View.INVISIBLE);
                mUpdateLine.setVisibility(View.INVISIBLE);
                mCompleteLine.setVisibility(View.INVISIBLE);

                workget.setTextColor(getResources().getColor(R.color.maincolor));
                workdoing.setTextColor(getResources().getColor(R.color.noselect));
                workupdate.setTextColor(getResources().getColor(R.color.noselect));
                workcomplete.setTextColor(getResources().getColor(R.color.noselect));

                state = 39;
                HttpService.get().workOrderList(WorkFragment.this, 2, page, state);
                break;
            case R.id.work_doing:
                //工单已开工
                tag = 1;
                mGetLine.setVisibility(View.INVISIBLE);
                mDoingLine.setVisibility(View.VISIBLE);
                mUpdateLine.setVisibility(View.INVISIBLE);
                mCompleteLine.setVisibility(View.INVISIBLE);

                workget.setTextColor(getResources().getColor(R.color.noselect));
                workdoing.setTextColor(getResources().getColor(R.color.maincolor));
                workupdate.setTextColor(getResources().getColor(R.color.noselect));
                workcomplete.setTextColor(getResources().getColor(R.color.noselect));

                state = 41;
                HttpService.get().workOrderList(WorkFragment.this, 2, page, state);
                break;
            case R.id.work_update:
                //工单已整改
                tag = 2;
                mGetLine.setVisibility(View.INVISIBLE);
                mDoingLine.setVisibility(View.INVISIBLE);
                mUpdateLine.setVisibility(View.VISIBLE);
                mCompleteLine.setVisibility(View.INVISIBLE);

                workget.setTextColor(getResources().getColor(R.color.noselect));
                workdoing.setTextColor(getResources().getColor(R.color.noselect));
                workupdate.setTextColor(getResources().getColor(R.color.maincolor));
                workcomplete.setTextColor(getResources().getColor(R.color.noselect));

                state = 45;
                HttpService.get().workOrderList(WorkFragment.this, 2, page, state);
                break;
            case R.id.work_complete:
                //工单已完成
                tag = 3;
                mGetLine.setVisibility(View.INVISIBLE);
                mDoingLine.setVisibility(View.INVISIBLE);
                mUpdateLine.setVisibility(View.INVISIBLE);
                mCompleteLine.setVisibility(View.VISIBLE);

                workget.setTextColor(getResources().getColor(R.color.noselect));
                workdoing.setTextColor(getResources().getColor(R.color.noselect));
                workupdate.setTextColor(getResources().getColor(R.color.noselect));
                workcomplete.setTextColor(getResources().getColor(R.color.maincolor));

                state = 46;
                HttpService.get().workOrderList(WorkFragment.this, 2, page, state);
                break;

        }
    }

    /**
     * @description:请求成功的回调
     */
    @Override
    public void onSuccess(String result, int requestCode) {
        // 1 and 2 are the request codes passed in initViews and setClick.
        switch (requestCode){
            case 1://工单数量分布

                // The counts sit in an "info" field whose string value is itself JSON, so it is
                // parsed twice; missing keys read as 0 through getIntValue.
                JSONObject object = JSON.parseObject(JSON.parseObject(result).getString("info"));
                int com = object.getIntValue("complete");
                int constr = object.getIntValue("construction");
                int meet = object.getIntValue("meet");
                int rectify = object.getIntValue("rectification");
                // total is passed to the chart and is the divisor for each slice's percentage.
                int total = com + constr + meet + rectify;
                annulusChart.setTotalCount(total);
                List<AnnulusChartBean> list = new ArrayList<>();

                //已接单
                int meetCount = (int) (meet / (float)total * 100);
                AnnulusChartBean acb = new AnnulusChartBean(meetCount,"已接",Pub.RECEPTCOLOR);
                list.add(acb);

                //施工中
                int constCount =(int) (constr / (float)total * 100);
                AnnulusChartBean acb2 = new AnnulusChartBean(constCount,"施工",Pub.DOING);
                list.add(acb2);

                //整改中
                int recCount =(int) (rectify / (float)total * 100);
                AnnulusChartBean acb3 = new AnnulusChartBean(recCount,"整改",Pub.UPDATE);
                list.add(acb3);

                //已完成
                int comCount =(int) (com / (float)total * 100);
                AnnulusChartBean acb4 = new AnnulusChartBean(comCount,"完成",Pub.COMPLETE);
                list.add(acb4);

                annulusChart.setChartBeans(list);


                break;
            case 2://工单分页

                // Old rows are dropped first so a tab switch never shows the previous tab's
                // orders.
                maps.clear();        //清除旧数据
                List<JSONObject> orders = JsonUtils.getListFromFastJson(
                        JSON.parseObject(result), "list");
                // A null or empty list hides the ListView and shows the nosource notice instead.
                if (orders != null && orders.size() > 0) {
                    maps.addAll(orders);

                    nosource.setVisibility(View.GONE);
                    mWorkListView.setVisibility(View.VISIBLE);

                } else {

                    mWorkListView.setVisibility(View.GONE);
                    nosource.setVisibility(View.VISIBLE);

                }
                // Called in both branches so the adapter also reflects a list that has been
                // emptied.
                workAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Failed requests are not acted on here; the chart and list keep what they showed before.
     */
    @Override
    public void onFail(String result, int requestCode) {

    }

}
