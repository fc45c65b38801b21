/*
 * Binds homepage_ui's views: twelve fields are looked up by id and assigned on the target, and
 * seven clickable views get debouncing listeners that all forward to target.onClick. The clickable
 * views are kept in fields so unbind can clear the target's fields and remove every listener.
 * Calling unbind a second time throws, because the first call clears target.
 */
package com.example.administrator.wangjie.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.home.View.UpView;
import com.example.administrator.wangjie.home.commmon.MyListview_home;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.youth.banner.Banner;

public class homepage_ui_ViewBinding implements Unbinder {
  private homepage_ui target;

  /**
   * Each of these fields holds one clickable view so unbind can later remove its listener.
   */
  private View view2131297162;

  private View view2131296511;

  private View view2131297253;

  private View view2131297081;

  private View view2131297608;

  private View view2131297052;

  private View view2131297508;

  @UiThread
  public homepage_ui_ViewBinding(final homepage_ui target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so every listed view must exist with that type.
    target.pull = Utils.findRequiredViewAsType(source, R.id.refresh_scroll_view, "field 'pull'", PullToRefreshScrollView.class);
    target.my_listView = Utils.findRequiredViewAsType(source, R.id.my_listView, "field 'my_listView'", MyListview_home.class);
    // sao is both a field and a click target, so it is found once, cast for the field, then given
    // a listener.
    view = Utils.findRequiredView(source, R.id.sao, "field 'sao' and method 'onClick'");
    target.sao = Utils.castView(view, R.id.sao, "field 'sao'", ImageView.class);
    view2131297162 = view;
    // The debouncing wrapper filters rapid repeat taps before it forwards the tapped view to
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.gridview_home = Utils.findRequiredViewAsType(source, R.id.gridview_home, "field 'gridview_home'", GridView.class);
    target.shop_tu1 = Utils.findRequiredViewAsType(source, R.id.tupian1, "field 'shop_tu1'", ImageView.class);
    target.shop_tu2 = Utils.findRequiredViewAsType(source, R.id.tubiao2, "field 'shop_tu2'", ImageView.class);
    target.shop_tu3 = Utils.findRequiredViewAsType(source, R.id.tupian3, "field 'shop_tu3'", ImageView.class);
    target.shop_tu4 = Utils.findRequiredViewAsType(source, R.id.tubiao4, "field 'shop_tu4'", ImageView.class);
    target.chengshi = Utils.findRequiredViewAsType(source, R.id.chengshi, "field 'chengshi'", TextView.class);
    target.upview1 = Utils.findRequiredViewAsType(source, R.id.upview1, "field 'upview1'", UpView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // From here on, the views have click bindings only and are not stored on the target.
    view = Utils.findRequiredView(source, R.id.dingwei, "method 'onClick'");
    view2131296511 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sousuoshouye, "method 'onClick'");
    view2131297253 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.quwangjie, "method 'onClick'");
    view2131297081 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhangshangjie, "method 'onClick'");
    view2131297608 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qiandao, "method 'onClick'");
    view2131297052 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last of the seven click bindings; every one calls the same target.onClick, which must tell
    // the views apart by id.
    view = Utils.findRequiredView(source, R.id.wangjieyou, "method 'onClick'");
    view2131297508 = view;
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
    // The local copy lets the field be cleared first while the old target's fields are still
    // reachable.
    homepage_ui target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields means the fragment no longer holds the views after unbind.
    target.pull = null;
    target.my_listView = null;
    target.sao = null;
    target.gridview_home = null;
    target.shop_tu1 = null;
    target.shop_tu2 = null;
    target.shop_tu3 = null;
    target.shop_tu4 = null;
    target.chengshi = null;
    target.upview1 = null;
    target.banner = null;
    target.mToolbar = null;

    // Removing each listener drops the anonymous class that captured target, so the views no
    // longer reach the fragment.
    view2131297162.setOnClickListener(null);
    view2131297162 = null;
    view2131296511.setOnClickListener(null);
    view2131296511 = null;
    view2131297253.setOnClickListener(null);
    view2131297253 = null;
    view2131297081.setOnClickListener(null);
    view2131297081 = null;
    view2131297608.setOnClickListener(null);
    view2131297608 = null;
    view2131297052.setOnClickListener(null);
    view2131297052 = null;
    view2131297508.setOnClickListener(null);
    view2131297508 = null;
  }
}
