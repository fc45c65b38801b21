/*
 * Grid adapter for the options of one spec group; PopupWindow_list_adapter creates one for each of
 * its rows. Each cell is a selectable TextView. While no option has been chosen, binding row 0
 * marks it selected and records its SecondStandardId. Tapping an unselected cell records that
 * cell's id, highlights it, deselects and greys every other cell in the parent grid, sets num to
 * "0" and reports the position to ListItemClickListener.
 */
package com.example.administrator.wangjie.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.home.bean.commodity_xiangqing_bean_names_names_children;
import com.example.administrator.wangjie.home.commmon.MyGridView;

import java.util.List;

public class PopupWindowAdapter1 extends BaseAdapter {
    private static final String TAG = "6161";
    /**
     * Starts at 0, but every getView call sets it to 2, so getPosition returns 2 once any cell has
     * been bound.
     */
    private int selectPosition = 0;
    private LayoutInflater mInflater;
    private Context context;
    private int kucunCount = 0;
    List<commodity_xiangqing_bean_names_names_children> goodsInfo;
    PopupWindow_list_adapter listAdapter;
    private ListItemClickListener itemClickListener = null;
    private TextView money;
    private TextView num;
    private TextView huodong;
    /**
     * Null until row 0 is first bound. After that it holds the id of the highlighted option, which
     * getSecondStandardId returns.
     */
    private String SecondStandardId;
    private TextView tvConfirm;
    private RelativeLayout relativeLayoutred;
    private TextView textViewNum;



    /**
     * list must be non-null, because getCount and getView read it directly. num is the TextView
     * that the click handler resets.
     */
    public PopupWindowAdapter1(Context context, List<commodity_xiangqing_bean_names_names_children> list, TextView money, TextView num,
                               TextView huodong, PopupWindow_list_adapter listAdapter) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.goodsInfo = list;
        this.money = money;
        this.num = num;
        this.huodong = huodong;
        this.listAdapter = listAdapter;
    }
    public void setListItemClickListener(ListItemClickListener listItemClickListener) {
        this.itemClickListener = listItemClickListener;
    }
    public interface ListItemClickListener {
        void onListItemClick(int position);
    }
    public int getKucunCount() {
        return kucunCount;
    }
    public int getPosition() {
        return selectPosition;
    }
    public String getSecondStandardId() {
        return SecondStandardId;
    }
    @Override
    public int getCount() {
        return goodsInfo.size();
    }

    @Override
    public Object getItem(int i) {
        return goodsInfo.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_properties, null);
            holder=new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        final commodity_xiangqing_bean_names_names_children goods_new= goodsInfo.get(position);
        // Row 0 is marked selected and its id becomes SecondStandardId only while no option
        // has been chosen yet, so a rebind of row 0 keeps the chosen id.
        if (position == 0 && SecondStandardId == null){
            holder.tvProperties.setSelected(true);
            holder.tvProperties.setTextColor(context.getResources().getColor(R.color.top_bg));
            SecondStandardId = goodsInfo.get(0).getSecondStandardId();
        }

        selectPosition=2;
        holder.tvProperties.setText(goods_new.getName());
        // The listener captures this position and goods_new, and it is replaced on every bind, so
        // a recycled cell reports the option it currently shows.
        holder.tvProperties.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // A tap on a cell that is already selected does nothing. The listener call and the
                // num reset happen only when the choice changes.
                if (!view.isSelected()) {
                    view.setSelected(true);
                    if (itemClickListener != null)
                        itemClickListener.onListItemClick(position);
                    SecondStandardId = goods_new.getSecondStandardId();
                    TextView textView = (TextView) view;
                    textView.setTextColor(context.getResources().getColor(R.color.top_bg));
                    // parent must be a MyGridView, or the cast throws. Each other cell is reached
                    // as the i-th attached child of the grid. For example, with 3 options and a
                    // tap on position 1, cells 0 and 2 are deselected and set to text_title, while
                    // cell 1 keeps top_bg.
                    for (int i = 0; i < ((MyGridView) parent).getCount(); i++) {
                        TextView otherView = (TextView) parent.getChildAt(i).findViewById(R.id.tv_properties);
                        if (i != position) {
                            otherView.setSelected(false);
                            otherView.setTextColor(context.getResources().getColor(R.color.text_title));
                        }
                    }
                    // The shared num TextView goes back to "0" each time the chosen option
                    // changes.
                    num.setText("0");
                }
            }
        });

        return convertView;
    }
    static class ViewHolder {
        @BindView(R.id.tv_properties)
        TextView tvProperties;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
