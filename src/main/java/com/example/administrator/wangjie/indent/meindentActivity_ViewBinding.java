/*
 * Binds a meindentActivity's fanhui view to the activity's onClick method. The constructor
 * installs a debounced click listener, and unbind removes it. unbind also clears the stored
 * activity, so calling it a second time throws.
 */
package com.example.administrator.wangjie.indent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.wangjie.R;

public class meindentActivity_ViewBinding implements Unbinder {
  private meindentActivity target;

  private View fanhuiView;

  @UiThread
  public meindentActivity_ViewBinding(meindentActivity target) {
    // Searches from the window's decor view, so the content view must be set before this binding
    // is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public meindentActivity_ViewBinding(final meindentActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fanhui, "method 'onClick'");
    fanhuiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    meindentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Detaching the listener drops its captured reference to the activity.
    fanhuiView.setOnClickListener(null);
    fanhuiView = null;
  }
}
