/*
 * Fills grid cells from a list of beans, one image per cell, loaded by Glide with center crop,
 * rounded corners, full disk caching and a fallback drawable on failure. getView reuses a recycled
 * cell when it carries a ViewHolder tag and otherwise inflates a new one. Count and items are read
 * straight from the list passed to the constructor, which is stored by reference, not copied.
 */
package com.example.administrator.wangjie.merchant.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.merchant.bean.dianpuxiangqing_gridview_bean;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class dianpuxiangqing_gridview_adapter extends BaseAdapter {
    private Context context;
    LayoutInflater inflater=null;
    List<dianpuxiangqing_gridview_bean>listInfo;
    public dianpuxiangqing_gridview_adapter(Context context,List<dianpuxiangqing_gridview_bean>listInfo) {
        this.context=context;
        this.inflater = LayoutInflater.from(context);
        this.listInfo=listInfo;
    }
    @Override
    public int getCount() {
        return listInfo.size();
    }

    @Override
    public Object getItem(int i) {
        return listInfo.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The item id is simply the position.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        // 如果为空，new新的viewhold，否则直接getTag();
        if (view == null || view.getTag() == null) {
            view = inflater.inflate(R.layout.near_my_gridview_list, null);
            viewHolder = new ViewHolder();
            viewHolder.image=(ImageView)view.findViewById(R.id.image);
            view.setTag(viewHolder);
        } else {
            // 获取viewHold实例
            viewHolder = (ViewHolder) view.getTag();
        }
        final dianpuxiangqing_gridview_bean info = listInfo.get(i);
        // For a null item nothing is loaded, so a recycled cell keeps the image it showed before.
        if (info != null) {
            // The rounded corners use radius 10 and margin 0 on all four corners, applied after
            // the center crop.
            Glide.with(context)
                    .load(info.getUrl())
                    .error(R.drawable.moren)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .bitmapTransform(new CenterCrop(context), new RoundedCornersTransformation(context, 10, 0, RoundedCornersTransformation.CornerType.ALL))
                    .into(viewHolder.image);
        }
        return view;
    }
    public class ViewHolder {
        ImageView image;
    }
}
