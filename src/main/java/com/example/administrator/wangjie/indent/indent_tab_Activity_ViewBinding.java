/*
 * Binds indent_tab_Activity's tab strip and ViewPager fields to views in its layout, and clears
 * them on unbind. The one-argument constructor binds against the window's decor view.
 */
package com.example.administrator.wangjie.indent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.camnter.easyslidingtabs.widget.EasySlidingTabs;
import com.example.administrator.wangjie.R;

public class indent_tab_Activity_ViewBinding implements Unbinder {
	private indent_tab_Activity target;

	@UiThread
	public indent_tab_Activity_ViewBinding(indent_tab_Activity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public indent_tab_Activity_ViewBinding(indent_tab_Activity target, View source) {
		this.target = target;

		// findRequiredViewAsType fails if the id is missing or the view is not of the given type.
		target.easy_sliding_tabs1 = Utils.findRequiredViewAsType(source, R.id.easy_sliding_tabs1, "field 'easy_sliding_tabs1'", EasySlidingTabs.class);
		target.easy_vp1 = Utils.findRequiredViewAsType(source, R.id.easy_vp1, "field 'easy_vp1'", ViewPager.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		// The target is copied to a local before the field is cleared, so the view fields can
		// still be nulled; a second unbind throws.
		indent_tab_Activity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.easy_sliding_tabs1 = null;
		target.easy_vp1 = null;
	}
}
