/*
 * Feeds a list of orders: each row shows one order's shop, time, product details, count, total and
 * status, and the status chooses the labels and click handlers of two action buttons. Rows are
 * recycled through a ViewHolder kept in the view tag, so every getView call must rewrite the texts
 * and listeners it uses. Data arrives through notifyDataChanged, which replaces or appends to
 * orderInfos, and updateCourseInfo changes one row's status in place. Clicks are not handled here
 * but forwarded with the row position to the ListItemClickListener set by
 * setListItemClickListener, and the AlertView reports its button presses back through onItemClick.
 */
package com.example.administrator.wangjie.indent.adapter;

import android.content.Context;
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
import com.shizhefei.mvc.IDataAdapter;
import com.yanzhenjie.nohttp.rest.Request;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class PayGoodsAdapter extends BaseAdapter implements IDataAdapter<List<indent_bean>>, OnItemClickListener {


    private static final String TAG = "6161";
    /**
     * Backing list for getCount, getItem and getView; it is only cleared or appended to, never
     * replaced, so getData always hands out this same instance.
     */
    private List<indent_bean> orderInfos = new ArrayList<>();
    private Context context;
    private LayoutInflater mInflater;
    /**
     * Overwritten on each getView call, so it holds the most recently rendered order, not a
     * selected one.
     */
    private indent_bean orderInfo;
    private AlertView alertView;
    /**
     * Row index handed to onListItemClick when the dialog's confirm button is pressed.
     */
    private int ListPosition;
    private indent_products orderGoodsInfo;
    /**
     * Keeps at least one integer digit and exactly two decimals, e.g. 3.5 becomes "3.50".
     */
    private final DecimalFormat df;

    //取消订单
    private Request<String> cancalOrderRequest;

    /**
     * 接口回调事件监听(按钮)
     */
    private ListItemClickListener itemClickListener = null;

    public void setListItemClickListener(ListItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    // 回调接口
    public interface ListItemClickListener {
        void onItemClick(int p);
        void onPayItemClick(int p);  // 取消订单
        void onPayGoItemClick(int p);
        void onSureItemClick(int p);
        void onListItemClick(int p);
    }

    public PayGoodsAdapter(Context context) {
        this.context = context;

        mInflater = LayoutInflater.from(context);
        //初始化，context为上下文参数，“提示”为对话框标题，“msg”为对话框内容
        alertView = new AlertView("提示", "是否取消该订单？", "取消", new String[]{"确定"}, null, context, AlertView.Style.Alert, this).setCancelable(false).setOnDismissListener(null);
        df = new DecimalFormat("######0.00");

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
        // The position doubles as the id, so ids shift whenever rows are cleared or prepended.
        return i;
    }

    /**
     * Caches the row's child views so a recycled row needs no new lookups; the generated binding
     * class fills and clears these fields.
     */
    static class ViewHolder {
        @BindView(R.id.ok_dingdanhao)
        TextView dingdanhao;// 订单号
        @BindView(R.id.dingdan_zhuangtai)
        TextView dingdan_zhuangtai;  // 订单状态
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
        TextView dingdanxiangqing;  // 取消订单
        @BindView(R.id.relati)
        RelativeLayout relati;// 订单详情

        /**
         * ButterKnife当中注解通过方式给这些变量(集合包括元素)赋值.
         *
         * @param view
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        final ViewHolder holder;
        orderInfo = orderInfos.get(position);
        Log.i(TAG, "" + orderInfo);
        Log.i(TAG, "" + orderInfo.getProducts());

        List<indent_products> products = orderInfo.getProducts();
        if (products != null && !products.isEmpty()) {
            Log.i(TAG, "" + products.get(0));
        }

        // A null convertView means no recycled row is available, so one is inflated and its holder
        // kept in the tag; otherwise the earlier holder is reused and still shows the previous
        // order's values until they are overwritten below.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.layout_indent_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (orderInfo != null) {


            holder.time_indent.setText(orderInfo.getCreateTime());
            holder.dingdanhao.setText(orderInfo.getShopName());

            if(orderInfo.getProducts()!=null){
                // Each pass writes into the same views, so with several products the row ends up
                // showing the last product's text and image; with an empty list these views keep
                // what the recycled row last showed.
                for (int i = 0; i <orderInfo.getProducts().size() ; i++) {

                    holder.jiage.setText(orderInfo.getProducts().get(i).getPrice());
                    holder.num_ok.setText(orderInfo.getProducts().get(i).getNum());
                    holder.shangpinming.setText(orderInfo.getProducts().get(i).getName());
                    holder.kuanshi.setText(orderInfo.getProducts().get(i).getStandard());
                    // Loads the product image with a fallback drawable on error, caches it on
                    // disk, centre-crops it and then rounds all corners with radius 10 and margin
                    // 0.
                    Glide.with(context)
                            .load(orderInfo.getProducts().get(i).getImage())
                            .error(R.drawable.moren)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .bitmapTransform(new CenterCrop(context), new RoundedCornersTransformation(context,
                                    10, 0, RoundedCornersTransformation.CornerType.ALL))
                            .into(holder.shangpintu);
                }
            }


            holder.zong_num.setText(orderInfo.getProductNum());//商品数量
            holder.qianshu.setText(orderInfo.getTotalAmount()); // 实付款
            holder.dingdan_zhuangtai.setText(orderInfo.getStatusStr()); // 交易状态
            // Listeners are set again on every bind so the captured position matches the order now
            // shown in this recycled view.
            holder.relati.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position);
                    }
                }
            });

            Log.i(TAG, "订单状态" + orderInfo.getStatus());

            // A String switch compares with equals, so a null status throws NullPointerException,
            // and a status outside "1" to "5" matches no case, leaving both buttons with the text
            // and listeners the recycled row last had.
            switch (orderInfo.getStatus()) {
                case "1": // 等待支付(付款)
                    // 付款
                    holder.querenshouhuo.setText("付款");
                    holder.querenshouhuo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (itemClickListener != null) {
                                itemClickListener.onPayGoItemClick(position);
                            }
                        }
                    });
                    // 取消订单
                    holder.dingdanxiangqing.setText("取消订单");
                    holder.dingdanxiangqing.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (itemClickListener != null) {
                                itemClickListener.onPayItemClick(position);
                            }

                        }
                    });
                    break;
                // This case sets no text on dingdanxiangqing, so it shows whatever the layout or a
                // previously bound order left there.
                case "2": // 待发货(配发)
                    // 配发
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
                // Statuses "3" to "5" set the label of querenshouhuo, clear its listener and
                // rebind dingdanxiangqing.
                case "3":  //待收货

                    holder.querenshouhuo.setText("查看物流");
                    // Clearing matters because a view recycled from a status "1" or "2" row would
                    // otherwise still fire onPayGoItemClick or onSureItemClick for this row.
                    holder.querenshouhuo.setOnClickListener(null);
                    holder.dingdanxiangqing.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (itemClickListener != null) {
                                itemClickListener.onPayItemClick(position);
                            }
                        }
                    });

                    break;
                case "4": //待评价

                    holder.querenshouhuo.setText("提醒评价");
                    holder.querenshouhuo.setOnClickListener(null);


                    holder.dingdanxiangqing.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (itemClickListener != null) {
                                itemClickListener.onPayItemClick(position);
                            }
                        }
                    });

                    break;

                case "5": //退款订单

                    holder.querenshouhuo.setText("售后进度");
                    holder.querenshouhuo.setOnClickListener(null);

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
        // CANCELPOSITION is the index AlertView reports for its cancel button; any other index is
        // the single confirm button.
        if (position == AlertView.CANCELPOSITION) {
            alertView.dismiss();
        } else {
            if (itemClickListener != null) {
                // The row reported is the stored ListPosition, not the button index the dialog
                // passes in.
                itemClickListener.onListItemClick(ListPosition);
            }
            // Redraws the rows so any data the listener changed while handling the confirm is
            // shown.
            notifyDataSetChanged();

        }
    }

    @Override
    public void notifyDataChanged(List<indent_bean> data, boolean isRefresh) {
        // A refresh replaces all rows, otherwise the new page is appended; duplicates are not
        // filtered, and a null list makes addAll throw NullPointerException.
        if (isRefresh) {
            orderInfos.clear();
        }
        orderInfos.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public List<indent_bean> getData() {
        // Returns the live list rather than a copy, so changes made through it appear only after a
        // notify call.
        return orderInfos;
    }

    /**
     * The value passed as status becomes the row's new status. The position is parsed from a string:
     * a non-numeric value throws NumberFormatException and an out-of-range one throws
     * IndexOutOfBoundsException.
     */
    public void updateCourseInfo(String status, String position) {
        // Example: updateCourseInfo("3", "0") sets the first order's status to "3"; the redraw
        // below makes getView give that row the status "3" label and clear its querenshouhuo
        // listener.
        orderInfos.get(Integer.valueOf(position)).setStatus(status);
        // 更新界面跟新数据
        notifyDataSetChanged();
    }
}
