/*
 * Binds the activity's fields to views found by id in a source view, routes clicks on seven views
 * to the activity's onClick, and undoes both in unbind. The constructor must run after the layout
 * is set, because every lookup is required and fails when the id is absent. Each clickable view is
 * kept in its own field so unbind can detach its listener. unbind then nulls the activity's view
 * fields and makes this binding unusable.
 */
package com.example.administrator.wangjie.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.wangjie.R;

public class addyinhangka_Activity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a second unbind is detected.
   */
  private addyinhangka_Activity target;

  /**
   * Views that carry click listeners, kept only so unbind can remove those listeners.
   */
  private View youxiaoqiClick;
  private View kongduihaoClick;
  private View duihaoClick;
  private View xiayibuClick;
  private View houtuiClick;
  private View danweiClick;
  private View gerenClick;

  @UiThread
  public addyinhangka_Activity_ViewBinding(addyinhangka_Activity target) {
    // The decor view contains the inflated layout, so ids are searched across the activity's whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public addyinhangka_Activity_ViewBinding(final addyinhangka_Activity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw, naming the quoted field, when the id is missing or the view has the
    // wrong type.
    target.ed_bank_num = Utils.findRequiredViewAsType(source, R.id.ed_bank_num, "field 'ed_bank_num'", EditText.class);
    target.bank_name = Utils.findRequiredViewAsType(source, R.id.bank_name, "field 'bank_name'", TextView.class);
    target.bank_chikaren = Utils.findRequiredViewAsType(source, R.id.bank_chikaren, "field 'bank_chikaren'", EditText.class);
    target.ed_bank_kaihuhang = Utils.findRequiredViewAsType(source, R.id.ed_bank_kaihuhang, "field 'ed_bank_kaihuhang'", EditText.class);
    target.ed_phone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'ed_phone'", EditText.class);
    target.rel_1 = Utils.findRequiredViewAsType(source, R.id.rel_1, "field 'rel_1'", RelativeLayout.class);
    target.rel_2 = Utils.findRequiredViewAsType(source, R.id.rel_2, "field 'rel_2'", RelativeLayout.class);
    target.rel_3 = Utils.findRequiredViewAsType(source, R.id.rel_3, "field 'rel_3'", RelativeLayout.class);
    target.rel_4 = Utils.findRequiredViewAsType(source, R.id.rel_4, "field 'rel_4'", RelativeLayout.class);
    // The dividers are typed as plain View, so no cast is needed.
    target.view_1 = Utils.findRequiredView(source, R.id.view_1, "field 'view_1'");
    target.view_2 = Utils.findRequiredView(source, R.id.view_2, "field 'view_2'");
    target.view_3 = Utils.findRequiredView(source, R.id.view_3, "field 'view_3'");
    target.anquanma = Utils.findRequiredViewAsType(source, R.id.anquanma, "field 'anquanma'", RelativeLayout.class);
    target.anquanma_code = Utils.findRequiredViewAsType(source, R.id.anquanma_code, "field 'anquanma_code'", EditText.class);
    // youxiaoqi is both a field and a click target: it is looked up once, cast with a type check,
    // then given its listener.
    view = Utils.findRequiredView(source, R.id.youxiaoqi, "field 'youxiaoqi' and method 'onClick'");
    target.youxiaoqi = Utils.castView(view, R.id.youxiaoqi, "field 'youxiaoqi'", RelativeLayout.class);
    youxiaoqiClick = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself, then
    // forwards to onClick, which dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.youxiao_time = Utils.findRequiredViewAsType(source, R.id.youxiao_time, "field 'youxiao_time'", TextView.class);
    target.bank_type = Utils.findRequiredViewAsType(source, R.id.bank_type, "field 'bank_type'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.kongduihao, "field 'kongduihao' and method 'onClick'");
    target.kongduihao = Utils.castView(view, R.id.kongduihao, "field 'kongduihao'", ImageButton.class);
    kongduihaoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.duihao, "field 'duihao' and method 'onClick'");
    target.duihao = Utils.castView(view, R.id.duihao, "field 'duihao'", ImageButton.class);
    duihaoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // xiayibu, houtui, danwei and geren have no field in the activity, so only their listeners are
    // set.
    view = Utils.findRequiredView(source, R.id.xiayibu, "method 'onClick'");
    xiayibuClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.houtui, "method 'onClick'");
    houtuiClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.danwei, "method 'onClick'");
    danweiClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.geren, "method 'onClick'");
    gerenClick = view;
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
    addyinhangka_Activity target = this.target;
    // Clearing target first means a repeated unbind throws instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields in the activity throws NullPointerException.
    target.ed_bank_num = null;
    target.bank_name = null;
    target.bank_chikaren = null;
    target.ed_bank_kaihuhang = null;
    target.ed_phone = null;
    target.rel_1 = null;
    target.rel_2 = null;
    target.rel_3 = null;
    target.rel_4 = null;
    target.view_1 = null;
    target.view_2 = null;
    target.view_3 = null;
    target.anquanma = null;
    target.anquanma_code = null;
    target.youxiaoqi = null;
    target.youxiao_time = null;
    target.bank_type = null;
    target.kongduihao = null;
    target.duihao = null;

    // Listeners are removed from the stored views so they no longer reference the activity.
    youxiaoqiClick.setOnClickListener(null);
    youxiaoqiClick = null;
    kongduihaoClick.setOnClickListener(null);
    kongduihaoClick = null;
    duihaoClick.setOnClickListener(null);
    duihaoClick = null;
    xiayibuClick.setOnClickListener(null);
    xiayibuClick = null;
    houtuiClick.setOnClickListener(null);
    houtuiClick = null;
    danweiClick.setOnClickListener(null);
    danweiClick = null;
    gerenClick.setOnClickListener(null);
    gerenClick = null;
  }
}
