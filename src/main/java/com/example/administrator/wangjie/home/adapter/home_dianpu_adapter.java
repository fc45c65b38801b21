/*
 * Renders shop rows with a logo, a name, two counters and up to three gallery thumbnails, and
 * opens the shop's goods screen when a row is tapped. A caller pushes pages of dianpu_bean through
 * notifyDataChanged, which replaces or extends activityInfos and then triggers a redraw; getView
 * reads entries back by position. Rows are recycled, so for each non-null entry getView clears the
 * thumbnails and sets a new click listener, so that a reused row does not show or open the
 * previous shop.
 */
package com.example.administrator.wangjie.home.adapter;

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
import com.example.administrator.wangjie.home.bean.dianpu_bean;
import com.example.administrator.wangjie.home.bean.rollImages_list;
import com.example.administrator.wangjie.merchant.merchant_commodityliebiaoActivity;
import com.shizhefei.mvc.IDataAdapter;
import com.yanzhenjie.nohttp.rest.Request;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class home_dianpu_adapter extends BaseAdapter implements IDataAdapter<List<dianpu_bean>> {
    /**
     * Backs getCount, getItem and getData. notifyDataChanged is the adapter's own path for
     * changing it, and getData returns this same list object.
     */
    private List<dianpu_bean> activityInfos = new ArrayList<dianpu_bean>();
    private Request<String> request;
    private Context context;
    private LayoutInflater inflater;
    private static final String TAG = "6161";


    /**
     * The ButterKnife binding fills these fields from the row view; image comes from the tubiao
     * id.
     */
    static class ViewHolder {
        @BindView(R.id.tubiao)
        ImageView image;
        @BindView(R.id.rqz)
        TextView rqz;
        @BindView(R.id.dianming)
        TextView dianming;
        @BindView(R.id.kangkaizhinum)
        TextView kangkaizhinum;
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





    public home_dianpu_adapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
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
    public long getItemId(int i) {
        // Ids are positions, so they shift whenever earlier rows change.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        //当前convertView中是否有事先缓存好的view,如果没有
        //就用LayoutInflater把布局文件加载进去
        //catch住当前的convertView

        if (convertView == null) {
            //LayoutInflater的一个VIew用于缓存
            convertView = inflater.inflate(R.layout.home_dianpu_item, null);
            //将convertView的viewHolder用当前viewHolder进行缓存
            holder = new ViewHolder(convertView);
            //为当前convertView告诉一个ViewHolder

            convertView.setTag(holder);
        } else {
            //如果存在有缓存的VIew,就直接对将convertView转化为当前的ViewHolder
            holder = (ViewHolder) convertView.getTag();
        }

        // getItem reads activityInfos, so position must be below getCount(). rollImages is null
        // for a null entry or when the shop's getRollImages returns null.
        final dianpu_bean info_new = (dianpu_bean) getItem(position);
        final List<rollImages_list> rollImages = info_new != null ? info_new.getRollImages() : null;


        if(info_new!=null){
            // The logo is center-cropped and then rounded with radius 10 and no margin on every
            // corner. Both the source and the result are disk-cached, and moren is shown if the
            // load fails.
            Glide
                    .with(context)
                    .load(info_new.getImage())
                    .error(context.getResources().getDrawable(R.drawable.moren))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .bitmapTransform(new CenterCrop(context), new RoundedCornersTransformation( context, 10, 0, RoundedCornersTransformation.CornerType.ALL))
                    .into(holder.image);

            holder.dianming.setText(info_new.getNickName());
            holder.rqz.setText(info_new.getRqz());
            holder.kangkaizhinum.setText(info_new.getKkz());

            // The listener captures this row's info_new. Setting it on each bind replaces the
            // listener that a recycled row kept from the shop it showed before.
            holder.relat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the shop's id and display fields to merchant_commodityliebiaoActivity
                    // as extras. The receiving screen has to read these same keys.
                    Intent intent = new Intent(context, merchant_commodityliebiaoActivity.class);
                    intent.putExtra("shopId",info_new.getId());
                    intent.putExtra("nickName",info_new.getNickName());
                    intent.putExtra("kkz",info_new.getKkz());
                    intent.putExtra("rqz",info_new.getRqz());
                    intent.putExtra("image",info_new.getImage());
                    intent.putExtra("address",info_new.getAddress());
                    context.startActivity(intent);
                }
            });
            // Recycled rows need this step: cancelling pending loads and blanking the thumbnails
            // keeps a shop with fewer than three images from showing the previous shop's
            // thumbnails or receiving its still-pending loads.
            Glide.clear(holder.image_1);
            Glide.clear(holder.image_2);
            Glide.clear(holder.image_3);
            holder.image_1.setImageDrawable(null);
            holder.image_2.setImageDrawable(null);
            holder.image_3.setImageDrawable(null);
            if(rollImages!=null){
                // All three thumbnails load only when there are at least three images, which keeps
                // indexes 0 to 2 in range. With a null list or fewer than three images, image_1 to
                // image_3 stay empty.
                if(rollImages.size()>2){
                    // Each thumbnail uses the same options as the logo and reads its URL from
                    // entries 0, 1 and 2 in order. Entries past index 2 are not shown.
                    Glide
                            .with(context)
                            .load(rollImages.get(0).getUrl())
                            .error(context.getResources().getDrawable(R.drawable.moren))
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .bitmapTransform(new CenterCrop(context), new RoundedCornersTransformation( context, 10, 0, RoundedCornersTransformation.CornerType.ALL))
                            .into(holder.image_1);

                    Glide
                            .with(context)
                            .load(rollImages.get(1).getUrl())
                            .error(context.getResources().getDrawable(R.drawable.moren))
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .bitmapTransform(new CenterCrop(context), new RoundedCornersTransformation( context, 10, 0, RoundedCornersTransformation.CornerType.ALL))
                            .into(holder.image_2);

                    Glide
                            .with(context)
                            .load(rollImages.get(2).getUrl())
                            .error(context.getResources().getDrawable(R.drawable.moren))
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .bitmapTransform(new CenterCrop(context), new RoundedCornersTransformation( context, 10, 0, RoundedCornersTransformation.CornerType.ALL))
                            .into(holder.image_3);
                }

            }

        }

        return convertView;
    }


    @Override
    public void notifyDataChanged(List<dianpu_bean> data, boolean isRefresh) {
        // With isRefresh true the rows are replaced: 20 rows refreshed with 10 leaves 10. With
        // isRefresh false the page is appended, giving 30. A null page makes addAll throw.
        if (isRefresh) {
            activityInfos.clear();
        }
        activityInfos.addAll(data);
        // Without this call the list keeps its old count and rows until some other redraw.
        notifyDataSetChanged();
    }

    @Override
    public List<dianpu_bean> getData() {
        // Returns the live list. A caller that edits it has to call notifyDataSetChanged for the
        // change to show.
        return activityInfos;
    }

}
