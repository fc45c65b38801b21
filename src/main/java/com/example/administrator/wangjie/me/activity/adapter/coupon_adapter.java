/*
 * Coupon list rows on the shared item_wj_row layout show the name as title, the amount prefixed
 * with ¥, and the end time after 有效期至. It fills the row itself instead of calling wjRow, so no
 * image is loaded.
 */
package com.example.administrator.wangjie.me.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.me.activity.bean.coupon_bean;

//我的优惠券：名称、金额、有效期
public class coupon_adapter extends wj_list_adapter<coupon_bean> {

    public coupon_adapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_wj_row, null);
            // The image view is hidden once, at inflation; rows recycled by this adapter are
            // already hidden.
            convertView.findViewById(R.id.wj_row_image).setVisibility(View.GONE);
        }
        // An amount of "20" shows as ¥20; a null amount shows as ¥null.
        coupon_bean info = activityInfos.get(position);
        ((TextView) convertView.findViewById(R.id.wj_row_title)).setText(info.getName());
        ((TextView) convertView.findViewById(R.id.wj_row_text)).setText("¥" + info.getAmount());
        ((TextView) convertView.findViewById(R.id.wj_row_extra)).setText("有效期至 " + info.getEndTime());
        return convertView;
    }
}
