/*
 * Builds a title-less message dialog in code: a centered message above a row of buttons. builder()
 * must run before any other method, because it creates the dialog, the message view and the button
 * row they all use. Buttons share the row width equally in the order they are added. Each one runs
 * its listener and then dismisses the dialog.
 */
package com.example.administrator.wangjie.me.activity.common.service.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 提示框：消息加上否/是按钮
 */
public class MyAlertDialog {
    /**
     * Kept so builder() and addButton() can create views and read display metrics.
     */
    private Context context;
    /**
     * Null until builder() runs, so setCancelable and show() before that throw a
     * NullPointerException.
     */
    private Dialog dialog;
    /**
     * Its left padding also sets the button padding, so changing it here changes the button height
     * too.
     */
    private TextView txt_msg;
    /**
     * Horizontal row that holds the buttons; addButton appends to it.
     */
    private LinearLayout lLayout_btn;

    public MyAlertDialog(Context context) {
        this.context = context;
    }

    /**
     * widthRatio is parsed with Double.parseDouble, so a non-numeric string throws
     * NumberFormatException. For example, "0.8" on a 1080 px wide screen gives 864 px.
     */
    public MyAlertDialog builder(String widthRatio) {//布局宽度占屏幕宽度的比例
        // 16 dp in pixels; at density 3 this is 48 px.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setBackgroundColor(Color.WHITE);
        txt_msg = new TextView(context);
        txt_msg.setTextSize(16);
        txt_msg.setTextColor(Color.parseColor("#333333"));
        txt_msg.setGravity(Gravity.CENTER);
        // The top and bottom padding is twice the side padding, giving the message extra vertical
        // room.
        txt_msg.setPadding(padding, padding * 2, padding, padding * 2);
        view.addView(txt_msg);
        lLayout_btn = new LinearLayout(context);
        view.addView(lLayout_btn);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * Double.parseDouble(widthRatio));
        dialog.setContentView(view, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public MyAlertDialog setMsg(String msg) {
        txt_msg.setText(msg);
        return this;
    }

    /**
     * The negative and positive buttons differ only in text color; each call adds another button,
     * so calling one twice gives two buttons.
     */
    public MyAlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        return addButton(text, "#666666", listener);
    }

    public MyAlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        return addButton(text, "#b79661", listener);
    }

    public MyAlertDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public void show() {
        dialog.show();
    }

    private MyAlertDialog addButton(String text, String color, final View.OnClickListener listener) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(16);
        button.setTextColor(Color.parseColor(color));
        button.setGravity(Gravity.CENTER);
        // Vertical padding is half the message's side padding, so 8 dp at any density.
        button.setPadding(0, txt_msg.getPaddingLeft() / 2, 0, txt_msg.getPaddingLeft() / 2);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller's listener runs before dismiss(), so a null listener throws on tap
                // and the dialog stays open.
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        // Zero width with weight 1 gives every button an equal share of the row. Two buttons each
        // get half; three get a third.
        lLayout_btn.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return this;
    }
}
