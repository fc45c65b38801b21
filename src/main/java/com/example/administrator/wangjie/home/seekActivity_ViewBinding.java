// Generated code from Butter Knife. Do not modify!
package com.example.administrator.wangjie.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.example.administrator.wangjie.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class seekActivity_ViewBinding implements Unbinder {
  private seekActivity target;

  /**
   * Keeps the back view so unbind can take its listener off again.
   */
  private View view2131165368;

  @UiThread
  public seekActivity_ViewBinding(seekActivity target) {
    // Default root is the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public seekActivity_ViewBinding(final seekActivity target, View source) {
    this.target = target;

    View view;
    target.gridview_shiyan = Utils.findRequiredViewAsType(source, R.id.gridview_shiyan, "field 'gridview_shiyan'", ListView.class);
    // The description names the method for the error thrown when the view is absent.
    view = Utils.findRequiredView(source, R.id.fanhui, "method 'onClick'");
    view2131165368 = view;
    // Butter Knife's debouncing listener drops further clicks until the current one's frame has
    // passed, then forwards the view to target.onClick.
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
    seekActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridview_shiyan = null;

    // Removing the listener stops the view from keeping the anonymous listener, and with it the
    // activity, reachable.
    view2131165368.setOnClickListener(null);
    view2131165368 = null;
  }
}
