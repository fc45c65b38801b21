/*
 * Feeds an Android list widget from my_account_bean items, showing each entry's bank name and card
 * number in a layout_my_account row. getView reuses a recycled row only when it carries a
 * ViewHolder tag; otherwise it inflates the layout and looks up both TextViews once. The caller's
 * list is held as given and not copied, so the caller must call notifyDataSetChanged after
 * changing it. Nothing here changes selectPosition, so getPosition returns 0.
 */
package com.example.administrator.wangjie.pay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.home.PopupWindow.PopupWindowBottm;
import com.example.administrator.wangjie.home.bean.commodity_xiangqing_bean;
import com.example.administrator.wangjie.pay.bean.my_account_bean;

import java.util.List;

public class bank_ui_adapter extends BaseAdapter {

    private Context context;
    private List<my_account_bean> listInfo;
    LayoutInflater inflater = null;
    private PopupWindowBottm popupWindowBottm;
    private commodity_xiangqing_bean comxqb;
    private TextView num;
    private int selectPosition = 0;
    private TextView money;
    private TextView huodong;

    /**
     * Keeps the caller's list by reference; a null list makes getCount throw when the widget first
     * asks for the size.
     */
    public bank_ui_adapter(Context context, List<my_account_bean> list) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.listInfo = list;
        this.money = money;
        this.num = num;
        this.huodong = huodong;
        this.popupWindowBottm = popupWindowBottm;
    }

    public int getPosition() {
        return selectPosition;
    }



    @Override
    public int getCount() {
        return listInfo.size();
    }

    @Override
    public Object getItem(int position) {
        return listInfo.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is only the index, so ids move when items are added or removed ahead of a row.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;

        // An untagged recycled view gives no holder to reuse, so a new row is inflated as if none
        // had been passed.
        if (convertView == null || convertView.getTag() == null) {

            // With a null parent, layout parameters declared on the row's root element are
            // ignored.
            convertView = inflater.inflate(R.layout.layout_my_account, null);

            viewHolder = new ViewHolder();

            // Both ids must exist in layout_my_account, or the lookup returns null and setText
            // below throws.
            viewHolder.bank_name = (TextView) convertView.findViewById(R.id.yinhangmingcheng);
            viewHolder.bank_num = (TextView) convertView.findViewById(R.id.bank_num);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Valid only for 0..getCount()-1, which relies on the list not being changed without a
        // notify.
        my_account_bean bean = listInfo.get(position);
        viewHolder.bank_name.setText(bean.getBankName());
        viewHolder.bank_num.setText(bean.getCardNo());

        return convertView;
    }



    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();

    }


    /**
     * Holds both TextViews so a recycled row skips the two findViewById calls.
     */
    public class ViewHolder {
        TextView bank_name;
        TextView bank_num;
    }
}
