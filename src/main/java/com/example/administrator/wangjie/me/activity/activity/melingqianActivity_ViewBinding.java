/*
 * Connects melingqianActivity to its layout. The constructor finds the ed_amount TextView and
 * stores it on the activity, finds three clickable views and keeps them here, and routes each
 * view's clicks to the activity's single onClick method through a debouncing listener. unbind
 * undoes every one of these steps and can run only once.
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

public class melingqianActivity_ViewBinding implements Unbinder {
  private melingqianActivity target;

  private View view2131296766;

  private View view2131297362;

  private View view2131296413;

  @UiThread
  public melingqianActivity_ViewBinding(melingqianActivity target) {
    // The one-argument form searches the activity's whole window, so setContentView must already
    // have run, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public melingqianActivity_ViewBinding(final melingqianActivity target, View source) {
    this.target = target;

    View view;
    target.ed_amount = Utils.findRequiredViewAsType(source, R.id.ed_amount, "field 'ed_amount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.jiaoyijilu, "method 'onClick'");
    view2131296766 = view;
    // All three listeners call the same target.onClick, so the activity has to switch on the
    // clicked view's id to tell jiaoyijilu, tixian and chongzhi apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tixian, "method 'onClick'");
    view2131297362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chongzhi, "method 'onClick'");
    view2131296413 = view;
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
    melingqianActivity target = this.target;
    // target is cleared before anything else, so a second call finds it null and throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ed_amount = null;

    // Detaching the listeners drops the activity reference that each anonymous listener holds
    // through the captured target.
    view2131296766.setOnClickListener(null);
    view2131296766 = null;
    view2131297362.setOnClickListener(null);
    view2131297362 = null;
    view2131296413.setOnClickListener(null);
    view2131296413 = null;
  }
}
