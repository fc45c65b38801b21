/*
 * Shows short toasts through one static Toast and a static context. Each new message cancels the
 * previous toast, so messages replace each other instead of queueing. The context comes from
 * getToast, show or the constructor.
 */
package com.example.administrator.wangjie.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.Toast;

public class MyToast {
    private static Toast toast;
    private static Context mcontext;
    private static MyToast instance;
    public static MyToast getToast(Context mContext) {
        // A new instance is made whenever the context differs, and its constructor overwrites the
        // static context that every later toast uses.
        if (instance == null|| mcontext!=mContext) {
            instance = new MyToast(mContext);
        }
        return instance;
    }
        public MyToast(Context mContext){
            this.mcontext = mContext;
        }

    /**
     * systemNotice uses whatever context getToast, show or the constructor last stored, so one of
     * them must run first.
     */
    @SuppressLint("ShowToast")
    public static void systemNotice(String toastContent) {
            if (toast==null){
                toast = Toast.makeText(mcontext,toastContent,Toast.LENGTH_SHORT);
            }else {
                // Cancelling first makes the new message replace the visible one at once rather
                // than waiting for it to time out.
                toast.cancel();
                toast = Toast.makeText(mcontext,toastContent,Toast.LENGTH_SHORT);
                toast.setText(toastContent);
            }
        toast.show();


    }
    public static void show(Context context, String toastContent) {
        if (instance == null||mcontext!=context) {
            instance = new MyToast(context);
        }
        if (toast==null){
            toast = Toast.makeText(mcontext,toastContent,Toast.LENGTH_SHORT);
        }else {
            toast.cancel();
            toast = Toast.makeText(mcontext,toastContent,Toast.LENGTH_SHORT);
            toast.setText(toastContent);
        }
        toast.show();


    }

}
