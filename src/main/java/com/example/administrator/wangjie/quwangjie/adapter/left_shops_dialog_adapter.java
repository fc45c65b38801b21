/*
 * Holds pages of dianpu_bean shops passed in through notifyDataChanged and shows each shop as a
 * row. Tapping a row posts left_button_shop_event with the position and bean, then dismisses the
 * dialog. getView also sorts shops into three groups, each kept as six matching lists: latitude,
 * longitude, name, image, address and id. Each group is guarded by its id list, so until the next
 * refresh a shop is added and posted at most once per group, however often its row is rebound. A
 * shop joins a group only once its row has been drawn, and a refresh clears the items and all
 * eighteen lists together.
 */
package com.example.administrator.wangjie.quwangjie.adapter;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.home.bean.dianpu_bean;
import com.example.administrator.wangjie.quwangjie.bean.eventbus_bean.left_button_shop_event;
import com.example.administrator.wangjie.quwangjie.bean.eventbus_bean.left_shops_dialogEvent;
import com.example.administrator.wangjie.quwangjie.bean.eventbus_bean.left_shops_dialog_if_noevent;
import com.example.administrator.wangjie.quwangjie.bean.eventbus_bean.left_shops_dialog_ifevent;
import com.shizhefei.mvc.IDataAdapter;
import com.yanzhenjie.nohttp.rest.Request;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Shop list for a dialog, fed page by page through IDataAdapter. The first time a shop's row is bound it sorts
 * that shop into groups by its red-packet flags and posts each group on EventBus.
 */
public class left_shops_dialog_adapter extends BaseAdapter implements IDataAdapter<List<dianpu_bean>> {

    /**
     * The live item list, returned by getData and grown by notifyDataChanged.
     */
    private List<dianpu_bean> activityInfos = new ArrayList<>();
    private Request<String> request;
    private LayoutInflater inflater;
    private Context context;
    private Dialog dialog;

    private static final String TAG = "6161";


    public left_shops_dialog_adapter(Context context, Dialog dialog) {
        this.context = context;
        this.dialog = dialog;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Group for isddhb "1": index k of each of these six lists describes the same shop, with its
     * latitude in shopqian_list and its longitude in shophou_list.
     */
    private List<String> shopqian_list = new ArrayList<>();
    private List<String> shophou_list = new ArrayList<>();
    private List<String> shopname_list = new ArrayList<>();
    private List<String> shopimage_list = new ArrayList<>();
    private List<String> shopaddress_list = new ArrayList<>();
    private List<String> shopid_list = new ArrayList<>();

    //红包显示界面
    private List<String> shopqian_list_if = new ArrayList<>();
    private List<String> shophou_list_if = new ArrayList<>();
    private List<String> shopname_list_if = new ArrayList<>();
    private List<String> shopimage_list_if = new ArrayList<>();
    private List<String> shopaddress_list_if = new ArrayList<>();
    private List<String> shopid_list_if = new ArrayList<>();

    //红包不显示
    private List<String> shopqian_list_if_no = new ArrayList<>();
    private List<String> shophou_list_if_no = new ArrayList<>();
    private List<String> shopname_list_if_no = new ArrayList<>();
    private List<String> shopimage_list_no = new ArrayList<>();
    private List<String> shopaddress_list_no = new ArrayList<>();
    private List<String> shopid_list_no = new ArrayList<>();


    @Override
    public int getCount() {
        return activityInfos.size();
    }

    @Override
    public Object getItem(int i) {
        return activityInfos.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // Rows are tagged with their holder when inflated, so any recycled view passed in here
        // already carries one.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.left_shops_dialog_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            //convertView不为null，我们采用ViewHolder.holder方式获取
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A null entry skips all binding, so the row keeps whatever text and listener it showed
        // last.
        final dianpu_bean info = (dianpu_bean) getItem(i);
        if (info != null) {
            viewHolder.title.setText(info.getNickName());
            viewHolder.address.setText(info.getAddress());


            viewHolder.linea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.i(TAG, "onClick: 点击店铺列表");
                    EventBus.getDefault().post(new left_button_shop_event(i, info));
                    dialog.dismiss();

                }
            });

