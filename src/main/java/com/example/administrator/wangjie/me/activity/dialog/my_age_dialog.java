/*
 * Shows a pop-up where the user types an amount; pressing ok starts wjy_lianlian_pay_Activity with
 * that amount and a fixed pay_type. Callers first call builder, which inflates the layout, binds
 * the click through ButterKnife, creates the MyDialog and sizes it. setCancelable and show come
 * after that, and dismiss closes the dialog. Calling setCancelable, show or dismiss before builder
 * fails, because dialog is still null.
 */
package com.example.administrator.wangjie.me.activity.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.common.util.DataUtil;
import com.example.administrator.wangjie.common.widget.MyToast;
import com.example.administrator.wangjie.me.activity.common.service.dialog.MyDialog;
import com.example.administrator.wangjie.pay.bean.pay_if_bean;
import com.example.administrator.wangjie.wangjie_you.wangjieyou_pay.wjy_lianlian_pay_Activity;
import com.tuo.customview.VerificationCodeView;
import com.yanzhenjie.nohttp.rest.Request;

/**
 *
 * 打赏
 */
public class my_age_dialog {
    private static final String TAG = "6161";
    private Display display;
    private LinearLayout RelativeLayout;
    private TextView ok;
    private MyDialog dialog;
    private boolean showEditText = false;
    private VerificationCodeView icv_1;
    private Request<String> request;
    private Context context;
    private pay_if_bean addyihangka_yzm;
    private TextView ed_money;
    public my_age_dialog(Context context) {
        this.context = context;
        this.addyihangka_yzm = addyihangka_yzm;
        // The default display is kept so builder can size the layout against the screen width.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    @OnClick({R.id.ok})
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.ok:
                // An empty amount only shows a toast: the dialog stays open and no activity
                // starts.
                if (DataUtil.isEmpty(ed_money.getText().toString())){
                    MyToast.show(context,"请输入打赏金额");
                } else {
                    Intent intent = new Intent(context, wjy_lianlian_pay_Activity.class);
                    // The amount is sent trimmed under bank_money, with pay_type fixed to
                    // dashang_kdy_pay.
                    intent.putExtra("bank_money",ed_money.getText().toString().trim());
                    intent.putExtra("pay_type","dashang_kdy_pay");
                    context.startActivity(intent);
                }
                break;
        }
    }
    /**
     * Must run before any other method except the constructor. A non-empty widthRatio goes through
     * Double.parseDouble, so non-numeric text throws NumberFormatException.
     */
    public my_age_dialog builder(String widthRatio) {//布局宽度占屏幕宽度的比例
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.dashang_kdy_dialog_ui, null);
        // Binding has to follow inflation so that R.id.ok exists in the view given to ButterKnife.
        ButterKnife.bind(this, view);
        ok = (TextView) view.findViewById(R.id.ok);
        RelativeLayout= (LinearLayout) view.findViewById(R.id.RelativeLayout);
        ed_money= (TextView) view.findViewById(R.id.ed_money);
        // 定义Dialog布局和参数
        dialog = new MyDialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        // 调整dialog背景大小
        if (widthRatio == null || widthRatio.isEmpty() ){
            // A null or empty ratio falls back to 85% of the screen width: on a 1080 px display
            // that is (int) 918.0 = 918 px, and the height wraps the content.
            RelativeLayout.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            // Example: "0.9" on a 1080 px wide display gives 972 px.
            RelativeLayout.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * Double.parseDouble(widthRatio)), ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return this;
    }
    public my_age_dialog setEditText(String message) {
        showEditText = true;
        if ("".equals(message)) {
        } else {
        }
        return this;
    }

    public my_age_dialog setCancelable(boolean cancel) {
        // Forwarded to the MyDialog created in builder, so builder must have run first.
        dialog.setCancelable(cancel);
        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void show() {
        dialog.show();
    }

}
