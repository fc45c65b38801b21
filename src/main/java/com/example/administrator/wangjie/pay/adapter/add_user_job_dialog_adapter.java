/*
 * Feeds an Android list widget from a list of zidian_bean items, showing each item's name in the
 * single TextView of an add_user_job_dialog_item row. The list widget calls getCount, getItem and
 * getView. getView reuses a recycled row when it carries a ViewHolder tag, and otherwise inflates
 * a new one. The list passed in is held as given, so later edits to it show only after
 * notifyDataSetChanged. selectPosition starts at 0 and no code here changes it, so getPosition
 * returns 0.
 */
package com.example.administrator.wangjie.pay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.home.PopupWindow.PopupWindowBottm;
import com.example.administrator.wangjie.home.bean.commodity_xiangqing_bean;
import com.example.administrator.wangjie.pay.bean.zidian_bean;

import java.util.List;

public class add_user_job_dialog_adapter extends BaseAdapter {

    private Context context;
    private List<zidian_bean> listInfo;
    LayoutInflater inflater = null;
    private PopupWindowBottm popupWindowBottm;
    private commodity_xiangqing_bean comxqb;
    private TextView num;
    private int selectPosition = 0;
    private TextView money;
    private TextView huodong;

    /**
     * Stores the caller's list reference rather than a copy; a null list makes getCount throw on
     * first use.
     */
    public add_user_job_dialog_adapter(Context context, List<zidian_bean> list) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.listInfo = list;
        this.money = money;
        this.num = num;
        this.huodong = huodong;
        this.popupWindowBottm = popupWindowBottm;
    }

    public int getPosition() {
        return selectPosition;
    }


    @Override
    public int getCount() {
        return listInfo.size();
    }

    @Override
    public Object getItem(int position) {
        return listInfo.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the index, so an insert or removal before a row changes that row's id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;

        // A recycled view without a tag cannot supply a ViewHolder, so it is handled like no view
        // at all and a fresh row is inflated.
        if (convertView == null || convertView.getTag() == null) {

            // With a null parent, the layout parameters on the row's XML root are not applied.
            convertView = inflater.inflate(R.layout.add_user_job_dialog_item, null);

            viewHolder = new ViewHolder();

            viewHolder.name = (TextView) convertView.findViewById(R.id.textview);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (add_user_job_dialog_adapter.ViewHolder) convertView.getTag();
        }
        // Position must stay within 0..getCount()-1, which holds only while the list is not
        // changed without a notify.
        zidian_bean bean = listInfo.get(position);
        viewHolder.name.setText(bean.getName());


        return convertView;
    }


    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();

    }


    /**
     * Caches the row's TextView so a recycled row skips findViewById.
     */
    public class ViewHolder {
        TextView name;
    }
}
