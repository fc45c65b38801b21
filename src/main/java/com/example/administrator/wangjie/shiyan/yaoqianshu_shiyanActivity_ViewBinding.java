/*
 * Connects yaoqianshu_shiyanActivity to its layout. The max_money and num TextView fields are
 * filled by id. Four views (share, bu_1, text_share, houtui) get click listeners that all call the
 * activity's single onClick with the clicked view. unbind reverses this by clearing the fields and
 * removing the listeners, and it may run only once.
 */
package com.example.administrator.wangjie.shiyan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.wangjie.R;

public class yaoqianshu_shiyanActivity_ViewBinding implements Unbinder {
  private yaoqianshu_shiyanActivity target;

  private View shareView;

  private View bu1View;

  private View textShareView;

  private View houtuiView;

  @UiThread
  public yaoqianshu_shiyanActivity_ViewBinding(yaoqianshu_shiyanActivity target) {
    // Without an explicit root, lookups search the activity window's decor view, so the layout
    // must already be set when binding runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public yaoqianshu_shiyanActivity_ViewBinding(final yaoqianshu_shiyanActivity target,
      View source) {
    this.target = target;

    View view;
    target.max_money = Utils.findRequiredViewAsType(source, R.id.max_money, "field 'max_money'", TextView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    // Each view passes itself as p0, so onClick must tell the four apart by view. The view is kept
    // in a field so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.share, "method 'onClick'");
    shareView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its posted reset runs on the
    // main thread. A rapid double tap therefore reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bu_1, "method 'onClick'");
    bu1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_share, "method 'onClick'");
    textShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.houtui, "method 'onClick'");
    houtuiView = view;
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
    yaoqianshu_shiyanActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.max_money = null;
    target.num = null;

    // Each listener is removed before its field is nulled, so the views no longer call back into
    // the activity after unbinding.
    shareView.setOnClickListener(null);
    shareView = null;
    bu1View.setOnClickListener(null);
    bu1View = null;
    textShareView.setOnClickListener(null);
    textShareView = null;
    houtuiView.setOnClickListener(null);
    houtuiView = null;
  }
}
