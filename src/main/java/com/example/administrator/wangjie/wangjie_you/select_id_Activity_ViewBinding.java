/*
 * Connects the three clickable views of select_id_Activity to its onClick method and later
 * detaches them. The constructor looks up each required view and installs a debouncing listener
 * that forwards to target.onClick. unbind clears the listeners and drops every reference, and it
 * may run only once.
 */
package com.example.administrator.wangjie.wangjie_you;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.wangjie.R;

public class select_id_Activity_ViewBinding implements Unbinder {
  private select_id_Activity target;

  private View fajianView;

  private View kuaidiyuanView;

  private View bankView;

  @UiThread
  public select_id_Activity_ViewBinding(select_id_Activity target) {
    // With no explicit source, views are looked up from the activity's window decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public select_id_Activity_ViewBinding(final select_id_Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, so a layout without this
    // view fails at bind time.
    view = Utils.findRequiredView(source, R.id.fajian, "method 'onClick'");
    fajianView = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding, which limits
    // duplicate requests from double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.kuaidiyuan, "method 'onClick'");
    kuaidiyuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bank, "method 'onClick'");
    bankView = view;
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
    select_id_Activity target = this.target;
    // target becomes null after the first unbind, so a second call throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listeners and nulling the fields keeps the views from holding on to the
    // activity after unbinding.
    fajianView.setOnClickListener(null);
    fajianView = null;
    kuaidiyuanView.setOnClickListener(null);
    kuaidiyuanView = null;
    bankView.setOnClickListener(null);
    bankView = null;
  }
}
