/*
 * Generated binding that routes clicks on payok's yinhang001 view to payok.onclick through a
 * debouncing listener, and detaches that listener when unbind is called.
 */
package com.example.administrator.wangjie.pay.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.wangjie.R;

public class payok_ViewBinding implements Unbinder {
  private payok target;

  private View yinhang001View;

  @UiThread
  public payok_ViewBinding(final payok target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no yinhang001 view. The string names the target method in that
    // error.
    view = Utils.findRequiredView(source, R.id.yinhang001, "method 'onclick'");
    yinhang001View = view;
    // Debouncing drops taps that arrive while a previous click is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    yinhang001View.setOnClickListener(null);
    yinhang001View = null;
  }
}
