/*
 * Fills one row per JSON object with its itemName and a label chosen from its int state. The list
 * is held by reference, and recycled views are reused.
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
 * Project rows: the project's name and its stage.
 */
public class SearchResultAdpter extends BaseAdapter {
    private final Context context;
    private final List<JSONObject> list;

    public SearchResultAdpter(Context context, List<JSONObject> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_search_result, null);
        }
        JSONObject row = list.get(position);
        ((TextView) convertView.findViewById(R.id.item_search_name)).setText(row.getString("itemName"));
        // Starts empty and is always written back, so a recycled row with an unknown state shows
        // no label rather than the previous row's label.
        String state = "";
        // getIntValue gives 0 for a missing state, and 0 or any code other than the four below
        // leaves the label empty; for example, state 45 shows 整改中.
        switch (row.getIntValue("state")) {
            case 39:
                state = "已接单";
                break;
            case 41:
                state = "施工中";
                break;
            case 45:
                state = "整改中";
                break;
            case 46:
                state = "已完成";
                break;
        }
        ((TextView) convertView.findViewById(R.id.item_search_state)).setText(state);
        return convertView;
    }
}
