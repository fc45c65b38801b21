/*
 * Looks up each view of a SendGoodsAdapter.ViewHolder in a row's root view and stores it in the
 * matching holder field, then clears those fields on unbind. The constructor runs on the UI thread
 * with the inflated row. A second unbind finds the target already cleared and throws.
 */
package com.example.administrator.wangjie.indent.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.wangjie.R;

public class SendGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SendGoodsAdapter.ViewHolder target;

  @UiThread
  public SendGoodsAdapter$ViewHolder_ViewBinding(SendGoodsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type, and
    // the message names the field. A layout that drops one of these ids therefore fails when the
    // row is created.
    target.dingdanhao = Utils.findRequiredViewAsType(source, R.id.ok_dingdanhao, "field 'dingdanhao'", TextView.class);
    target.dingdan_zhuangtai = Utils.findRequiredViewAsType(source, R.id.dingdan_zhuangtai, "field 'dingdan_zhuangtai'", TextView.class);
    target.shangpintu = Utils.findRequiredViewAsType(source, R.id.shangpintu, "field 'shangpintu'", ImageView.class);
    target.shangpinming = Utils.findRequiredViewAsType(source, R.id.shangpinming, "field 'shangpinming'", TextView.class);
    target.kuanshi = Utils.findRequiredViewAsType(source, R.id.kuanshi, "field 'kuanshi'", TextView.class);
    target.num_ok = Utils.findRequiredViewAsType(source, R.id.num_ok, "field 'num_ok'", TextView.class);
    target.jiage = Utils.findRequiredViewAsType(source, R.id.jiage, "field 'jiage'", TextView.class);
    target.qianshu = Utils.findRequiredViewAsType(source, R.id.qianshu, "field 'qianshu'", TextView.class);
    target.zong_num = Utils.findRequiredViewAsType(source, R.id.zong_num, "field 'zong_num'", TextView.class);
    target.querenshouhuo = Utils.findRequiredViewAsType(source, R.id.querenshouhuo, "field 'querenshouhuo'", TextView.class);
    target.time_indent = Utils.findRequiredViewAsType(source, R.id.time_indent, "field 'time_indent'", TextView.class);
    target.dingdanxiangqing = Utils.findRequiredViewAsType(source, R.id.dingdanxiangqing, "field 'dingdanxiangqing'", TextView.class);
    target.relati = Utils.findRequiredViewAsType(source, R.id.relati, "field 'relati'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendGoodsAdapter.ViewHolder target = this.target;
    // The target is nulled before the fields are cleared, so a repeated unbind throws here instead
    // of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views, so the holder no
    // longer keeps that view tree reachable.
    target.dingdanhao = null;
    target.dingdan_zhuangtai = null;
    target.shangpintu = null;
    target.shangpinming = null;
    target.kuanshi = null;
    target.num_ok = null;
    target.jiage = null;
    target.qianshu = null;
    target.zong_num = null;
    target.querenshouhuo = null;
    target.time_indent = null;
    target.dingdanxiangqing = null;
    target.relati = null;
  }
}
