/*
 * Shows a list of ActivityInfo items, one row per item, and fills that list through
 * notifyDataChanged. getCount, getItem and getView all read from the same list. Each row is an
 * item_shangpin view. Its four child views are found once with findViewById, kept in a ViewHolder
 * stored as the view's tag, and reused when a recycled view comes back. Images load through
 * Picasso from each item's image field.
 */
package com.example.administrator.wangjie.shiyan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.shiyan.bean.ActivityInfo;
import com.shizhefei.mvc.IDataAdapter;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ActivityAdapter extends BaseAdapter implements IDataAdapter<List<ActivityInfo>> {

    private LayoutInflater inflater;
    /**
     * The backing list belongs to the adapter and is never replaced, only cleared and refilled.
     * getData hands out this same instance.
     */
    private List<ActivityInfo> activityInfos = new ArrayList<ActivityInfo>();
    private Context context;

    public ActivityAdapter(Context context) {
        super();
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return activityInfos.size();
    }

    @Override
    public ActivityInfo getItem(int position) {
        return activityInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids follow positions and are not tied to
        // particular items across refreshes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated only when no recycled view is offered. Otherwise the holder saved
        // in the recycled view's tag supplies the child views without new lookups.
        if (convertView == null) {
            holder = new ViewHolder(convertView);
            convertView=View.inflate(parent.getContext(), R.layout.item_shangpin,null);//找到布局文件
            holder.name= (TextView) convertView.findViewById(R.id.dianming);
            holder.price= (TextView) convertView.findViewById(R.id.jiage);
            holder.shopName= (TextView) convertView.findViewById(R.id.zuidahongbao);
            holder.image= (ImageView) convertView.findViewById(R.id.tubiao);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.name.setText(activityInfos.get(position).name);
        holder.price.setText(activityInfos.get(position).price);
        holder.shopName.setText(activityInfos.get(position).shopName);
        // Picasso fills the ImageView asynchronously. On a recycled row, loading into the same
        // ImageView replaces the earlier request for that view.
        Picasso.with(parent.getContext()).load(activityInfos.get(position).image).into(holder.image);

        return convertView;
    }

    static class ViewHolder {
        TextView name;
        TextView price, shopName;
        ImageView image;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public void notifyDataChanged(List<ActivityInfo> data, boolean isRefresh) {
        // A refresh replaces the list, while a load-more appends to it. For example, 20 rows
        // already shown plus a 20-item page gives 40 rows.
        if (isRefresh) {
            activityInfos.clear();
        }
        activityInfos.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public List<ActivityInfo> getData() {
        return activityInfos;
    }
}
