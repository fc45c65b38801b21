// Stand-in for the MVCHelper library (com.shizhefei.mvc): the helper for a PullToRefresh view: pull-down refreshes, pull-up loads more.
package com.shizhefei.mvc;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class MVCPullrefshHelper<DATA> extends MVCHelper<DATA> {
    private final PullToRefreshBase<?> pull;

    public <V extends View> MVCPullrefshHelper(PullToRefreshBase<V> pull) {
        super(pull.getRefreshableView());
        this.pull = pull;
        pull.setMode(PullToRefreshBase.Mode.BOTH);
        pull.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<V>() {
            public void onPullDownToRefresh(PullToRefreshBase<V> refreshView) {
                refresh();
            }

            public void onPullUpToRefresh(PullToRefreshBase<V> refreshView) {
                loadMore();
            }
        });
    }

    @Override
    protected void onLoadEnd() {
        pull.onRefreshComplete();
    }
}
