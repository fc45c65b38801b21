/*
 * Shop list adapter that also receives loaded data from the shizhefei MVC framework through
 * IDataAdapter. notifyDataChanged either replaces or extends the backing list and then refreshes
 * the view. getView inflates layout_shop_shiyan rows and reuses them through a ViewHolder kept as
 * the row's tag. Only the shop nickname is written into the row, and tapping any row opens
 * merchant_commodityliebiaoActivity.
 */
package com.example.administrator.wangjie.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.home.bean.home_shops;
import com.example.administrator.wangjie.merchant.merchant_commodityliebiaoActivity;
import com.shizhefei.mvc.IDataAdapter;

import java.util.ArrayList;
import java.util.List;

public class Activity_shops_sourceextends extends BaseAdapter implements IDataAdapter<List<home_shops>> {

    private Context context;

    private LayoutInflater inflater;

    /**
     * The adapter creates this list and never replaces it, so getData returns the same list object
     * that notifyDataChanged clears and fills.
     */
    private List<home_shops> activityInfos = new ArrayList<>();

    public Activity_shops_sourceextends(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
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
        ViewHolder viewHolder;
        // A null convertView means there is no row to recycle. The row is inflated with a null
        // parent, so layout params from the XML root are not applied.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_shop_shiyan, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final home_shops info_new = (home_shops) getItem(position);
        if (info_new!=null){
            viewHolder.nickName.setText(info_new.getNickName());
            // The listener is set again on every bind. The intent carries no extras, so every row
            // opens the same screen.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, merchant_commodityliebiaoActivity.class);

                    context.startActivity(intent);
                }
            }); }

        return convertView;
    }

    @Override
    public void notifyDataChanged(List<home_shops> activityInfos, boolean isRefresh) {
        if (isRefresh) {
            this.activityInfos.clear();
        }
        this.activityInfos.addAll(activityInfos);
        notifyDataSetChanged();
    }

    @Override
    public List<home_shops> getData() {
        return activityInfos;
    }

    /**
     * ButterKnife.bind fills these fields in the constructor, so they must stay non-private and
     * non-final for the binding class to assign them.
     */
    static class ViewHolder {
        @BindView(R.id.tubiao)
        ImageView image;
        @BindView(R.id.dianming)
        TextView nickName;
        @BindView(R.id.xingdengji)
        LinearLayout rqz;
        @BindView(R.id.kangkaizhi)
        TextView kkz;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
