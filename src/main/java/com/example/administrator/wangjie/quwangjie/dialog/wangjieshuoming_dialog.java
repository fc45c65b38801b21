/*
 * Shows a dialog built from the wj_shuoming_dialog layout inside a MyDialog styled with
 * AlertDialogStyle. builder(width) sizes the layout's RelativeLayout to a fraction of the screen
 * width given as a string, or 0.85 when none is given. setCancelable, setCanceledOnTouchOutside,
 * show and dismiss then act on that dialog.
 */
package com.example.administrator.wangjie.quwangjie.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.me.activity.common.service.dialog.MyDialog;

public class wangjieshuoming_dialog {
    private Context context;
    private Dialog dialog;
    private Display display;
    /**
     * This field has the same name as the class RelativeLayout. Wherever a simple name could mean
     * either, as in RelativeLayout.setLayoutParams below, Java resolves it to this field.
     */
    private RelativeLayout RelativeLayout;

    /**
     * @param context 上下文
     */
    public wangjieshuoming_dialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService( Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * 创建构造器
     */
    public wangjieshuoming_dialog builder(String width) {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.wj_shuoming_dialog, null );
        RelativeLayout = view.findViewById(R.id.RelativeLayout);
        // 设置Dialog最小宽度为屏幕宽度
        view.setMinimumWidth(display.getWidth());
        // 定义Dialog布局和参数
        dialog = new MyDialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        // width is read as a fraction of the screen width: on a 1080 px screen, 0.9 gives 972 px,
        // while null or empty gives 0.85, which is 918 px. Text that is not a number makes
        // parseDouble throw NumberFormatException. The height always wraps its content.
        if (width!=null&&!width.isEmpty()){
            // The product is cast to int, which truncates: 1001 × 0.855 = 855.855 becomes 855.
            RelativeLayout.setLayoutParams( new FrameLayout.LayoutParams( (int) (display.getWidth () * Double.parseDouble ( width )), ViewGroup.LayoutParams.WRAP_CONTENT) );
        }else {
            RelativeLayout.setLayoutParams( new FrameLayout.LayoutParams( (int) (display.getWidth () * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT) );
        }
        return this;
    }

    /**
     * 设置Dialog是否可以取消
     */
    public wangjieshuoming_dialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    /**
     * 设置Dialog点击外部是否可取消
     */
    public wangjieshuoming_dialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * 展示视图
     */
    public void show() {
        dialog.show();
    }


    /**
     * Its fields use the listener and enum types nested in down_shops_dialog, not the same-named
     * types declared in this class.
     */
    public class SheetItem {
        String name;
        down_shops_dialog.OnSheetItemClickListener itemClickListener;
        down_shops_dialog.SheetItemSize textSize;
        down_shops_dialog.SheetItemColor color;

        public SheetItem(down_shops_dialog.OnSheetItemClickListener itemClickListener) {
            this.name = name;
            this.color = color;
            this.textSize = textSize;
            this.itemClickListener = itemClickListener;
        }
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
        dialog.dismiss();
    }

}
