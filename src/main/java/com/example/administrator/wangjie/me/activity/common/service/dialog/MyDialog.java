/*
 * Dialog subclass that only passes a theme resource id to the Dialog constructor and adds nothing
 * else.
 */
package com.example.administrator.wangjie.me.activity.common.service.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * 使用自定义样式的对话框
 */
public class MyDialog extends Dialog {

    public MyDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
