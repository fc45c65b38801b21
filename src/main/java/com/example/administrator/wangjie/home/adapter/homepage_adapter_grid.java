/*
 * Grid adapter whose data is fed by the shizhefei MVC helper through IDataAdapter.
 * notifyDataChanged either replaces or extends the internal list and then redraws. getView binds
 * each homepage's name and loads its image with Picasso. getData exposes the same list the adapter
 * draws from.
 */
package com.example.administrator.wangjie.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.entity.homepage;
import com.shizhefei.mvc.IDataAdapter;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class homepage_adapter_grid extends BaseAdapter implements IDataAdapter<List<homepage>>
{
    private LayoutInflater inflater;
    /**
     * Owned by the adapter and starts empty, so the grid shows zero cells until the first
     * notifyDataChanged.
     */
    private ArrayList<homepage> datas = new ArrayList<>();
    private Context context;

    public homepage_adapter_grid(Context context)
    {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount()
    {
        return datas.size();
    }

    @Override
    public Object getItem(int i)
    {
        return datas.get(i);
    }

    @Override
    public long getItemId(int i)
    {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder = null;
        // Unlike a tag-checked variant, any non-null convertView is assumed to carry a ViewHolder
        // tag set below.
        if (convertView == null)
        {
            holder = new ViewHolder();
            convertView = View.inflate(parent.getContext(), R.layout.layout_home_gridview_item, null);
            holder.grid_text = (TextView) convertView.findViewById(R.id.homepage_wenzi);
            holder.imageView = (ImageView) convertView.findViewById(R.id.homepage_tupian);
            convertView.setTag(holder);
        } else
        {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.grid_text.setText(datas.get(position).getName());
        // Picasso cancels an earlier pending load into the same ImageView, so a recycled cell ends
        // with its current item's image.
        Picasso.with(parent.getContext()).load(datas.get(position).getImage()).into(holder.imageView);
        return convertView;
    }

    @Override
    public void notifyDataChanged(List<homepage> data, boolean isRefresh)
    {
        // With 10 items held, a refresh delivering 5 leaves 5. A load-more delivering 5 leaves 15.
        if (isRefresh)
        {
            this.datas.clear();
        }
        this.datas.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public List<homepage> getData()
    {
        // Returns the live list, not a copy, so changes to it alter what the grid shows.
        return this.datas;
    }
    static class ViewHolder
    {
        TextView grid_text;
        ImageView imageView;
    }
}
