/*
 * Binds a zhuandan_dialog to views found under a root view the caller passes in. The
 * RelativeLayout and ed_code views are stored in the dialog's fields, and a click on ok is
 * forwarded to the dialog's onClick. unbind nulls those fields and detaches the listener, and may
 * be called only once.
 */
package com.example.administrator.wangjie.wangjie_you.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.wangjie.R;

public class zhuandan_dialog_ViewBinding implements Unbinder {
  private zhuandan_dialog target;

  private View view2131296975;

  @UiThread
  public zhuandan_dialog_ViewBinding(final zhuandan_dialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view is not a
    // LinearLayout, so a layout mismatch fails here at bind time rather than on first use.
    target.RelativeLayout = Utils.findRequiredViewAsType(source, R.id.RelativeLayout, "field 'RelativeLayout'", LinearLayout.class);
    target.ed_code = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'ed_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ok, "method 'onClick'");
    view2131296975 = view;
    // The debouncing listener drops further clicks until the current one has been handled, so a
    // quick double tap on ok reaches onClick once.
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
    zhuandan_dialog target = this.target;
    // target is nulled on the first call, so a second unbind always reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.RelativeLayout = null;
    target.ed_code = null;

    view2131296975.setOnClickListener(null);
    view2131296975 = null;
  }
}
