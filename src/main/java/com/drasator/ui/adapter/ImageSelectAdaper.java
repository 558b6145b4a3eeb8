/*
 * Serves a grid whose cell 0 shows the add icon and whose later cells load list entries with
 * Glide. Every cell, the add cell too, calls listener.onItemClick with its position and the type
 * given at construction, so one listener can serve several grids. SetList swaps the list but
 * leaves the redraw to the caller.
 */
package com.drasator.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.drasator.ui.R;
import com.drasator.ui.util.ItemClikListener;

import java.util.List;

/**
 * Photo grid of a form: cell 0 ("zhanwei") is the add cell, the others show the uploaded
 * images. A tap reports the cell and the grid's type to the listener.
 */
public class ImageSelectAdaper extends BaseAdapter {
    private final Context context;
    private final int type;
    private final ItemClikListener listener;
    private List<String> list;

    public ImageSelectAdaper(Context context, int type, List<String> list, ItemClikListener listener) {
        this.context = context;
        this.type = type;
        this.list = list;
        this.listener = listener;
    }

    public void SetList(List<String> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        // The count includes the add cell, so three photos need a list of four entries.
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_image, null);
        }
        ImageView image = (ImageView) convertView.findViewById(R.id.item_image);
        // list.get(0) is never loaded; that entry only reserves cell 0.
        if (position == 0) {
            image.setImageResource(R.mipmap.add);
        } else {
            Glide.with(context).load(list.get(position)).into(image);
        }
        // Set again on each getView so a recycled view reports its new position, not the one it
        // was built for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position, type);
            }
        });
        return convertView;
    }
}
