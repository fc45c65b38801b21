/*
 * Shows a dialog list of daka_two_shops_bean shops with name, address, amount and a flag icon, and
 * turns each row into a link. Tapping a row posts its bean as daka_item_bu_new_event on EventBus
 * and dismisses the dialog. There is no selection state, so each row depends only on its own bean.
 */
package com.example.administrator.wangjie.quwangjie.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.quwangjie.bean.daka_two_shops_bean;
import com.example.administrator.wangjie.quwangjie.bean.eventbus_bean.daka_item_bu_new_event;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class daka_list_dialog_new_adapter extends BaseAdapter {

    private Context context;
    private Dialog dialog;
    private List<daka_two_shops_bean> listInfo;


    LayoutInflater inflater = null;

    /**
     * The list is kept by reference; getCount and getView read it directly, so changes made to it
     * show once notifyDataSetChanged is called.
     */
    public daka_list_dialog_new_adapter(Context context, List<daka_two_shops_bean> info, Dialog dialog) {
        inflater = LayoutInflater.from(context);
        this.dialog = dialog;
        this.context = context;
        listInfo = info;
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

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        final ViewHolder holder;
        // Views without this adapter's tag are inflated again, so the ViewHolder cast in the else
        // branch only ever sees rows tagged here.
        if (convertView == null || convertView.getTag() == null) {
            convertView = inflater.inflate(R.layout.daka_list_dialog_new_item, null);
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
        // Declared final so the click listener captures this row's bean. A new listener is set on
        // every bind, replacing the one left over from a recycled row's earlier shop.
        final daka_two_shops_bean appInfo = listInfo.get(i);
        holder.relat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new daka_item_bu_new_event(appInfo));  //店铺详情
                dialog.dismiss();
            }
        });
        holder.name.setText(appInfo.getNickName());
        holder.address.setText(appInfo.getAddress());
        holder.amount_num.setText(appInfo.getAmount());
        // The flag image is set only when getIsDk() is "1", and cleared otherwise, as the row may be
        // a recycled one. Putting the literal first means a null value does not throw.
        if ("1".equals(appInfo.getIsDk())) {
        holder.imageView.setImageResource(R.drawable.flag);
        } else {
            holder.imageView.setImageDrawable(null);
        }
        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        // Only forwards to BaseAdapter, which tells the attached list views to rebind their
        // visible rows.
        super.notifyDataSetChanged();
    }


    /**
     * Caches the row's child views from the first inflate, so rebinding a recycled row does no
     * view lookups.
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
