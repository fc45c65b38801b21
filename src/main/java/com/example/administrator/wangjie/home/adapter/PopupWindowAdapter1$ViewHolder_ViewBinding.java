/*
 * When constructed, finds the single property label TextView of a PopupWindowAdapter1 row holder.
 * On unbind it clears that reference, and a second unbind throws.
 */
package com.example.administrator.wangjie.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.wangjie.R;

public class PopupWindowAdapter1$ViewHolder_ViewBinding implements Unbinder {
  private PopupWindowAdapter1.ViewHolder target;

  @UiThread
  public PopupWindowAdapter1$ViewHolder_ViewBinding(PopupWindowAdapter1.ViewHolder target, View source) {
    this.target = target;

    // Throws an exception that names tvProperties if source holds no TextView with id
    // tv_properties.
    target.tvProperties = Utils.findRequiredViewAsType(source, R.id.tv_properties, "field 'tvProperties'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopupWindowAdapter1.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProperties = null;
  }
}
