/*
 * Builds a small dialog pinned near the top-right corner of the window with two buttons; tapping
 * either posts a hongbaoEvent carrying daodian_type or wangjie_type to the default EventBus and
 * then closes the dialog. Callers construct it, call builder() to inflate the layout and create
 * the Dialog, then chain the setters and call show(). ButterKnife routes both button clicks to
 * onClick.
 */
package com.example.administrator.wangjie.home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.home.bean.eventbus_bean.hongbaoEvent;
import com.example.administrator.wangjie.quwangjie.bean.daka_shops_bean;
import com.yanzhenjie.nohttp.rest.Request;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class red_type_dialog {
    private static final String TAG = "6161";
    private Context context;
    private Dialog dialog;
    private String address;
    private String name;
    private ImageView imageView;
    private String image;
    private List<daka_shops_bean> listView_list = new ArrayList<>();
    private Marker marker;
    private boolean showTitle = false;
    private Display display;
    private LatLng latLng;
    private String job = null;

    private List<SheetItem> sheetItemList;

    private String name_list;
    private String address_list;

    private Request<String> request;
    private LinearLayout lLayout_content;
    private TextView wangjie;
    private TextView daodian;
    private String value;

    /**
     * Only captures the context and the default display; the Dialog does not exist until builder()
     * runs, so setCancelable, setCanceledOnTouchOutside, show and dismiss must all come after it.
     */
    public red_type_dialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }


    /**
     * Creates a new Dialog on every call, replacing any earlier one, and returns this so
     * configuration can be chained.
     */
    @SuppressWarnings("deprecation")
    public red_type_dialog builder() {

        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.red_type_dialog, null);

        // 获取自定义Dialog布局中的控件
        ButterKnife.bind(this, view);
        // These are the same views the ButterKnife binding just wired to onClick; the fields only
        // keep direct references to them.
        daodian = (TextView) view.findViewById(R.id.daodianbao);
        wangjie = (TextView) view.findViewById(R.id.wangjiebao);

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle_top);

        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();

        //在这里设置你的dialog的显示位置

        dialogWindow.setGravity(Gravity.TOP| Gravity.RIGHT);

        //设置水平位置的偏移量

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 50;
        //垂直方向偏移量

        lp.y = 150;
        // With TOP|RIGHT gravity, lp.x counts in from the right edge and lp.y down from the top,
        // so the window sits 50 pixels left of the right edge and 150 pixels below the top.
        dialogWindow.setAttributes(lp);


        return this;
    }

    @OnClick({R.id.daodianbao, R.id.wangjiebao})
    public void onClick(View view) {
        // The posted string tells subscribers which button was tapped; any other view id matches
        // no case and leaves the dialog open.
        switch (view.getId()) {
            case R.id.daodianbao:
             EventBus.getDefault().post(new hongbaoEvent("daodian_type"));
                dismiss();
                break;
            case R.id.wangjiebao:
                EventBus.getDefault().post(new hongbaoEvent("wangjie_type"));
             dismiss();
                break;

        }
    }


    public red_type_dialog setTitle(String title) {
        showTitle = true;

        return this;
    }

    public red_type_dialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public red_type_dialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }


    public void show() {
        dialog.show();
    }


    public red_type_dialog addSheetItem(OnSheetItemClickListener listener) {

        // The list is created on the first add, so sheetItemList is null until then; items keep
        // insertion order.
        if (sheetItemList == null) {
            sheetItemList = new ArrayList<SheetItem>();
        }
        sheetItemList.add(new SheetItem(listener));
        return this;
    }

    public void dismiss() {

        dialog.dismiss();
    }


    public interface OnSheetItemClickListener {
        void onClick(int position, String str);
    }

    public class SheetItem {

        String name;
        red_type_dialog.OnSheetItemClickListener itemClickListener;
        SheetItemColor color;
        SheetItemSize textSize;

        public SheetItem(OnSheetItemClickListener _clickListener) {

            this.name = name;
            this.color = color;
            this.textSize = textSize;
            this.itemClickListener = _clickListener;
        }
    }

    public enum SheetItemColor {
        /**
         * Each constant holds a colour as a #RRGGBB hex string.
         */
        Blue("#0079FF"), Red("#FD4A2E"), Gray("#757575"), black("#666666");

        private String name;

        private SheetItemColor(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        /**
         * Enum constants are single shared instances, so setName changes the value for every user
         * of that constant in the process.
         */
        public void setName(String name) {
            this.name = name;
        }
    }

    public enum SheetItemSize {
        Size13("14"), Size20("20");

        private String name;

        private SheetItemSize(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        /**
         * As with the colour enum, renaming a constant changes it everywhere in the app.
         */
        public void setName(String name) {
            this.name = name;
        }
    }
}
