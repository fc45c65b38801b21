/*
 * Base for paged list adapters: subclasses supply getView, usually through wjRow, while this class
 * owns the data list. notifyDataChanged is the entry point for each new page. A refresh replaces
 * the list, anything else appends to it, and the view is then redrawn. getData hands out the live
 * list.
 */
package com.example.administrator.wangjie.me.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.administrator.wangjie.R;
import com.shizhefei.mvc.IDataAdapter;

import java.util.ArrayList;
import java.util.List;

//分页列表适配器的共用部分：刷新时换掉、加载更多时接上数据；item_wj_row 一行
public abstract class wj_list_adapter<T> extends BaseAdapter implements IDataAdapter<List<T>> {
    /**
     * Protected so subclasses can read rows by position in getView.
     */
    protected List<T> activityInfos = new ArrayList<>();
    protected Context context;
    protected LayoutInflater inflater;

    public wj_list_adapter(Context context) {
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
        // The position doubles as the row id.
        return position;
    }

    //item_wj_row：图片、标题、文字
    protected View wjRow(View convertView, String image, String title, String text) {
        // Inflates only when nothing is recycled; image, title and text are set on every call, but
        // wj_row_extra is left for subclasses to fill.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_wj_row, null);
        }
        // Glide loads the image into the row, cropped to fill the view; each call replaces any
        // earlier load for this ImageView.
        Glide.with(context).load(image).centerCrop().into((ImageView) convertView.findViewById(R.id.wj_row_image));
        ((TextView) convertView.findViewById(R.id.wj_row_title)).setText(title);
        ((TextView) convertView.findViewById(R.id.wj_row_text)).setText(text);
        return convertView;
    }

    @Override
    public void notifyDataChanged(List<T> data, boolean isRefresh) {
        // A refresh empties the list first, so the new page replaces old rows, while a load-more
        // keeps them: 10 rows plus a load-more page of 10 give 20, and a refresh with 10 gives 10.
        if (isRefresh) {
            activityInfos.clear();
        }
        // data must not be null, because ArrayList.addAll throws on null.
        activityInfos.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public List<T> getData() {
        // Returns the backing list itself, so changes made through it affect the adapter without a
        // redraw.
        return activityInfos;
    }
}
