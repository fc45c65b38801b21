/*
 * Connects a personal profile screen's layout to its activity. The constructor looks up the five
 * views the activity keeps as fields and routes five clickable views to the activity's single
 * onClick, and unbind undoes both. The binding keeps the target and the click views so unbind can
 * reach them, and unbind may run only once.
 */
package com.example.administrator.wangjie.me.activity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.wangjie.R;

public class gerenziliao_Activity_ViewBinding implements Unbinder {
  private gerenziliao_Activity target;

  /**
   * Click-only views are kept here because unbind needs them to detach their listeners, and the
   * activity has no field for most of them.
   */
  private View rlMdAgeView;

  private View imageUserView;

  private View rlMdNicknameView;

  private View rlMdSexView;

  private View okView;

  @UiThread
  public gerenziliao_Activity_ViewBinding(gerenziliao_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public gerenziliao_Activity_ViewBinding(final gerenziliao_Activity target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredViewAsType throw, with the quoted description in the message,
    // so a layout change fails at bind time rather than as a later null.
    target.tvNicknameContent = Utils.findRequiredViewAsType(source, R.id.tv_nickname_content, "field 'tvNicknameContent'", TextView.class);
    target.ivHeadImg = Utils.findRequiredViewAsType(source, R.id.iv_head_img, "field 'ivHeadImg'", ImageView.class);
    target.edt_sex = Utils.findRequiredViewAsType(source, R.id.edt_sex, "field 'edt_sex'", TextView.class);
    // rl_md_age is both a field and a click target, so it is found once as a plain View and then
    // cast, and that same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.rl_md_age, "field 'rl_md_age' and method 'onClick'");
    target.rl_md_age = Utils.castView(view, R.id.rl_md_age, "field 'rl_md_age'", RelativeLayout.class);
    rlMdAgeView = view;
    // DebouncingOnClickListener ignores further clicks until the next frame after one is handled.
    // Every bound view forwards to the same onClick, which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.text_age = Utils.findRequiredViewAsType(source, R.id.text_age, "field 'text_age'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_user, "method 'onClick'");
    imageUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_md_nickname, "method 'onClick'");
    rlMdNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_md_sex, "method 'onClick'");
    rlMdSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ok, "method 'onClick'");
    okView = view;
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
    gerenziliao_Activity target = this.target;
    // A second unbind fails here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNicknameContent = null;
    target.ivHeadImg = null;
    target.edt_sex = null;
    target.rl_md_age = null;
    target.text_age = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable.
    rlMdAgeView.setOnClickListener(null);
    rlMdAgeView = null;
    imageUserView.setOnClickListener(null);
    imageUserView = null;
    rlMdNicknameView.setOnClickListener(null);
    rlMdNicknameView = null;
    rlMdSexView.setOnClickListener(null);
    rlMdSexView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
