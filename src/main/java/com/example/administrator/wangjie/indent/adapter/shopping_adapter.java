/*
 * Lists the cart by shop, with each row showing the shop name and a nested product list driven by
 * shop_new_listview_adapter. The constructor first applies the select-all value to every product's
 * checked flag and posts one event per product, so the flags are set before any row draws. Tapping
 * a product toggles its flag, posts an add or minus event with its price and cart id, and redraws
 * the nested list from the flags. A divider under the rows is shown only on the last shop.
 */
package com.example.administrator.wangjie.indent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.home.commmon.MyListView;
import com.example.administrator.wangjie.indent.shopping_bean.eventbus_bean.minus_shopping_full_choose_bean;
import com.example.administrator.wangjie.indent.shopping_bean.eventbus_bean.shopping_full_choose_bean;
import com.example.administrator.wangjie.indent.shopping_bean.shopping_counts_bean;
import com.example.administrator.wangjie.indent.shopping_bean.shopping_counts_shop_bean;
import com.example.administrator.wangjie.merchant.bean.eventbus_bean.add_shopsEvent;
import com.example.administrator.wangjie.merchant.bean.eventbus_bean.minus_shopsEvent;

import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class shopping_adapter extends BaseAdapter {
    LayoutInflater inflater = null;
    private Context context;
    List<shopping_counts_bean> listInfo;
    private List<String> list_price;
    private String price;
    private final static String TAG = "6161";
    private HashSet<Integer> set;
    private List<shopping_counts_shop_bean> datalist;
    private String full_choose;

    /**
     * The list is kept by reference, so the flags below are set on the caller's own product beans.
     */
    public shopping_adapter(Context context, List<shopping_counts_bean> listInfo, String full_choose) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.listInfo = listInfo;
        this.full_choose = full_choose;
        // This runs once, when 全选 is tapped and the list gets this new adapter; redraws show each
        // product's own flag. "ok" checks every product and posts one event per product; "no"
        // unchecks them all; any other value leaves the flags alone.
        for (shopping_counts_bean appInfo : listInfo) {
            // Calling equals on the literal means a null full_choose matches neither branch and
            // changes nothing.
            if ("ok".equals(full_choose)) {
                for (int i = 0; i < appInfo.getProducts().size(); i++) {
                    appInfo.getProducts().get(i).checked = true;
                    EventBus.getDefault().post(new shopping_full_choose_bean(appInfo.getProducts().get(i).getPrice(), appInfo.getProducts().get(i).getCartId()));
                }
            }
            if ("no".equals(full_choose)) {
                for (int i = 0; i < appInfo.getProducts().size(); i++) {
                    appInfo.getProducts().get(i).checked = false;
                    // This is posted for every product, including ones that were already
                    // unchecked.
                    EventBus.getDefault().post(new minus_shopping_full_choose_bean(appInfo.getProducts().get(i).getPrice(), appInfo.getProducts().get(i).getCartId()));
                }
            }
        }
    }

    public int getCount() {
        return listInfo.size();
    }

    public Object getItem(int position) {
        return listInfo.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (convertView != null && convertView.getTag() != null) {
            //convertView不为空且有tag直接获取holder
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(
                    R.layout.shopping_counts, null);
            holder = new ViewHolder();
            holder.dianming = (TextView) convertView.findViewById(R.id.dianming);
            holder.my_listView = (MyListView) convertView.findViewById(R.id.my_listView);
            holder.view = convertView.findViewById(R.id.view);
            convertView.setTag(holder);

        }
        final shopping_counts_bean appInfo = listInfo
                .get(position);
        holder.dianming.setText(appInfo.getShopName());
        // A new inner adapter is made on each bind, so a product's check state lives only in its
        // bean and not in any adapter.
        final shop_new_listview_adapter adapter = new shop_new_listview_adapter(context, appInfo.getProducts(), holder.my_listView, full_choose);
        holder.my_listView.setAdapter(adapter);
        holder.my_listView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
        holder.my_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Here position is the product's index inside this shop and hides the shop's
                // position. Example: an unchecked product becomes checked and posts
                // add_shopsEvent, and a second tap unchecks it and posts minus_shopsEvent.
                if (!appInfo.getProducts().get(position).checked) {
                    appInfo.getProducts().get(position).checked = true;

                    EventBus.getDefault().post(new add_shopsEvent(appInfo.getProducts().get(position).getPrice(), appInfo.getProducts().get(position).getCartId()));
                } else {
                    appInfo.getProducts().get(position).checked = false;
                    EventBus.getDefault().post(new minus_shopsEvent(appInfo.getProducts().get(position).getPrice(), appInfo.getProducts().get(position).getCartId()));
                }
                // Redraws the nested list so its checkbox reads the flag that was just changed.
                adapter.notifyDataSetChanged();
            }
        });
        // Only the last shop shows the divider, e.g. the third of three shops. Both branches are
        // needed because a recycled row may have come from the last shop.
        if (position == listInfo.size() - 1) {
            holder.view.setVisibility(View.VISIBLE);
        } else {
            holder.view.setVisibility(View.GONE);
        }

        return convertView;
    }


    /**
     * Caches the name text, the nested list and the divider view found at inflation.
     */
    public class ViewHolder {
        TextView dianming;
        MyListView my_listView;
        View view;

    }


}
