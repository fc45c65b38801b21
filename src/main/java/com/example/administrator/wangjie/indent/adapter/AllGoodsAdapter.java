/*
 * Turns a list of order records into list rows. notifyDataChanged replaces or appends the records,
 * and getView inflates or reuses a row and fills it from one order. getView also chooses which
 * action buttons show from the order's status string. Each button either hands the row position
 * back through ListItemClickListener or opens after_saleActivity directly. Row views live in a
 * ButterKnife-bound ViewHolder stored as the row view's tag, so recycled rows skip the lookup.
 * Until setListItemClickListener is called, the listener-guarded buttons do nothing, while the
 * after-sale buttons still work.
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
 * 列表数据的适配器
 */
public class AllGoodsAdapter extends BaseAdapter implements IDataAdapter<List<indent_bean>>, OnItemClickListener {

    private static final String TAG = "6161";
    /**
     * Every getView call overwrites this, so it holds only the record of the row drawn most
     * recently. The after-sale click handlers therefore re-read their record by position instead
     * of using this field.
     */
    private indent_bean orderInfo;
    private Context context;
    private LayoutInflater mInflater;
    private Request<String> cancalOrderRequest;
    //列表数据集合
    private List<indent_bean> orderInfos = new ArrayList<>();
    // 取消订单的确认对话框
    private AlertView alertView;
    //列表项的点击回调
    private ListItemClickListener itemClickListener = null;
    // orderGoods类
    private indent_products orderGoodsInfo;
    /**
     * The position that onItemClick reports to onListItemClick when the dialog's confirm button is
     * pressed.
     */
    private int ListPosition;
    /**
     * The pattern always writes exactly two decimals and at least one integer digit, so 3.5
     * becomes "3.50" and .5 becomes "0.50".
     */
    private final DecimalFormat df;

