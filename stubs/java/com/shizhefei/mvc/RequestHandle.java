// Stand-in for the MVCHelper library (com.shizhefei.mvc): a running load that the helper can cancel.
package com.shizhefei.mvc;

public interface RequestHandle {
    void cancel();
}
