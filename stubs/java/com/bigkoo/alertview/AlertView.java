// Stand-in for the AlertView library (com.bigkoo.alertview): an alert shown as an android Dialog built in code.
package com.bigkoo.alertview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AlertView {
    /**
     * Only the Alert style exists in this stub, while AlertView also offers an ActionSheet style.
     */
    public enum Style { Alert }

    public static final int CANCELPOSITION = -1;
    private final Dialog dialog;
    private final LinearLayout box, ext, buttons;
    private final int pad;
    private OnDismissListener onDismissListener;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, OnItemClickListener listener) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.WHITE);
        box.setPadding(pad, pad, pad, pad);
        if (title != null) text(title, 18, Color.BLACK);
        if (msg != null) text(msg, 15, Color.DKGRAY);
        ext = new LinearLayout(context);
        ext.setOrientation(LinearLayout.VERTICAL);
        box.addView(ext);
        buttons = new LinearLayout(context);
        box.addView(buttons);
        int n = (destructive == null ? 0 : destructive.length) + (others == null ? 0 : others.length) + (cancel == null ? 0 : 1);
        buttons.setOrientation(n > 2 ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        int pos = 0;
        if (cancel != null) button(cancel, CANCELPOSITION, Color.GRAY, listener);
        if (destructive != null) for (String s : destructive) button(s, pos++, Color.RED, listener);
        if (others != null) for (String s : others) button(s, pos++, 0xFF007AFF, listener);
        dialog.setContentView(box);
        dialog.setOnDismissListener(d -> {
            if (onDismissListener != null) onDismissListener.onDismiss(this);
        });
    }

    private TextView text(String s, int size, int color) {
        TextView t = new TextView(box.getContext());
        t.setText(s);
        t.setTextSize(size);
        t.setTextColor(color);
        t.setGravity(Gravity.CENTER);
        t.setPadding(0, pad / 2, 0, pad / 2);
        box.addView(t);
        return t;
    }

    private void button(String s, final int position, int color, final OnItemClickListener listener) {
        TextView b = text(s, 16, color);
        box.removeView(b);
        b.setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(this, position);
            dismiss();
        });
        buttons.addView(b, buttons.getOrientation() == LinearLayout.HORIZONTAL
                ? new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1) : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    public void addExtView(View v) {
        ext.addView(v);
    }

    public void setMarginBottom(int m) {
        box.setPadding(pad, pad, pad, pad + m);
    }

    public AlertView setCancelable(boolean b) {
        dialog.setCancelable(b);
        return this;
    }

    public AlertView setOnDismissListener(OnDismissListener l) {
        onDismissListener = l;
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
