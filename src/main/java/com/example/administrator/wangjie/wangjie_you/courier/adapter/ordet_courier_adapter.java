/*
 * Feeds a list of zhuizong_ui_bean work orders into rows built from the order_courier_item layout.
 * Each row shows a distance in songjian_juli, the created and send times, the amount, both
 * addresses and the distance to the user. Pages are pushed through notifyDataChanged into one
 * backing list, which getCount, getItem and getView all read. A tap on a row's linea area starts
 * indent_courier_Activity with the entry's id under indent_id. Unlike the other two adapters in
 * this package, rows here show no status text or express number.
 */
package com.example.administrator.wangjie.wangjie_you.courier.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.wangjie_you.addresser.bean.zhuizong_ui_bean;
import com.example.administrator.wangjie.wangjie_you.courier.indent_courier_Activity;
import com.shizhefei.mvc.IDataAdapter;
import com.yanzhenjie.nohttp.rest.Request;

import java.util.ArrayList;
import java.util.List;

public class ordet_courier_adapter extends BaseAdapter implements IDataAdapter<List<zhuizong_ui_bean>> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * The single backing list. It is changed in place only by notifyDataChanged, so a reference
     * taken from getData stays current.
     */
    private List<zhuizong_ui_bean> activityInfos = new ArrayList<zhuizong_ui_bean>();
    private Request<String> request;
    private static final String TAG = "6161";

    public ordet_courier_adapter(Context context) {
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
        // The position doubles as the row id, so an entry's id changes whenever earlier entries
        // are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // When no recycled row is supplied, one is inflated and its holder is bound and stored in
        // the tag once. Later calls reuse that holder and avoid repeated id lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.order_courier_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final zhuizong_ui_bean info_new = (zhuizong_ui_bean) getItem(position);
        if (info_new != null) {
            // getDistance goes to songjian_juli here, while the other adapters put it in juliwo2.
            // This layout has no juliwo2 view.
            holder.songjian_juli .setText(info_new.getDistance());
            holder.time .setText(info_new.getCreateTime());
            holder.choulao .setText(info_new.getAmount());
            holder.startAddress .setText(info_new.getStartAddress());
            holder.endAddress .setText(info_new.getEndAddress());
            holder.lanjian_time .setText(info_new.getSendTime());
            holder.juliwo .setText(info_new.getDistanceByme());


//工单跳转
            holder.linea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(context,indent_courier_Activity.class);
                    // The entry id is passed to indent_courier_Activity under the key indent_id.
                    intent.putExtra("indent_id",info_new.getId());
                    Log.i(TAG, "onClick: 旺街邮ID"+info_new.getId());
                    context.startActivity(intent);
                }
            });
        }

        return convertView;
    }




    /**
     * 旺街邮工单ViewHolder
     */
    static class ViewHolder {
        @BindView(R.id.songjian_juli)
        TextView songjian_juli;
        @BindView(R.id.choulao)
        TextView choulao;
        @BindView(R.id.startAddress)
        TextView startAddress;
        @BindView(R.id.endAddress)
        TextView endAddress;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.linea)
        LinearLayout linea;
        @BindView(R.id.lanjian_time)
        TextView lanjian_time;
        @BindView(R.id.juliwo)
        TextView juliwo;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    /**
     * With isRefresh true the list becomes exactly data: 4 rows refreshed with 1 leave 1. With
     * false, data is appended: 4 plus 1 gives 5. A null data throws inside addAll.
     */
    @Override
    public void notifyDataChanged(List<zhuizong_ui_bean> data, boolean isRefresh) {
        if (isRefresh) {
            activityInfos.clear();
        }
        activityInfos.addAll(data);
        // Redraws the attached view from the updated list.
        notifyDataSetChanged();
    }

    @Override
    public List<zhuizong_ui_bean> getData() {
        // Returns the backing list itself, not a copy.
        return activityInfos;
    }

}
