/*
 * Shows the names of home_all_listview_children_bean items in rows inflated from home_all_item. A
 * ViewHolder cached in each row's tag avoids repeated view lookups. Each row's RelativeLayout gets
 * a click listener that opens commodity_ui_new_Activity and passes the item's name under the key
 * "name". The list passed to the constructor is used directly as the data.
 */
package com.example.administrator.wangjie.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.home.bean.home_all_listview_children_bean;
import com.example.administrator.wangjie.home.commodity_ui_new_Activity;

import java.util.List;

public class seek_all_list_adapter extends BaseAdapter {
    private Context context;
    LayoutInflater inflater = null;
    /**
     * Read directly by getCount, getItem and getView. It must be non-null, and every entry must be
     * non-null because getView dereferences it unchecked.
     */
    List<home_all_listview_children_bean> listInfo;

    public seek_all_list_adapter(Context context, List<home_all_listview_children_bean> listInfo) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.listInfo = listInfo;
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
        return position;
    }

    @Override
    public View getView(int position,View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Rows recycled without a holder tag are rebuilt instead of cast.
        if (convertView == null || convertView.getTag() == null) {
            convertView = inflater.inflate(R.layout.home_all_item, null);
            viewHolder = new ViewHolder();
            viewHolder.textView = (TextView) convertView.findViewById(R.id.gridview_text);
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.gridview_image);
            viewHolder.relat = (RelativeLayout) convertView.findViewById(R.id.relat);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final home_all_listview_children_bean appInfo = listInfo.get(position);
        viewHolder.textView.setText(appInfo.getName());
        // A fresh listener is set on every bind, replacing the one from the row's previous
        // position. The final appInfo ties it to this position's item.
        viewHolder.relat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,commodity_ui_new_Activity.class);
                // Only the name travels to the next screen. The receiving activity must read it
                // under the key "name".
                intent.putExtra("name",appInfo.getName());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    public class ViewHolder {
        TextView textView;
        ImageView imageView;
        RelativeLayout relat;
    }
}
