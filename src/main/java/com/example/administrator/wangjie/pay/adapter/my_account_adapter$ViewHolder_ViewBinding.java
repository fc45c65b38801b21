/*
 * Fills and clears the two TextView fields of a my_account_adapter row holder. num is bound to the
 * bank_num view and maijia to the yinhangmingcheng view. findRequiredViewAsType throws on a
 * missing id or a wrong view type. unbind nulls both fields.
 */
package com.example.administrator.wangjie.pay.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.wangjie.R;

public class my_account_adapter$ViewHolder_ViewBinding implements Unbinder {
  private my_account_adapter.ViewHolder target;

  @UiThread
  public my_account_adapter$ViewHolder_ViewBinding(my_account_adapter.ViewHolder target,
      View source) {
    this.target = target;

    target.num = Utils.findRequiredViewAsType(source, R.id.bank_num, "field 'num'", TextView.class);
    target.maijia = Utils.findRequiredViewAsType(source, R.id.yinhangmingcheng, "field 'maijia'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    my_account_adapter.ViewHolder target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields is what lets the check above catch a repeat call.
    this.target = null;

    target.num = null;
    target.maijia = null;
  }
}
