/*
 * List adapter for saved delivery addresses over a list owned by the caller. getView fills one row
 * per address and wires its delete and set-default buttons to a ListItemClickListener, passing the
 * row position. The host maps that position back to its own list. If no listener is set, both
 * buttons do nothing.
 */
package com.example.administrator.wangjie.me.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.me.activity.bean.address_liebiao_bean;

import java.util.List;

//收件人地址列表
public class address_liebiao_adapter extends BaseAdapter {
    private List<address_liebiao_bean> listInfo;
    private LayoutInflater inflater;

    public address_liebiao_adapter(Context context, List<address_liebiao_bean> info) {
        inflater = LayoutInflater.from(context);
        // Stores the caller's list itself; after changing it, the caller must call
        // notifyDataSetChanged.
        listInfo = info;
    }

    //删除、设为默认的点击回调
    public interface ListItemClickListener {
        void onListItemClick(int p);

        void onSureItemClick(int p);

        void onPayItemClick(int p);
    }

    private ListItemClickListener itemClickListener = null;

    public void setListItemClickListener(ListItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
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
        // The row id is the position, so ids shift when items are removed.
        return i;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        // Inflates only when there is no recycled row; a recycled row has every text and listener
        // overwritten below.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_address_liebiao, null);
        }
        // All texts and the default label are reset on each call because the row may be recycled;
        // isDefault "1" gives the 默认地址 label, and any other value, including null, gives 设为默认.
        address_liebiao_bean info = listInfo.get(i);
        ((TextView) convertView.findViewById(R.id.address_name)).setText(info.getReceiveName());
        ((TextView) convertView.findViewById(R.id.address_phone)).setText(info.getReceiveMobile());
        ((TextView) convertView.findViewById(R.id.address_text)).setText(info.getReceiveAddress());
        ((Button) convertView.findViewById(R.id.address_set_moren)).setText("1".equals(info.getIsDefault()) ? "默认地址" : "设为默认");
        // Listeners are set anew on each call, so a recycled row reports its current position i,
        // not the one it was first built for.
        convertView.findViewById(R.id.address_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks made before setListItemClickListener is called are dropped.
                if (itemClickListener != null) {
                    itemClickListener.onListItemClick(i);
                }
            }
        });
        convertView.findViewById(R.id.address_set_moren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onSureItemClick(i);
                }
            }
        });
        return convertView;
    }
}