    public AllGoodsAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        // The cancel-confirm dialog is built once per adapter with this adapter as its item-click
        // listener, so its button presses arrive in onItemClick below.
        alertView = new AlertView("提示",
                "是否取消该订单？",
                "取消", new String[]{"确定"}, null,
                context, AlertView.Style.Alert, this)
                .setCancelable(false).setOnDismissListener(null);
        df = new DecimalFormat("######0.00");
    }

    public void setListItemClickListener(ListItemClickListener itemClickListener) {
        // While this stays null, the callbacks guarded by null checks in getView and onItemClick
        // do nothing.
        this.itemClickListener = itemClickListener;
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
        // The position itself serves as the id, so ids shift whenever a refresh or append changes
        // the list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;

        //获取订单数据
        orderInfo = (indent_bean) getItem(position);

        // Entries of orderInfos must be non-null, since getProducts is called on the record here,
        // before the later null check.
        Log.i(TAG, orderInfo + "");
        Log.i(TAG, orderInfo.getProducts() + "");
        List<indent_products> products = orderInfo.getProducts();
        // 商品列表可能为空，只在有商品时打印第一个
        if (products != null && !products.isEmpty()) {
            Log.i(TAG, products.get(0) + "");
        }
            /*
              复用机制
            */
        if (convertView == null) {
            // With a null root the row gets no layout params from the list, so the root element's
            // layout_ attributes are not applied.
            convertView = mInflater.inflate(R.layout.layout_indent_list, null);
            viewHolder = new ViewHolder(convertView);
            // Storing the holder as the tag lets the else branch recover the bound views of a
            // recycled row without another lookup.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

         /*
              设置相应的UI元素
            */
         if (orderInfo != null) {


             viewHolder.time_indent.setText(orderInfo.getCreateTime());

             viewHolder.dingdanhao.setText(orderInfo.getShopName());


             if (orderInfo.getProducts() != null) {
                 // Every pass writes the same views, so with several products the row ends up
                 // showing the last product's price, count, name, standard and image. With an
                 // empty list these views keep whatever the recycled row last showed.
                 for (int i = 0; i < orderInfo.getProducts().size(); i++) {
                     viewHolder.jiage.setText(orderInfo.getProducts().get(i).getPrice());
                     viewHolder.num_ok.setText(orderInfo.getProducts().get(i).getNum());
                     viewHolder.shangpinming.setText(orderInfo.getProducts().get(i).getName());
                     viewHolder.kuanshi.setText(orderInfo.getProducts().get(i).getStandard());
                     // The image is center-cropped, then rounded with radius 10 and margin 0 on
                     // all corners. Both source and transformed copies are cached on disk, and
                     // R.drawable.moren is shown if the load fails.
                     Glide.with( context)
                             .load(orderInfo.getProducts().get(i).getImage())
                             .error(R.drawable.moren)
                             .diskCacheStrategy(DiskCacheStrategy.ALL)
                             .bitmapTransform(new CenterCrop(context), new RoundedCornersTransformation( context, 10,0, RoundedCornersTransformation.CornerType.ALL))
                             .into(viewHolder.shangpintu);

                 }

             }

             viewHolder.zong_num.setText(orderInfo.getProductNum());
             viewHolder.qianshu.setText(orderInfo.getTotalAmount());

             viewHolder.dingdan_zhuangtai.setText(orderInfo.getStatusStr());



             // 查看详情
             viewHolder.relati.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                     if (itemClickListener != null) itemClickListener.onItemClick(position);
                 }
             });


             Log.i(TAG, "订单状态" + orderInfo.getStatus());
             // A String switch compares with equals, so getStatus must not be null or the switch
             // throws NullPointerException. Each case sets the visibility of both buttons because
             // recycled rows keep what the previous order set. Values outside "1" to "10" change
             // nothing.
             switch (orderInfo.getStatus()) {
                 case "1":
                     viewHolder.querenshouhuo.setVisibility(View.VISIBLE);
                     viewHolder.dingdanxiangqing.setVisibility(View.VISIBLE);
                     viewHolder.querenshouhuo.setText("付款");
                     // Both buttons get fresh listeners in this case, replacing any a recycled row
                     // carried over from another order.
                     viewHolder.querenshouhuo.setOnClickListener(new View.OnClickListener() {
                         @Override
                         public void onClick(View v) {
                             if (itemClickListener != null)
                                 itemClickListener.onPayGoItemClick(position);
                         }
                     });

                     viewHolder.dingdanxiangqing.setText("取消订单");
                     viewHolder.dingdanxiangqing.setOnClickListener(new View.OnClickListener() {
                         @Override
                         public void onClick(View v) {
                             if (itemClickListener != null) itemClickListener.onPayItemClick(position);
                         }
                     });
                     break;
                 case "2":
                     viewHolder.querenshouhuo.setVisibility(View.VISIBLE);
                     viewHolder.dingdanxiangqing.setVisibility(View.GONE);
                     viewHolder.querenshouhuo.setText("退款");
                     viewHolder.querenshouhuo.setOnClickListener(new View.OnClickListener() {
                         @Override
                         public void onClick(View v) {
                             // The order id is read through getItem when the button is tapped
                             // rather than from orderInfo, which later getView calls overwrite. It
                             // travels as the extra "orderId".
                             Intent intent = new Intent(context, after_saleActivity.class);
                             intent.putExtra("orderId",((indent_bean) getItem(position)).getId());
                             context.startActivity(intent);
                         }
                     });

                     break;
                 case "3":
                     viewHolder.querenshouhuo.setVisibility(View.VISIBLE);
                     viewHolder.dingdanxiangqing.setVisibility(View.VISIBLE);
                     viewHolder.querenshouhuo.setText("退货");
                     viewHolder.querenshouhuo.setOnClickListener(new View.OnClickListener() {
                         @Override
                         public void onClick(View v) {
                             // This follows the same after-sale route as status "2", again reading
                             // the id by position at tap time.
                             Intent intent = new Intent(context, after_saleActivity.class);
                             intent.putExtra("orderId",((indent_bean) getItem(position)).getId());
                             context.startActivity(intent);

                         }
                     });
                     viewHolder.dingdanxiangqing.setText("确认收货");
                     viewHolder.dingdanxiangqing.setOnClickListener(new View.OnClickListener() {
                         @Override
                         public void onClick(View v) {
                             if (itemClickListener != null)
                                 itemClickListener.onAffirmshopItemClick(position);

                         }
                     });

                     break;
                 case "4":
                     viewHolder.querenshouhuo.setVisibility(View.VISIBLE);
                     // INVISIBLE, unlike GONE, keeps the second button's space in the layout.
                     viewHolder.dingdanxiangqing.setVisibility(View.INVISIBLE);
                     viewHolder.querenshouhuo.setText("评论订单");
                     viewHolder.querenshouhuo.setOnClickListener(new View.OnClickListener() {
                         @Override
                         public void onClick(View v) {
                             if (itemClickListener != null) itemClickListener.onPingjia(position);
                         }
                     });

                     break;
                 case "5":
                     // Statuses "5" through "10" hide both buttons. Any old listeners stay
                     // attached, but a GONE view cannot be tapped.
                     viewHolder.querenshouhuo.setVisibility(View.GONE);
                     viewHolder.dingdanxiangqing.setVisibility(View.GONE);
                     break;
                 case "6":
                     viewHolder.querenshouhuo.setVisibility(View.GONE);
                     viewHolder.dingdanxiangqing.setVisibility(View.GONE);
                     break;
                 case "7":
                     viewHolder.querenshouhuo.setVisibility(View.GONE);
                     viewHolder.dingdanxiangqing.setVisibility(View.GONE);
                     break;
                 case "8":
                     viewHolder.querenshouhuo.setVisibility(View.GONE);
                     viewHolder.dingdanxiangqing.setVisibility(View.GONE);
                     break;
                 case "9":
                     viewHolder.querenshouhuo.setVisibility(View.GONE);
                     viewHolder.dingdanxiangqing.setVisibility(View.GONE);
                     break;
                 case "10":
                     viewHolder.querenshouhuo.setVisibility(View.GONE);
                     viewHolder.dingdanxiangqing.setVisibility(View.GONE);
                     break;
             }

         }

        return convertView;
    }

    @Override
    public void onItemClick(Object o, int position) {
        // -1 为取消按钮
        if (AlertView.CANCELPOSITION == position) {
            alertView.dismiss();
        } else {
            if (itemClickListener != null) {
                itemClickListener.onListItemClick(ListPosition);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * @param newData 新数据集合
     * @param isRefresh 当前操作是刷新还是加载
     */
    @Override
    public void notifyDataChanged(List<indent_bean> newData, boolean isRefresh) {
        // 刷新列表
        if (isRefresh) {
            // A refresh clears first so the new page replaces the list, while loading more skips
            // this and appends. newData must be non-null, because addAll throws
            // NullPointerException on null.
            orderInfos.clear();
        }
        // 添加新数据
        orderInfos.addAll(newData);
        notifyDataSetChanged();
    }

    @Override
    public List<indent_bean> getData() {
        // This returns the live backing list, so a caller that changes it must then call
        // notifyDataSetChanged for the rows to update.
        return orderInfos;
    }

    /**
     * @param orderState 当前订单的状态
     * @param position   需要修改的数据位置
     */
    public void updateCourseInfo(String orderState, String position) {
        // position is a decimal string parsed here, so "2" updates the third record. A non-numeric
        // value throws NumberFormatException and an out-of-range index throws
        // IndexOutOfBoundsException. The new status shows once getView redraws the row through its
        // status switch.
        orderInfos.get(Integer.valueOf(position)).setStatus(orderState);
        notifyDataSetChanged();
    }

    //商品的项目点击事件
    public interface ListItemClickListener {

        //item的点击事件
        void onItemClick(int position);

        //取消订单
        void onPayItemClick(int position);

        //评论
        void onPingjia(int position);

        //确认收货
        void onAffirmshopItemClick(int position);

        void onhandleItemClick(int position);

        void onSureItemClick(int position);

        //付款
        void onPayGoItemClick(int position);

        /**
         * Called by onItemClick with ListPosition after the confirm dialog's non-cancel button is
         * pressed.
         */
        void onListItemClick(int position);

    }

    /**
     * Holds one row's views. The fields are package-private so the binding class can assign them,
     * and one holder is built per inflated row.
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

        ViewHolder(View view) {
            // This fills every @BindView field from view and fails if any of those ids is missing
            // from the row layout.
            ButterKnife.bind(this, view);
        }
    }
}
