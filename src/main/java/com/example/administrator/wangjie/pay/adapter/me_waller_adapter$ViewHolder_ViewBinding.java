/*
 * Fills and clears the three TextView fields of a me_waller_adapter row holder. The constructor
 * looks up num, ding1 and time by id in the row view and stores them in the holder. unbind sets
 * them back to null. findRequiredViewAsType throws when an id is missing or the view has another
 * type, so a mismatched layout fails when the row is bound.
 */
package com.example.administrator.wangjie.pay.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.wangjie.R;

public class me_waller_adapter$ViewHolder_ViewBinding implements Unbinder {
  private me_waller_adapter.ViewHolder target;

  @UiThread
  public me_waller_adapter$ViewHolder_ViewBinding(me_waller_adapter.ViewHolder target, View source) {
    this.target = target;

    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    target.ding1 = Utils.findRequiredViewAsType(source, R.id.ding1, "field 'ding1'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    me_waller_adapter.ViewHolder target = this.target;
    // unbind may run only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes the repeat-call check work.
    this.target = null;

    target.num = null;
    target.ding1 = null;
    target.time = null;
  }
}
