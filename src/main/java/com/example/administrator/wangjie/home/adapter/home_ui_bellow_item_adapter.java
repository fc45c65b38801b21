/*
 * Adapts a list of home_shops to rows built from layout_shop_shiyan. Each row's views are looked
 * up once, then cached in a ViewHolder kept in the row's tag, so recycled rows skip the lookups.
 * getView fills in the shop name, kkz, first notice and max red-packet count. It loads the shop
 * image through Glide, center-cropped with rounded corners, falling back to R.drawable.moren on
 * error. Tapping the row opens merchant_commodityliebiaoActivity with the shop's details as
 * extras.
 */
package com.example.administrator.wangjie.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.home.bean.home_shops;
import com.example.administrator.wangjie.merchant.merchant_commodityliebiaoActivity;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class home_ui_bellow_item_adapter extends BaseAdapter {
    private Context context;
    LayoutInflater inflater = null;
    /**
     * Held by reference, so getCount and getItem read the caller's list directly. It must not be
     * null. Changes made by its owner appear only after notifyDataSetChanged.
     */
    List<home_shops> listInfo;


    public home_ui_bellow_item_adapter(Context context, List<home_shops> listInfo) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.listInfo = listInfo;
    }

    @Override
    public int getCount() {
        return  listInfo.size();
    }

    @Override
    public Object getItem(int position) {
        return listInfo.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when items are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled view without a holder tag is inflated afresh rather than cast, which avoids a
        // ClassCastException or a null holder.
        if (convertView == null || convertView.getTag() == null) {
            // Inflating with a null root means the row's root layout params are not resolved
            // against the parent list.
            convertView = inflater.inflate(R.layout.layout_shop_shiyan, null);
            viewHolder = new ViewHolder();
            viewHolder.nickName = (TextView) convertView.findViewById(R.id.dianming);
            viewHolder.kkz = (TextView) convertView.findViewById(R.id.kangkaizhi);
            viewHolder.rqz = (LinearLayout) convertView.findViewById(R.id.xingdengji);
            viewHolder.image = (ImageView) convertView.findViewById(R.id.tubiao);
            viewHolder.shouyedianpu1 = (RelativeLayout) convertView.findViewById(R.id.shouyedianpu1);
            viewHolder.tongzhi = (TextView) convertView.findViewById(R.id.tongzhi);
            viewHolder.zuida_red = (TextView) convertView.findViewById(R.id.zuida_red);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final home_shops appInfo = listInfo.get(position);
        // Text, image and click listener are set only for non-null entries.
        if (null != appInfo) {
            viewHolder.nickName.setText(appInfo.getNickName());
            viewHolder.kkz.setText(appInfo.getKkz());
            // Shows the first notice, or nothing when the notice list is empty.
            viewHolder.tongzhi.setText(appInfo.getNotice().isEmpty() ? "" : appInfo.getNotice().get(0));
            viewHolder.zuida_red.setText(appInfo.getMaxhbNum());
            //设置商店图片
            Glide.with(context).load(appInfo.getImage())
                    .error(R.drawable.moren)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .bitmapTransform(new CenterCrop(context), new RoundedCornersTransformation(context, 10, 0, RoundedCornersTransformation.CornerType.ALL))
                    .into(viewHolder.image);
            //点击item事件
            viewHolder.shouyedianpu1.setOnClickListener(new View.OnClickListener() {
                // appInfo is final, so each listener captures the shop of the position it was
                // bound for. Rebinding a recycled row replaces the earlier listener.
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, merchant_commodityliebiaoActivity.class);
                    // The target activity reads these values by these exact keys, so a renamed key
                    // there or here silently yields missing extras.
                    intent.putExtra("shopId",appInfo.getId());
                    intent.putExtra("nickName",appInfo.getNickName());
                    intent.putExtra("kkz",appInfo.getKkz());
                    intent.putExtra("rqz",appInfo.getRqz());
                    intent.putExtra("image",appInfo.getImage());
                    intent.putExtra("address",appInfo.getAddress());
                    context.startActivity(intent);
                }
            });
        }
        return convertView;
    }

    /**
     * Caches the row's child views so findViewById runs only when a row is first inflated.
     */
    public class ViewHolder {
        TextView nickName, kkz,tongzhi,zuida_red;
        ImageView image;
        RelativeLayout shouyedianpu1;
        LinearLayout rqz;

    }
}
