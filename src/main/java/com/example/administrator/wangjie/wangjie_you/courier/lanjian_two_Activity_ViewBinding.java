/*
 * Connects the views of a lanjian_two_Activity to its fields and routes taps on the confirm view
 * to its onClick, then undoes all of it in unbind. The two-argument constructor finds each
 * required view under the given root and casts it, so a missing or wrongly typed view fails when
 * the binding is built. The one-argument form uses the window's decor view as that root. unbind
 * may run only once: it clears target first, so a second call throws IllegalStateException.
 */
package com.example.administrator.wangjie.wangjie_you.courier;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.wangjie.R;

public class lanjian_two_Activity_ViewBinding implements Unbinder {
  private lanjian_two_Activity target;

  /**
   * Holds the confirm view only so unbind can detach its click listener; null after unbind.
   */
  private View view2131296429;

  @UiThread
  public lanjian_two_Activity_ViewBinding(lanjian_two_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public lanjian_two_Activity_ViewBinding(final lanjian_two_Activity target, View source) {
    this.target = target;

    View view;
    target.couriers = Utils.findRequiredViewAsType(source, R.id.couriers, "field 'couriers'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.sheng_address = Utils.findRequiredViewAsType(source, R.id.sheng_address, "field 'sheng_address'", TextView.class);
    target.shi_address = Utils.findRequiredViewAsType(source, R.id.shi_address, "field 'shi_address'", TextView.class);
    target.qu_address = Utils.findRequiredViewAsType(source, R.id.qu_address, "field 'qu_address'", TextView.class);
    target.sheng_address1 = Utils.findRequiredViewAsType(source, R.id.sheng_address1, "field 'sheng_address1'", TextView.class);
    target.shi_address1 = Utils.findRequiredViewAsType(source, R.id.shi_address1, "field 'shi_address1'", TextView.class);
    target.qu_address1 = Utils.findRequiredViewAsType(source, R.id.qu_address1, "field 'qu_address1'", TextView.class);
    target.address1 = Utils.findRequiredViewAsType(source, R.id.address1, "field 'address1'", TextView.class);
    target.ed_code = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'ed_code'", EditText.class);
    // The confirm view gets no field on the activity; it is only looked up to attach the listener.
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onClick'");
    view2131296429 = view;
    // The debouncing listener lets a quick double tap reach onClick only once.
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
    lanjian_two_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated unbind hits the check above.
    this.target = null;

    target.couriers = null;
    target.address = null;
    target.sheng_address = null;
    target.shi_address = null;
    target.qu_address = null;
    target.sheng_address1 = null;
    target.shi_address1 = null;
    target.qu_address1 = null;
    target.address1 = null;
    target.ed_code = null;

    view2131296429.setOnClickListener(null);
    view2131296429 = null;
  }
}
