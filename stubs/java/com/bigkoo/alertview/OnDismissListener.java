// Stand-in for the AlertView library (com.bigkoo.alertview): called when the alert goes away.
package com.bigkoo.alertview;

public interface OnDismissListener {
    void onDismiss(Object o);
}
