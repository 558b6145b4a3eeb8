/*
 * Shows each url of a JSONArray as an image loaded by Glide, one per grid cell. The array starts
 * null, so the grid stays empty until SetArray gives one and the caller calls
 * notifyDataSetChanged.
 */
package com.drasator.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONArray;
import com.bumptech.glide.Glide;
import com.drasator.ui.R;

/**
 * Shows the image urls of a log section.
 */
public class ImageShowAdaper extends BaseAdapter {
    private final Context context;
    private JSONArray array;

    public ImageShowAdaper(Context context) {
        this.context = context;
    }

    public void SetArray(JSONArray array) {
        this.array = array;
    }

    @Override
    public int getCount() {
        // A null array gives zero cells, so getView never reads a null array.
        return array == null ? 0 : array.size();
    }

    @Override
    public Object getItem(int position) {
        return array.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_image, null);
        }
        ImageView image = (ImageView) convertView.findViewById(R.id.item_image);
        // getString returns the entry as text, and Glide loads it into the reused ImageView.
        Glide.with(context).load(array.getString(position)).into(image);
        return convertView;
    }
}
