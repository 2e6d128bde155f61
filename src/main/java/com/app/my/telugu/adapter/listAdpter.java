/*
 * Backs a grid with a list of model objects, one NetworkImageView per entry, each loading the
 * entry's imgUrl through the image loader that MyAppApplication supplies. getView reuses a
 * recycled view when the grid offers one, so each call only rebinds the URL for that position.
 */
package com.app.my.telugu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.android.volley.toolbox.NetworkImageView;
import com.app.my.telugu.MyAppApplication;
import com.app.my.telugu.model;

import java.util.ArrayList;

/**
 * Grid adapter: one cell a model, showing its imgUrl through the application's image loader.
 */
public class listAdpter extends BaseAdapter {
    private final Context context;
    /**
     * Kept by reference as passed in, not copied, so count and items follow that same list.
     */
    private final ArrayList<model> items;

    public listAdpter(Context context, ArrayList<model> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public model getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids stay stable only while the list keeps its order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Any non-null convertView is cast to NetworkImageView, which holds because this adapter
        // only ever creates those.
        NetworkImageView image = convertView == null ? new NetworkImageView(context) : (NetworkImageView) convertView;
        image.setImageUrl(getItem(position).imgUrl, ((MyAppApplication) context.getApplicationContext()).getImageLoader());
        return image;
    }
}
