// Generated code from Butter Knife. Do not modify!
package com.example.administrator.wangjie.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.example.administrator.wangjie.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class commodity_xiangqingActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get the views; unbind sets this to null, which is how a second unbind is
   * detected.
   */
  private commodity_xiangqingActivity target;

  @UiThread
  public commodity_xiangqingActivity_ViewBinding(commodity_xiangqingActivity target) {
    // Without an explicit root, views are looked up from the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public commodity_xiangqingActivity_ViewBinding(commodity_xiangqingActivity target, View source) {
    this.target = target;

    // Butter Knife's required lookup throws if the id is missing or the view has another type,
    // naming the field in the message.
    target.web_View = Utils.findRequiredViewAsType(source, R.id.web_View, "field 'web_View'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.image_head = Utils.findRequiredViewAsType(source, R.id.image_head, "field 'image_head'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    commodity_xiangqingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later unbind hits the check above.
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.web_View = null;
    target.progressBar = null;
    target.image_head = null;
  }
}
