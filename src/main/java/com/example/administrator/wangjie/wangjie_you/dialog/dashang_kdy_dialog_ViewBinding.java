/*
 * Connects the ok view in the dialog's layout to dashang_kdy_dialog.onClick, and undoes that link
 * on unbind. It wraps the call in DebouncingOnClickListener so that closely repeated taps collapse
 * into one call.
 */
package com.example.administrator.wangjie.wangjie_you.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.wangjie.R;

public class dashang_kdy_dialog_ViewBinding implements Unbinder {
  private dashang_kdy_dialog target;

  /**
   * Keeps the bound view so that unbind can clear its listener.
   */
  private View view2131296975;

  @UiThread
  public dashang_kdy_dialog_ViewBinding(final dashang_kdy_dialog target, View source) {
    this.target = target;

    View view;
    // Throws if R.id.ok is absent under source; the string describes the target in that error.
    view = Utils.findRequiredView(source, R.id.ok, "method 'onClick'");
    view2131296975 = view;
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
    // Nulls target, so a second unbind call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296975.setOnClickListener(null);
    view2131296975 = null;
  }
}
