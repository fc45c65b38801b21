/*
 * Binds ad_Activity's views: construction finds R.id.ad_image in the given view (the window's
 * decor view by default) and stores it in the ad_image field. unbind clears that field and the
 * target; calling it twice throws IllegalStateException.
 */
package com.example.administrator.wangjie;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ad_Activity_ViewBinding implements Unbinder {
  private ad_Activity target;

  @UiThread
  public ad_Activity_ViewBinding(ad_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ad_Activity_ViewBinding(ad_Activity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or is not an ImageView.
    target.ad_image = Utils.findRequiredViewAsType(source, R.id.ad_image, "field 'ad_image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ad_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ad_image = null;
  }
}
