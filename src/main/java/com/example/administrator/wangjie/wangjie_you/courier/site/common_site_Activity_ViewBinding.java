/*
 * Connects common_site_Activity to its layout. It copies ten views from a root view, the window's
 * decor view by default, into the activity's fields, and gives seven clickable views a debounced
 * listener that forwards to target.onClick. Each clickable view is kept in its own field so that
 * unbind can remove its listener. unbind nulls the activity's view fields and these references,
 * and may run only once.
 */
package com.example.administrator.wangjie.wangjie_you.courier.site;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.wangjie.R;

public class common_site_Activity_ViewBinding implements Unbinder {
  private common_site_Activity target;

  private View view2131297332;

  private View view2131297242;

  private View view2131297163;

  private View view2131296592;

  private View view2131296978;

  private View view2131296481;

  private View view2131296473;

  @UiThread
  public common_site_Activity_ViewBinding(common_site_Activity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public common_site_Activity_ViewBinding(final common_site_Activity target, View source) {
    this.target = target;

    View view;
    // origin serves as both a field and a click source: it is looked up once, cast for the field,
    // and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.origin, "field 'origin' and method 'onClick'");
    target.origin = Utils.castView(view, R.id.origin, "field 'origin'", LinearLayout.class);
    view2131296978 = view;
    // A DebouncingOnClickListener ignores a click that arrives while an earlier debounced click is
    // still pending, so a fast double tap runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.origin_text = Utils.findRequiredViewAsType(source, R.id.origin_text, "field 'origin_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.site, "field 'site' and method 'onClick'");
    target.site = Utils.castView(view, R.id.site, "field 'site'", LinearLayout.class);
    view2131297242 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.site_text = Utils.findRequiredViewAsType(source, R.id.site_text, "field 'site_text'", TextView.class);
    target.origin_text_shi = Utils.findRequiredViewAsType(source, R.id.origin_text_shi, "field 'origin_text_shi'", TextView.class);
    target.origin_text_qu = Utils.findRequiredViewAsType(source, R.id.origin_text_qu, "field 'origin_text_qu'", TextView.class);
    target.destination_text = Utils.findRequiredViewAsType(source, R.id.destination_text, "field 'destination_text'", TextView.class);
    target.end_text_shi = Utils.findRequiredViewAsType(source, R.id.end_text_shi, "field 'end_text_shi'", TextView.class);
    target.end_text_qu = Utils.findRequiredViewAsType(source, R.id.end_text_qu, "field 'end_text_qu'", TextView.class);
    target.that_site_text = Utils.findRequiredViewAsType(source, R.id.that_site_text, "field 'that_site_text'", TextView.class);
    // fanhui has no field in the activity, so this reference exists only so unbind can clear its
    // listener.
    view = Utils.findRequiredView(source, R.id.fanhui, "method 'onClick'");
    view2131296592 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.destination, "method 'onClick'");
    view2131296481 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.that_site, "method 'onClick'");
    view2131297332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "method 'onClick'");
    view2131297163 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete, "method 'onClick'");
    view2131296473 = view;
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
    common_site_Activity target = this.target;
    // A second unbind throws here because target was already nulled, so no view is cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.origin = null;
    target.origin_text = null;
    target.site = null;
    target.site_text = null;
    target.origin_text_shi = null;
    target.origin_text_qu = null;
    target.destination_text = null;
    target.end_text_shi = null;
    target.end_text_qu = null;
    target.that_site_text = null;

    // Removing the listeners stops these views from holding the activity through the anonymous
    // listeners after unbinding.
    view2131296978.setOnClickListener(null);
    view2131296978 = null;
    view2131297242.setOnClickListener(null);
    view2131297242 = null;
    view2131296592.setOnClickListener(null);
    view2131296592 = null;
    view2131296481.setOnClickListener(null);
    view2131296481 = null;
    view2131297332.setOnClickListener(null);
    view2131297332 = null;
    view2131297163.setOnClickListener(null);
    view2131297163 = null;
    view2131296473.setOnClickListener(null);
    view2131296473 = null;
  }
}
