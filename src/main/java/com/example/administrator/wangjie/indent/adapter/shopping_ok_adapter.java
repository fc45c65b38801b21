/*
 * Builds the order confirmation list, one row per shop with its name, offer message, delivery fee,
 * subtotal, a read-only product list, a two-option delivery choice and a remark box. Each shop's
 * delivery type and remark live in lists indexed by shop position. The constructor fills them with
 * "1" and "", and the getters read them back. Binding a row adds its products' cart ids to a
 * running list and posts that list after each new id, while delivery or remark changes are stored
 * and then posted over EventBus. The shop list must not grow after construction, because those
 * lists are sized to it only once.
 */
package com.example.administrator.wangjie.indent.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.home.commmon.MyListView;
import com.example.administrator.wangjie.indent.shopping_bean.eventbus_bean.shop_ok_cartids_evenbean;
import com.example.administrator.wangjie.indent.shopping_bean.eventbus_bean.shop_ok_edit_evenbean;
import com.example.administrator.wangjie.indent.shopping_bean.eventbus_bean.shop_ok_id_evenbean;
import com.example.administrator.wangjie.indent.shopping_bean.shopping_counts_bean;
import com.example.administrator.wangjie.indent.shopping_bean.shopping_counts_shop_bean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class shopping_ok_adapter extends BaseAdapter {
    LayoutInflater inflater = null;
    private Context context;
    List<shopping_counts_bean> listInfo;
    private final static String TAG = "6161";
    /**
     * The cart ids live as long as the adapter; each id is added once, when its row is first bound.
     */
    private List<String> cartsid = new ArrayList<>();
    // 每个店铺选的配送方式和写的备注，按位置存
    private List<String> sendTypes = new ArrayList<>();
    private List<String> remarks = new ArrayList<>();

    /**
     * Two shops give sendTypes ["1","1"] and remarks ["",""], so every shop starts on delivery
     * type 1 with an empty remark.
     */
    public shopping_ok_adapter(Context context, List<shopping_counts_bean> listInfo) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.listInfo = listInfo;
        for (int i = 0; i < listInfo.size(); i++) {
            sendTypes.add("1");
            remarks.add("");
        }
    }

    /**
     * Returns the live list, which holds the current choice for each shop in list order.
     */
    public List<String> getSendTypes() {
        return sendTypes;
    }

    public List<String> getRemarks() {
        return remarks;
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

    /**
     * setId below is given the plain ints 1 and 2 rather than resource ids.
     */
    @SuppressLint("ResourceType")
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (convertView != null && convertView.getTag() != null) {
            //convertView不为空且有tag直接获取holder
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(
                    R.layout.shopping_counts_ok, null);
            holder = new ViewHolder();
            holder.dianming = (TextView) convertView.findViewById(R.id.dianming);
            holder.my_listView = (MyListView) convertView.findViewById(R.id.my_listView);
            holder.view = convertView.findViewById(R.id.view);
            holder.manjian = (TextView) convertView.findViewById(R.id.manjian);
            holder.yunfei = (TextView) convertView.findViewById(R.id.yunfei);
            holder.xiaoji = (TextView) convertView.findViewById(R.id.xiaoji);
            holder.xuanze = convertView.findViewById(R.id.xuanze);
            holder.mendian1 = convertView.findViewById(R.id.mendian1);
            holder.daodian2 = convertView.findViewById(R.id.daodian2);
            holder.edit_text = convertView.findViewById(R.id.edit_text);
            // The watcher is added once per inflated view and writes through holder.position,
            // which each bind updates, so a recycled row stores text under the shop it now shows.
            holder.edit_text.addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                public void afterTextChanged(Editable s) {
                    // setText during binding also reaches here, which writes the same remark back
                    // and posts it again.
                    remarks.set(holder.position, s.toString());
                    EventBus.getDefault().post(new shop_ok_edit_evenbean(s.toString()));
                }
            });

            convertView.setTag(holder);

        }
        final shopping_counts_bean appInfo = listInfo
                .get(position);
        if (appInfo != null) {
            // This must be set before the remark text below, since that setText fires the watcher,
            // which reads this index.
            holder.position = position;
            holder.dianming.setText(appInfo.getShopName());
            holder.manjian.setText(appInfo.getSendMsg());
            holder.xiaoji.setText(appInfo.getPayAmount());
            holder.yunfei.setText(appInfo.getSendAmount());

            // The nested list gets a fresh adapter on every bind and has no listeners.
            shopping_ok_listview_adapter adapter = new shopping_ok_listview_adapter(context, appInfo.getProducts());
            holder.my_listView.setAdapter(adapter);
            // After each new id is added, the whole list so far is posted. A shop with 3 products
            // posts 3 events, holding 1, 2, then 3 more ids than before.
            for (int i = 0; i < appInfo.getProducts().size(); i++) {
                String cartId = appInfo.getProducts().get(i).getCartId();
                // When a row scrolls back and rebinds, its ids are already present, so a product
                // adds and posts only the first time it is bound.
                if (!cartsid.contains(cartId)) {
                    cartsid.add(cartId);
                    EventBus.getDefault().post(new shop_ok_cartids_evenbean(cartsid));
                }
            }

            // The row shows this shop's note; typing is kept by the watcher set at inflation.
            holder.edit_text.setText(remarks.get(position));
            // These ids make the checked id equal the delivery code stored in sendTypes: 1 for
            // mendian1 and 2 for daodian2.
            holder.mendian1.setId(1);
            holder.daodian2.setId(2);
            new RadioButton(context);
            // The row shows this shop's choice, set before the group listener is attached, so that
            // listener does not fire for it.
            holder.xuanze.setOnCheckedChangeListener(null);
            ("2".equals(sendTypes.get(position)) ? holder.daodian2 : holder.mendian1).setChecked(true);

            holder.xuanze.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // Example: tapping daodian2 gives id 2, keeps the two buttons in step, stores
                    // "2" at this shop's index and posts 2.
                    int id = group.getCheckedRadioButtonId();

                    if(id==2){
                        holder.daodian2.setChecked(true);
                        holder.mendian1.setChecked(false);
                    }
                    if(id==1){
                        holder.mendian1.setChecked(true);
                        holder.daodian2.setChecked(false);
                    }
                    Log.i(TAG, "onCheckedChanged: 选择的id" + id);
                    // position is this bind's parameter, and the listener is replaced on each
                    // bind, so it always matches the shop shown.
                    sendTypes.set(position, String.valueOf(id));
                    EventBus.getDefault().post(new shop_ok_id_evenbean(id));

                }
            });

        }

        return convertView;
    }


    /**
     * Caches the row's views; position is the shop index the row shows at present, and the remark
     * watcher reads it.
     */
    public class ViewHolder {
        TextView dianming;
        MyListView my_listView;
        View view;
        TextView manjian;
        TextView yunfei;
        TextView xiaoji;
        RadioGroup xuanze;
        RadioButton mendian1;
        RadioButton daodian2;
        EditText edit_text;
        int position;

    }


}