            // A shop with isddhb "1" and ishb "0" passes both this test and the ishb "0" test
            // further down, so it is posted in two groups. With ishb "1" it lands in this group
            // only.
            if ("1".equals(info.getIsddhb()) && !shopid_list.contains(info.getId())) {
                //抛送
                shopqian_list.add(info.getLatitude());
                shophou_list.add(info.getLongitude());
                shopname_list.add(info.getNickName());
                shopimage_list.add(info.getImage());
                shopaddress_list.add(info.getAddress());
                shopid_list.add(info.getId());
                // Each post sends the whole group so far plus the row position and this shop. For
                // example, if rows 0 and 2 qualify, the second post carries two-entry lists and
                // position 2.
                EventBus.getDefault().post(new left_shops_dialogEvent(shopqian_list, shophou_list, shopname_list, shopimage_list, shopaddress_list, shopid_list, i, info.getId(), info, activityInfos));
            }
            // A shop with ishb "1" and an isddhb that is neither "0" nor "1" fails all three tests
            // and joins no group.
            if ("1".equals(info.getIshb()) && "0".equals(info.getIsddhb()) && !shopid_list_if.contains(info.getId())) {
                shopqian_list_if.add(info.getLatitude());
                shophou_list_if.add(info.getLongitude());
                shopname_list_if.add(info.getNickName());
                shopimage_list_if.add(info.getImage());
                shopaddress_list_if.add(info.getAddress());
                shopid_list_if.add(info.getId());
                EventBus.getDefault().post(new left_shops_dialog_ifevent(shopqian_list_if, shophou_list_if, shopname_list_if, shopimage_list_if, shopaddress_list_if, shopid_list_if, i, info));
            }
            // Decided by ishb alone, whatever isddhb holds.
            if ("0".equals(info.getIshb()) && !shopid_list_no.contains(info.getId())) {
                shopqian_list_if_no.add(info.getLatitude());
                shophou_list_if_no.add(info.getLongitude());
                shopname_list_if_no.add(info.getNickName());
                shopimage_list_no.add(info.getImage());
                shopaddress_list_no.add(info.getAddress());
                shopid_list_no.add(info.getId());
                EventBus.getDefault().post(new left_shops_dialog_if_noevent(shopqian_list_if_no, shophou_list_if_no, shopname_list_if_no, shopimage_list_no, shopaddress_list_no, shopid_list_no, info));
            }
        }
        return convertView;
    }

    @Override
    public void notifyDataChanged(List<dianpu_bean> data, boolean isRefresh) {
        // On refresh the current items and group lists are dropped first. Otherwise the new page is
        // appended after them, and addAll throws on a null page.
        if (isRefresh) {
            activityInfos.clear();
            shopqian_list.clear(); shophou_list.clear(); shopname_list.clear(); shopimage_list.clear(); shopaddress_list.clear(); shopid_list.clear();
            shopqian_list_if.clear(); shophou_list_if.clear(); shopname_list_if.clear(); shopimage_list_if.clear(); shopaddress_list_if.clear(); shopid_list_if.clear();
            shopqian_list_if_no.clear(); shophou_list_if_no.clear(); shopname_list_if_no.clear(); shopimage_list_no.clear(); shopaddress_list_no.clear(); shopid_list_no.clear();
        }
        activityInfos.addAll(data);
        // Redraws the visible rows, and this redraw is what refills the group lists after a
        // refresh has cleared them.
        notifyDataSetChanged();
    }

    @Override
    public List<dianpu_bean> getData() {
        // Returns the live list rather than a copy, so changing it changes what the adapter shows.
        return activityInfos;
    }

    static
    class ViewHolder {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.address)
        TextView address;
        @BindView(R.id.linea)
        LinearLayout linea;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
