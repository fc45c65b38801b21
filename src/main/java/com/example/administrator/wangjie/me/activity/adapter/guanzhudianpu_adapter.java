package com.example.administrator.wangjie.me.activity.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.me.activity.bean.guanzhudianpu_bean;
import com.example.administrator.wangjie.merchant.merchant_commodityliebiaoActivity;
import com.shizhefei.mvc.IDataAdapter;

import java.util.ArrayList;
import java.util.List;

//关注的店铺：店名、地址，点击进入店铺
public class guanzhudianpu_adapter extends BaseAdapter implements IDataAdapter<List<guanzhudianpu_bean>> {
    private List<guanzhudianpu_bean> activityInfos = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;

    public guanzhudianpu_adapter(Context context) {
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
        final guanzhudianpu_bean info = activityInfos.get(position);
        Glide.with(context).load(info.getImage()).centerCrop().into((ImageView) convertView.findViewById(R.id.wj_row_image));
        ((TextView) convertView.findViewById(R.id.wj_row_title)).setText(info.getNickName());
        ((TextView) convertView.findViewById(R.id.wj_row_text)).setText(info.getAddress());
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

    @Override
    public void notifyDataChanged(List<guanzhudianpu_bean> data, boolean isRefresh) {
        if (isRefresh) {
            activityInfos.clear();
        }
        activityInfos.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public List<guanzhudianpu_bean> getData() {
        return activityInfos;
    }
}
