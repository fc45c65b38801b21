/*
 * Lists progress entries for an item, each with text and a time, and shows accept and reject
 * buttons only on rows whose handle is "1" or "2". The row's handle picks which of four listener
 * methods a button press calls, passing the row position. Data arrives through notifyDataChanged,
 * which either replaces the list or appends to it.
 */
package com.example.administrator.wangjie.wangjie_you.addresser.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.wangjie_you.addresser.bean.indent_plan_bean;
import com.shizhefei.mvc.IDataAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 快件进度；handle 为 "1"（快递员申请再次派送）或 "2"（申请延时）的行带同意、拒绝按钮
 */
public class indent_plan_adapter extends BaseAdapter implements IDataAdapter<List<indent_plan_bean>> {
    private LayoutInflater inflater;
    /**
     * Owned by the adapter; callers pass data in through notifyDataChanged rather than sharing a
     * list.
     */
    private List<indent_plan_bean> activityInfos = new ArrayList<>();
    private ListItemClickListener mListItemClickListener;

    public interface ListItemClickListener {
        void onListItemClick(int clickedItemIndex);//拒绝再次派送

        void onSureItemClick(int clickedItemIndex);//同意再次派送

        void onPayItemClick(int clickedItemIndex);//同意延时

        void onhandleItemClick(int clickedItemIndex);//拒绝延时
    }

    public indent_plan_adapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public void setListItemClickListener(ListItemClickListener listener) {
        mListItemClickListener = listener;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_indent_plan, parent, false);
        }
        // Read again on every bind, because recycled rows can change from one handle type to
        // another.
        final boolean erci = "1".equals(activityInfos.get(position).getHandle());
        boolean yanshi = "2".equals(activityInfos.get(position).getHandle());
        ((TextView) convertView.findViewById(R.id.indent_plan_text)).setText(activityInfos.get(position).getContent());
        ((TextView) convertView.findViewById(R.id.indent_plan_time)).setText(activityInfos.get(position).getCreateTime());
        // Any other handle value hides both buttons, so their listeners are never triggered for
        // that row.
        convertView.findViewById(R.id.indent_plan_buttons).setVisibility(erci || yanshi ? View.VISIBLE : View.GONE);
        // Accept sends handle "1" rows to onSureItemClick and handle "2" rows to onPayItemClick,
        // via the listener set by setListItemClickListener.
        convertView.findViewById(R.id.indent_plan_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (erci) {
                    mListItemClickListener.onSureItemClick(position);
                } else {
                    mListItemClickListener.onPayItemClick(position);
                }
            }
        });
        // Reject sends handle "1" rows to onListItemClick and all other visible rows to
        // onhandleItemClick.
        convertView.findViewById(R.id.indent_plan_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (erci) {
                    mListItemClickListener.onListItemClick(position);
                } else {
                    mListItemClickListener.onhandleItemClick(position);
                }
            }
        });
        return convertView;
    }

    @Override
    public void notifyDataChanged(List<indent_plan_bean> data, boolean isRefresh) {
        // A refresh clears old rows first; otherwise the new page is appended after the existing
        // entries.
        if (isRefresh) {
            activityInfos.clear();
        }
        activityInfos.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public List<indent_plan_bean> getData() {
        return activityInfos;
    }
}
