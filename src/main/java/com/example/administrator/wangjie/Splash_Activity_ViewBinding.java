/*
 * Binds Splash_Activity's views: construction finds R.id.imageView1 in the given view (the
 * window's decor view by default) and stores it in mSplashImg. unbind clears that field and the
 * target; a second unbind throws IllegalStateException.
 */
package com.example.administrator.wangjie;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class Splash_Activity_ViewBinding implements Unbinder {
  private Splash_Activity target;

  @UiThread
  public Splash_Activity_ViewBinding(Splash_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Splash_Activity_ViewBinding(Splash_Activity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or is not a RelativeLayout.
    target.mSplashImg = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'mSplashImg'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Splash_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSplashImg = null;
  }
}
