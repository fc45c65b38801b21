/*
 * Shows shop_list entries as rows of layout_shop_shiyan. Each row has an image, a name, a kkz
 * text, and a LinearLayout whose weight sum comes from the item's rqz value. notifyDataChanged
 * either replaces or extends the list, and getView reads from that list by position. Row child
 * views are found through ButterKnife annotations on the ViewHolder. Tapping a row starts
 * merchant_commodityliebiaoActivity, carrying that row's id under the extra "shopId".
 */
package com.example.administrator.wangjie.shiyan.adapter;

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
import com.example.administrator.wangjie.entity.shop_list;
import com.example.administrator.wangjie.merchant.merchant_commodityliebiaoActivity;
import com.shizhefei.mvc.IDataAdapter;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class Activity_shop_Adapter extends BaseAdapter implements IDataAdapter<List<shop_list>> {
    private LayoutInflater inflater;
    /**
     * getData returns this same instance. The list is never reassigned, only cleared and refilled.
     */
    private List<shop_list> activityInfos = new ArrayList<>();
    private Context context;
    public Activity_shop_Adapter(Context context) {
        super();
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
        ViewHolder vh ;
        // The holder is built once per inflated row and kept in the tag, so the ButterKnife
        // lookups run only for new rows.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_shop_shiyan, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder)convertView.getTag();
        }

        // getItem returns Object, which is why the cast is needed. The null check below skips
        // binding only when the list holds a null entry; a recycled row then keeps its earlier
        // content.
        shop_list shopList=(shop_list)getItem(position);

        if (shopList!=null){
            // Glide center-crops the image, then rounds all four corners with radius 10 and margin
            // 0. DiskCacheStrategy.ALL caches both the source and the transformed result on disk.
            Glide
                    .with(context)
                    .load(shopList.getImage())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .bitmapTransform(new CenterCrop(context), new RoundedCornersTransformation(context, 10, 0, RoundedCornersTransformation.CornerType.ALL))
                    .into(vh.image);

            vh.nickName.setText(shopList.getNickName());
            vh.kkz.setText(shopList.getKkz());

            // rqz is numeric text: "4.5" gives a weight sum of 4.5, while null or non-numeric
            // text restores the layout's weight sum of 5.
            try {
                vh.rqz.setWeightSum(Float.parseFloat(shopList.getRqz()));
            } catch (NumberFormatException | NullPointerException e) {
                vh.rqz.setWeightSum(5);
            }

            // A new listener is set on every bind and replaces the one from the row's earlier
            // item. A recycled row therefore opens the shop it currently shows.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, merchant_commodityliebiaoActivity.class);
                    intent.putExtra("shopId", shopList.getId());
                    context.startActivity(intent);
                }
            });
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tubiao)
        ImageView image;
        @BindView(R.id.dianming)
        TextView nickName;
        @BindView(R.id.xingdengji)
        LinearLayout rqz;
        @BindView(R.id.kangkaizhi)
        TextView kkz;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    @Override
    public void notifyDataChanged(List<shop_list> data, boolean isRefresh) {
        // A refresh replaces the list, while a load-more appends to it. For example, 20 shops plus
        // a 20-item page gives 40 rows.
        if (isRefresh) {
            activityInfos.clear();
        }
        activityInfos.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public List<shop_list> getData() {
        return activityInfos;
    }
}
