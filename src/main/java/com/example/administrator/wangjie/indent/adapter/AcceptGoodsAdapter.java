/*
 * Feeds a list of orders into a ListView, one recycled row per order, and turns row taps into
 * callbacks on a single ListItemClickListener. The data layer appends or replaces orders through
 * notifyDataChanged, and updateCourseInfo rewrites one order's status; both call
 * notifyDataSetChanged so that getView redraws the rows. getView fills a ViewHolder cached in the
 * row's tag, then picks button labels and click actions from the order's status string. A confirm
 * dialog built in the constructor sends its result back through onItemClick to the same listener.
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
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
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

/**
 * 订单列表listview适配器
 */
public class AcceptGoodsAdapter extends BaseAdapter implements IDataAdapter<List<indent_bean>>, OnItemClickListener {
    /**
     * Backing list for all rows; getData hands out this same instance, so edits made through it
     * change what the adapter shows.
     */
    private List<indent_bean> orderInfos = new ArrayList<>();
    private LayoutInflater mInflater;
    private AlertView alertView;
    /**
     * Row index passed to onListItemClick when the cancel dialog is confirmed.
     */
    private int ListPosition;   // listview位置
    private Request<String> cancalOrderRequest;   //用于承载请求数据
    private Context context;
    /**
     * Scratch field that every getView call overwrites, so after binding it holds the last row
     * drawn, not any particular order.
     */
    private indent_bean orderInfo;
    private indent_products orderGoodsInfo;
    private ListItemClickListener itemClickListener = null;
    private static final String TAG = "6161";
    private final DecimalFormat df;  // 格式化金钱输出样式

    // ListView条目点击事件
    public interface ListItemClickListener {
        void onListItemClick(int position);

        void onItemClick(int position);

        void onSureItemClick(int position);

        void onPayItemClick(int position);

        void onAffirmshopItemClick(int position);
    }

