/*
 * Untitled dialog showing only a spinner on a transparent window. Touches outside do not close it,
 * but Back still does under Dialog's default.
 */
package com.example.administrator.wangjie.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * 请求时的加载圈
 */
public class WaitDialog extends Dialog {

    public WaitDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(false);
        setContentView(new ProgressBar(context));
    }
}
