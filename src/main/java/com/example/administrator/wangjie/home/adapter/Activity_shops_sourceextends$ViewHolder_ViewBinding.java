/*
 * Finds the four views of a shop row holder by id and type in an inflated row, and stores them in
 * the holder's fields. unbind nulls those fields and this object's own target, and it can succeed
 * only once.
 */
package com.example.administrator.wangjie.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.wangjie.R;

public class Activity_shops_sourceextends$ViewHolder_ViewBinding implements Unbinder {
  private Activity_shops_sourceextends.ViewHolder target;

  @UiThread
  public Activity_shops_sourceextends$ViewHolder_ViewBinding(Activity_shops_sourceextends.ViewHolder target,
      View source) {
    this.target = target;

    // The string argument appears only in the exception message, which names the field when source
    // has no view with this id or the view has another type. Binding stops at the first failed
    // lookup.
    target.image = Utils.findRequiredViewAsType(source, R.id.tubiao, "field 'image'", ImageView.class);
    target.nickName = Utils.findRequiredViewAsType(source, R.id.dianming, "field 'nickName'", TextView.class);
    target.rqz = Utils.findRequiredViewAsType(source, R.id.xingdengji, "field 'rqz'", LinearLayout.class);
    target.kkz = Utils.findRequiredViewAsType(source, R.id.kangkaizhi, "field 'kkz'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_shops_sourceextends.ViewHolder target = this.target;
    // target is cleared by the first unbind, so a second call throws instead of clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.nickName = null;
    target.rqz = null;
    target.kkz = null;
  }
}
