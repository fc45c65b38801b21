/*
 * Binds the merchant product list activity's fields to views found by id. It routes clicks on five
 * views (guanzhu, dianhua, fanhui, qudianpixiangqing and jiahao) to the activity's single
 * onClick(View). The view references kept in this class exist so unbind can detach those
 * listeners. Three of the click views have no activity field and are reachable only here. unbind
 * clears the fields and listeners and may be called only once.
 */
package com.example.administrator.wangjie.merchant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.shiyan.ClearEditTextView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class merchant_commodityliebiaoActivity_ViewBinding implements Unbinder {
  private merchant_commodityliebiaoActivity target;

  private View guanzhuView;
  private View dianhuaView;
  private View fanhuiView;
  private View qudianpixiangqingView;
  private View jiahaoView;

  @UiThread
  public merchant_commodityliebiaoActivity_ViewBinding(merchant_commodityliebiaoActivity target) {
    // This constructor searches the window's decor view, so the content view must already be set,
    // or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public merchant_commodityliebiaoActivity_ViewBinding(final merchant_commodityliebiaoActivity target, View source) {
    this.target = target;

    View view;
    target.main_et = Utils.findRequiredViewAsType(source, R.id.main_et, "field 'main_et'", ClearEditTextView.class);
    // Lookup and cast are separate steps because the same view serves both as a field and as a
    // click source. The error message names both uses.
    view = Utils.findRequiredView(source, R.id.guanzhu, "field 'guanzhu' and method 'onClick'");
    target.guanzhu = Utils.castView(view, R.id.guanzhu, "field 'guanzhu'", Button.class);
    guanzhuView = view;
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap calls onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list field pflActivityList is bound to the view with id pfl_near_ui.
    target.pflActivityList = Utils.findRequiredViewAsType(source, R.id.pfl_near_ui, "field 'pflActivityList'", PullToRefreshListView.class);
    target.shangbiao = Utils.findRequiredViewAsType(source, R.id.shangbiao, "field 'shangbiao'", ImageView.class);
    target.dianming = Utils.findRequiredViewAsType(source, R.id.dianming, "field 'dianming'", TextView.class);
    // The text fields ending in _text are bound to ids without that suffix, such as kkz and rqz.
    target.kkz_text = Utils.findRequiredViewAsType(source, R.id.kkz, "field 'kkz_text'", TextView.class);
    target.rqz_text = Utils.findRequiredViewAsType(source, R.id.rqz, "field 'rqz_text'", TextView.class);
    target.address_text = Utils.findRequiredViewAsType(source, R.id.address, "field 'address_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dianhua, "field 'dianhua' and method 'onClick'");
    target.dianhua = Utils.castView(view, R.id.dianhua, "field 'dianhua'", ImageButton.class);
    dianhuaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
    // fanhui is bound only for its click, with no field on the activity.
    view = Utils.findRequiredView(source, R.id.fanhui, "method 'onClick'");
    fanhuiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qudianpixiangqing, "method 'onClick'");
    qudianpixiangqingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jiahao, "method 'onClick'");
    jiahaoView = view;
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
    merchant_commodityliebiaoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes a second unbind throw.
    this.target = null;

    target.main_et = null;
    target.guanzhu = null;
    target.pflActivityList = null;
    target.shangbiao = null;
    target.dianming = null;
    target.kkz_text = null;
    target.rqz_text = null;
    target.address_text = null;
    target.dianhua = null;
    target.spinner = null;

    // Detaching each listener breaks the link from the views back to the activity through the
    // anonymous listeners.
    guanzhuView.setOnClickListener(null);
    guanzhuView = null;
    dianhuaView.setOnClickListener(null);
    dianhuaView = null;
    fanhuiView.setOnClickListener(null);
    fanhuiView = null;
    qudianpixiangqingView.setOnClickListener(null);
    qudianpixiangqingView = null;
    jiahaoView.setOnClickListener(null);
    jiahaoView = null;
  }
}
