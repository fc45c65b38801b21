/*
 * Puts into the fragment's pfl_red_ui field the pull-to-refresh list found in the given root view,
 * and clears that field again on unbind.
 */
package com.example.administrator.wangjie.wangjie_you.courier.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.wangjie.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class un_distribution_fragment_ViewBinding implements Unbinder {
  private un_distribution_fragment target;

  @UiThread
  public un_distribution_fragment_ViewBinding(un_distribution_fragment target, View source) {
    this.target = target;

    target.pfl_red_ui = Utils.findRequiredViewAsType(source, R.id.pfl_red_ui, "field 'pfl_red_ui'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    un_distribution_fragment target = this.target;
    // Unbinding works once: target is nulled on the next line, so a second call throws here and
    // never touches the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pfl_red_ui = null;
  }
}
