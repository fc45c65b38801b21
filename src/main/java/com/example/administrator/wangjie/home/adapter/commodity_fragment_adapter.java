/*
 * Product list adapter that receives data from the shizhefei MVC framework through IDataAdapter.
 * notifyDataChanged clears or extends the list and refreshes, and getView binds each shangpin_bean
 * into a recycled commodity_fragment_item row. A row shows the product image with rounded corners,
 * name, shop name, price and the first notice. The row body opens the product detail screen with
 * the item id. The shop button and the image both open the merchant product list with the shop id.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.home.bean.shangpin_bean;
import com.example.administrator.wangjie.home.commodity_xiangqing_newActivity;
import com.example.administrator.wangjie.merchant.merchant_commodityliebiaoActivity;
import com.shizhefei.mvc.IDataAdapter;
import com.yanzhenjie.nohttp.rest.Request;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class commodity_fragment_adapter extends BaseAdapter implements IDataAdapter<List<shangpin_bean>> {

    private static final String TAG = "6161";
    private Context context;

    private LayoutInflater inflater;

    /**
     * This list is returned as-is by getData. Its order defines adapter positions, and getItemId
     * returns the position itself.
     */
    private List<shangpin_bean> activityInfos = new ArrayList<>();
    private Request<String> request;


    public commodity_fragment_adapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.commodity_fragment_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final shangpin_bean info_new = (shangpin_bean) getItem(position);
        if (info_new != null){
            // Glide caches every variant on disk, rounds all four corners with radius 10 and
            // margin 0, and shows R.drawable.moren when the load fails.
            Glide.with(context).load(info_new.getImage()).error(context.getResources().getDrawable(R.drawable.moren)).diskCacheStrategy(DiskCacheStrategy.ALL).bitmapTransform(new RoundedCornersTransformation(context, 10, 0, RoundedCornersTransformation.CornerType.ALL)).into(viewHolder.image);
            viewHolder.dianming.setText(info_new.getName());
            viewHolder.shopname.setText(info_new.getShopName());
            viewHolder.price.setText(info_new.getPrice());
            // Only the first notice is shown; a missing or empty list clears the text.
            if (info_new.getNotice() != null && !info_new.getNotice().isEmpty()) {
                viewHolder.huodong.setText(info_new.getNotice().get(0));
            } else {
                viewHolder.huodong.setText("");
            }
        // All three listeners capture info_new and are set again on each bind, so a recycled row
        // opens the item it shows now, not an earlier one.
        viewHolder.rela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, commodity_xiangqing_newActivity.class);
                intent.putExtra("id", info_new.getId());
                context.startActivity(intent);
            }
        });
        viewHolder.jindian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, merchant_commodityliebiaoActivity.class);
                intent.putExtra("shopId", info_new.getShopId());
                context.startActivity(intent);
            }
        });

        // Tapping the image goes to the shop, just like jindian, and not to the product detail
        // screen.
        viewHolder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, merchant_commodityliebiaoActivity.class);
                intent.putExtra("shopId", info_new.getShopId());
                context.startActivity(intent);
            }
        });


        }
        return convertView;
    }

    @Override
    public void notifyDataChanged(List<shangpin_bean> activityInfos, boolean isRefresh) {
        if (isRefresh) {
            this.activityInfos.clear();
        }
        this.activityInfos.addAll(activityInfos);
        notifyDataSetChanged();
    }

    @Override
    public List<shangpin_bean> getData() {
        return activityInfos;
    }

    /**
     * ButterKnife.bind fills these fields in the constructor, so they must stay non-private and
     * non-final for the binding class to assign them.
     */
    static class ViewHolder {
        @BindView(R.id.tubiao)
        ImageView image;
        @BindView(R.id.price)
        TextView price;
        @BindView(R.id.shopname)
        TextView shopname;
        @BindView(R.id.dianming)
        TextView dianming;
        @BindView(R.id.huodong)
        TextView huodong;
        @BindView(R.id.rela)
        RelativeLayout rela;
        @BindView(R.id.jindian)
        TextView jindian;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
