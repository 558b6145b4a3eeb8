/*
 * Searches map info by text and lists the matches. The first search uses the text passed under the
 * "content" extra, and later ones run from the keyboard action or from pull-to-refresh. Each
 * request uses code 1, and onSuccess replaces the shared row list and notifies the adapter.
 * Tapping a row opens one of four detail screens, chosen by the row's state. The clear button only
 * empties the search box.
 */
package com.drasator.ui;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.drasator.ui.adapter.SearchResultAdpter;
import com.drasator.ui.mvp.Presenter.BasePresenter;
import com.drasator.ui.retrofit.HttpService;
import com.drasator.ui.retrofit.IHttpCallSuccessed;
import com.drasator.ui.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class SearchResultActivity extends BaseActivity implements IHttpCallSuccessed {
    @BindView(R.id.search_result_lv)
    ListView mlistview;
    @BindView(R.id.search_title_content)
    EditText mTitleContent;
    @BindView(R.id.search_refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * The search text passed in at start; pull-to-refresh reruns this text, not what the user has
     * typed since.
     */
    String content;

    private SearchResultAdpter adapter;

    @Override
    protected int getRID() {
        return R.layout.activity_search_result;
    }

    /**
     * Rows backing the adapter; the list is only cleared and refilled in place, never reassigned,
     * and each change is followed by notifyDataSetChanged.
     */
    private List<JSONObject> list;
    @Override
    protected void initViews() {

        content = getIntent().getExtras().getString("content");

        mTitleContent.setText(content);

        // Moves the cursor after the last character of the prefilled text; content must be
        // non-null here or length() throws.
        mTitleContent.setSelection(content.length());

        // onSuccess uses list and adapter, which are created just below, so no reply may be
        // handled before initViews finishes.
        HttpService.get().mapInfoList(SearchResultActivity.this,1,content);
        list = new ArrayList<>();

        adapter = new SearchResultAdpter(SearchResultActivity.this,list);

        mlistview.setAdapter(adapter);

        mTitleContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {

                // Any editor action, such as the keyboard's search key, searches the current text,
                // while empty text only shows a toast. Returning false leaves the event to default
                // handling.
                String str = mTitleContent.getText().toString();
                if(TextUtils.isEmpty(str)){

                    ToastUtil.showShortToast("请输入搜索内容");
                }else{

                    HttpService.get().mapInfoList(SearchResultActivity.this, 1, str);
                }

                return false;
            }
        });
        //加载更多的监听
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }
        });


        //下拉刷新的监听
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {



                HttpService.get().mapInfoList(SearchResultActivity.this, 1, content);

            }
        });

       mlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
           @Override
           public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

               // The row's state picks its detail screen: 39, 41, 45 and 46 each map to one
               // screen, and any other state opens nothing. For example, a row with state 45 opens
               // WorkUpdateDetailActivity.
               int type = list.get(i).getIntValue("state");
               int id = list.get(i).getIntValue("id");

               Intent intent = null;
               if (type == 39) {//订单详情页面
                   intent = new Intent(SearchResultActivity.this, WorkDetailOrderActivity.class);
               } else if (type == 41) {//进行中详情页面
                   intent = new Intent(SearchResultActivity.this, WorkDetailWorkingActivity.class);
               } else if (type == 45) {//订单修改详情页面
                   intent = new Intent(SearchResultActivity.this, WorkUpdateDetailActivity.class);
               } else if (type == 46) {//完成详情页面
                   intent = new Intent(SearchResultActivity.this, WorkCompeleteDetailActivity.class);
               }
               if (intent == null) {
                   return;
               }
               // The row id travels as an int extra under "id".
               intent.putExtra("id", id);
               startActivity(intent);
           }
       });


    }

    @OnClick(R.id.certifacate_delete)
    public void setClick(View view){

        mTitleContent.setText("");

    }

    @Override
    public void onSuccess(String data,int requestCode) {
        // Only replies with request code 1 are handled; a null or empty result clears the list so
        // no stale rows remain.
        if(requestCode == 1){

            Log.e("data",data);

            List<JSONObject> newlist = JSONObject.parseArray(data,JSONObject.class);

            if(newlist != null && newlist.size() > 0){

                // A non-empty result replaces the rows shown before.
                list.clear();
                list.addAll(newlist);

                adapter.notifyDataSetChanged();
            }else{

                list.clear();

                adapter.notifyDataSetChanged();

            }
            // Ends a pull-to-refresh, so that the next pull searches again.
            refreshLayout.finishRefresh(1000);

        }

    }

    @Override
    public void onFail(String data,int requestCode) {
        // A failed search says so and ends a pull-to-refresh, so that the next pull tries again.
        ToastUtil.showShortToast(data);
        refreshLayout.finishRefresh(1000);
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }
}
