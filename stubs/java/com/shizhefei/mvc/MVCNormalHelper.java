// Stand-in for the MVCHelper library (com.shizhefei.mvc): the helper for a list without pull gestures.
package com.shizhefei.mvc;

import android.view.View;

public class MVCNormalHelper<DATA> extends MVCHelper<DATA> {
    public MVCNormalHelper(View contentView) {
        super(contentView);
    }
}
