/*
 * ButterKnife binding for left_shops_dialog. The constructor assigns target.pflActivityList from
 * the view with id pfl_near_ui and fails if that view is missing or is not a
 * PullToRefreshListView. unbind() clears the field and throws if it is called a second time.
 */
package com.example.administrator.wangjie.quwangjie.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.wangjie.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class left_shops_dialog_ViewBinding implements Unbinder {
  private left_shops_dialog target;

  @UiThread
  public left_shops_dialog_ViewBinding(left_shops_dialog target, View source) {
    this.target = target;

    target.pflActivityList = Utils.findRequiredViewAsType(source, R.id.pfl_near_ui, "field 'pflActivityList'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    left_shops_dialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pflActivityList = null;
  }
}
