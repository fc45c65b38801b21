/*
 * Shows one shop's products on the order confirmation page as read-only rows of image, name, spec,
 * price and quantity text. Each bind copies the bean's values into views cached in a ViewHolder
 * tag, with no listeners and no state beyond the list passed in.
 */
package com.example.administrator.wangjie.indent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.indent.shopping_bean.shopping_counts_shop_bean;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class shopping_ok_listview_adapter extends BaseAdapter {
    LayoutInflater inflater = null;
    private Context context;
    List<shopping_counts_shop_bean> listInfo;
    private final static String TAG = "6161";

    /**
     * Keeps the caller's list by reference; shopping_ok_adapter creates a new instance each time
     * it binds a shop row.
     */
    public shopping_ok_listview_adapter(Context context, List<shopping_counts_shop_bean> listInfo) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.listInfo = listInfo;
    }

    public int getCount() {
        return listInfo.size();
    }

    public Object getItem(int position) {
        return listInfo.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * The holder is reused when the recycled view carries one; otherwise the item layout is
     * inflated and its five views are looked up once.
     */
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (convertView != null && convertView.getTag() != null) {
            //convertView不为空且有tag直接获取holder
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(
                    R.layout.shopping_ok_listview_item, null);
            holder = new ViewHolder();
            holder.tupian = (ImageView) convertView.findViewById(R.id.tupian);
            holder.mingzi = (TextView) convertView.findViewById(R.id.mingzi);
            holder.price = (TextView) convertView.findViewById(R.id.price);
            holder.xinghao = (TextView) convertView.findViewById(R.id.xinghao);
            holder.num = (TextView) convertView.findViewById(R.id.num);
            convertView.setTag(holder);

        }
        final shopping_counts_shop_bean appInfo = listInfo
                .get(position);
        // A null bean is skipped, which leaves the row's views untouched.
        if (appInfo != null) {
            holder.mingzi.setText(appInfo.getName());
            holder.xinghao.setText(appInfo.getStandard());
            holder.price.setText(appInfo.getPrice());
            // The quantity is a string in the bean and is shown as plain text, with no plus or
            // minus buttons as in the cart rows.
            holder.num.setText(appInfo.getNum());
            // Loads the image the same way as the cart rows: the moren drawable on failure, a
            // centre crop, all corners rounded by 10 with no margin, and caching on disk.
            Glide.with(context)
                    .load(appInfo.getImage())
                    .error(R.drawable.moren)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .bitmapTransform(new CenterCrop(context), new RoundedCornersTransformation(context, 10, 0, RoundedCornersTransformation.CornerType.ALL))
                    .into(holder.tupian);
        }

        return convertView;
    }


    /**
     * Only the image, name, price, spec and quantity views are looked up in getView.
     */
    public class ViewHolder {
        LinearLayout linear;
        ImageView tupian;
        TextView mingzi;
        TextView price;
        TextView xinghao;//规格
        CheckBox checkbox;
        TextView num;//数量
        Button jia;
        Button jian;
        Button delete_text;
        LinearLayout tvContent;

    }


}
