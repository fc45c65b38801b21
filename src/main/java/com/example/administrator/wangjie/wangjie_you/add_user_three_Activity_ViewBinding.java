/*
 * Binds the views and click handling of add_user_three_Activity: it finds the font, bank, tijiaoid
 * and houtui views in the given root and fills the three matching fields. It routes every click
 * through a debouncing listener into target.onClick. It also keeps each clicked view so that
 * unbind can detach the listeners and clear the fields, and unbind may be called only once.
 */
package com.example.administrator.wangjie.wangjie_you;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.wangjie.R;

public class add_user_three_Activity_ViewBinding implements Unbinder {
  private add_user_three_Activity target;

  private View fontView;
  private View bankView;
  private View tijiaoView;
  private View houtuiView;

  @UiThread
  public add_user_three_Activity_ViewBinding(add_user_three_Activity target) {
    // Uses the window's decor view as the root, so it only works after setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public add_user_three_Activity_ViewBinding(final add_user_three_Activity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from the layout; the description text appears in that error.
    view = Utils.findRequiredView(source, R.id.font, "field 'font' and method 'onClick'");
    target.font = Utils.castView(view, R.id.font, "field 'font'", ImageView.class);
    fontView = view;
    // The debouncing wrapper drops a second click that arrives before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bank, "field 'bank' and method 'onClick'");
    target.bank = Utils.castView(view, R.id.bank, "field 'bank'", ImageView.class);
    bankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tijiaoid, "field 'tijiaoid' and method 'onClick'");
    target.tijiaoid = Utils.castView(view, R.id.tijiaoid, "field 'tijiaoid'", Button.class);
    tijiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // houtui has no field in the activity, so it is kept here only to clear its listener later.
    view = Utils.findRequiredView(source, R.id.houtui, "method 'onClick'");
    houtuiView = view;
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
    add_user_three_Activity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and listeners drops every reference between the activity and its views.
    target.font = null;
    target.bank = null;
    target.tijiaoid = null;

    fontView.setOnClickListener(null);
    fontView = null;
    bankView.setOnClickListener(null);
    bankView = null;
    tijiaoView.setOnClickListener(null);
    tijiaoView = null;
    houtuiView.setOnClickListener(null);
    houtuiView = null;
  }
}
