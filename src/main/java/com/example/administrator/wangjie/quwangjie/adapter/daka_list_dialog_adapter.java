/*
 * Fills a dialog's list with shops from daka_shops_bean entries and lets the user tick shops on
 * and off. Tapping a row's image adds or removes that shop's id, distance and amount in three
 * lists. notifySelectionChanged then hands copies of those lists to the registered
 * ListItemClickListener, and an EventBus event carries the row index. Tapping elsewhere on the row
 * posts the shop bean for its detail view and dismisses the dialog. Tick state lives in
 * shopid_list rather than in the row views, so getView redraws recycled rows from it.
 */
package com.example.administrator.wangjie.quwangjie.adapter;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.home.PopupWindow.PopupWindowBottm;
import com.example.administrator.wangjie.home.bean.commodity_xiangqing_bean;
import com.example.administrator.wangjie.quwangjie.bean.daka_shops_bean;
import com.example.administrator.wangjie.quwangjie.bean.dakadianpu_bean;
import com.example.administrator.wangjie.quwangjie.bean.eventbus_bean.daka_item_bu_event;
import com.example.administrator.wangjie.quwangjie.bean.eventbus_bean.daka_list_no_event;
import com.example.administrator.wangjie.quwangjie.bean.eventbus_bean.daka_list_shop_new_no_event;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class daka_list_dialog_adapter extends BaseAdapter {

    private List<daka_shops_bean> listInfo;
    LayoutInflater inflater = null;
    private Context context;
    private commodity_xiangqing_bean comxqb;
    private int gou_num;
    private dakadianpu_bean homepage_result;
    private Dialog dialog;
    private TextView money;
    private TextView num;
    private TextView huodong;
    private PopupWindowBottm popupWindowBottm;


    private static final String TAG = "6161";
    private int selectPosition = 0; //默认选择第一个
    private int flag = 0;
    private int flag_new = 0;
    private String it;
    private String shopsid;


    /**
     * The list, page data and dialog are kept by reference: the dialog is dismissed when a row is
     * tapped, and homepage_result is read again on every getView.
     */
    public daka_list_dialog_adapter(Context mcontext, List<daka_shops_bean> info, dakadianpu_bean homepage_result, Dialog dialog) {
        this.dialog = dialog;
        this.homepage_result = homepage_result;
        this.context = mcontext;
        inflater = LayoutInflater.from(context);
        listInfo = info;
        this.money = money;
        this.num = num;
        this.huodong = huodong;
        this.popupWindowBottm = popupWindowBottm;
    }

    //适配器 定义接口，实现接口方法，在类的内部设置set方法，方便外部监听data的确定、取消
    public interface ListItemClickListener {
        /**
         * Receives the ids of the ticked shops as a set, so order and duplicates are lost.
         */
        void onListItemClick(HashSet<String> shopids);


        /**
         * Receives the distances of the ticked shops in the order they were ticked, one entry per
         * tick.
         */
        void onListItem_kmClick(List<String> shopkm);

        /**
         * Receives the amounts of the ticked shops, kept in the same way as the distances.
         */
        void onListItem_moneyClick(List<String> shopmoney);
    }


    /**
     * Null until setListItemClickListener is called; while it is null, notifySelectionChanged
     * makes no callback.
     */
    private ListItemClickListener itemClickListener = null;

    public void setListItemClickListener(ListItemClickListener itemClickListener) { //我们通过设置监听实现方法传递
        this.itemClickListener = itemClickListener;
    }

    public int getPosition() {
        return selectPosition;
    }

    @Override
    public int getCount() {
        return listInfo.size();
    }

    @Override
    public Object getItem(int i) {
        return listInfo.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * The three lists match by content, not strictly by position. remove(Object) takes out the
     * first equal string, so when two ticked shops share a distance or amount the order can shift.
     * Each list still holds one entry per ticked shop.
     */
    private List<String> shopid_list = new ArrayList<>(); //总商铺id
    private List<String> shopmoney_list = new ArrayList<>(); //总商铺价格
    private List<String> shopkm_list = new ArrayList<>(); //总商铺公里数

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        final ViewHolder holder;
        // A view without a tag is inflated fresh, so the holder cast in the else branch only runs
        // on views this adapter has tagged.
        if (convertView == null || convertView.getTag() == null) {
            convertView = inflater.inflate(R.layout.daka_list_dialog_item, null);
            holder = new ViewHolder();

            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.address = (TextView) convertView.findViewById(R.id.address);
            holder.digit = (TextView) convertView.findViewById(R.id.num);
            holder.imageView = (ImageView) convertView.findViewById(R.id.xuanze);
            holder.relat = (RelativeLayout) convertView.findViewById(R.id.relat);
            holder.amount_num = (TextView) convertView.findViewById(R.id.amount_num);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final daka_shops_bean appInfo = listInfo.get(i);
        holder.name.setText(appInfo.getNickName());
        holder.address.setText(appInfo.getAddress());
        holder.amount_num.setText(appInfo.getAmount());
        holder.digit.setText(i + 1 + "");
        // The tick image is drawn from shopid_list rather than kept on the view, so a recycled row
        // shows the right state for its new shop; cc2 means ticked and cc1 unticked.
        holder.imageView.setImageResource(shopid_list.contains(appInfo.getId()) ? R.drawable.cc2 : R.drawable.cc1);
        // Read on every bind: Integer.parseInt throws NumberFormatException if getShopNumNeed is
        // null or not a whole number, which stops the row from being drawn.
        gou_num = Integer.parseInt(homepage_result.getShopNumNeed());

        holder.relat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i(TAG, "onClick: 点击店铺列表");

                // Posts the whole bean so a subscriber can open that shop, then the dialog closes.
                EventBus.getDefault().post(new daka_item_bu_event(appInfo));  //店铺详情

                dialog.dismiss();
            }
        });
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //判断是否选中
                //如果选中就执行以下
                if (holder.imageView.getDrawable().getCurrent().getConstantState().equals(ContextCompat.getDrawable(context, R.drawable.cc2).getConstantState())) {
                    holder.imageView.setImageResource(R.drawable.cc1);
                    // Removing by value drops the first equal id, so the other ticked shops stay
                    // in the list.
                    shopid_list.remove(appInfo.getId());
                    shopkm_list.remove(appInfo.getDistance());
                    shopmoney_list.remove(appInfo.getAmount());
                    // The listener gets the new selection before the EventBus post, and the event
                    // carries only the row index i.
                    notifySelectionChanged();
                    EventBus.getDefault().post(new daka_list_shop_new_no_event(i));
                    Log.i(TAG, "初始显示的商户" + shopid_list);
                } else {
                    // Unticked path: appends to all three lists in the same order. For example,
                    // ticking shop A and then shop B gives ids [A, B] and distances [dA, dB].
                    holder.imageView.setImageResource(R.drawable.cc2);
                    shopid_list.add(appInfo.getId());
                    shopkm_list.add(appInfo.getDistance());
                    shopmoney_list.add(appInfo.getAmount());
                    notifySelectionChanged();
                    EventBus.getDefault().post(new daka_list_no_event(i));
                }
            }
        });
        return convertView;
    }

    //把已选商铺的id、公里数、价格回调给监听者
    public void notifySelectionChanged() {
        // New collections are built, so listeners get snapshots rather than the adapter's own
        // lists. The id list becomes a HashSet, so ids [A, B, A] would arrive as {A, B}.
        HashSet<String> set = new HashSet<>(shopid_list);
        List<String> km = new ArrayList<>(shopkm_list);
        List<String> money = new ArrayList<>(shopmoney_list);
        Log.i(TAG, "getView: 旧的" + set);
        // Each callback is guarded separately, so nothing is called while no listener is set.
        if (itemClickListener != null) {
            itemClickListener.onListItemClick(set);
        }
        if (itemClickListener != null) { //金钱加公里
            itemClickListener.onListItem_kmClick(km);
        }
        if (itemClickListener != null) {
            itemClickListener.onListItem_moneyClick(money);
        }
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    /**
     * Holds the row's child views so findViewById runs only when a row is first inflated.
     */
    public class ViewHolder {
        TextView name;
        TextView address;
        TextView digit;
        ImageView imageView;
        RelativeLayout relat;
        TextView amount_num;
    }
}
