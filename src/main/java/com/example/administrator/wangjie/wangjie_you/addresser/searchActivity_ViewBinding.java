/*
 * Connects searchActivity to its layout: the constructor looks up the dingweifujin, fujin_name and
 * refresh views, stores them in the activity's fields, and routes clicks on refresh and rl_finish
 * to the activity's onClick. unbind reverses this by clearing the fields and both click listeners,
 * and it may run only once.
 */
package com.example.administrator.wangjie.wangjie_you.addresser;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.wangjie.R;

public class searchActivity_ViewBinding implements Unbinder {
  private searchActivity target;

  private View view2131297094;

  private View view2131297139;

  @UiThread
  public searchActivity_ViewBinding(searchActivity target) {
    // With no source view given, lookups start from the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public searchActivity_ViewBinding(final searchActivity target, View source) {
    this.target = target;

    View view;
    target.dingweifujin = Utils.findRequiredViewAsType(source, R.id.dingweifujin, "field 'dingweifujin'", RelativeLayout.class);
    target.fujin_name = Utils.findRequiredViewAsType(source, R.id.fujin_name, "field 'fujin_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.refresh, "field 'refresh' and method 'onClick'");
    target.refresh = Utils.castView(view, R.id.refresh, "field 'refresh'", TextView.class);
    view2131297094 = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession and forwards one of
    // them to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_finish, "method 'onClick'");
    view2131297139 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    searchActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dingweifujin = null;
    target.fujin_name = null;
    target.refresh = null;

    view2131297094.setOnClickListener(null);
    view2131297094 = null;
    view2131297139.setOnClickListener(null);
    view2131297139 = null;
  }
}
