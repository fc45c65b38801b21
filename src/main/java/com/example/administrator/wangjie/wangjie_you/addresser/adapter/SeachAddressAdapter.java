/*
 * Adapts a list of AddressBean to two-line rows using the platform simple_list_item_2 layout.
 * refreshData replaces the backing list and redraws; the other methods read from whatever list is
 * current.
 */
package com.example.administrator.wangjie.wangjie_you.addresser.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.administrator.wangjie.wangjie_you.addresser.bean.AddressBean;

import java.util.List;

/**
 * 地点搜索结果：名称和地址
 */
public class SeachAddressAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<AddressBean> data;

    public SeachAddressAdapter(Context context, List<AddressBean> data) {
        this.inflater = LayoutInflater.from(context);
        this.data = data;
    }

    public void refreshData(List<AddressBean> data) {
        // Keeps the caller's list by reference rather than copying it, so later edits to that list
        // show up after the next redraw.
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The row count follows the current list, so a list swapped in via refreshData is picked
        // up at once.
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused and only its two texts are overwritten below.
        if (convertView == null) {
            convertView = inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(data.get(position).getTitle());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(data.get(position).getAddress());
        return convertView;
    }
}
