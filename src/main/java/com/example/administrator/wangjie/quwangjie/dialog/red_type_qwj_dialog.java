/*
 * Shows a small menu near the top-right corner with three choices, the views daodianbao,
 * wangjiebao and dingdianbao. builder() inflates red_type_dialog and binds it through
 * red_type_qwj_dialog_ViewBinding, which routes taps on those views to onClick. onClick posts a
 * hongbaoEvent carrying a type string on the default EventBus and then closes the dialog. The
 * choice therefore reaches whichever code is subscribed, not a direct callback.
 */
package com.example.administrator.wangjie.quwangjie.dialog;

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

public class red_type_qwj_dialog {
    private static final String TAG = "6161";
    private Context context;
    private Dialog dialog;
    private TextView daodian;
    private TextView wangjie;
    private ImageView imageView;


    /**
     * 存放listView数据的list
     */
    private List<daka_shops_bean> listView_list = new ArrayList<> ();
    private Display display;
    private LinearLayout lLayout_content;
    private boolean showTitle = false;
    private List<SheetItem> sheetItemList;
    /**
     * 网络请求字段：
     * request请求，value获取的值
     */
    private Request<String> request;
    private String value;
    private LatLng latLng;
    private String name_list;
    private String address_list;
    private Marker marker;
    private String image;
    private String name;
    private String address;
    private String job = null;

    /**
     * Stores the context and reads the default display. Nothing is inflated until builder() runs.
     */
    public red_type_qwj_dialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService( Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * 创建视图
     */
    public red_type_qwj_dialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.red_type_dialog, null );
        // ButterKnife.bind wires the three click handlers to onClick before the dialog exists. The
        // handlers call dismiss(), which needs dialog, but they can only fire once the dialog is
        // showing.
        ButterKnife.bind(this,view);
        daodian = (TextView) view.findViewById(R.id.daodianbao);
        wangjie = (TextView) view.findViewById(R.id.wangjiebao);
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle_top);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // With TOP|RIGHT gravity, lp.x is measured from the right edge and lp.y from the top. The
        // window therefore sits 50 px in from the right and 150 px down.
        dialogWindow.setGravity(Gravity.TOP|Gravity.RIGHT);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 50;
        lp.y = 150;
        dialogWindow.setAttributes(lp);

        return this;
    }

    @OnClick({R.id.daodianbao,R.id.wangjiebao,R.id.dingdianbao})
    public void onClick(View view) {
        // Each case posts its event before calling dismiss(). Any other id falls to default and
        // leaves the dialog open.
        switch (view.getId()) {
            case R.id.daodianbao:
                // The string passed to hongbaoEvent tells subscribers which option was tapped:
                // daodian_type, wangjie_type or dingdian_type.
                EventBus.getDefault().post(new hongbaoEvent("daodian_type"));
                dismiss();
                break;
            case R.id.wangjiebao:
                EventBus.getDefault().post(new hongbaoEvent("wangjie_type"));
                dismiss();
                break;
            case R.id.dingdianbao:
                EventBus.getDefault().post(new hongbaoEvent("dingdian_type"));
                dismiss();
                break;
            default:
                break;
        }

    }

    /**
     * 设置标题
     */
    public red_type_qwj_dialog setTitle(String title) {
        // Only sets showTitle. The title text is neither stored nor displayed.
        showTitle = true;
        return this;
    }

    public red_type_qwj_dialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    /**
     * 设置Dialog点击外部是否可取消
     */
    public red_type_qwj_dialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * 展示视图
     */
    public void show() {
        dialog.show();
    }

    public class SheetItem {
        String name;
        OnSheetItemClickListener itemClickListener;
        SheetItemSize textSize;
        SheetItemColor color;

        public SheetItem(OnSheetItemClickListener itemClickListener) {
            this.name = name;
            this.color = color;
            this.textSize = textSize;
            this.itemClickListener = itemClickListener;
        }
    }

    /**
     * 添加条目
     */
    public red_type_qwj_dialog addSheetItem(
            OnSheetItemClickListener itemClickListener) {
        // Creates the list on first use and appends one item per call.
        if (sheetItemList == null) {
            sheetItemList = new ArrayList <SheetItem> ();
        }
        sheetItemList.add( new SheetItem(itemClickListener) );
        return this;
    }

    /**
     * 设置字体大小
     */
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
         * setName changes the shared constant for every user of it.
         */
        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * 设置字体颜色
     */
    public enum SheetItemColor {
        Blue("#0079FF"), Red("#FD4A2E"), Gray("#757575"),black("#666666");
        private String name;

        private SheetItemColor(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * 点击条目回调
     */
    public interface OnSheetItemClickListener {
        void onClick(int item, String n);
    }

    /**
     * 关闭对话框
     */
    public void dismiss(){
        // onClick also calls this after posting each event. It needs builder() to have created
        // dialog.
        dialog.dismiss();
    }

}
