/*
 * Shows one shop's cart products as rows, each with a rounded image, name, spec, price, quantity
 * and plus, minus and delete buttons. Each bind reads the product bean, and the checkbox mirrors
 * the bean's checked flag, which the enclosing shop list flips on item clicks. Plus and minus
 * write the new quantity into both the row and the bean, then post it with the cart id over
 * EventBus. Delete only posts the cart id, so list changes are left to whoever listens. A separate
 * set of integer ids is also kept, and add and remove each force a redraw.
 */
package com.example.administrator.wangjie.indent.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.indent.shopping_bean.eventbus_bean.delete_shop_evenbean;
import com.example.administrator.wangjie.indent.shopping_bean.eventbus_bean.jia_num_eventbean;
import com.example.administrator.wangjie.indent.shopping_bean.shopping_counts_shop_bean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.greenrobot.eventbus.EventBus;

public class shop_new_listview_adapter extends BaseAdapter {
    LayoutInflater inflater = null;
    private Context context;
    List<shopping_counts_shop_bean> listInfo;
    private final static String TAG = "6161";
    private List<String> list_price = new ArrayList<>();
    private HashSet<String> hashSet_price = new HashSet<>();
    private String price;
    private int flag = 0;
    /**
     * Every row shares this value, so each click handler first reparses it from its own row's text
     * and never uses a value left by another row.
     */
    private int num_new = 0;
    private ListView listView;
    /**
     * Holds the ids put in by add and taken out by remove; as a HashSet it keeps each id only
     * once.
     */
    private HashSet<Integer> set;
    private String full_choose;//全选状态

    /**
     * The list is kept by reference, so beans changed elsewhere show here on the next redraw.
     */
    public shop_new_listview_adapter(Context context, List<shopping_counts_shop_bean> listInfo, ListView listView, String full_choose) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.listInfo = listInfo;
        this.listView = listView;
        set = new HashSet();
        this.full_choose = full_choose;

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
     * Views are recycled, so every field, the checkbox and all three listeners are set again on
     * each bind, and the listeners capture this call's position and bean.
     */
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (convertView != null && convertView.getTag() != null) {
            //convertView不为空且有tag直接获取holder
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(
                    R.layout.shopping_counts_shop, null);
            holder = new ViewHolder();
            holder.tupian = (ImageView) convertView.findViewById(R.id.tupian);
            holder.mingzi = (TextView) convertView.findViewById(R.id.mingzi);
            holder.price = (TextView) convertView.findViewById(R.id.price);
            holder.xinghao = (TextView) convertView.findViewById(R.id.xinghao);
            holder.checkbox = (CheckBox) convertView.findViewById(R.id.checkbox);
            holder.num = (Button) convertView.findViewById(R.id.num);
            holder.jia = (Button) convertView.findViewById(R.id.jia);//加
            holder.jian = (Button) convertView.findViewById(R.id.jian);//减
            holder.delete_text = (Button) convertView.findViewById(R.id.delete_text);
            convertView.setTag(holder);

        }
        final shopping_counts_shop_bean appInfo = listInfo
                .get(position);
        // A null entry is skipped and nothing on the row is rebound.
        if (appInfo != null) {
            holder.mingzi.setText(appInfo.getName());
            holder.xinghao.setText(appInfo.getStandard());
            holder.price.setText(appInfo.getPrice());
            holder.num.setText(appInfo.getNum());
            // If loading fails the moren drawable is shown. The image is cropped to fill, then all
            // corners are rounded with radius 10 and no margin.
            Glide.with(context)
                    .load(appInfo.getImage())
                    .error(R.drawable.moren)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .bitmapTransform(new CenterCrop(context), new RoundedCornersTransformation(context, 10, 0, RoundedCornersTransformation.CornerType.ALL))
                    .into(holder.tupian);
            // This must be set on each bind, or a recycled checkbox would keep the state of the
            // row it showed before.
            holder.checkbox.setChecked(listInfo.get(position).checked);



            // Integer.valueOf throws NumberFormatException if the quantity is not a plain integer
            // string.
            num_new = Integer.valueOf(appInfo.getNum());



            // Example: the row shows "3", so a tap parses 3, makes it 4, shows "4", stores "4" in
            // the bean and posts 4 with this product's cart id.
            holder.jia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // start from the quantity shown in this row
                    num_new = Integer.valueOf(holder.num.getText().toString());
                    num_new++;
                    // The bean keeps the number too, so a redraw shows it.
                    holder.num.setText(num_new + "");
                    appInfo.setNum(num_new + "");
                    Log.e(TAG, "onClick: 数量加" + num_new);


                    Log.i(TAG, "onClick: 加时的id是" + listInfo.get(position).getId());
                    // The event carries the new absolute quantity, not the step of one.
                    EventBus.getDefault().post(new jia_num_eventbean(num_new, listInfo.get(position).getCartId()));

                }
            });
            holder.jian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // start from the quantity shown in this row
                    num_new = Integer.valueOf(holder.num.getText().toString());
                    // This keeps the quantity at 1 or more. At "1" a tap changes nothing and posts
                    // nothing; at "5" it becomes 4 and 4 is posted.
                    if (num_new >= 2) {
                        num_new--;
                        holder.num.setText(num_new + "");
                        appInfo.setNum(num_new + "");
                        Log.e(TAG, "onClick: 数量减" + num_new);


                        EventBus.getDefault().post(new jia_num_eventbean(num_new, listInfo.get(position).getCartId()));
                    }

                }
            });
            holder.delete_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the cart id is sent; this adapter neither removes the bean nor redraws.
                    EventBus.getDefault().post(new delete_shop_evenbean(appInfo.getCartId()));
                }
            });

        }
        return convertView;
    }



    /**
     * Holds the child views found once at inflation and is stored as the row's tag so the row can
     * be reused.
     */
    public class ViewHolder {
        LinearLayout linear;
        ImageView tupian;
        TextView mingzi;
        TextView price;
        TextView xinghao;//规格
        CheckBox checkbox;
        Button num;//数量
        Button jia;
        Button jian;
        Button delete_text;
        LinearLayout tvContent;

    }

    /**
     * Adding an id that is already present leaves the set unchanged, but the list is still
     * redrawn.
     */
    public void add(int mSelectedId) {
        set.add(mSelectedId);
        notifyDataSetChanged();
    }

    public void remove(int id) {
        set.remove(id);
        notifyDataSetChanged();
    }

    /**
     * Hands out the live set, so changes made through it skip the redraw that add and remove
     * perform.
     */
    public HashSet<Integer> getSet() {
        return set;
    }

}
