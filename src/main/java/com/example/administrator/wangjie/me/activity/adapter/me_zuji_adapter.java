package com.example.administrator.wangjie.me.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.me.activity.bean.me_zuji_bean;
import com.shizhefei.mvc.IDataAdapter;

import java.util.ArrayList;
import java.util.List;

//我的足迹
public class me_zuji_adapter extends BaseAdapter implements IDataAdapter<List<me_zuji_bean>> {
    private List<me_zuji_bean> activityInfos = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;

    public me_zuji_adapter(Context context) {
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
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_wj_row, null);
        }
        me_zuji_bean info = activityInfos.get(position);
        Glide.with(context).load(info.getImage()).centerCrop().into((ImageView) convertView.findViewById(R.id.wj_row_image));
        ((TextView) convertView.findViewById(R.id.wj_row_title)).setText(info.getName());
        ((TextView) convertView.findViewById(R.id.wj_row_extra)).setText(info.getCreateTime());
        return convertView;
    }

    @Override
    public void notifyDataChanged(List<me_zuji_bean> data, boolean isRefresh) {
        if (isRefresh) {
            activityInfos.clear();
        }
        activityInfos.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public List<me_zuji_bean> getData() {
        return activityInfos;
    }
}
