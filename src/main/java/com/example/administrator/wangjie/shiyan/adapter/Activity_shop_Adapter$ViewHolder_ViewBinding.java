/*
 * Binds the four views of an Activity_shop_Adapter row to its ViewHolder fields by id, and later
 * clears them. The constructor fills the fields from the row view passed in, and unbind undoes
 * that once.
 */
package com.example.administrator.wangjie.shiyan.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.wangjie.R;

public class Activity_shop_Adapter$ViewHolder_ViewBinding implements Unbinder {
  private Activity_shop_Adapter.ViewHolder target;

  @UiThread
  public Activity_shop_Adapter$ViewHolder_ViewBinding(Activity_shop_Adapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type. The quoted text
    // names the field in that error.
    target.image = Utils.findRequiredViewAsType(source, R.id.tubiao, "field 'image'", ImageView.class);
    target.nickName = Utils.findRequiredViewAsType(source, R.id.dianming, "field 'nickName'", TextView.class);
    target.rqz = Utils.findRequiredViewAsType(source, R.id.xingdengji, "field 'rqz'", LinearLayout.class);
    target.kkz = Utils.findRequiredViewAsType(source, R.id.kangkaizhi, "field 'kkz'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_shop_Adapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding may be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.nickName = null;
    target.rqz = null;
    target.kkz = null;
  }
}
