/*
 * ButterKnife binding for collect_Activity that finds the pfl_my_account view, casts it to
 * PullToRefreshListView and stores it in pfl_red_ui; unbind clears that field again.
 */
package com.example.administrator.wangjie.me.activity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.wangjie.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class collect_Activity_ViewBinding implements Unbinder {
  private collect_Activity target;

  @UiThread
  public collect_Activity_ViewBinding(collect_Activity target) {
    // Searches from the window's decor view, so the list can sit anywhere in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public collect_Activity_ViewBinding(collect_Activity target, View source) {
    this.target = target;

    target.pfl_red_ui = Utils.findRequiredViewAsType(source, R.id.pfl_my_account, "field 'pfl_red_ui'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    collect_Activity target = this.target;
    // Unbind can run only once; target is nulled on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pfl_red_ui = null;
  }
}
