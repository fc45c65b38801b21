/*
 * Shows one short toast at a time and cancels the previous one. Using the application context
 * keeps the static field off any activity.
 */
package com.example.administrator.wangjie.common;

import android.content.Context;
import android.widget.Toast;

public class BToast {
    private static Toast toast;

    public static void showText(Context context, String text) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        toast.show();
    }
}
