// Stand-in for the Android-PullToRefresh library (com.handmark.pulltorefresh.library): wraps a scrollable view and reports pull-down at its top and pull-up at its end.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    /**
     * This stub has only these three modes, while the library also has DISABLED and
     * MANUAL_REFRESH_ONLY.
     */
    public enum Mode { PULL_FROM_START, PULL_FROM_END, BOTH }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private final Label header, footer;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> listener;
    private float downY;
    private boolean atTop, atEnd, refreshing;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        header = new Label(context, "下拉刷新", "松开刷新", "正在刷新...");
        footer = new Label(context, "上拉加载", "松开加载", "正在加载...");
        refreshableView = createRefreshableView(context, attrs);
        FrameLayout box = new FrameLayout(context);
        box.addView(refreshableView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        super.addView(header, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        super.addView(box, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        super.addView(footer, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public T getRefreshableView() {
        return refreshableView;
    }

    /** Children given in XML go into the wrapped view. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        ((ViewGroup) refreshableView).addView(child, params);
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.listener = listener;
    }

    /**
     * includeEnd is ignored in this stub, and only one label comes back (the header whenever
     * includeStart is true), while the library's proxy passes each label text to every layout it
     * includes.
     */
    public ILoadingLayout getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        return includeStart ? header : footer;
    }

    public void onRefreshComplete() {
        refreshing = false;
        header.show(null);
        footer.show(null);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        float limit = 60 * getResources().getDisplayMetrics().density;
        boolean down = dy > 0 && atTop && mode != Mode.PULL_FROM_END;
        boolean up = dy < 0 && atEnd && mode != Mode.PULL_FROM_START;
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            atTop = !refreshableView.canScrollVertically(-1);
            atEnd = !refreshableView.canScrollVertically(1);
        } else if (!refreshing && action == MotionEvent.ACTION_MOVE) {
            // In this stub a pull only shows or hides a text label, while the library drags the
            // wrapped view and its header or footer with the finger.
            header.show(down ? (dy > limit ? header.release : header.pull) : null);
            footer.show(up ? (-dy > limit ? footer.release : footer.pull) : null);
        } else if (!refreshing && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            onRefreshComplete();
            if (action == MotionEvent.ACTION_UP && listener != null && Math.abs(dy) > limit && (down || up)) {
                refreshing = true;
                Label label = down ? header : footer;
                label.show(label.refreshing);
                if (down) listener.onPullDownToRefresh(this);
                else listener.onPullUpToRefresh(this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private static class Label extends TextView implements ILoadingLayout {
        CharSequence pull, release, refreshing;

        Label(Context context, CharSequence pull, CharSequence release, CharSequence refreshing) {
            super(context);
            this.pull = pull;
            this.release = release;
            this.refreshing = refreshing;
            int p = (int) (12 * context.getResources().getDisplayMetrics().density);
            setPadding(0, p, 0, p);
            setGravity(Gravity.CENTER);
            setVisibility(GONE);
        }

        void show(CharSequence text) {
            setText(text);
            setVisibility(text == null ? GONE : VISIBLE);
        }

        public void setPullLabel(CharSequence label) {
            pull = label;
        }

        public void setReleaseLabel(CharSequence label) {
            release = label;
        }

        public void setRefreshingLabel(CharSequence label) {
            refreshing = label;
        }
    }
}
