/*
 * Connects loginActivity to its layout. It finds the two EditTexts and the send-code TextView by
 * id and assigns them to the activity's fields, and gives five views a debouncing click listener
 * that forwards to loginActivity.onClick. unbind reverses all of this, and a second call throws.
 */
package com.example.administrator.wangjie.login.Activity.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.wangjie.R;

public class loginActivity_ViewBinding implements Unbinder {
  private loginActivity target;

  private View tevFsView;
  private View tvRegisterDengluView;
  private View userTjView;
  private View logWjxyView;
  private View logYszcView;

  @UiThread
  public loginActivity_ViewBinding(loginActivity target) {
    // Searches from the window's decor view, so any view in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public loginActivity_ViewBinding(final loginActivity target, View source) {
    this.target = target;

    View view;
    target.edtRegisterPhone = Utils.findRequiredViewAsType(source, R.id.edt_register_phone, "field 'edtRegisterPhone'", EditText.class);
    target.edtRegisterSryzm = Utils.findRequiredViewAsType(source, R.id.edt_register_sryzm, "field 'edtRegisterSryzm'", EditText.class);
    // tev_fs1 is looked up once and serves both as the tevFs field and as a click source.
    view = Utils.findRequiredView(source, R.id.tev_fs1, "field 'tevFs' and method 'onClick'");
    target.tevFs = Utils.castView(view, R.id.tev_fs1, "field 'tevFs'", TextView.class);
    tevFsView = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat taps before doClick forwards the
    // click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_denglu, "method 'onClick'");
    tvRegisterDengluView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_tj, "method 'onClick'");
    userTjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.log_wjxy, "method 'onClick'");
    logWjxyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.log_yszc, "method 'onClick'");
    logYszcView = view;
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
    loginActivity target = this.target;
    // A null target means unbind already ran, which is reported instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtRegisterPhone = null;
    target.edtRegisterSryzm = null;
    target.tevFs = null;

    // Removing the listeners drops their references to the activity along with the view
    // references.
    tevFsView.setOnClickListener(null);
    tevFsView = null;
    tvRegisterDengluView.setOnClickListener(null);
    tvRegisterDengluView = null;
    userTjView.setOnClickListener(null);
    userTjView = null;
    logWjxyView.setOnClickListener(null);
    logWjxyView = null;
    logYszcView.setOnClickListener(null);
    logYszcView = null;
  }
}
