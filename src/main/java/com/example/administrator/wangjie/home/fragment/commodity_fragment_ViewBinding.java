// Generated code from Butter Knife. Do not modify!
package com.example.administrator.wangjie.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Spinner;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.example.administrator.wangjie.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import java.lang.IllegalStateException;
import java.lang.Override;

public class commodity_fragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; null after unbind.
   */
  private commodity_fragment target;

  /**
   * The only constructor, so the caller must pass the fragment's root view as source.
   */
  @UiThread
  public commodity_fragment_ViewBinding(commodity_fragment target, View source) {
    this.target = target;

    // The field name and the layout id differ, pflActivityList against pfl_shangjia_ui; a missing
    // or mistyped view makes the lookup throw.
    target.pflActivityList = Utils.findRequiredViewAsType(source, R.id.pfl_shangjia_ui, "field 'pflActivityList'", PullToRefreshListView.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    commodity_fragment target = this.target;
    // A second unbind throws here because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pflActivityList = null;
    target.spinner = null;
  }
}
