/*
 * Adapts a caller-supplied list of home_all_listview_bean entries to rows of the home_all_item
 * layout, showing only each entry's name. The list is kept by reference, so the caller's later
 * edits appear once the view redraws. getView caches the row's three views in a ViewHolder stored
 * as the view's tag.
 */
package com.example.administrator.wangjie.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.home.bean.home_all_listview_bean;

import java.util.List;

//listView的适配器
public class home_all_adapter extends BaseAdapter {

    LayoutInflater inflater = null;
    private Context context;
    List<home_all_listview_bean> listInfo;

    public home_all_adapter(Context context, List<home_all_listview_bean> listInfo) {
        this.context=context;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder=null;
        //当前convertView中是否有事先缓存好的view,如果没有
        //就用LayoutInflater把布局文件加载进去
        //catch住当前的convertView

        if (convertView == null || convertView.getTag() == null) {
            //LayoutInflater的一个VIew用于缓存
            convertView = inflater.inflate(R.layout.home_all_item, null);
            //将convertView的viewHolder用当前viewHolder进行缓存
            viewHolder=new ViewHolder();
            viewHolder.textView = (TextView)convertView.findViewById(R.id.gridview_text);
            viewHolder.imageView= (ImageView)convertView.findViewById(R.id.gridview_image);
            viewHolder.relat= (RelativeLayout) convertView.findViewById(R.id.relat);

            //为当前convertView告诉一个ViewHolder
            convertView.setTag(viewHolder);
        } else {
            //如果存在有缓存的VIew,就直接对将convertView转化为当前的ViewHolder
            viewHolder = (ViewHolder) convertView.getTag();
        }



        // position must be below listInfo.size(). Only the name is bound; imageView and relat are
        // looked up but left as the layout sets them.
        home_all_listview_bean appInfo = listInfo.get(position);

        viewHolder.textView.setText(appInfo.getName());


        return convertView;
    }

    /**
     * Caches one row's views so a reused row skips findViewById.
     */
    public class ViewHolder {
        TextView textView;
        ImageView imageView;
        RelativeLayout relat;
    }
}
