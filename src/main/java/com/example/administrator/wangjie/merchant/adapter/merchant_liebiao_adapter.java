/*
 * Shows product rows in a list and also acts as the data adapter for a paging MVC component:
 * notifyDataChanged replaces or extends the adapter's own list and then redraws. getView binds the
 * image, name, shop name and price through a ButterKnife holder. It sets a row click that opens
 * commodity_xiangqing_newActivity with the product id under the extra "id". getData returns the
 * live list, not a copy.
 */
package com.example.administrator.wangjie.merchant.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.home.bean.shangpin_bean;
import com.example.administrator.wangjie.home.commodity_xiangqing_newActivity;
import com.shizhefei.mvc.IDataAdapter;
import com.yanzhenjie.nohttp.rest.Request;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class merchant_liebiao_adapter extends BaseAdapter implements IDataAdapter<List<shangpin_bean>> {
    private static final String TAG = "6161";

    private Context context;
    private Request<String> request;
    /**
     * The list starts empty, so getCount returns 0 until the first data arrives.
     */
    private List<shangpin_bean> activityInfos = new ArrayList<shangpin_bean>();
    private LayoutInflater inflater;

    public merchant_liebiao_adapter(Context context){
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

    /**
     * 优化adapter适配和创建view的方法。
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Only null is checked, so every recycled view is expected to carry a holder tag set in
        // this method.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.merchant_liebiao_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final shangpin_bean info_new = (shangpin_bean) getItem(position);
        if (info_new != null) {
            //加载图片
            Glide.with(context)
                    .load(info_new.getImage())
                    .error(context.getResources().getDrawable(R.drawable.moren))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .bitmapTransform(new CenterCrop(context), new RoundedCornersTransformation(context, 10, 0, RoundedCornersTransformation.CornerType.ALL))
                    .into(viewHolder.image);
            viewHolder.dianming2.setText(info_new.getName());
            viewHolder.shopname.setText(info_new.getShopName());
            viewHolder.money.setText(info_new.getPrice());
            // The listener is replaced on each bind and captures this position's item, so a
            // recycled row always opens the product it now shows.
            viewHolder.liner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, commodity_xiangqing_newActivity.class);
                    //设置属性
                    intent.putExtra("id", info_new.getId());
                    context.startActivity(intent);
                }
            });
        }
        return convertView;
    }
    @Override
    public void notifyDataChanged(List<shangpin_bean> data, boolean isRefresh) {
        // With isRefresh the old items are dropped. For example, 10 items plus a refresh of 5
        // gives 5, while loading 5 more without refresh gives 15.
        if(isRefresh){
            activityInfos.clear();
        }
        // data must not be null, because addAll would throw.
        activityInfos.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public List<shangpin_bean> getData() {
        // Changes made to the returned list show only after the next notifyDataSetChanged.
        return activityInfos;
    }

    /**
     * 优化listview用的。
     */
    static class ViewHolder {
        @BindView(R.id.tubiao)
        ImageView image;
        @BindView(R.id.money)
        TextView money;
        @BindView(R.id.shopname)//大标题
        TextView shopname;
        @BindView(R.id.dianming2)//小标题
        TextView dianming2;
        @BindView(R.id.huodong)
        TextView huodong;
        //总布局
        @BindView(R.id.liner)
        LinearLayout liner;
        /**
         * ButterKnife.bind fills each annotated field from the row view by id. The returned
         * Unbinder is discarded, so the fields stay bound for the row's whole life.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
