/*
 * Binds the views of a pay_lianlian_Activity screen into that activity's fields, sends clicks on
 * nine views to its single onClick method, and later undoes all of it. The constructor looks up
 * each view by resource id under a root view and casts it where the field has a narrower type. For
 * each clickable view it keeps a private reference so the listener can be removed again. unbind
 * must run once, after construction, and it clears the activity's fields, detaches every listener
 * and drops the activity.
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

import cn.passguard.PassGuardEdit;

import com.example.administrator.wangjie.R;

public class pay_lianlian_Activity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null is the marker that the bindings were already
   * cleared.
   */
  private pay_lianlian_Activity target;

  /**
   * Each of these nine fields keeps a view that was given a click listener, so that unbind can
   * detach it; the numeric name is only an identifier.
   */
  private View view2131297593;

  private View view2131296821;

  private View view2131296525;

  private View view2131296624;

  private View view2131296355;

  private View view2131296330;

  private View view2131296680;

  private View view2131296452;

  private View view2131296631;

  @UiThread
  public pay_lianlian_Activity_ViewBinding(pay_lianlian_Activity target) {
    // Uses the window's decor view as the lookup root, so every id is searched across the whole
    // window; call only after the content view is set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public pay_lianlian_Activity_ViewBinding(final pay_lianlian_Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds the view and casts it to the given class; the quoted text
    // appears only in the exception raised when the id is absent or the type does not match.
    target.ed_bank_num = Utils.findRequiredViewAsType(source, R.id.ed_bank_num, "field 'ed_bank_num'", EditText.class);
    target.ed_name = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'ed_name'", EditText.class);
    target.ed_ID = Utils.findRequiredViewAsType(source, R.id.ed_ID, "field 'ed_ID'", EditText.class);
    target.ed_phone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'ed_phone'", EditText.class);
    target.pass_edit = Utils.findRequiredViewAsType(source, R.id.pass_edit, "field 'pass_edit'", PassGuardEdit.class);
    target.rel_mima = Utils.findRequiredViewAsType(source, R.id.rel_mima, "field 'rel_mima'", RelativeLayout.class);
    target.rel_chika = Utils.findRequiredViewAsType(source, R.id.rel_chika, "field 'rel_chika'", RelativeLayout.class);
    target.rel_carid = Utils.findRequiredViewAsType(source, R.id.rel_carid, "field 'rel_carid'", RelativeLayout.class);
    target.rel_phone = Utils.findRequiredViewAsType(source, R.id.rel_phone, "field 'rel_phone'", RelativeLayout.class);
    // These four fields are plain View, so they are looked up without a cast.
    target.view_1 = Utils.findRequiredView(source, R.id.view_1, "field 'view_1'");
    target.view_2 = Utils.findRequiredView(source, R.id.view_2, "field 'view_2'");
    target.view_3 = Utils.findRequiredView(source, R.id.view_3, "field 'view_3'");
    target.view_4 = Utils.findRequiredView(source, R.id.view_4, "field 'view_4'");
    target.text_bank_num = Utils.findRequiredViewAsType(source, R.id.text_bank_num, "field 'text_bank_num'", TextView.class);
    target.anquanma = Utils.findRequiredViewAsType(source, R.id.anquanma, "field 'anquanma'", RelativeLayout.class);
    target.anquanma_code = Utils.findRequiredViewAsType(source, R.id.anquanma_code, "field 'anquanma_code'", EditText.class);
    // For a view that is both a field and a click target, it is looked up once as View, cast for
    // the field, stored for unbind, then given a listener.
    view = Utils.findRequiredView(source, R.id.youxiaoqi, "field 'youxiaoqi' and method 'onClick'");
    target.youxiaoqi = Utils.castView(view, R.id.youxiaoqi, "field 'youxiaoqi'", RelativeLayout.class);
    view2131297593 = view;
    // DebouncingOnClickListener drops further clicks on any debounced view until the main thread
    // re-enables them, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards to the same target.onClick, which has to tell the views apart by
        // the id of the view passed in.
        target.onClick(p0);
      }
    });
    target.youxiao_time = Utils.findRequiredViewAsType(source, R.id.youxiao_time, "field 'youxiao_time'", TextView.class);
    target.bank_type = Utils.findRequiredViewAsType(source, R.id.bank_type, "field 'bank_type'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.kongduihao, "field 'kongduihao' and method 'onClick'");
    target.kongduihao = Utils.castView(view, R.id.kongduihao, "field 'kongduihao'", ImageButton.class);
    view2131296821 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.duihao, "field 'duihao' and method 'onClick'");
    target.duihao = Utils.castView(view, R.id.duihao, "field 'duihao'", ImageButton.class);
    view2131296525 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_password, "field 'forget_password' and method 'onClick'");
    target.forget_password = Utils.castView(view, R.id.forget_password, "field 'forget_password'", TextView.class);
    view2131296624 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the views are click targets only: the activity has no field for them, so the
    // stored reference is the only handle unbind has to clear the listener.
    view = Utils.findRequiredView(source, R.id.bt_yzm, "method 'onClick'");
    view2131296355 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bank_init, "method 'onClick'");
    view2131296330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.houtui, "method 'onClick'");
    view2131296680 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.danwei, "method 'onClick'");
    view2131296452 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.geren, "method 'onClick'");
    view2131296631 = view;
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
    // Copies target to a local and nulls the field first, so a second call finds null and throws
    // instead of clearing twice.
    pay_lianlian_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields read as null, so activity code that runs after unbind
    // must not rely on them.
    target.ed_bank_num = null;
    target.ed_name = null;
    target.ed_ID = null;
    target.ed_phone = null;
    target.pass_edit = null;
    target.rel_mima = null;
    target.rel_chika = null;
    target.rel_carid = null;
    target.rel_phone = null;
    target.view_1 = null;
    target.view_2 = null;
    target.view_3 = null;
    target.view_4 = null;
    target.text_bank_num = null;
    target.anquanma = null;
    target.anquanma_code = null;
    target.youxiaoqi = null;
    target.youxiao_time = null;
    target.bank_type = null;
    target.kongduihao = null;
    target.duihao = null;
    target.forget_password = null;

    // Listeners are removed through the stored references, because the click-only views have no
    // activity field; each reference is then nulled to release the view.
    view2131297593.setOnClickListener(null);
    view2131297593 = null;
    view2131296821.setOnClickListener(null);
    view2131296821 = null;
    view2131296525.setOnClickListener(null);
    view2131296525 = null;
    view2131296624.setOnClickListener(null);
    view2131296624 = null;
    view2131296355.setOnClickListener(null);
    view2131296355 = null;
    view2131296330.setOnClickListener(null);
    view2131296330 = null;
    view2131296680.setOnClickListener(null);
    view2131296680 = null;
    view2131296452.setOnClickListener(null);
    view2131296452 = null;
    view2131296631.setOnClickListener(null);
    view2131296631 = null;
  }
}
