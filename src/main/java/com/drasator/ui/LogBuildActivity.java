/*
 * Lists log entries fetched from the server and opens a detail screen for the tapped one.
 * initViews reads the "content" extra, starts request 1 through HttpService with this activity as
 * callback, and attaches the adapter; onSuccess appends the "list" array of the response to the
 * shared list and refreshes. The adapter and the click listener both read that same list, so
 * positions in the view match indexes into it.
 */
package com.drasator.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drasator.ui.mvp.Presenter.BasePresenter;
import com.drasator.ui.retrofit.HttpService;
import com.drasator.ui.retrofit.IHttpCallSuccessed;
import com.drasator.ui.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class LogBuildActivity extends BaseActivity implements IHttpCallSuccessed {

    @BindView(R.id.build_log_lv)
    ListView mlistview;
    private MyAdapter adapter;
    /**
     * Filled only by onSuccess; it is created in initViews before the request is sent, so the
     * callback finds it ready to add to.
     */
    List<JSONObject> list;
    private String id;

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected int getRID() {
        return R.layout.activity_logbuilder;
    }

    @Override
    protected void initViews() {
    setTitleName("施工日志");
        list = new ArrayList<>();
        Bundle bundle = getIntent().getExtras();
        // getExtras returns null when the intent carried no extras, so this screen expects to be
        // started with a "content" value.
        id = bundle.getString("content");
        HttpService.get().builderLog(this,1,id);
        adapter = new MyAdapter();
        mlistview.setAdapter(adapter);
        mlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Shadows the id field; this is the tapped entry's own "id", passed on as a string
                // to BuilderLogDetailActivity.
                int id = list.get(position).getIntValue("id");
                setIntentWithValue(BuilderLogDetailActivity.class,Integer.toString(id));
            }
        });
    }

    @Override
    public void onSuccess(String result, int requestCode) {
        if(requestCode==1){
            List<JSONObject> logs=JsonUtils.getListFromFastJson(JSON.parseObject(result),"list");
            Log.e("templist",""+logs);
            // A null or empty list leaves the view unchanged.
            if(logs!=null&&logs.size()>0){
                Log.e("templist",logs+"11111");
                list.addAll(logs);
                adapter.notifyDataSetChanged();
            }
        }
    }

    class MyAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return list==null?0:list.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Reuses the recycled row when given one and inflates item_supervision_log only
            // otherwise; each row shows just the entry's "title".
            if(view==null){
                view= LayoutInflater.from(LogBuildActivity.this).inflate(R.layout.item_supervision_log,null);
            }
            TextView title=(TextView) view.findViewById(R.id.log_title);
            title.setText(list.get(i).getString("title"));

            return view;
        }
    }

    @Override
    public void onFail(String message, int requestCode) {

    }
}
