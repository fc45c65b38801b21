/*
 * Binds one zhuizong_ui_bean per row from the inherited activityInfos list into item_zhuizong_ui,
 * and a tap opens zhuizong_xiangqing_Activity with that row's id under the "indent_id" extra.
 */
package com.example.administrator.wangjie.wangjie_you.addresser.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.me.activity.adapter.wj_list_adapter;
import com.example.administrator.wangjie.wangjie_you.addresser.bean.zhuizong_ui_bean;
import com.example.administrator.wangjie.wangjie_you.addresser.zhuizong_xiangqing_Activity;

/**
 * 我的快件列表，点击进入快件详情
 */
public class zhuizong_ui_adapter extends wj_list_adapter<zhuizong_ui_bean> {

    public zhuizong_ui_adapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused as is; every text and the click listener are set again below,
        // so nothing from another position survives.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_zhuizong_ui, parent, false);
        }
        // Final so the listener created below captures the bean of this position, not whatever the
        // row shows later.
        final zhuizong_ui_bean info = activityInfos.get(position);
        ((TextView) convertView.findViewById(R.id.zhuizong_no)).setText(info.getExpressNo());
        ((TextView) convertView.findViewById(R.id.zhuizong_status)).setText(info.getStatusStr());
        ((TextView) convertView.findViewById(R.id.zhuizong_start)).setText(info.getStartAddress());
        ((TextView) convertView.findViewById(R.id.zhuizong_end)).setText(info.getEndAddress());
        ((TextView) convertView.findViewById(R.id.zhuizong_time)).setText(info.getCreateTime());
        ((TextView) convertView.findViewById(R.id.zhuizong_amount)).setText(info.getAmount());
        // Each bind replaces the row's listener, so a recycled row opens the shipment it now
        // shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, zhuizong_xiangqing_Activity.class);
                // The key must match what zhuizong_xiangqing_Activity reads with getStringExtra;
                // the id is a String, so the extra is a String.
                intent.putExtra("indent_id", info.getId());
                context.startActivity(intent);
            }
        });
        return convertView;
    }
}
