// Stand-in for the MVCHelper library (com.shizhefei.mvc): loads a list through its data source, hands the pages to the adapter and shows the load views.
package com.shizhefei.mvc;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

public class MVCHelper<DATA> {
    /**
     * Starts null with no default factory, so refresh on an empty adapter fails until
     * setLoadViewFractory is called; the library supplies a default factory.
     */
    private static ILoadViewFactory loadViewFactory;
    private final View contentView;
    private IAsyncDataSource<DATA> dataSource;
    private IDataAdapter<DATA> adapter;
    private RequestHandle handle;
    private ResponseSender<DATA> current;
    private View stateView;

    public MVCHelper(View contentView) {
        this.contentView = contentView;
    }

    public static void setLoadViewFractory(ILoadViewFactory factory) {
        loadViewFactory = factory;
    }

    public void setDataSource(IAsyncDataSource<DATA> dataSource) {
        this.dataSource = dataSource;
    }

    public void setAdapter(IDataAdapter<DATA> adapter) {
        this.adapter = adapter;
        if (contentView instanceof ListView) ((ListView) contentView).setAdapter((ListAdapter) adapter);
    }

    public void refresh() {
        if (adapter.isEmpty()) showState(loadViewFactory.loadingView(contentView.getContext()));
        load(true);
    }

    public void loadMore() {
        if (current != null) return;
        if (dataSource.hasMore()) load(false);
        else onLoadEnd();
    }

    public void destory() {
        if (handle != null) handle.cancel();
        handle = null;
        current = null;
    }

    /** Called when a load has ended, with data or failure. */
    protected void onLoadEnd() {
    }

    private void load(final boolean isRefresh) {
        destory();
        ResponseSender<DATA> sender = new ResponseSender<DATA>() {
            public void sendData(DATA data) {
                if (current != this) return;
                end();
                adapter.notifyDataChanged(data, isRefresh);
                showState(adapter.isEmpty() ? loadViewFactory.emptyView(contentView.getContext()) : null);
            }

            public void sendError(Exception exception) {
                if (current != this) return;
                end();
                showState(adapter.isEmpty() ? loadViewFactory.errorView(contentView.getContext(), v -> refresh()) : null);
            }
        };
        current = sender;
        try {
            RequestHandle h = isRefresh ? dataSource.refresh(sender) : dataSource.loadMore(sender);
            if (current == sender) handle = h;
        } catch (Exception e) {
            sender.sendError(e);
        }
    }

    private void end() {
        current = null;
        handle = null;
        onLoadEnd();
    }

    /** Puts the view over the content, in the content's parent; null shows the content alone. */
    private void showState(View view) {
        ViewGroup parent = (ViewGroup) contentView.getParent();
        parent.removeView(stateView);
        stateView = view;
        if (view != null) parent.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
