/*
 * Feeds a grid with images: each cell inflates near_my_gridview_list and loads one
 * near_bean_rollImages URL with Glide. Images are center-cropped with rounded corners and fall
 * back to a default drawable on error. Views are recycled through a ViewHolder kept in the view
 * tag.
 */
package com.example.administrator.wangjie.near.adapter;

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
import com.example.administrator.wangjie.near.bean.near_bean_rollImages;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

//九宫格
public class near_myGridview extends BaseAdapter {
    LayoutInflater inflater = null;
    /**
     * The caller's list is used directly, so it must be non-null; changes to it show after
     * notifyDataSetChanged.
     */
    List<near_bean_rollImages> listInfo; // 存放数据的列表
    private Context context;

    public near_myGridview(Context context, List<near_bean_rollImages> ImageInfo) {
        this.context=context;
        inflater = LayoutInflater.from(context);
        listInfo =ImageInfo;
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
        // Position doubles as the id, so ids do not stay with an item when the data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A view without a holder tag is treated as new and inflated again.
        if (convertView == null || convertView.getTag() == null) {

            convertView = inflater.inflate(R.layout.near_my_gridview_list, null);

            holder = new ViewHolder();

            holder.image = (ImageView) convertView.findViewById(R.id.image);


            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        near_bean_rollImages bean_activity = listInfo.get(position);
        // A null entry skips the Glide load.
        if (bean_activity != null) {
            // Radius 10 with margin 0 rounds all four corners after the center crop.
            Glide.with( context)
                    .load(bean_activity.getUrl())
                    .error(R.drawable.moren)
                    .diskCacheStrategy( DiskCacheStrategy. ALL)
                    .bitmapTransform( new CenterCrop(context), new RoundedCornersTransformation( context, 10, 0,  RoundedCornersTransformation.CornerType. ALL))
                    .into(holder.image);

        }

        return convertView;
    }

    public class ViewHolder {
        ImageView image;
    }
}
