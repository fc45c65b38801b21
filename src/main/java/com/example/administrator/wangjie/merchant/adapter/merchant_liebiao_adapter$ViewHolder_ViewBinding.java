/*
 * Binds the six views of a merchant list row into the row holder's fields by id, and clears them
 * again on unbind. Each lookup throws with the quoted field name if the id is missing or the view
 * has the wrong type.
 */
package com.example.administrator.wangjie.merchant.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.wangjie.R;

public class merchant_liebiao_adapter$ViewHolder_ViewBinding implements Unbinder {
  private merchant_liebiao_adapter.ViewHolder target;

  @UiThread
  public merchant_liebiao_adapter$ViewHolder_ViewBinding(merchant_liebiao_adapter.ViewHolder target,
      View source) {
    this.target = target;

    // The image field is bound to the view with id tubiao.
    target.image = Utils.findRequiredViewAsType(source, R.id.tubiao, "field 'image'", ImageView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.shopname = Utils.findRequiredViewAsType(source, R.id.shopname, "field 'shopname'", TextView.class);
    target.dianming2 = Utils.findRequiredViewAsType(source, R.id.dianming2, "field 'dianming2'", TextView.class);
    target.huodong = Utils.findRequiredViewAsType(source, R.id.huodong, "field 'huodong'", TextView.class);
    target.liner = Utils.findRequiredViewAsType(source, R.id.liner, "field 'liner'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    merchant_liebiao_adapter.ViewHolder target = this.target;
    // The target is nulled before the fields are cleared, so a second unbind throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.money = null;
    target.shopname = null;
    target.dianming2 = null;
    target.huodong = null;
    target.liner = null;
  }
}
