// Stand-in for the MVCHelper library (com.shizhefei.mvc): makes the views shown over an empty list while loading, when there is no data, and on failure.
package com.shizhefei.mvc;

import android.content.Context;
import android.view.View;

public interface ILoadViewFactory {
    View loadingView(Context context);

    View emptyView(Context context);

    View errorView(Context context, View.OnClickListener retry);
}
