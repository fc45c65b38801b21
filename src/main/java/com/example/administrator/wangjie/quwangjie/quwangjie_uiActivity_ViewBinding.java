// Generated code from Butter Knife. Do not modify!
package com.example.administrator.wangjie.quwangjie;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.me.activity.common.service.CustomViewPage;
import com.flyco.tablayout.SlidingTabLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Wires the activity's tab layout, pager and four clickable views, routing every click to
 * target.onClick.
 */
public class quwangjie_uiActivity_ViewBinding implements Unbinder {
  private quwangjie_uiActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View view2131165516;

  private View view2131165681;

  private View view2131165680;

  private View view2131165368;

  @UiThread
  public quwangjie_uiActivity_ViewBinding(quwangjie_uiActivity target) {
    // With no explicit root, the window's decor view is searched, so binding must run after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public quwangjie_uiActivity_ViewBinding(final quwangjie_uiActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, so layout
    // and field must stay in sync.
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", SlidingTabLayout.class);
    view = Utils.findRequiredView(source, R.id.sao, "field 'sao' and method 'onClick'");
    target.sao = Utils.castView(view, R.id.sao, "field 'sao'", ImageView.class);
    view2131165516 = view;
    // The debouncing listener drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wangjie_dingwei, "field 'wangjie_dingwei' and method 'onClick'");
    target.wangjie_dingwei = Utils.castView(view, R.id.wangjie_dingwei, "field 'wangjie_dingwei'", TextView.class);
    view2131165681 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fenxiang, "field 'fenxiang' and method 'onClick'");
    target.fenxiang = Utils.castView(view, R.id.fenxiang, "field 'fenxiang'", ImageView.class);
    view2131165680 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", CustomViewPage.class);
    // This view gets a click handler but no field on the activity.
    view = Utils.findRequiredView(source, R.id.fanhui, "method 'onClick'");
    view2131165368 = view;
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
    quwangjie_uiActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the guard above catches any later call.
    this.target = null;

    target.tablayout = null;
    target.sao = null;
    target.wangjie_dingwei = null;
    target.fenxiang = null;
    target.viewPager = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable.
    view2131165516.setOnClickListener(null);
    view2131165516 = null;
    view2131165681.setOnClickListener(null);
    view2131165681 = null;
    view2131165680.setOnClickListener(null);
    view2131165680 = null;
    view2131165368.setOnClickListener(null);
    view2131165368 = null;
  }
}
