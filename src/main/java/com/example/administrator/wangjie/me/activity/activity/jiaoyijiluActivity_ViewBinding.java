/*
 * Binds jiaoyijiluActivity to its layout by assigning the pull-to-refresh list into the activity.
 * It also routes fanhui clicks to the activity's onClick through a debouncing listener. unbind
 * nulls the field, detaches the listener and throws if it is called a second time.
 */
package com.example.administrator.wangjie.me.activity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.wangjie.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class jiaoyijiluActivity_ViewBinding implements Unbinder {
  private jiaoyijiluActivity target;

  /**
   * The only reference to the back view, needed so unbind can remove its listener.
   */
  private View fanhuiView;

  @UiThread
  public jiaoyijiluActivity_ViewBinding(jiaoyijiluActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public jiaoyijiluActivity_ViewBinding(final jiaoyijiluActivity target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if the id is missing or is not a PullToRefreshListView, so after a
    // successful bind the field is non-null.
    target.pfl_me_waller_list = Utils.findRequiredViewAsType(source, R.id.pfl_me_waller_list, "field 'pfl_me_waller_list'", PullToRefreshListView.class);
    view = Utils.findRequiredView(source, R.id.fanhui, "method 'onClick'");
    fanhuiView = view;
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
    jiaoyijiluActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pfl_me_waller_list = null;

    fanhuiView.setOnClickListener(null);
    fanhuiView = null;
  }
}
