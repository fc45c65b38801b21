/*
 * Holds bank account entries for a list widget and also serves as the IDataAdapter that a paging
 * data source fills. notifyDataChanged replaces the list on refresh or appends a page, and then
 * redraws. getView inflates layout_my_account, the same row layout bank_ui_adapter uses. It shows
 * the account in the bank_num view and the bank name in the yinhangmingcheng view, through a
 * ButterKnife-bound ViewHolder. The adapter owns its list, and getData hands out that same object.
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
import com.example.administrator.wangjie.pay.bean.my_account_bean;
import com.shizhefei.mvc.IDataAdapter;
import com.yanzhenjie.nohttp.rest.Request;

import java.util.ArrayList;
import java.util.List;

public class my_account_adapter extends BaseAdapter implements IDataAdapter<List<my_account_bean>> {
    private static final String TAG = "6161";
    /**
     * 数据源
     */
    private List<my_account_bean> activityInfos = new ArrayList<>();

    private Context context;
    private LayoutInflater inflater;
    private Request<String> request;

    public my_account_adapter(Context context) {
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
        // Any recycled view is assumed to hold the ViewHolder tag set when it was inflated below.
        if (convertView == null) {
            // Inflating with a null parent ignores the layout parameters on the row's root
            // element.
            convertView = inflater.inflate(R.layout.layout_my_account, null);
            gHolder = new ViewHolder(convertView);
            convertView.setTag(gHolder);
        } else {
            gHolder = (ViewHolder) convertView.getTag();
        }
        // Position must lie within 0..getCount()-1; the null check covers only null entries inside
        // the list.
        my_account_bean userListInfo = (my_account_bean) getItem(position);
        if (userListInfo != null) {
            // num shows the account value, not the card number that bank_ui_adapter shows in the
            // same view.
            gHolder.num.setText(userListInfo.getAccount());
            gHolder.maijia.setText(userListInfo.getBankName());
        }

        return convertView;
    }

    @Override
    public void notifyDataChanged(List<my_account_bean> data, boolean isRefresh) {
        // Example: a refresh with 3 accounts leaves 3, and a later call with 2 and isRefresh false
        // leaves 5.
        if (isRefresh) {
            activityInfos.clear();
        }
        // A null data list throws here, after a refresh has already emptied the list.
        activityInfos.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public List<my_account_bean> getData() {
        // Returns the live list rather than a copy; edits through it show only after
        // notifyDataSetChanged.
        return activityInfos;
    }

    static
    class ViewHolder {
        @BindView(R.id.bank_num)
        TextView num;
        @BindView(R.id.yinhangmingcheng)
        TextView maijia;
        ViewHolder(View view) {
            // Sets num and maijia from the row view by their ids.
            ButterKnife.bind(this, view);
        }
    }
}
