/*
 * Binds the fragment's wb_goods field to the WebView with that id, and clears it again in unbind.
 */
package com.example.administrator.wangjie.quwangjie.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.wangjie.R;

public class wangjiezuji_fragment_ViewBinding implements Unbinder {
  private wangjiezuji_fragment target;

  @UiThread
  public wangjiezuji_fragment_ViewBinding(wangjiezuji_fragment target, View source) {
    this.target = target;

    target.wb_goods = Utils.findRequiredViewAsType(source, R.id.wb_goods, "field 'wb_goods'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    wangjiezuji_fragment target = this.target;
    // A second unbind call finds target already null and throws, so unbind works only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wb_goods = null;
  }
}
