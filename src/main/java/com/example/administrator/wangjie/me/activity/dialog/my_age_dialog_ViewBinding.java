/*
 * Connects my_age_dialog's ok button to its onClick method when ButterKnife.bind runs, and
 * detaches that listener again on unbind.
 */
package com.example.administrator.wangjie.me.activity.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.wangjie.R;

public class my_age_dialog_ViewBinding implements Unbinder {
  private my_age_dialog target;

  private View okView;

  @UiThread
  public my_age_dialog_ViewBinding(final my_age_dialog target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no R.id.ok; the text names the binding in that error.
    view = Utils.findRequiredView(source, R.id.ok, "method 'onClick'");
    okView = view;
    // The debouncing listener keeps quick repeat taps from each reaching onClick.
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
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    okView.setOnClickListener(null);
    okView = null;
  }
}
