/*
 * Binds for_indent_Activity's views for ButterKnife. The constructor looks up each id in the given
 * root view, assigns the result to the activity's fields, and attaches debounced click listeners
 * that forward taps on the reason row and the OK button to onClick. The two clickable views are
 * kept in fields so that unbind can detach their listeners and null the activity's fields. unbind
 * may run only once.
 */
package com.example.administrator.wangjie.wangjie_you.courier;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.wangjie.R;

import me.zhouzhuo.zzimagebox.ZzImageBox;

public class for_indent_Activity_ViewBinding implements Unbinder {
    private for_indent_Activity target;

    private View view2131297560;
    private View view2131296975;

    @UiThread
    public for_indent_Activity_ViewBinding(for_indent_Activity target) {
        // Without an explicit root, binding searches the activity's whole decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public for_indent_Activity_ViewBinding(final for_indent_Activity target, View source) {
        this.target = target;

        View view;
        // The reason row is both a field and a click target, so it is looked up once and reused
        // for both.
        view = Utils.findRequiredView(source, R.id.xuanze_yuanyin, "field 'xuanze_yuanyin' and method 'onClick'");
        target.xuanze_yuanyin = Utils.castView(view, R.id.xuanze_yuanyin, "field 'xuanze_yuanyin'", RelativeLayout.class);
        view2131297560 = view;
        // Debouncing drops rapid repeat taps before they reach onClick, which limits double
        // submissions.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.text_yuanyin = Utils.findRequiredViewAsType(source, R.id.text_yuanyin, "field 'text_yuanyin'", TextView.class);
        target.ed_text = Utils.findRequiredViewAsType(source, R.id.ed_text, "field 'ed_text'", EditText.class);
        target.zz_image_box = Utils.findRequiredViewAsType(source, R.id.zz_image_box, "field 'zz_image_box'", ZzImageBox.class);
        target.ed_time = Utils.findRequiredViewAsType(source, R.id.ed_time, "field 'ed_time'", EditText.class);
        target.tiem_vis = Utils.findRequiredViewAsType(source, R.id.tiem_vis, "field 'tiem_vis'", LinearLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // The OK button has no field; it is bound only for its click listener.
        view = Utils.findRequiredView(source, R.id.ok, "method 'onClick'");
        view2131296975 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        for_indent_Activity target = this.target;
        // A second unbind finds target already null and throws, so callers must unbind exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.xuanze_yuanyin = null;
        target.text_yuanyin = null;
        target.ed_text = null;
        target.zz_image_box = null;
        target.ed_time = null;
        target.tiem_vis = null;
        target.title = null;

        // Listeners are removed so the views stop referring back to the activity.
        view2131297560.setOnClickListener(null);
        view2131297560 = null;
        view2131296975.setOnClickListener(null);
        view2131296975 = null;
    }
}
