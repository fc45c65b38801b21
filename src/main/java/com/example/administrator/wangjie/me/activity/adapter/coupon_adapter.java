package com.example.administrator.wangjie.me.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.me.activity.bean.coupon_bean;
import com.shizhefei.mvc.IDataAdapter;

import java.util.ArrayList;
import java.util.List;

//我的优惠券：名称、金额、有效期
public class coupon_adapter extends BaseAdapter implements IDataAdapter<List<coupon_bean>> {
    private List<coupon_bean> activityInfos = new ArrayList<>();
    private LayoutInflater inflater;

    public coupon_adapter(Context context) {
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
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_wj_row, null);
            convertView.findViewById(R.id.wj_row_image).setVisibility(View.GONE);
        }
        coupon_bean info = activityInfos.get(position);
        ((TextView) convertView.findViewById(R.id.wj_row_title)).setText(info.getName());
        ((TextView) convertView.findViewById(R.id.wj_row_text)).setText("¥" + info.getAmount());
        ((TextView) convertView.findViewById(R.id.wj_row_extra)).setText("有效期至 " + info.getEndTime());
        return convertView;
    }

    @Override
    public void notifyDataChanged(List<coupon_bean> data, boolean isRefresh) {
        if (isRefresh) {
            activityInfos.clear();
        }
        activityInfos.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public List<coupon_bean> getData() {
        return activityInfos;
    }
}
