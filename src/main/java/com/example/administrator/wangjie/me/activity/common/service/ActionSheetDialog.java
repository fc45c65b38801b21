/*
 * Builds, in code, a full-width dialog pinned to the bottom of the screen: a vertical list of
 * tappable text rows sits above a separate cancel row. builder() must run first because it creates
 * the dialog and the row container that every other method uses. After that, callers chain
 * addSheetItem once per row and finish with show(). Each row takes a 1-based index from the shared
 * count field. Tapping a row passes that index and its text to the row's listener, then dismisses
 * the dialog.
 */
package com.example.administrator.wangjie.me.activity.common.service;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 底部弹出的选择框，条目从1开始编号，最下面是取消按钮
 */
public class ActionSheetDialog {
    /**
     * Kept so item() and dp() can create views and read display density after construction.
     */
    private Context context;
    /**
     * Null until builder() runs, so calling setCanceledOnTouchOutside, addSheetItem or show first
     * throws a NullPointerException.
     */
    private Dialog dialog;
    /**
     * Holds only the option rows; the cancel row is added to the outer layout, so it always stays
     * below every option.
     */
    private LinearLayout lLayout_content;
    /**
     * Counts the rows added so far. It is never reset, so a second builder() call on the same
     * object keeps numbering where the last one stopped.
     */
    private int count;

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        LinearLayout view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setBackgroundColor(Color.parseColor("#EEEEEE"));
        lLayout_content = new LinearLayout(context);
        lLayout_content.setOrientation(LinearLayout.VERTICAL);
        view.addView(lLayout_content);
        // The cancel row passes a null size, so it uses the 18 sp default. Its 8 dp top margin
        // shows the outer grey background as a gap between it and the options.
        TextView txt_cancel = item("取消", "#0079FF", null);
        ((LinearLayout.LayoutParams) txt_cancel.getLayoutParams()).topMargin = dp(8);
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.addView(txt_cancel);

        // The window is set up after setContentView: transparent background, bottom gravity, and
        // full width with wrap-content height make the sheet span the screen edge to edge at the
        // bottom.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * @param textSize 字号(sp)，null为默认
     */
    public ActionSheetDialog addSheetItem(final String strItem, SheetItemColor color, Integer textSize,
                                         final OnSheetItemClickListener listener) {
        // Pre-increment means the first row gets 1, the second 2, and so on; final lets the click
        // listener capture this row's number.
        final int index = ++count;
        TextView textView = item(strItem, color.getName(), textSize);
        ((LinearLayout.LayoutParams) textView.getLayoutParams()).topMargin = index > 1 ? 1 : 0;
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss(). A listener that throws therefore leaves the
                // dialog open, and a null listener only fails at tap time.
                listener.onClick(index, strItem);
                dialog.dismiss();
            }
        });
        lLayout_content.addView(textView);
        return this;
    }

    public void show() {
        dialog.show();
    }

    private TextView item(String text, String color, Integer textSize) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(Color.parseColor(color));
        // A null textSize falls back to 18; setTextSize(float) treats the value as sp.
        textView.setTextSize(textSize == null ? 18 : textSize);
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundColor(Color.WHITE);
        // Each row fills the width and is 48 dp tall, converted through dp().
        textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));
        return textView;
    }

    private int dp(int value) {
        // Multiplies by screen density and truncates. For example, at density 2.625, dp(48) = 126
        // px and dp(8) = 21 px.
        return (int) (value * context.getResources().getDisplayMetrics().density);
    }

    public interface OnSheetItemClickListener {
        void onClick(int which, String name);
    }

    /**
     * Each constant carries the color string that addSheetItem hands to Color.parseColor; black is
     * the only one defined.
     */
    public enum SheetItemColor {
        black("#666666");

        private String name;

        SheetItemColor(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
