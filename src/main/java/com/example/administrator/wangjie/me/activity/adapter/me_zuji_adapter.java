/*
 * Browsing-history rows on the shared layout: image and name go through wjRow, the text is left
 * blank, and the time goes in the extra field.
 */
package com.example.administrator.wangjie.me.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.me.activity.bean.me_zuji_bean;

//我的足迹
public class me_zuji_adapter extends wj_list_adapter<me_zuji_bean> {

    public me_zuji_adapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        me_zuji_bean info = activityInfos.get(position);
        // Null text makes the TextView show nothing, since setText treats null as empty.
        convertView = wjRow(convertView, info.getImage(), info.getName(), null);
        ((TextView) convertView.findViewById(R.id.wj_row_extra)).setText(info.getCreateTime());
        return convertView;
    }
}
