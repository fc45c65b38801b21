/*
 * Binds indent_querenActivity's fanhui view to its onClick method and undoes that binding on
 * unbind. The constructor finds the view, keeps it in a field and attaches a debouncing listener.
 * unbind clears the target and the listener.
 */
package com.example.administrator.wangjie.indent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.wangjie.R;

public class indent_querenActivity_ViewBinding implements Unbinder {
	private indent_querenActivity target;

	/**
	 * The view is kept so that unbind can detach its listener.
	 */
	private View view2131296592;

	@UiThread
	public indent_querenActivity_ViewBinding(indent_querenActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public indent_querenActivity_ViewBinding(final indent_querenActivity target, View source) {
		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.fanhui, "method 'onClick'");
		view2131296592 = view;
		// DebouncingOnClickListener drops rapid repeat clicks before forwarding the click to
		// target.onClick.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		// A second unbind throws because target was already cleared.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		target = null;

		view2131296592.setOnClickListener(null);
		view2131296592 = null;
	}
}
