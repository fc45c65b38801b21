/*
 * Fills GuideActivity's four bound view fields by looking up their ids under a root view, and
 * nulls them again on unbind.
 */
package com.example.administrator.wangjie;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.wangjie.store.common.HackyViewPager;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target, View source) {
    this.target = target;

    // Each lookup needs the view to exist with the given type; the quoted field name identifies
    // the field in the error raised otherwise.
    target.vipGoods = Utils.findRequiredViewAsType(source, R.id.vip_goods, "field 'vipGoods'", HackyViewPager.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.activityGuide = Utils.findRequiredViewAsType(source, R.id.activity_guide, "field 'activityGuide'", RelativeLayout.class);
    target.tevJinru = Utils.findRequiredViewAsType(source, R.id.tev_jinru, "field 'tevJinru'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideActivity target = this.target;
    // A second unbind throws, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fields so the activity no longer holds these views.
    target.vipGoods = null;
    target.ll = null;
    target.activityGuide = null;
    target.tevJinru = null;
  }
}
