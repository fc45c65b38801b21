/*
 * Shows evaluation rows, each with a member avatar, name, time and text, from an in-memory list
 * that a caller fills through IDataAdapter. notifyDataChanged either replaces or extends
 * activityInfos and then asks the list view to redraw. getCount and getItem read that same list.
 * getView inflates a new row or reuses an old one, binds the row's views through a
 * ButterKnife-bound ViewHolder and loads the avatar with Glide.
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
import com.example.administrator.wangjie.home.bean.all_pingjia_bean;
import com.shizhefei.mvc.IDataAdapter;
import com.yanzhenjie.nohttp.rest.Request;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class evaluate_all_adapter extends BaseAdapter implements IDataAdapter<List<all_pingjia_bean>> {
    /**
     * This is the only store of rows. getData returns this same list object, not a copy.
     */
    private List<all_pingjia_bean> activityInfos = new ArrayList<all_pingjia_bean>();
    private Request<String> request;
    private Context context;
    private LayoutInflater inflater;
    private static final String TAG = "6161";
    /**
     * Keeps the row's views so a reused row skips the id lookups. ButterKnife.bind fills the
     * annotated fields from the row view.
     */
    static class ViewHolder {
        @BindView(R.id.memberName)
        TextView memberName;
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.createTime)
        TextView createTime;
        @BindView(R.id.memberImage)
        ImageView memberImage;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }





    public evaluate_all_adapter(Context context) {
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
        // Ids are positions, so an entry gets a new id whenever the rows before it change.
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
            convertView = inflater.inflate(R.layout.evaluate_all_item, null);
            //将convertView的viewHolder用当前viewHolder进行缓存
            holder = new ViewHolder(convertView);
            //为当前convertView告诉一个ViewHolder

            convertView.setTag(holder);
        } else {
            //如果存在有缓存的VIew,就直接对将convertView转化为当前的ViewHolder
            holder = (ViewHolder) convertView.getTag();
        }

        // getItem reads activityInfos directly, so position must be below getCount(). A null entry
        // skips all binding, and a reused row then keeps what it showed before.
        final all_pingjia_bean info_new = (all_pingjia_bean) getItem(position);

        if(info_new!=null){
            // The avatar is center-cropped and then given rounded corners of radius 10 with no
            // margin on every corner. The moren drawable replaces a failed load, and
            // DiskCacheStrategy.ALL keeps both the source and the transformed image on disk.
            Glide
                    .with(context)
                    .load(info_new.getMemberImage())
                    .error(R.drawable.moren)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .bitmapTransform(new CenterCrop(context), new RoundedCornersTransformation( context, 10, 0, RoundedCornersTransformation.CornerType.ALL))
                    .into(holder.memberImage);

            holder.memberName.setText(info_new.getMemberName());
            holder.createTime.setText(info_new.getCreateTime());
            holder.content.setText(info_new.getContent());
        }

        return convertView;
    }


    @Override
    public void notifyDataChanged(List<all_pingjia_bean> data, boolean isRefresh) {
        // With isRefresh true the list is replaced: 10 rows refreshed with 5 leaves 5. With
        // isRefresh false the 5 are appended, giving 15. A null data list makes addAll throw.
        if (isRefresh) {
            activityInfos.clear();
        }
        activityInfos.addAll(data);
        // Without this call the list view keeps its old count and rows.
        notifyDataSetChanged();
    }

    @Override
    public List<all_pingjia_bean> getData() {
        return activityInfos;
    }

}
