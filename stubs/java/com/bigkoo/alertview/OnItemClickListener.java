// Stand-in for the AlertView library (com.bigkoo.alertview): the button click callback; cancel is -1.
package com.bigkoo.alertview;

public interface OnItemClickListener {
    void onItemClick(Object o, int position);
}
