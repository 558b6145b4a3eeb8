/*
 * Project list screen: it fetches projects once at start and shows them through a
 * SearchResultAdpter. A tap opens a screen chosen by the type string the activity was started
 * with, passing the project's id. The list field is shared: the adapter displays it, and onSuccess
 * appends the server's results to it.
 */
package com.drasator.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.drasator.ui.adapter.SearchResultAdpter;
import com.drasator.ui.mvp.Presenter.BasePresenter;
import com.drasator.ui.retrofit.HttpService;
import com.drasator.ui.retrofit.IHttpCallSuccessed;

import java.util.ArrayList;
import java.util.List;

public class ControlUnitProjectActivity extends BaseActivity implements View.OnClickListener,IHttpCallSuccessed{
    @BindView(R.id.control_project_lv)
    ListView mlv;

    private List<JSONObject> list;
    String type;
    private SearchResultAdpter adapter = null;
    @Override
    protected int getRID() {
        return R.layout.activity_controlunitproject;
    }

    @Override
    protected void initViews() {
        setTitleName("工程列表");
        // type comes from the "content" extra. Only "1", "2" and "3" lead anywhere on a tap; any
        // other value makes taps do nothing.
        type = getIntent().getExtras().getString("content");
        list = new ArrayList<JSONObject>();
        adapter = new SearchResultAdpter(this, list);
        mlv.setAdapter(adapter);

        // Request code 1 is the one onSuccess handles.
        HttpService.get().controlUnitProject(this,1);

        mlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(type.equals("1")){
                    // Each branch passes the tapped row's "id" field. Positions line up with the
                    // rows shown because the adapter and this code use the same list.
                    setIntentWithValue(SupervisionLogActivity.class,list.get(position).getString("id"));
                }else if(type.equals("2")){
                    setIntentWithValue(WriteLogActivity.class,list.get(position).getString("id"));
                }else if(type.equals("3")){
                    setIntentWithValue(RectificationActivity.class,list.get(position).getString("id"));
                }
            }
        });
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void onSuccess(String succResult, int requestCode) {
        switch (requestCode){
            case 1:
                List<JSONObject> projects = JSONObject.parseArray(succResult,JSONObject.class);
                // A null or empty result leaves the list and the view unchanged. Otherwise rows
                // are appended, not replaced.
                if(projects!=null&&projects.size()>0){
                    list.addAll(projects);
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void onFail(String failreason, int requestCode) {

    }
}
