/*
 * Binds me_shezhi_Activity to its layout by assigning two TextViews into the activity. Four
 * clickable views (houtui, quit, qingchuhuancu, xiugai) each get a debouncing listener that
 * forwards to the activity's onClick, which dispatches on the view id. unbind nulls the fields,
 * detaches all four listeners and may be called once.
 */
package com.example.administrator.wangjie.me.activity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.wangjie.R;

public class me_shezhi_Activity_ViewBinding implements Unbinder {
  private me_shezhi_Activity target;

  /**
   * These four views have no field in the activity, so they are kept here only so unbind can clear
   * their listeners.
   */
  private View houtuiView;
  private View quitView;
  private View qingchuhuancuView;
  private View xiugaiView;

  @UiThread
  public me_shezhi_Activity_ViewBinding(me_shezhi_Activity target) {
    // Searches the whole decor view; the two-argument form binds against a different root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public me_shezhi_Activity_ViewBinding(final me_shezhi_Activity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws at bind time, with the quoted field name in the
    // message.
    target.huancun = Utils.findRequiredViewAsType(source, R.id.huancun, "field 'huancun'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.houtui, "method 'onClick'");
    houtuiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.quit, "method 'onClick'");
    quitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qingchuhuancu, "method 'onClick'");
    qingchuhuancuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xiugai, "method 'onClick'");
    xiugaiView = view;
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
    me_shezhi_Activity target = this.target;
    // The local copy keeps the old target usable for nulling its fields after the binding is
    // marked cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.huancun = null;
    target.phone = null;

    houtuiView.setOnClickListener(null);
    houtuiView = null;
    quitView.setOnClickListener(null);
    quitView = null;
    qingchuhuancuView.setOnClickListener(null);
    qingchuhuancuView = null;
    xiugaiView.setOnClickListener(null);
    xiugaiView = null;
  }
}
