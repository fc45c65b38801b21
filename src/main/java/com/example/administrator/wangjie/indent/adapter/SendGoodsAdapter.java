/*
 * Feeds a ListView with order rows. notifyDataChanged replaces or extends the backing list.
 * getView binds each order's time, shop, totals, status and product fields into a recycled
 * ViewHolder and forwards taps to a ListItemClickListener by row position. Each order's status
 * string picks the label and handler of two action views, after the holder's inflation-time
 * defaults are restored. A confirmation AlertView is built once with this adapter as its button
 * listener, and updateCourseInfo changes one order's status in place and redraws.
 */
package com.example.administrator.wangjie.indent.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.indent.indent_bean.indent_bean;
import com.example.administrator.wangjie.indent.indent_bean.indent_products;
import com.example.administrator.wangjie.me.activity.activity.after_saleActivity;
import com.shizhefei.mvc.IDataAdapter;
import com.yanzhenjie.nohttp.rest.Request;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class SendGoodsAdapter extends BaseAdapter implements IDataAdapter<List<indent_bean>>, OnItemClickListener {

    /**
     * Backing list read by getCount, getItem, getView and the click handlers. getData returns this
     * same list object, so changes made through it show after the next notify.
     */
    private List<indent_bean> orderInfos = new ArrayList<>();
    private static final String TAG = "6161";
    private LayoutInflater mInflater;
    /**
     * Position handed to onListItemClick when a non-cancel dialog button is pressed.
     */
    private int ListPosition;
    /**
     * Overwritten on every getView call with that row's order. The click handlers read orderInfos
     * by position instead, so they are not affected by later binds.
     */
    private indent_bean orderInfo;
    private indent_products orderGoodsInfo;
    private Request<String> cancalOrderRequest;

    /**
     * May be null. Every call site checks it before use.
     */
    private ListItemClickListener itemClickListener = null;
    // Two decimal places
    private final DecimalFormat df = new DecimalFormat("######0.00");
    private AlertView alertView;
    private Context context;


    public SendGoodsAdapter(Context context) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        // Created once per adapter and made non-cancelable, so tapping outside does not close it.
        // Its button presses arrive in onItemClick.
        alertView = new AlertView("\u63d0\u793a", "\u662f\u5426\u53d6\u6d88\u8be5\u8ba2\u5355\uff1f", "\u53d6\u6d88", new String[]{"\u786e\u5b9a"}, null, context, AlertView.Style.Alert, SendGoodsAdapter.this).setCancelable(false).setOnDismissListener(null);

    }

    /**
     * Row handlers read this field when tapped rather than capturing it, so a new listener also
     * applies to rows already bound.
     */
    public void setListItemClickListener(ListItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getCount() {
        return orderInfos.size();
    }

    @Override
    public Object getItem(int i) {
        return orderInfos.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are plain positions, so they are not stable across a refresh that clears or reorders
        // the list.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        final ViewHolder holder;
        orderInfo = orderInfos.get(position);
        Log.i(TAG, orderInfo + "");
        Log.i(TAG, (orderInfo != null ? orderInfo.getProducts() : null) + "");
        Log.i(TAG, (orderInfo != null && orderInfo.getProducts() != null && !orderInfo.getProducts().isEmpty() ? orderInfo.getProducts().get(0) : null) + "");
        // A null convertView means a new row: the layout is inflated, and the new ViewHolder binds
        // its views and records the details view's defaults. Otherwise the holder saved in the tag
        // is reused.
        if (convertView == null) {
            // Inflating with a null parent means the row root's layout_ attributes are not
            // applied.
            convertView = mInflater.inflate(R.layout.layout_indent_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Bind the order data
        if (orderInfo != null) {
            holder.time_indent.setText(orderInfo.getCreateTime());
            holder.dingdanhao.setText(orderInfo.getShopName());
            if (orderInfo.getProducts() != null) {
                // Every product writes to the same views, so for an order with three products the
                // row ends up showing the third one. An empty or null product list leaves whatever
                // the recycled row showed before.
                for (int i = 0; i < orderInfo.getProducts().size(); i++) {
                    holder.jiage.setText(orderInfo.getProducts().get(i).getPrice());
                    holder.num_ok.setText(orderInfo.getProducts().get(i).getNum());
                    holder.shangpinming.setText(orderInfo.getProducts().get(i).getName());
                    holder.kuanshi.setText(orderInfo.getProducts().get(i).getStandard());
                    // Loading again into the same ImageView replaces any earlier Glide request for
                    // it, so a recycled row does not receive the previous order's image. On error
                    // the moren drawable is shown.
                    Glide.with(context).load(orderInfo.getProducts().get(i).getImage()).error(R.drawable.moren).diskCacheStrategy(DiskCacheStrategy.ALL).bitmapTransform(new RoundedCornersTransformation(context, 10, 0, RoundedCornersTransformation.CornerType.ALL)).into(holder.shangpintu);
                }
            }
            holder.zong_num.setText(orderInfo.getProductNum());
            holder.qianshu.setText(orderInfo.getTotalAmount());
            holder.dingdan_zhuangtai.setText(orderInfo.getStatusStr());
            // The listener is rebuilt on each bind so that it carries this row's position.
            holder.relati.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position);
                    }
                }
            });
            Log.i(TAG, "\u8ba2\u5355\u72b6\u6001" + orderInfo.getStatus());
            // The defaults are restored and the action view's listener is dropped before the
            // switch, because only some cases set them. Without this, a row reused from status "2"
            // would stay hidden and keep its refund handler.
            holder.dingdanxiangqing.setText(holder.defaultDetailsText);
            holder.dingdanxiangqing.setVisibility(holder.defaultDetailsVisibility);
            holder.querenshouhuo.setOnClickListener(null);
            // Set up the action buttons according to the order status
            switch (orderInfo.getStatus()) {
                case "1":
                    holder.querenshouhuo.setText("\u63d0\u9192\u4ed8\u6b3e");
                    // Statuses "1", "3", "4" and "5" all make the details view report
                    // onPayItemClick with the row position. Only the action view's label differs,
                    // and that view gets no listener in these cases.
                    holder.dingdanxiangqing.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (itemClickListener != null) {
                                itemClickListener.onPayItemClick(position);
                            }
                        }
                    });
                    break;
                case "2":
                    // Status "2" hides the details view and makes the action view open
                    // after_saleActivity with the order id under "orderId". The id is read from
                    // orderInfos when tapped, so it reflects the list's contents at that moment.
                    holder.dingdanxiangqing.setText("\u914d\u53d1");
                    holder.dingdanxiangqing.setVisibility(View.GONE);
                    holder.querenshouhuo.setText("\u9000\u6b3e");
                    holder.querenshouhuo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, after_saleActivity.class);
                            intent.putExtra("orderId", orderInfos.get(position).getId());
                            context.startActivity(intent);
                        }
                    });
                    break;
                case "3":
                    holder.querenshouhuo.setText("\u67e5\u770b\u7269\u6d41");
                    holder.dingdanxiangqing.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (itemClickListener != null) {
                                itemClickListener.onPayItemClick(position);
                            }
                        }
                    });
                    break;
                case "4":
                    holder.querenshouhuo.setText("\u63d0\u9192\u8bc4\u4ef7");
                    holder.dingdanxiangqing.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (itemClickListener != null) {
                                itemClickListener.onPayItemClick(position);
                            }
                        }
                    });
                    break;
                case "5":
                    holder.querenshouhuo.setText("\u552e\u540e\u8fdb\u5ea6");
                    holder.dingdanxiangqing.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (itemClickListener != null) {
                                itemClickListener.onPayItemClick(position);
                            }
                        }
                    });
                    break;
            }
        }
        return convertView;
    }

    @Override
    public void onItemClick(Object o, int position) {
        // The cancel button only dismisses the dialog. Any other button reports ListPosition to
        // onListItemClick and then redraws the rows.
        if (AlertView.CANCELPOSITION == position) {
            alertView.dismiss();
        } else {
            if (itemClickListener != null) {
                itemClickListener.onListItemClick(ListPosition);
            }
            notifyDataSetChanged();
        }

    }

    @Override
    public void notifyDataChanged(List<indent_bean> data, boolean isRefresh) {
        // With isRefresh the list is replaced by data; otherwise data is appended. For example, 10
        // orders followed by a page of 10 with isRefresh false gives 20 rows. A null data list
        // throws from addAll.
        if (isRefresh) {
            orderInfos.clear();
        }

        orderInfos.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public List<indent_bean> getData() {
        return orderInfos;
    }

    /**
     * Holds the row's views, filled in by ButterKnife through the binding class. It also keeps the
     * details view's inflation-time text and visibility, which getView restores before applying
     * the status rules.
     */
    static class ViewHolder {
        @BindView(R.id.ok_dingdanhao)
        TextView dingdanhao;
        @BindView(R.id.dingdan_zhuangtai)
        TextView dingdan_zhuangtai;
        @BindView(R.id.shangpintu)
        ImageView shangpintu;
        @BindView(R.id.shangpinming)
        TextView shangpinming;
        @BindView(R.id.kuanshi)
        TextView kuanshi;
        @BindView(R.id.num_ok)
        TextView num_ok;
        @BindView(R.id.jiage)
        TextView jiage;
        @BindView(R.id.qianshu)
        TextView qianshu;
        @BindView(R.id.zong_num)
        TextView zong_num;
        @BindView(R.id.querenshouhuo)
        TextView querenshouhuo;
        @BindView(R.id.time_indent)
        TextView time_indent;
        @BindView(R.id.dingdanxiangqing)
        TextView dingdanxiangqing;
        @BindView(R.id.relati)
        RelativeLayout relati;
        CharSequence defaultDetailsText;
        int defaultDetailsVisibility;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // Read right after binding, before any getView changes them, so these are the layout's
            // own values.
            defaultDetailsText = dingdanxiangqing.getText();
            defaultDetailsVisibility = dingdanxiangqing.getVisibility();
        }
    }

    /**
     * position is a decimal string, so "3" updates the fourth order. A non-numeric string throws
     * NumberFormatException, and an index past the list throws IndexOutOfBoundsException. The
     * redraw lets getView choose the buttons for the new status.
     */
    public void updateCourseInfo(String status, String position) {
        orderInfos.get(Integer.valueOf(position)).setStatus(status);
        notifyDataSetChanged();
    }

    /**
     * onItemClick is sent for taps on the row body, onPayItemClick for the details view in
     * statuses 1, 3, 4 and 5, and onListItemClick for the dialog's non-cancel buttons.
     */
    public interface ListItemClickListener {
        void onItemClick(int position);

        void onListItemClick(int position);

        void onPayItemClick(int position);

        void onSureItemClick(int position);
    }
}
