/*
 * Shows a grid of shop gallery images from a caller-supplied rollImages_list list, one rounded,
 * center-cropped picture per cell. The list is kept by reference and sets the grid's size through
 * getCount. getView reuses cells through a ViewHolder stored as the view's tag and loads each
 * cell's URL with Glide.
 */
package com.example.administrator.wangjie.home.adapter;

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
import com.example.administrator.wangjie.home.bean.rollImages_list;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

//gridView的适配器
public class home_dianpu_gridView_adapter extends BaseAdapter {

    LayoutInflater inflater = null;
    private Context context;
    List<rollImages_list> listInfo;

    public home_dianpu_gridView_adapter(Context context, List<rollImages_list> listInfo) {
        this.context=context;
        inflater = LayoutInflater.from(context);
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
        ViewHolder viewHolder=null;
        //当前convertView中是否有事先缓存好的view,如果没有
        //就用LayoutInflater把布局文件加载进去
        //catch住当前的convertView

        if (convertView == null || convertView.getTag() == null) {
            //LayoutInflater的一个VIew用于缓存
            convertView = inflater.inflate(R.layout.near_my_gridview_list, null);
            //将convertView的viewHolder用当前viewHolder进行缓存
            viewHolder=new ViewHolder();
            viewHolder.image = (ImageView)convertView.findViewById(R.id.image);

            //为当前convertView告诉一个ViewHolder
            convertView.setTag(viewHolder);
        } else {
            //如果存在有缓存的VIew,就直接对将convertView转化为当前的ViewHolder
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // position must be below listInfo.size(). A null entry starts no load, so a reused cell
        // keeps its earlier image.
        rollImages_list appInfo = listInfo.get(position);

        if(appInfo!=null) {
            // The image is center-cropped and then rounded with radius 10 and no margin. moren
            // replaces a failed load, and DiskCacheStrategy.ALL keeps both the source and the
            // transformed bitmap on disk.
            Glide
                    .with(context)
                    .load(appInfo.getUrl())
                    .error(R.drawable.moren)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .bitmapTransform(new CenterCrop(context), new RoundedCornersTransformation(context, 10, 0, RoundedCornersTransformation.CornerType.ALL))
                    .into(viewHolder.image);

        }


        return convertView;
    }

    /**
     * Holds the cell's one ImageView so a reused cell skips findViewById.
     */
    public class ViewHolder {
        ImageView image;
    }
}