    public void setListItemClickListener(ListItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    public AcceptGoodsAdapter(Context context) {
        this.context = context;

        mInflater = LayoutInflater.from(context);

        // The dialog has one cancel button and one confirm button, cannot be cancelled by touching
        // outside it, and reports both buttons to this adapter's onItemClick.
        alertView = new AlertView("提示", "是否取消该订单？", "取消", new String[]{"确定"}, null, context, AlertView.Style.Alert, this)
                .setCancelable(false)
                .setOnDismissListener(null);
        //格式化金钱输出
        df = new DecimalFormat("######0.00");
    }

    @Override
    public int getCount() {
        return orderInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return orderInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are row positions, so they do not stay stable across inserts or refreshes.
        return position;
    }

    // 设置订单条目数据
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        orderInfo = orderInfos.get(position);
        Log.i(TAG, "" + orderInfo);
        Log.i(TAG, "" + orderInfo.getProducts());
        // The first product is logged only when the list is non-empty, which keeps get(0) from
        // throwing.
        if (orderInfo.getProducts() != null && !orderInfo.getProducts().isEmpty()) {
            Log.i(TAG, "" + orderInfo.getProducts().get(0));
        }

        ViewHolder holder;
        // 复用条目视图
        if (convertView == null) {
            // Inflated without a parent, so the inflater does not apply the root's layout params.
            // The holder is kept in the tag so later reuse skips the view lookups.
            convertView = mInflater.inflate(R.layout.layout_indent_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (orderInfo != null) {
            holder.time_indent.setText(orderInfo.getCreateTime());
            holder.dingdanhao.setText(orderInfo.getShopName());
            if (orderInfo.getProducts() != null) {
                // Every product writes the same views, so with several products the row ends up
                // showing the last one. For example, products A then B leave B's price, name and
                // standard on screen, and the Glide request for B replaces the one for A.
                for (int i = 0; i < orderInfo.getProducts().size(); i++) {
                    holder.jiage.setText(orderInfo.getProducts().get(i).getPrice());
                    holder.num_ok.setText(orderInfo.getProducts().get(i).getNum());
                    holder.shangpinming.setText(orderInfo.getProducts().get(i).getName());
                    holder.kuanshi.setText(orderInfo.getProducts().get(i).getStandard());
                    // A failed load shows the moren drawable. The bitmap is center-cropped first,
                    // then its corners are rounded with radius 10 and margin 0.
                    Glide.with(context).load(orderInfo.getProducts().get(i).getImage())
                            .error(R.drawable.moren)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)//设置缓存
                            .bitmapTransform(new CenterCrop(context), new RoundedCornersTransformation(context, 10, 0, RoundedCornersTransformation.CornerType.ALL))  // 四个圆角的半径为10
                            .into(holder.shangpintu);
                }
            }

            holder.zong_num.setText(orderInfo.getProductNum());
            holder.qianshu.setText(orderInfo.getTotalAmount());
            holder.dingdan_zhuangtai.setText(orderInfo.getStatusStr());

            // Listeners are set again on every bind, so a recycled row reports the position it now
            // shows, not the one it was created for.
            holder.relati.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position);
                    }
                }
            });


            Log.i(TAG, "订单状态" + orderInfo.getStatus()); // 打印订单请求回来的订单状态
            // Status codes are compared as strings. Each of "1" to "5" sets the querenshouhuo
            // label and chooses which callback dingdanxiangqing fires. Both buttons are reset
            // first, so any other value leaves querenshouhuo without a click action and
            // dingdanxiangqing with its layout label and previous callback.
            holder.querenshouhuo.setOnClickListener(null);
            holder.dingdanxiangqing.setText(holder.detailsLabel);
            // A null status makes the string switch throw a NullPointerException, so every order
            // needs a status.
            switch (orderInfo.getStatus()) {
                case "1":
                    holder.querenshouhuo.setText("提醒付款");
                    holder.dingdanxiangqing.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (itemClickListener != null) {
                                itemClickListener.onPayItemClick(position);
                            }
                        }
                    });

                    break;
                // Besides status 3, status 2 is the only case that gives querenshouhuo a click
                // action: it forwards to onSureItemClick, while dingdanxiangqing keeps the pay
                // callback.
                case "2":
                    holder.querenshouhuo.setText("配发");
                    holder.dingdanxiangqing.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (itemClickListener != null) {
                                itemClickListener.onPayItemClick(position);
                            }
                        }
                    });
                    holder.querenshouhuo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (itemClickListener != null) {
                                itemClickListener.onSureItemClick(position);
                            }
                        }
                    });

                    break;

                case "3":
                    holder.querenshouhuo.setText("退货");
                    holder.querenshouhuo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The order is read from orderInfos at click time rather than from the
                            // orderInfo field, which by then points at whichever row was bound
                            // last.
                            Intent intent = new Intent(context, after_saleActivity.class);
                            intent.putExtra("orderId", orderInfos.get(position).getId());
                            context.startActivity(intent);
                        }
                    });
                    // This relabels dingdanxiangqing; the reset before the switch restores the
                    // layout label if the row is later reused for another status.
                    holder.dingdanxiangqing.setText("确认收货");

                    holder.dingdanxiangqing.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (itemClickListener != null) {
                                itemClickListener.onAffirmshopItemClick(position);
                            }
                        }
                    });
                    break;
                case "4":
                    holder.querenshouhuo.setText("提醒评价");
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
                    holder.querenshouhuo.setText("售后进度");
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
        //对话框按钮点击的处理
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
    public void notifyDataChanged(List<indent_bean> datas, boolean isRefresh) {
        if (isRefresh) {
            orderInfos.clear();
        }
        orderInfos.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public List<indent_bean> getData() {
        return orderInfos;
    }

    /**
     * position is a decimal string parsed with Integer.valueOf: text that is not a number throws
     * NumberFormatException, and an index outside the list throws IndexOutOfBoundsException. For
     * example, updateCourseInfo("3", "2") sets the third order's status to 3, and the redraw turns
     * its buttons into 退货 and 确认收货.
     */
    public void updateCourseInfo(String type, String position) { // 更新列表中对应的值
        orderInfos.get(Integer.valueOf(position)).setStatus(type);
        notifyDataSetChanged();
    }

    /**
     * Holds the row's child views, bound by ButterKnife from the annotated ids, so that getView
     * avoids repeated lookups.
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
        /**
         * Label that dingdanxiangqing had when the row was inflated; getView uses it to undo the
         * status 3 relabel on reuse.
         */
        CharSequence detailsLabel;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // Read right after binding, before any getView call can change the text.
            detailsLabel = dingdanxiangqing.getText();
        }
    }
}
