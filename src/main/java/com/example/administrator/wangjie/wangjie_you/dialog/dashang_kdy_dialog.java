/*
 * Centered dialog that asks for a reward amount and, on confirm, opens wjy_lianlian_pay_Activity
 * with that amount, the pay type "dashang_kdy_pay" and the order id given at construction.
 * builder(scal) must run before setCancelable, show or dismiss: it inflates the layout, binds the
 * ok button's click to onClick through ButterKnife, and sizes the content to a fraction of the
 * display width.
 */
package com.example.administrator.wangjie.wangjie_you.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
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
 * 打赏试滑屏弹框
 */
public class dashang_kdy_dialog {
    private Context context;
    private MyDialog dialog;
    private TextView ok;
    private LinearLayout RelativeLayout;
    private boolean showEditText = false;

    private Display display;
    private Request<String> request;
    private static final String TAG = "6161";
    private pay_if_bean addyihangka_yzm;
    private VerificationCodeView icv_1;
    private TextView ed_money;
    private String indent_id;


    /**
     * Stores the context and order id and caches the display used for sizing in builder().
     */
    public dashang_kdy_dialog(Context context, String indent_id) {
        this.context = context;
        this.indent_id = indent_id;
        addyihangka_yzm = addyihangka_yzm;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }


    /**
     * An empty amount, as judged by DataUtil.isEmpty, shows a toast. Otherwise the trimmed text
     * goes to the payment screen, and this path leaves the dialog open.
     */
    @OnClick({R.id.ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ok:
                if (DataUtil.isEmpty(ed_money.getText().toString())) {
                    MyToast.show(context, "请输入打赏金额");
                } else {
                    Intent intent = new Intent(context, wjy_lianlian_pay_Activity.class);
                    // Passed as text; this method does no numeric check on the amount.
                    intent.putExtra("bank_money", ed_money.getText().toString().trim());
                    intent.putExtra("pay_type", "dashang_kdy_pay");
                    intent.putExtra("indent_id", indent_id);
                    context.startActivity(intent);
                }

                break;
        }
    }

    /**
     * scal is the width fraction. Null or "" uses 0.85, so a display 1080 px wide gives 918 px,
     * and "0.9" gives 972 px. Non-numeric text makes parseDouble throw NumberFormatException.
     */
    public dashang_kdy_dialog builder(String scal) {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.dashang_kdy_dialog_ui, null);
        // Binding here links R.id.ok to onClick, so the ok view must exist in this layout.
        ButterKnife.bind(this, view);
        ok = (TextView) view.findViewById(R.id.ok);
        RelativeLayout = (LinearLayout) view.findViewById(R.id.RelativeLayout);
        ed_money = (TextView) view.findViewById(R.id.ed_money);
        // 定义Dialog布局和参数
        dialog = new MyDialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        if (scal == null || "".equals(scal)) {
            RelativeLayout.setLayoutParams(new FrameLayout.LayoutParams(
                    (int) (display.getWidth() * 0.85), FrameLayout.LayoutParams.WRAP_CONTENT));
        } else {
            RelativeLayout.setLayoutParams(new FrameLayout.LayoutParams(
                    (int) (display.getWidth() * Double.parseDouble(scal)), FrameLayout.LayoutParams.WRAP_CONTENT));
        }
        return this;
    }

    public dashang_kdy_dialog setEditText(String hint) {
        showEditText = true;
        "".equals(hint);
        return this;
    }


    /**
     * Needs builder() first, because dialog is created there.
     */
    public dashang_kdy_dialog setCancelable(boolean cancel) {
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
