/*
 * Adapter that shows nearby shops in a list and receives its rows from the MVC helper through
 * notifyDataChanged. Each row shows the shop image, name, rqz, kkz and distance, plus the first
 * three roll images when the shop has at least three. Tapping a row opens
 * merchant_commodityliebiaoActivity with that shop's details as extras. Row views are recycled
 * through a ViewHolder bound with ButterKnife.
 */
package com.example.administrator.wangjie.near.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.merchant.merchant_commodityliebiaoActivity;
import com.example.administrator.wangjie.near.bean.near_bean_rollImages;
import com.example.administrator.wangjie.near.bean.near_ui_bean;
import com.shizhefei.mvc.IDataAdapter;
import com.yanzhenjie.nohttp.rest.Request;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class near_ui_adapter extends BaseAdapter implements IDataAdapter<List<near_ui_bean>> {
    private LayoutInflater inflater;
    private Context context;
    /**
     * Owned by the adapter and never replaced; getData hands out this same list.
     */
    private List<near_ui_bean> activityInfos = new ArrayList<>();
    //请求相关
    private Request<String> request;
    private static final String TAG = "6161";
    public near_ui_adapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void notifyDataChanged(List<near_ui_bean> data, boolean isRefresh) {
        // Example: with 10 rows, a load-more page of 10 gives 20 rows, while a refresh with 5
        // gives 5.
        if (isRefresh) {
            activityInfos.clear();
        }
        // data must not be null; an empty list leaves the rows as they are, or empty after a
        // refresh.
        activityInfos.addAll(data);
        // Needed so the list view redraws with the new rows.
        notifyDataSetChanged();
    }

    @Override
    public List<near_ui_bean> getData() {
        // Returns the live list rather than a copy, so a caller that changes it changes the
        // adapter's data.
        return activityInfos;
    }

    @Override
    public int getCount() {
        return activityInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return activityInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a new view is inflated and bound; a recycled one already carries its holder in the
        // tag.
        if (convertView == null) {
            convertView =inflater.inflate(R.layout.near_ui_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final near_ui_bean  info_new = (near_ui_bean) getItem(position);
        final   List<near_bean_rollImages>  rollImages=info_new.getRollImages();


        if (info_new != null) {

            // Main shop image, center-cropped with rounded corners of radius 10 and a default
            // drawable on error.
            Glide.with( context)
                    .load(info_new.getImage())
                    .error(context.getResources().getDrawable(R.drawable.moren))
                    .diskCacheStrategy( DiskCacheStrategy. ALL)
                    .bitmapTransform( new CenterCrop(context), new RoundedCornersTransformation( context, 10, 0,  RoundedCornersTransformation.CornerType. ALL))
                    .into(holder.image);
            // Text fields are set on every bind, so a recycled row always shows the current shop.
            holder.dianming.setText(info_new.getNickName());
            holder.rqz.setText(info_new.getRqz());
            holder.kangkaizhinum.setText(info_new.getKkz());
            holder.distance.setText(info_new.getDistance());
            // A new listener is set on every bind and captures this row's bean, so a recycled row
            // never opens the previous shop.
            holder.relat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The detail screen reads these extras by key; shopId carries the bean's id.
                    Intent intent = new Intent (context, merchant_commodityliebiaoActivity.class);
                    intent.putExtra("nickName",info_new.getNickName());
                    intent.putExtra("kkz",info_new.getKkz());
                    intent.putExtra("rqz",info_new.getRqz());
                    intent.putExtra("image",info_new.getImage());
                    intent.putExtra("address",info_new.getAddress());
                    intent.putExtra("shopId",info_new.getId());
                    context.startActivity(intent);
                }
            });
            // 至少有三张轮播图时显示前三张
            if(rollImages!=null){
                // With fewer than three images, image_1 to image_3 are cleared, so a
                // recycled row does not keep the earlier shop's pictures.
                if(rollImages.size()>2){
                    // Example: five roll images show entries 0, 1 and 2; two images go to the else
                    // branch instead.
                    Glide.with( context)
                            .load(rollImages.get(0).getUrl())
                            .error(context.getResources().getDrawable(R.drawable.moren))
                            .diskCacheStrategy( DiskCacheStrategy. ALL)
                            .bitmapTransform( new CenterCrop(context), new RoundedCornersTransformation( context, 10, 0,  RoundedCornersTransformation.CornerType. ALL))
                            .into(holder.image_1);

                    Glide.with( context)
                            .load(rollImages.get(1).getUrl())
                            .error(context.getResources().getDrawable(R.drawable.moren))
                            .diskCacheStrategy( DiskCacheStrategy. ALL)
                            .bitmapTransform( new CenterCrop(context), new RoundedCornersTransformation( context, 10, 0,  RoundedCornersTransformation.CornerType. ALL))
                            .into(holder.image_2);
                    Glide.with( context)
                            .load(rollImages.get(2).getUrl())
                            .error(context.getResources().getDrawable(R.drawable.moren))
                            .diskCacheStrategy( DiskCacheStrategy. ALL)
                            .bitmapTransform( new CenterCrop(context), new RoundedCornersTransformation( context, 10, 0,  RoundedCornersTransformation.CornerType. ALL))
                            .into(holder.image_3);
                } else {
                    clearThumbnails(holder);
                }
            } else {
                clearThumbnails(holder);
            }


        }

        return convertView;
    }

    /**
     * Glide.clear cancels any pending load into each thumbnail and releases the image it showed.
     */
    private void clearThumbnails(ViewHolder holder) {
        Glide.clear(holder.image_1);
        Glide.clear(holder.image_2);
        Glide.clear(holder.image_3);
    }

    /**
     * Static, so it holds no reference to the adapter; ButterKnife fills the fields in the
     * constructor.
     */
    static class ViewHolder {

        @BindView(R.id.tubiao)
        ImageView image;
        @BindView(R.id.rqz)
        TextView  rqz;
        @BindView(R.id.dianming)
        TextView  dianming;
        @BindView(R.id.kangkaizhinum)
        TextView  kangkaizhinum;
        @BindView(R.id.distance)
        TextView  distance;
        @BindView(R.id.image_1)
        ImageView image_1;
        @BindView(R.id.image_2)
        ImageView image_2;
        @BindView(R.id.image_3)
        ImageView image_3;
        @BindView(R.id.relat)
        RelativeLayout relat;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
