/*
 * Builds the spec selection list. For each spec group it sets the group title and attaches a new
 * PopupWindowAdapter1 for the group's options. Chosen option ids are passed up through
 * ListItemClickListener.onSecondStandardId. Until a user tap sets userPickedSpec, each bind of a
 * group row also reports that group's first option id, so the listener can receive one default per
 * group and repeats when rows are bound again. Item clicks on the inner grid are forwarded as
 * onListItemClick.
 */
package com.example.administrator.wangjie.home.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.home.PopupWindow.PopupWindowBottm;
import com.example.administrator.wangjie.home.bean.commodity_xiangqing_bean;
import com.example.administrator.wangjie.home.bean.commodity_xiangqing_bean_names_names;
import com.example.administrator.wangjie.home.commmon.MyGridView;

/**
 * Outer list of spec groups taken from commodity.getStandards().getNames(). Each row hosts a
 * MyGridView backed by a PopupWindowAdapter1 for that group's children.
 */
public class PopupWindow_list_adapter extends BaseAdapter {

    private static final String TAG = "6161";
    LayoutInflater inflater = null;
    private Context context;
    private int selectPosition;
    private TextView money;
    private TextView num;
    private TextView huodong;
    private ListItemClickListener itemClickListener = null;
    private PopupWindowBottm popupWindowBottm;
    private commodity_xiangqing_bean commodity;
    /**
     * Holds the last default id that was reported. Ids picked by the user are sent to the listener
     * directly and are not stored here.
     */
    private String SecondStandardId;
    private commodity_xiangqing_bean comxqb;
    /**
     * Set to true by the first option tap in any group, and nothing in this class sets it back to
     * false. After that tap, row binds stop reporting default ids.
     */
    private boolean userPickedSpec;

    public PopupWindow_list_adapter(Context context, commodity_xiangqing_bean commodity, TextView money, TextView num,
                                    TextView huodong, PopupWindowBottm popupWindowBottm) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.commodity = commodity;
        this.money = money;
        this.num = num;
        this.huodong = huodong;
        this.popupWindowBottm = popupWindowBottm;

    }

    public void setListItemClickListener(ListItemClickListener listItemClickListener) {
        this.itemClickListener = listItemClickListener;
    }

    public interface ListItemClickListener {
        void onListItemClick(int position);

        void onSecondStandardId(String SecondStandardId);

    }

    public int getPosition() {
        return this.selectPosition;
    }

    @Override
    public int getCount() {
        // A null commodity means zero rows. Otherwise getStandards() and getNames() must be
        // non-null.
        return commodity == null ? 0 : commodity.getStandards().getNames().size();
    }

    @Override
    public Object getItem(int position) {
        return commodity == null ? null : commodity.getStandards().getNames().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled view without a tag is treated as missing and is inflated again.
        if (convertView == null || convertView.getTag() == null) {
            convertView = inflater.inflate(R.layout.popupwindow_list_item, null);
            holder = new ViewHolder();
            holder.textView = (TextView) convertView.findViewById(R.id.type);
            holder.lv_properties1 = (MyGridView) convertView.findViewById(R.id.lv_properties1);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // getView is only reached when getCount is above 0, so commodity is non-null here.
        final commodity_xiangqing_bean_names_names specGroup = commodity.getStandards().getNames().get(position);

        holder.textView.setText(specGroup.getName());
        // Each bind creates a new inner adapter whose SecondStandardId starts as null. Its first
        // bind therefore highlights option 0 again, even if a different option was chosen before
        // this row was rebound.
        PopupWindowAdapter1 adapter = new PopupWindowAdapter1(context, specGroup.getChildren(), money, num, huodong, PopupWindow_list_adapter.this);
        adapter.setListItemClickListener(new PopupWindowAdapter1.ListItemClickListener() {
            @Override
            public void onListItemClick(int position) {
                userPickedSpec = true;
                if (itemClickListener != null)
                    itemClickListener.onSecondStandardId(specGroup.getChildren().get(position).getSecondStandardId());
            }
        });
        holder.lv_properties1.setAdapter(adapter);

        holder.lv_properties1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (itemClickListener != null)

                    itemClickListener.onListItemClick(position);
                Log.i(TAG, "getView: 选择规格的i是哪个" + position);
            }
        });


        // 默认上报第一个子规格的SecondStandardId
        if (itemClickListener != null && !userPickedSpec) {
            // The group must have at least one option, or get(0) throws. For example, with two
            // groups and no taps yet, binding rows 0 and 1 reports group 0's first id and then
            // group 1's. The listener ends up holding the default of the last row bound.
            SecondStandardId = specGroup.getChildren().get(0).getSecondStandardId();
            itemClickListener.onSecondStandardId(SecondStandardId);
        }


        return convertView;
    }

    public class ViewHolder {
        MyGridView lv_properties1;
        TextView textView;
    }

}
