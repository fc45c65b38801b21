/*
 * A list adapter that shows wallet record rows (amount, remark, creation time) from an in-memory
 * list. A paging data-source framework fills that list through notifyDataChanged. A refresh
 * replaces the list and any other delivery appends a page to it. getView reuses recycled row views
 * and keeps each row's holder in the view's tag, so the id lookups run once per inflated row.
 */
package com.example.administrator.wangjie.wangjie_you.wangjieyou_pay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.pay.bean.me_waller_list_bean;
import com.shizhefei.mvc.IDataAdapter;
import com.yanzhenjie.nohttp.rest.Request;

import java.util.ArrayList;
import java.util.List;

public class wjy_jiaoyijilu_adapter extends BaseAdapter implements IDataAdapter<List<me_waller_list_bean>> {

    private static final String TAG = "6161";
    /**
     * Backing list for every row. getData returns this same reference, so whoever changes it also
     * changes what the list shows.
     */
    private List<me_waller_list_bean> activityInfos = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    private Request<String> request;

    public wjy_jiaoyijilu_adapter(Context context) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Inflate and bind only when no recycled view is offered. The holder is stored as the
        // view's tag so the branch below can reuse it without looking up the views again.
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.layout_me_waller_list, null);

            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        me_waller_list_bean bean = (me_waller_list_bean) this.getItem(position);
        // For a null bean the texts are left as they are, so a recycled row keeps the values of
        // the item it showed before.
        if (bean != null) {
            //设置数量
            viewHolder.num.setText(bean.getAmount());
            viewHolder.time.setText(bean.getCreateTime());
            viewHolder.ding1.setText(bean.getRemark());
        }
        return convertView;
    }

    @Override
    public void notifyDataChanged(List<me_waller_list_bean> data, boolean isRefresh) {
        // Example: with 10 rows shown, a refresh delivering 10 records leaves 10 rows, while a
        // load-more delivering 10 records gives 20.
        if (isRefresh) {
            this.activityInfos.clear();
        }

        this.activityInfos.addAll(data);

        notifyDataSetChanged();
    }

    @Override
    public List<me_waller_list_bean> getData() {
        return activityInfos;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids do not follow a record when a refresh reorders or
        // replaces the list.
        return position;
    }
    //用butterknife绑定
    static class ViewHolder {

        @BindView(R.id.num)
        TextView num;
        @BindView(R.id.ding1)
        TextView ding1;
        @BindView(R.id.time)
        TextView time;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
