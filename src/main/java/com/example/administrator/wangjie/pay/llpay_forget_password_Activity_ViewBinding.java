/*
 * Connects an llpay_forget_password_Activity to its layout. It looks up six views by id, stores
 * them in the activity's fields, and sends clicks on four views to the activity's single
 * onClick(View), which has to branch on the view id. The constructor does every lookup at once, so
 * it must run after the activity's content view is set. unbind() undoes the binding by nulling the
 * activity's fields and detaching every listener. The four view fields keep the clickable views
 * only so unbind() can clear them, and an instance can be unbound just once.
 */
package com.example.administrator.wangjie.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.wangjie.R;

public class llpay_forget_password_Activity_ViewBinding implements Unbinder {
  /**
   * Held until unbind(). A null value afterwards marks the binding as cleared.
   */
  private llpay_forget_password_Activity target;

  private View view2131296332;

  private View view2131296355;

  private View view2131296262;

  private View view2131296680;

  @UiThread
  public llpay_forget_password_Activity_ViewBinding(llpay_forget_password_Activity target) {
    // The one-argument form binds against the window's decor view, so every id is searched in the
    // whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public llpay_forget_password_Activity_ViewBinding(final llpay_forget_password_Activity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails at once if the id is absent, and its message names the field and the
    // method. No field is left null.
    view = Utils.findRequiredView(source, R.id.bank_no_kh, "field 'bank_no_kh' and method 'onClick'");
    target.bank_no_kh = Utils.castView(view, R.id.bank_no_kh, "field 'bank_no_kh'", RelativeLayout.class);
    view2131296332 = view;
    // The debouncing listener drops a click that follows straight after another, so a quick double
    // tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that only need a field are looked up and cast in one step.
    target.ed_name = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'ed_name'", EditText.class);
    target.ed_ID = Utils.findRequiredViewAsType(source, R.id.ed_ID, "field 'ed_ID'", EditText.class);
    target.ed_bank_num = Utils.findRequiredViewAsType(source, R.id.ed_bank_num, "field 'ed_bank_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_yzm, "field 'bt_yzm' and method 'onClick'");
    target.bt_yzm = Utils.castView(view, R.id.bt_yzm, "field 'bt_yzm'", Button.class);
    view2131296355 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.BU_yzm, "field 'BU_yzm' and method 'onClick'");
    target.BU_yzm = Utils.castView(view, R.id.BU_yzm, "field 'BU_yzm'", TextView.class);
    view2131296262 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // houtui only needs a click handler, so it is not stored on the activity. The local field
    // keeps it so unbind() can reach it.
    view = Utils.findRequiredView(source, R.id.houtui, "method 'onClick'");
    view2131296680 = view;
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
    llpay_forget_password_Activity target = this.target;
    // A second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bank_no_kh = null;
    target.ed_name = null;
    target.ed_ID = null;
    target.ed_bank_num = null;
    target.bt_yzm = null;
    target.BU_yzm = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    view2131296332.setOnClickListener(null);
    view2131296332 = null;
    view2131296355.setOnClickListener(null);
    view2131296355 = null;
    view2131296262.setOnClickListener(null);
    view2131296262 = null;
    view2131296680.setOnClickListener(null);
    view2131296680 = null;
  }
}
