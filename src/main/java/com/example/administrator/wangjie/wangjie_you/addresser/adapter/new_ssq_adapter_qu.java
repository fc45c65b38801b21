/*
 * Shows each ChildrenBean as one row of simple_list_item_1, labelled with its name.
 */
package com.example.administrator.wangjie.wangjie_you.addresser.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.example.administrator.wangjie.wangjie_you.addresser.bean.ChildrenBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址选择的区县列表（复制一份列表：弹框清空原列表时，显示的行不变）
 */
public class new_ssq_adapter_qu extends ArrayAdapter<ChildrenBean> {

    public new_ssq_adapter_qu(Context context, List<ChildrenBean> list) {
        // The copy is shallow: the beans are shared with the caller, so renaming one changes its
        // row once the list is redrawn.
        super(context, android.R.layout.simple_list_item_1, new ArrayList<>(list));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        // The name overwrites the toString() text the base class put in the row; the cast relies
        // on simple_list_item_1 being a TextView.
        view.setText(getItem(position).getName());
        return view;
    }
}
