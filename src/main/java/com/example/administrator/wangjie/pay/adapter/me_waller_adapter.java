/*
 * Holds wallet list entries for a list widget and also serves as the IDataAdapter that a paging
 * data source fills. notifyDataChanged either replaces the whole list on refresh or appends a
 * page, and then asks the widget to redraw. getView shows each entry's amount, creation time and
 * remark in a layout_me_waller_list row. The row's TextViews come from a ViewHolder that
 * ButterKnife binds. The adapter owns its list, and getData returns that same object.
 */
package com.example.administrator.wangjie.pay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.pay.bean.me_waller_list_bean;
import com.shizhefei.mvc.IDataAdapter;
import com.yanzhenjie.nohttp.rest.Request;

import java.util.ArrayList;
import java.util.List;

public class me_waller_adapter extends BaseAdapter implements IDataAdapter<List<me_waller_list_bean>> {
    private static final String TAG = "6161";
    /**
     * 数据源
     */
    private List<me_waller_list_bean> activityInfos = new ArrayList<>();

    private Context context;
    private LayoutInflater inflater;
    private Request<String> request;

    public me_waller_adapter(Context context) {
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
        ViewHolder gHolder = null;
        // Any recycled view is assumed to carry the holder tag set when it was inflated here.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_me_waller_list, null);
            gHolder = new ViewHolder(convertView);
            convertView.setTag(gHolder);
        } else {
            gHolder = (ViewHolder) convertView.getTag();
        }
        // getItem reads the list directly, so position must be within 0..getCount()-1; the null
        // check only guards null entries stored in the list.
        me_waller_list_bean userListInfo = (me_waller_list_bean) getItem(position);
        if (userListInfo != null) {
            gHolder.num.setText(userListInfo.getAmount());
            gHolder.time.setText(userListInfo.getCreateTime());
            gHolder.ding1.setText(userListInfo.getRemark());
        }

        return convertView;
    }

    @Override
    public void notifyDataChanged(List<me_waller_list_bean> data, boolean isRefresh) {
        // Example: a refresh with 10 items leaves 10, and a following call with 10 more and
        // isRefresh false leaves 20 in arrival order.
        if (isRefresh) {
            activityInfos.clear();
        }
        // A null data list throws here, and on a refresh the old items have already been cleared.
        activityInfos.addAll(data);
        // Must come after the list change, so the widget re-reads getCount and rebinds the visible
        // rows.
        notifyDataSetChanged();
    }

    @Override
    public List<me_waller_list_bean> getData() {
        // Returns the live list rather than a copy; changes made through it show only after a
        // notify.
        return activityInfos;
    }

    static
    class ViewHolder {
        @BindView(R.id.ding1)
        TextView ding1;
        @BindView(R.id.num)
        TextView num;
        @BindView(R.id.time)
        TextView time;
        ViewHolder(View view) {
            // Sets all three annotated fields from the row view, matching each one by its id.
            ButterKnife.bind(this, view);
        }
    }
}
