/*
 * Shows a paged list of system messages fetched over HTTP with request code 1, with
 * pull-to-refresh and load-more. The activity and its adapter share one list. onSuccess replaces
 * the parsed items in it when page is 1 and appends them otherwise, then tells the adapter to
 * redraw. page is the only paging state: refresh resets it to 1, load-more raises it, and onFail
 * lowers it again.
 */
package com.drasator.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drasator.ui.mvp.Presenter.BasePresenter;
import com.drasator.ui.retrofit.HttpService;
import com.drasator.ui.retrofit.IHttpCallSuccessed;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class SystemNewsAcvtivity extends BaseActivity implements IHttpCallSuccessed{

    @BindView(R.id.news_contain)
    ListView mlistview;
    @BindView(R.id.system_refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * This is the same list instance the adapter holds, so changes made here show after
     * notifyDataSetChanged.
     */
    List<JSONObject> list;
    SystemNewsAdapter adapter;
    @Override
    protected int getRID() {
        return R.layout.activity_systemnews;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    /**
     * Holds the page last requested. The response handler reads it to choose between replacing and
     * appending, so it must be set before each request.
     */
    int page = 1;
    @Override
    protected void initViews() {
        setTitleName("系统消息");
        list = new ArrayList<>();
        adapter = new SystemNewsAdapter(this, list);
        mlistview.setAdapter(adapter);
        // The first page is fetched once the views are ready, and its result arrives in onSuccess.
        HttpService.get().systemNews(this, 1, page);

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                page++;
                HttpService.get().systemNews(SystemNewsAcvtivity.this, 1, page);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                page = 1;
                HttpService.get().systemNews(SystemNewsAcvtivity.this, 1, page);
            }
        });
    }

    @Override
    public void onSuccess(String data, int code) {
        switch (code){
            case 1:
                Log.e("tag", data);
                // A response for page 1 replaces the old items and later pages add to them. For
                // example, after a refresh sets page to 1, ten old rows are cleared before the new
                // ones are added.
                if (page == 1){
                    list.clear();
                }
                JSONObject jsonObject = JSON.parseObject(data);
                // The payload is an object whose list field holds the items. A missing or empty
                // array adds nothing, yet the adapter is still notified, so a page-1 reply with no
                // items leaves the list empty.
                List<JSONObject> sublist = JSON.parseArray(jsonObject.getString("list"), JSONObject.class);
                if (sublist != null && sublist.size() > 0) {
                    list.addAll(sublist);
                }
                adapter.notifyDataSetChanged();
                // Both spinners are finished with a 1000 ms delay, whichever one started the
                // request.
                refreshLayout.finishLoadMore(1000);
                refreshLayout.finishRefresh(1000);
                break;
        }
    }

    @Override
    public void onFail(String msg, int code) {
        // A failed load-more gives its page back, so the next pull asks for it again, and both
        // spinners finish as they do on success.
        if (page > 1) {
            page--;
        }
        refreshLayout.finishLoadMore(1000);
        refreshLayout.finishRefresh(1000);
    }

    private class SystemNewsAdapter extends BaseAdapter{
        private List<JSONObject> list;
        private Context context;
        public SystemNewsAdapter(Context context, List<JSONObject> list) {
            this.list = list;
            this.context = context;
        }
        @Override
        public int getCount() {
            // The count is null-safe and reads the activity's shared list.
            return list == null ? 0 : list.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null){
                convertView = LayoutInflater.from(context).inflate(R.layout.item_system_news,null);
            }
            TextView title = (TextView)convertView.findViewById(R.id.system_news_title);
            TextView content = (TextView)convertView.findViewById(R.id.system_news_content);
            TextView time = (TextView)convertView.findViewById(R.id.system_news_time);
            time.setText(list.get(position).getString("time"));
            title.setText(list.get(position).getString("title"));
            content.setText(list.get(position).getString("content"));
            return convertView;
        }
    }
}
