/*
 * Adapts a list of JSON objects to rows showing their name, region and planStartTime strings,
 * reusing recycled row views. The list is held by reference, so changes the owner makes show after
 * notifyDataSetChanged.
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
 * Work-order rows of WorkFragment: name, place and planned start.
 */
public class FragmentWorkAdapter extends BaseAdapter {
    private final Context context;
    private final List<JSONObject> list;

    public FragmentWorkAdapter(Context context, List<JSONObject> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getView is never asked for one.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, not a server id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated only when the list has no recycled view to offer.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_fragment_work, null);
        }
        JSONObject row = list.get(position);
        ((TextView) convertView.findViewById(R.id.item_work_name)).setText(row.getString("name"));
        ((TextView) convertView.findViewById(R.id.item_work_address)).setText(row.getString("region"));
        ((TextView) convertView.findViewById(R.id.item_work_time)).setText(row.getString("planStartTime"));
        return convertView;
    }
}
