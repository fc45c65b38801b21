/*
 * Favourites list on the shared row layout: product image, name, and price with a ¥ prefix. A tap
 * opens commodity_xiangqing_newActivity with the product id in the "id" extra.
 */
package com.example.administrator.wangjie.me.activity.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.example.administrator.wangjie.home.commodity_xiangqing_newActivity;
import com.example.administrator.wangjie.me.activity.bean.me_collect_bean;

//我的收藏：商品名、价格，点击进入商品详情
public class me_collect_adapter extends wj_list_adapter<me_collect_bean> {

    public me_collect_adapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final me_collect_bean info = activityInfos.get(position);
        // A price of "9.9" shows as ¥9.9.
        convertView = wjRow(convertView, info.getImage(), info.getName(), "¥" + info.getPrice());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, commodity_xiangqing_newActivity.class);
                // productId is the key sent to the detail page.
                intent.putExtra("id", info.getProductId());
                context.startActivity(intent);
            }
        });
        return convertView;
    }
}
