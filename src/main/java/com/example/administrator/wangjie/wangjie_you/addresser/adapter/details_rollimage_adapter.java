/*
 * Shows one image per indent_rollImages_bean as a fixed-height, full-width tile loaded by Glide.
 * Rows are ImageViews created directly in code, not inflated, and reused when the list recycles
 * them.
 */
package com.example.administrator.wangjie.wangjie_you.addresser.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.wangjie_you.courier.bean.indent_rollImages_bean;

import java.util.List;

/**
 * 快件详情的照片九宫格
 */
public class details_rollimage_adapter extends BaseAdapter {
    private Context context;
    private List<indent_rollImages_bean> listInfo;

    public details_rollimage_adapter(Context context, List<indent_rollImages_bean> listInfo) {
        this.context = context;
        this.listInfo = listInfo;
    }

    @Override
    public int getCount() {
        return listInfo.size();
    }

    @Override
    public Object getItem(int position) {
        return listInfo.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every row this adapter creates is an ImageView, so the recycled view can be cast
        // directly.
        ImageView image = (ImageView) convertView;
        if (image == null) {
            image = new ImageView(context);
            // 100 dp is converted to pixels with the screen density; on a 2.0 density screen the
            // tile is 200 px tall.
            image.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    (int) (100 * context.getResources().getDisplayMetrics().density)));
        }
        // Glide fills the view center-cropped and shows the moren drawable if loading fails.
        Glide.with(context).load(listInfo.get(position).getUrl()).error(R.drawable.moren).centerCrop().into(image);
        return image;
    }
}
