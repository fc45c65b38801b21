/*
 * Binds the pull-to-refresh list of home_zhangshangjie_Activity. The two-argument constructor
 * finds the required view under source and stores it in pflActivityList, and unbind clears it. The
 * one-argument form searches the activity's decor view.
 */
package com.example.administrator.wangjie.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.wangjie.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class home_zhangshangjie_Activity_ViewBinding implements Unbinder {
  private home_zhangshangjie_Activity target;

  @UiThread
  public home_zhangshangjie_Activity_ViewBinding(home_zhangshangjie_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public home_zhangshangjie_Activity_ViewBinding(home_zhangshangjie_Activity target, View source) {
    this.target = target;

    target.pflActivityList = Utils.findRequiredViewAsType(source, R.id.pfl_shangjia_ui, "field 'pflActivityList'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    home_zhangshangjie_Activity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pflActivityList = null;
  }
}
