/*
 * Reviews list on the shared row layout: product image and name, then score and review text in one
 * line, with the creation time in the extra field.
 */
package com.example.administrator.wangjie.me.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.me.activity.bean.me_pingjia_bean;

//我的评价：商品、评分、内容、时间
public class me_pingjia_adapter extends wj_list_adapter<me_pingjia_bean> {

    public me_pingjia_adapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        me_pingjia_bean info = activityInfos.get(position);
        // Score "5" and content "good" give "5分  good", with two spaces before the content.
        convertView = wjRow(convertView, info.getProductImage(), info.getProductName(), info.getScore() + "分  " + info.getContent());
        ((TextView) convertView.findViewById(R.id.wj_row_extra)).setText(info.getCreateTime());
        return convertView;
    }
}
