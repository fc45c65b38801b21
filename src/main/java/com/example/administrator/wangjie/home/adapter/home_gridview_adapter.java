/*
 * Builds a fixed ten-cell category grid for the home screen. Cells 0 to 8 show the categories at
 * those positions, and cell 9 is a fixed "all categories" entry. Each category cell loads its icon
 * with Glide and, when tapped, opens commodity_ui_new_Activity with the category id and the city
 * id given at construction; the last cell opens gridview_Activity. Cells are recycled through a
 * tagged ViewHolder, and each bind sets the text, the image and the listener again.
 */
package com.example.administrator.wangjie.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.home.bean.home_categories;
import com.example.administrator.wangjie.home.commodity_ui_new_Activity;
import com.example.administrator.wangjie.shiyan.gridview_Activity;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

//gridView的适配器
public class home_gridview_adapter extends BaseAdapter {

    private LayoutInflater inflater = null;
    private Context context;
    List<home_categories> listInfo;
    /**
     * Stored as given and passed to commodity_ui_new_Activity as the city_id extra on every
     * category tap.
     */
    private String city_id ;

    public home_gridview_adapter(Context context, List<home_categories> listInfo,String city) {
        this.context=context;
        inflater = LayoutInflater.from(context);
        this.listInfo = listInfo;
        this.city_id = city;
    }

    @Override
    public int getCount() {
        // The count is fixed at 10 whatever the size of listInfo. listInfo must therefore hold at
        // least ten entries, or getView throws when it fetches an entry.
        return 10;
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
            convertView = inflater.inflate(R.layout.home_gridview_item, null);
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



        // This runs before the position check, so cell 9 also needs a list entry even though that
        // entry is not displayed.
        final home_categories appInfo = listInfo.get(position);

        // 最后一格固定为"全部分类"入口
        if(position==9){
            viewHolder.textView.setText("全部分类");
            viewHolder.textView.setTextColor(Color.parseColor("#969696"));
            // The value 13 is read as scaled pixels, the default unit of TextView.setTextSize.
            viewHolder.textView.setTextSize(13);
            viewHolder.imageView.setImageResource(R.drawable.xinxin);
            viewHolder.relat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, gridview_Activity.class);
                    context.startActivity(intent);
                }
            });
        }else{
            viewHolder.textView.setText(appInfo.getName());

            // The category icon is rounded with radius 10 and is not cropped, unlike the other
            // adapters here. icon_clothes is shown when the load fails.
            Glide
                    .with(context)
                    .load(appInfo.getImage())
                    .error(R.drawable.icon_clothes)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .bitmapTransform(new RoundedCornersTransformation( context, 10, 0, RoundedCornersTransformation.CornerType.ALL))
                    .into(viewHolder.imageView);

            // The listener is replaced on every bind, so a reused cell opens the category it now
            // shows. appInfo is final so the click reads this cell's entry.
            viewHolder.relat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, commodity_ui_new_Activity.class);
                    // firstCatId carries the category id and city_id the stored city.
                    // commodity_ui_new_Activity has to read these same keys.
                    intent.putExtra("firstCatId", appInfo.getId());
                    intent.putExtra("city_id", city_id);
                    context.startActivity(intent);
                }
            });
        }


        return convertView;
    }

    public class ViewHolder {
        TextView textView;
        ImageView imageView;
        RelativeLayout relat;
    }
}
