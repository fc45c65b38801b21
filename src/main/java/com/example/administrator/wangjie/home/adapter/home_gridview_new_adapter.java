/*
 * Serves the home grid's category cells from activityInfos, which a caller fills through
 * IDataAdapter's notifyDataChanged. Each cell reuses the home_gridview_item layout with a
 * ButterKnife-bound ViewHolder and shows the category's name and a rounded, center-cropped icon.
 * No click listener is set on the cells.
 */
package com.example.administrator.wangjie.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.home.bean.home_categories;
import com.shizhefei.mvc.IDataAdapter;
import com.yanzhenjie.nohttp.rest.Request;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 首页的gridview适配器
 */
public class home_gridview_new_adapter extends BaseAdapter implements IDataAdapter<List<home_categories>> {
    /**
     * Starts empty, so getCount returns 0 until the first notifyDataChanged call.
     */
    private List<home_categories> activityInfos = new ArrayList<home_categories>();
    private Request<String> request;
    private Context context;
    private LayoutInflater inflater;
    private static final String TAG = "6161";


    /**
     * ButterKnife.bind fills both fields from the cell view through the matching binding class.
     */
    static class ViewHolder {
        @BindView(R.id.gridview_image)
        ImageView image;
        @BindView(R.id.gridview_text)
        TextView name;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }





    public home_gridview_new_adapter(Context context,List<home_categories> list) {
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
    public long getItemId(int i) {
        // Ids are positions, so they shift when earlier entries change.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        //当前convertView中是否有事先缓存好的view,如果没有
        //就用LayoutInflater把布局文件加载进去
        //catch住当前的convertView

        if (convertView == null) {
            //LayoutInflater的一个VIew用于缓存
            convertView = inflater.inflate(R.layout.home_gridview_item, null);
            //将convertView的viewHolder用当前viewHolder进行缓存
            holder = new ViewHolder(convertView);
            //为当前convertView告诉一个ViewHolder

            convertView.setTag(holder);
        } else {
            //如果存在有缓存的VIew,就直接对将convertView转化为当前的ViewHolder
            holder = (ViewHolder) convertView.getTag();
        }

        // A null entry skips binding, and a reused cell keeps its previous icon and name.
        final home_categories info_new = (home_categories) getItem(position);

        if(info_new!=null){
            // The icon is center-cropped and rounded with radius 10 on every corner. No error
            // drawable is given, unlike the other adapters here.
            Glide
                    .with(context)
                    .load(info_new.getImage())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .bitmapTransform(new CenterCrop(context), new RoundedCornersTransformation(context, 10, 0, RoundedCornersTransformation.CornerType.ALL))
                    .into(holder.image);
            holder.name.setText(info_new.getName());
        }

        return convertView;
    }


    @Override
    public void notifyDataChanged(List<home_categories> data, boolean isRefresh) {
        // A refresh clears first: 8 cells refreshed with 8 stays at 8, while a non-refresh call
        // with 8 more gives 16. A null list makes addAll throw.
        if (isRefresh) {
            activityInfos.clear();
        }
        activityInfos.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public List<home_categories> getData() {
        // Returns the live list, so edits made through it need a notifyDataSetChanged call before
        // they show.
        return activityInfos;
    }

}
