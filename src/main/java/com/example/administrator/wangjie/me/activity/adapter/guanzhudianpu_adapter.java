/*
 * Followed-shops list on the shared row layout: shop image, nickname as title and address as text.
 * Tapping a row opens merchant_commodityliebiaoActivity with the shop id in the "shopId" extra.
 */
package com.example.administrator.wangjie.me.activity.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.example.administrator.wangjie.me.activity.bean.guanzhudianpu_bean;
import com.example.administrator.wangjie.merchant.merchant_commodityliebiaoActivity;

//关注的店铺：店名、地址，点击进入店铺
public class guanzhudianpu_adapter extends wj_list_adapter<guanzhudianpu_bean> {

    public guanzhudianpu_adapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Final so the click listener captures this row's own bean.
        final guanzhudianpu_bean info = activityInfos.get(position);
        convertView = wjRow(convertView, info.getImage(), info.getNickName(), info.getAddress());
        // The listener is replaced on every bind, so a recycled row opens the shop it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, merchant_commodityliebiaoActivity.class);
                intent.putExtra("shopId", info.getId());
                context.startActivity(intent);
            }
        });
        return convertView;
    }
}
