// Generated code from Butter Knife. Do not modify!
package com.example.administrator.wangjie.indent.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.home.commmon.MyListview_home;
import java.lang.IllegalStateException;
import java.lang.Override;

public class indent_ui_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields receive the views; cleared by unbind so a repeat unbind is caught.
   */
  private indent_ui target;

  /**
   * Each of the nine view fields below keeps one clicked view so unbind can take its listener off;
   * they pair one to one with the listener blocks in the constructor.
   */
  private View view2131165560;

  private View view2131165552;

  private View view2131165553;

  private View view2131165554;

  private View view2131165555;

  private View view2131165556;

  private View view2131165565;

  private View view2131165551;

  private View view2131165558;

  /**
   * Only a source-view constructor, so the fragment must pass its own inflated root; every lookup
   * then searches beneath it.
   */
  @UiThread
  public indent_ui_ViewBinding(final indent_ui target, View source) {
    this.target = target;

    View view;
    // Layout id listWiew is bound to field listview_gl as MyListview_home; each of these thirteen
    // required lookups throws if its view is missing or has another type, so a layout change must
    // keep every id.
    target.listview_gl = Utils.findRequiredViewAsType(source, R.id.listWiew, "field 'listview_gl'", MyListview_home.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    target.shangpinming = Utils.findRequiredViewAsType(source, R.id.shangpinming, "field 'shangpinming'", TextView.class);
    target.shangpintu = Utils.findRequiredViewAsType(source, R.id.shangpintu, "field 'shangpintu'", ImageView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.kuanshi = Utils.findRequiredViewAsType(source, R.id.kuanshi, "field 'kuanshi'", TextView.class);
    target.shangpinshu = Utils.findRequiredViewAsType(source, R.id.shangpinshu, "field 'shangpinshu'", TextView.class);
    target.add_order = Utils.findRequiredViewAsType(source, R.id.add_order, "field 'add_order'", LinearLayout.class);
    target.Lin_list = Utils.findRequiredViewAsType(source, R.id.Lin_list, "field 'Lin_list'", LinearLayout.class);
    // The layout's toolbar id lands in mToolbar as the support Toolbar type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.dianming = Utils.findRequiredViewAsType(source, R.id.dianming, "field 'dianming'", TextView.class);
    target.productNum = Utils.findRequiredViewAsType(source, R.id.productNum, "field 'productNum'", TextView.class);
    target.statusStr = Utils.findRequiredViewAsType(source, R.id.statusStr, "field 'statusStr'", TextView.class);
    // First of nine click bindings, shangpin1; each looks the view up, stores it in its field and
    // wraps target.onClick in a debouncing listener.
    view = Utils.findRequiredView(source, R.id.shangpin1, "method 'onClick'");
    view2131165560 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // All nine listeners forward to the same target.onClick, so that method alone must tell the
    // views apart by id.
    view = Utils.findRequiredView(source, R.id.daifukuan, "method 'onClick'");
    view2131165552 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Debouncing here drops repeat taps until the frame of the first has passed, so a quick double
    // tap reaches onClick once.
    view = Utils.findRequiredView(source, R.id.daifapei, "method 'onClick'");
    view2131165553 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.daijiaojie, "method 'onClick'");
    view2131165554 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.daipingjia, "method 'onClick'");
    view2131165555 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tuikuan, "method 'onClick'");
    view2131165556 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The required lookup names method 'onClick' in its error text, which points a missing view to
    // the click binding rather than a field.
    view = Utils.findRequiredView(source, R.id.chakanquanbu, "method 'onClick'");
    view2131165565 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.quanbudingdan, "method 'onClick'");
    view2131165551 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last click binding; adding a clickable view means a new field, a block like this and a
    // matching pair of lines in unbind.
    view = Utils.findRequiredView(source, R.id.indent_shangjia, "method 'onClick'");
    view2131165558 = view;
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
    // Reads target once, then nulls it before touching fields, so a second unbind throws rather
    // than clearing twice.
    indent_ui target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops all thirteen view references the constructor assigned.
    target.listview_gl = null;
    target.num = null;
    target.shangpinming = null;
    target.shangpintu = null;
    target.money = null;
    target.kuanshi = null;
    target.shangpinshu = null;
    target.add_order = null;
    target.Lin_list = null;
    target.mToolbar = null;
    target.dianming = null;
    target.productNum = null;
    target.statusStr = null;

    // Each listener is removed before its field is nulled; swapping the two lines would call
    // setOnClickListener on null.
    view2131165560.setOnClickListener(null);
    view2131165560 = null;
    view2131165552.setOnClickListener(null);
    view2131165552 = null;
    view2131165553.setOnClickListener(null);
    view2131165553 = null;
    view2131165554.setOnClickListener(null);
    view2131165554 = null;
    view2131165555.setOnClickListener(null);
    view2131165555 = null;
    view2131165556.setOnClickListener(null);
    view2131165556 = null;
    view2131165565.setOnClickListener(null);
    view2131165565 = null;
    view2131165551.setOnClickListener(null);
    view2131165551 = null;
    view2131165558.setOnClickListener(null);
    view2131165558 = null;
  }
}
