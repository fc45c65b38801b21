/*
 * Feeds a list of zhuizong_ui_bean work orders into rows built from the
 * un_distribution_fragment_item layout, the same layout ok_distribution_fragment_adapter uses. A
 * row shows created and send times, amount, both addresses, two distances, status text and express
 * number. Pages arrive through notifyDataChanged into one backing list, which every BaseAdapter
 * method reads. A tap on the row's linea area opens lanjian_Activity, passing the entry's id as
 * indent_id. The list may only change on the UI thread and must be followed by
 * notifyDataSetChanged.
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
import com.example.administrator.wangjie.wangjie_you.courier.lanjian_Activity;
import com.shizhefei.mvc.IDataAdapter;
import com.yanzhenjie.nohttp.rest.Request;

import java.util.ArrayList;
import java.util.List;

public class un_distribution_fragment_adapter extends BaseAdapter implements IDataAdapter<List<zhuizong_ui_bean>> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * The backing list for count, items and rows. It is never reassigned, so a list returned by
     * getData keeps reflecting later changes.
     */
    private List<zhuizong_ui_bean> activityInfos = new ArrayList<zhuizong_ui_bean>();
    private Request<String> request;
    private static final String TAG = "6161";

    public un_distribution_fragment_adapter(Context context) {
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
        // Row ids are positions, so they are not tied to an entry and shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Without a recycled row, a new one is inflated and its holder is bound and kept in the
        // tag. A recycled row reuses that holder and skips the view lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.un_distribution_fragment_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The cast is valid because activityInfos holds only zhuizong_ui_bean entries.
        final zhuizong_ui_bean info_new = (zhuizong_ui_bean) getItem(position);
        if (info_new != null) {
            holder.time .setText(info_new.getCreateTime());
            holder.choulao .setText(info_new.getAmount());
            holder.startAddress .setText(info_new.getStartAddress());
            holder.endAddress .setText(info_new.getEndAddress());
            holder.lanjian_time .setText(info_new.getSendTime());
            holder.juliwo .setText(info_new.getDistanceByme());
            holder.juliwo2 .setText(info_new.getDistance());
            holder.statuses .setText(info_new.getStatusStr());
            holder.expressNo .setText(info_new.getExpressNo());

//工单跳转
            holder.linea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(context,lanjian_Activity.class);
                    // The id goes to lanjian_Activity under the key indent_id.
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
        @BindView(R.id.choulao)
        TextView choulao;
        @BindView(R.id.startAddress)
        TextView startAddress;
        @BindView(R.id.endAddress)
        TextView endAddress;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.juliwo2)
        TextView juliwo2;
        @BindView(R.id.statuses)
        TextView statuses;
        @BindView(R.id.linea)
        LinearLayout linea;
        @BindView(R.id.expressNo)
        TextView expressNo;
        @BindView(R.id.lanjian_time)
        TextView lanjian_time;
        @BindView(R.id.juliwo)
        TextView juliwo;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    /**
     * A refresh discards the old entries and keeps only data: 6 rows refreshed with 2 leave 2.
     * Otherwise data is appended: 6 plus 2 gives 8. data must not be null, since addAll would
     * throw.
     */
    @Override
    public void notifyDataChanged(List<zhuizong_ui_bean> data, boolean isRefresh) {
        if (isRefresh) {
            activityInfos.clear();
        }
        activityInfos.addAll(data);
        // Makes the attached view query getCount and getView again for the new contents.
        notifyDataSetChanged();
    }

    @Override
    public List<zhuizong_ui_bean> getData() {
        // Returns the live backing list, not a copy. Edits made through it show only after
        // notifyDataSetChanged.
        return activityInfos;
    }

}
