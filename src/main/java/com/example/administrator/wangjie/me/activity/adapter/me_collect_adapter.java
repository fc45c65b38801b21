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
import com.example.administrator.wangjie.home.commodity_xiangqing_newActivity;
import com.example.administrator.wangjie.me.activity.bean.me_collect_bean;
import com.shizhefei.mvc.IDataAdapter;

import java.util.ArrayList;
import java.util.List;

//我的收藏：商品名、价格，点击进入商品详情
public class me_collect_adapter extends BaseAdapter implements IDataAdapter<List<me_collect_bean>> {
    private List<me_collect_bean> activityInfos = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;

    public me_collect_adapter(Context context) {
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
        final me_collect_bean info = activityInfos.get(position);
        Glide.with(context).load(info.getImage()).centerCrop().into((ImageView) convertView.findViewById(R.id.wj_row_image));
        ((TextView) convertView.findViewById(R.id.wj_row_title)).setText(info.getName());
        ((TextView) convertView.findViewById(R.id.wj_row_text)).setText("¥" + info.getPrice());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, commodity_xiangqing_newActivity.class);
                intent.putExtra("id", info.getProductId());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    @Override
    public void notifyDataChanged(List<me_collect_bean> data, boolean isRefresh) {
        if (isRefresh) {
            activityInfos.clear();
        }
        activityInfos.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public List<me_collect_bean> getData() {
        return activityInfos;
    }
}
