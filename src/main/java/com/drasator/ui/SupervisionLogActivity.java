/*
 * Lists the supervision logs for the id passed under the "content" extra. initViews requests the
 * logs with code 1, and onSuccess appends the rows under the reply's "list" field to the shared
 * list. It then toggles between the list and the empty panel. Tapping a row opens
 * SupervisionDetailLogActivity with that row's id.
 */
package com.drasator.ui;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drasator.ui.adapter.SupervisionLogAdapter;
import com.drasator.ui.mvp.Presenter.BasePresenter;
import com.drasator.ui.retrofit.HttpService;
import com.drasator.ui.retrofit.IHttpCallSuccessed;
import com.drasator.ui.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class SupervisionLogActivity extends BaseActivity implements IHttpCallSuccessed{







    @BindView(R.id.supervision_log_lv)
    ListView mlistview;
    @BindView(R.id.nosource_linear)
    LinearLayout mNosource;

    SupervisionLogAdapter adapter ;
    /**
     * Rows backing the adapter, changed only in place.
     */
    private List<JSONObject> list;
    @Override
    protected int getRID() {
        return R.layout.activity_supervisionlog;
    }



    private String id;
    @Override
    protected void initViews() {

        setTitleName("监理日志");
        list = new ArrayList<>();
        id = getIntent().getExtras().getString("content");
        adapter = new SupervisionLogAdapter(SupervisionLogActivity.this,list);

        mlistview.setAdapter(adapter);

        HttpService.get().supervisionLog(SupervisionLogActivity.this,1,id);


        mlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Passes the row's string id to SupervisionDetailLogActivity through
                // setIntentWithValue.
                String id = list.get(i).getString("id");
                setIntentWithValue(SupervisionDetailLogActivity.class,id);
            }
        });


    }



    //获取到日志列表
    @Override
    public void onSuccess(String data,int requestCode) {

        // Rows come from the reply's "list" field, and the request code is not checked.
        List<JSONObject> newlist  = JsonUtils.getListFromFastJson(JSON.parseObject(data), "list");

        if(newlist != null && newlist.size()>0){

            // New rows are appended to those already shown, so a repeated request adds them again.
            list.addAll(newlist);

            mNosource.setVisibility(View.GONE);
            mlistview.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        }else{

            // With no rows, the empty panel replaces the list; rows already held in list stay but
            // are hidden.
            mNosource.setVisibility(View.VISIBLE);
            mlistview.setVisibility(View.GONE);
        }

        Log.e("data",data);

    }

    @Override
    public void onFail(String data,int requestCode) {

    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }
}
