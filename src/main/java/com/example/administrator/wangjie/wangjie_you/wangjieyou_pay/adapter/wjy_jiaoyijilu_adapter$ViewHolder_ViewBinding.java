/*
 * Binds the adapter row holder's three TextView fields to the views with matching ids in an
 * inflated row, and clears them again on unbind. The constructor does a required lookup for each
 * id, so a row layout without one of these ids fails as soon as the holder is built. Unbind may
 * run only once.
 */
package com.example.administrator.wangjie.wangjie_you.wangjieyou_pay.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.wangjie.R;

public class wjy_jiaoyijilu_adapter$ViewHolder_ViewBinding implements Unbinder {
  private wjy_jiaoyijilu_adapter.ViewHolder target;

  @UiThread
  public wjy_jiaoyijilu_adapter$ViewHolder_ViewBinding(wjy_jiaoyijilu_adapter.ViewHolder target,
      View source) {
    this.target = target;

    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    target.ding1 = Utils.findRequiredViewAsType(source, R.id.ding1, "field 'ding1'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    wjy_jiaoyijilu_adapter.ViewHolder target = this.target;
    // The target is nulled just below, so a second unbind call lands here and throws instead of
    // silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.num = null;
    target.ding1 = null;
    target.time = null;
  }
}
