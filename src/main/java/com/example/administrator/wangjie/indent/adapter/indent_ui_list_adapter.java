/*
 * Shows product entries with name, price and image in the me_collect_list row layout, and opens
 * the commodity detail screen when a row area is tapped. The constructor keeps the caller's list
 * rather than copying it, so the caller edits that list and calls notifyDataSetChanged to redraw.
 * Rows are recycled through a ViewHolder stored in the view's tag.
 */
package com.example.administrator.wangjie.indent.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.home.PopupWindow.PopupWindowBottm;
import com.example.administrator.wangjie.home.bean.commodity_xiangqing_bean;
import com.example.administrator.wangjie.home.commodity_xiangqing_newActivity;
import com.example.administrator.wangjie.indent.indent_bean.indent_ui_bean_products;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class indent_ui_list_adapter extends BaseAdapter {
    private Context context;
    LayoutInflater inflater = null;
    private List<indent_ui_bean_products> listInfo;
    private int selectPosition = 0;
    private TextView money;
    private TextView num;
    private TextView huodong;
    private PopupWindowBottm popupWindowBottm;
    private commodity_xiangqing_bean comxqb;


    public indent_ui_list_adapter(Context context, List<indent_ui_bean_products> listInfo) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.listInfo = listInfo;
        this.money = money;
        this.num = num;
        this.huodong = huodong;
        this.popupWindowBottm = popupWindowBottm;
    }

    //获取选中的position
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder hodler = null;
        // A view without a tag is treated like a missing one and inflated fresh, because the
        // holder can only be read from the tag.
        if (convertView == null || convertView.getTag() == null) {
            convertView = inflater.inflate(R.layout.me_collect_list, null);
            hodler = new ViewHolder();
            hodler.textView = (TextView) convertView.findViewById(R.id.shangpinming2);
            hodler.imageView_new = (ImageView) convertView.findViewById(R.id.shangpintu2);
            hodler.money = (TextView) convertView.findViewById(R.id.money);
            hodler.shangpin12 = (RelativeLayout) convertView.findViewById(R.id.shangpin12);
            convertView.setTag(hodler);
        } else {
            hodler = (ViewHolder) convertView.getTag();
        }
        // appInfo is final so the click listener below captures this row's entry. The listener is
        // replaced on every bind, so a recycled row opens its current entry.
        final indent_ui_bean_products appInfo = listInfo.get(position);
        hodler.textView.setText(appInfo.getName());
        hodler.money.setText(appInfo.getPrice());
        // Center-crop runs before the 10-pixel rounded corners, so the corners are rounded on the
        // cropped image. The moren drawable is shown if loading fails.
        Glide.with(context).load(appInfo.getImage()).error(R.drawable.moren).diskCacheStrategy(DiskCacheStrategy.ALL).bitmapTransform(new CenterCrop(context), new RoundedCornersTransformation(context, 10, 0, RoundedCornersTransformation.CornerType.ALL)).into(hodler.imageView_new);
        hodler.shangpin12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, commodity_xiangqing_newActivity.class);
                // The product id travels under the extra key "id".
                intent.putExtra("id", appInfo.getId());
                context.startActivity(intent);
            }
        });
        return convertView;
    }


    @Override
    public void notifyDataSetChanged() {
        // Only forwards to BaseAdapter, which tells the attached list to rebind its visible rows.
        super.notifyDataSetChanged();
    }


    /**
     * Caches the four views found by id so that recycled rows skip findViewById.
     */
    public class ViewHolder {
        ImageView imageView_new;
        TextView textView;
        TextView money;
        RelativeLayout shangpin12;
    }


}
