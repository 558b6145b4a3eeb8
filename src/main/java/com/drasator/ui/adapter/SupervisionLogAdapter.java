/*
 * Shows one text row per JSON object, its title string, reusing recycled row views; the list is
 * held by reference. CertifacateQueryActivity inflates the same item layout for its rows, so
 * changing log_title affects both screens.
 */
package com.drasator.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.drasator.ui.R;

import java.util.List;

/**
 * Supervision log rows: the log's title.
 */
public class SupervisionLogAdapter extends BaseAdapter {
    private final Context context;
    private final List<JSONObject> list;

    public SupervisionLogAdapter(Context context, List<JSONObject> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows keep their inflated view; only the title text is rewritten.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_supervision_log, null);
        }
        ((TextView) convertView.findViewById(R.id.log_title)).setText(list.get(position).getString("title"));
        return convertView;
    }
}
