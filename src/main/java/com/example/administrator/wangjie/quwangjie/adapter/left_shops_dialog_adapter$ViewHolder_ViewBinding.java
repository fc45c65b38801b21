/*
 * Binds the title, address and linea views of a left_shops_dialog_adapter row holder by id in the
 * constructor, and nulls them again in unbind, following ButterKnife's Unbinder contract.
 * findRequiredViewAsType throws if an id is absent from the row or has another view type.
 */
package com.example.administrator.wangjie.quwangjie.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.wangjie.R;

public class left_shops_dialog_adapter$ViewHolder_ViewBinding implements Unbinder {
  private left_shops_dialog_adapter.ViewHolder target;

  @UiThread
  public left_shops_dialog_adapter$ViewHolder_ViewBinding(left_shops_dialog_adapter.ViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.linea = Utils.findRequiredViewAsType(source, R.id.linea, "field 'linea'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    left_shops_dialog_adapter.ViewHolder target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.address = null;
    target.linea = null;
  }
}
