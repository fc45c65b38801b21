/*
 * Connects address_liebiao_Activity to its layout. The constructor finds listview_ui by id under
 * the given root view, which defaults to the window's decor view, and assigns it to the activity;
 * unbind clears that field. A second unbind call throws IllegalStateException because target is
 * already null.
 */
package com.example.administrator.wangjie.me.activity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.wangjie.R;

public class address_liebiao_Activity_ViewBinding implements Unbinder {
  private address_liebiao_Activity target;

  @UiThread
  public address_liebiao_Activity_ViewBinding(address_liebiao_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public address_liebiao_Activity_ViewBinding(address_liebiao_Activity target, View source) {
    this.target = target;

    target.listview_ui = Utils.findRequiredViewAsType(source, R.id.listview_ui, "field 'listview_ui'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    address_liebiao_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview_ui = null;
  }
}
