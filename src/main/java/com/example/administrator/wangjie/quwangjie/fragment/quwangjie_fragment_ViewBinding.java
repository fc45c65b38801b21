/*
 * Connects the fields of a quwangjie_fragment to the views in its inflated layout and sends clicks
 * on five of those views to the fragment's one onClick method. The constructor looks up each id in
 * the source view and casts it to the field's type. It also keeps each clickable view in its own
 * field so that unbind can detach the listeners later. unbind clears the fragment's fields and
 * listeners, and it works only once.
 */
package com.example.administrator.wangjie.quwangjie.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.example.administrator.wangjie.R;

public class quwangjie_fragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind runs; null here means the bindings are already cleared.
   */
  private quwangjie_fragment target;

  /**
   * The five views below are kept only so unbind can remove their click listeners; dianpu_list has
   * no matching field in the fragment.
   */
  private View gogoView;
  private View dianpuDakaView;
  private View dianpuXuanzeView;
  private View dianpuXuanzeIfView;
  private View dianpuListView;

  @UiThread
  public quwangjie_fragment_ViewBinding(final quwangjie_fragment target, View source) {
    this.target = target;

    View view;
    target.go_text = Utils.findRequiredViewAsType(source, R.id.go_text, "field 'go_text'", TextView.class);
    // A missing id makes ButterKnife throw, and the quoted description names the field and method
    // in that error.
    view = Utils.findRequiredView(source, R.id.gogo, "field 'gogo' and method 'onClick'");
    target.gogo = Utils.castView(view, R.id.gogo, "field 'gogo'", RelativeLayout.class);
    gogoView = view;
    // The debouncing listener ignores a second click that arrives before the first one has
    // finished being handled, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same onClick, so the fragment must tell the views apart by
        // the view passed in, for example by its id.
        target.onClick(p0);
      }
    });
    target.text_km = Utils.findRequiredViewAsType(source, R.id.text_km, "field 'text_km'", TextView.class);
    target.text_money = Utils.findRequiredViewAsType(source, R.id.text_money, "field 'text_money'", TextView.class);
    target.gou_num = Utils.findRequiredViewAsType(source, R.id.gou_num, "field 'gou_num'", TextView.class);
    target.rel_no_sings = Utils.findRequiredViewAsType(source, R.id.rel_no_sings, "field 'rel_no_sings'", RelativeLayout.class);
    target.address_two = Utils.findRequiredViewAsType(source, R.id.address_two, "field 'address_two'", TextView.class);
    target.money_two = Utils.findRequiredViewAsType(source, R.id.money_two, "field 'money_two'", TextView.class);
    target.dizhi = Utils.findRequiredViewAsType(source, R.id.dizhi, "field 'dizhi'", TextView.class);
    target.daka_left = Utils.findRequiredViewAsType(source, R.id.daka_left, "field 'daka_left'", RelativeLayout.class);
    target.daka_two = Utils.findRequiredViewAsType(source, R.id.daka_two, "field 'daka_two'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.dianpu_daka, "field 'dianpu_daka' and method 'onClick'");
    target.dianpu_daka = Utils.castView(view, R.id.dianpu_daka, "field 'dianpu_daka'", TextView.class);
    dianpuDakaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dianpu_xuanze, "field 'dianpu_xuanze' and method 'onClick'");
    target.dianpu_xuanze = Utils.castView(view, R.id.dianpu_xuanze, "field 'dianpu_xuanze'", TextView.class);
    dianpuXuanzeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // If the layout's count_down view is not a CountdownView, the cast fails at bind time rather
    // than later.
    target.count_down = Utils.findRequiredViewAsType(source, R.id.count_down, "field 'count_down'", CountdownView.class);
    view = Utils.findRequiredView(source, R.id.dianpu_xuanze_if, "field 'dianpu_xuanze_if' and method 'onClick'");
    target.dianpu_xuanze_if = Utils.castView(view, R.id.dianpu_xuanze_if, "field 'dianpu_xuanze_if'", TextView.class);
    dianpuXuanzeIfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view is bound only for its click, with no fragment field, so the view reference is kept
    // here alone.
    view = Utils.findRequiredView(source, R.id.dianpu_list, "method 'onClick'");
    dianpuListView = view;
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
    quwangjie_fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before any other step, so a second unbind call hits the check above
    // and throws.
    this.target = null;

    // Nulling the fragment's fields means it keeps no views from a layout that has been torn down.
    target.go_text = null;
    target.gogo = null;
    target.text_km = null;
    target.text_money = null;
    target.gou_num = null;
    target.rel_no_sings = null;
    target.address_two = null;
    target.money_two = null;
    target.dizhi = null;
    target.daka_left = null;
    target.daka_two = null;
    target.dianpu_daka = null;
    target.dianpu_xuanze = null;
    target.count_down = null;
    target.dianpu_xuanze_if = null;

    // Removing the listeners drops the anonymous classes that still point at the fragment.
    gogoView.setOnClickListener(null);
    gogoView = null;
    dianpuDakaView.setOnClickListener(null);
    dianpuDakaView = null;
    dianpuXuanzeView.setOnClickListener(null);
    dianpuXuanzeView = null;
    dianpuXuanzeIfView.setOnClickListener(null);
    dianpuXuanzeIfView = null;
    dianpuListView.setOnClickListener(null);
    dianpuListView = null;
  }
}
