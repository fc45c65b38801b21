/*
 * Connects evaluate_allActivity to its layout. The constructor looks up the required list view and
 * the back button, and keeps the button in a field so its listener can be removed later. unbind
 * reverses both steps. The one-argument constructor searches the activity window's decor view.
 */
package com.example.administrator.wangjie.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.wangjie.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class evaluate_allActivity_ViewBinding implements Unbinder {
  private evaluate_allActivity target;

  private View view2131296592;

  @UiThread
  public evaluate_allActivity_ViewBinding(evaluate_allActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public evaluate_allActivity_ViewBinding(final evaluate_allActivity target, View source) {
    this.target = target;

    View view;
    target.pfl_me_waller_list = Utils.findRequiredViewAsType(source, R.id.pfl_me_waller_list, "field 'pfl_me_waller_list'", PullToRefreshListView.class);
    view = Utils.findRequiredView(source, R.id.fanhui, "method 'onClick'");
    view2131296592 = view;
    // The debouncing listener passes the clicked view to the activity's onClick, which is how
    // R.id.fanhui reaches its case there.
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
    evaluate_allActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pfl_me_waller_list = null;

    view2131296592.setOnClickListener(null);
    view2131296592 = null;
  }
}
