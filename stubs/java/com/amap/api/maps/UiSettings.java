// Stand-in for the AMap map SDK (com.amap.api.maps): the map's controls (none is drawn here).
package com.amap.api.maps;

public class UiSettings {
    private boolean zoomControls = true, scaleControls;

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControls = enabled;
    }

    public void setScaleControlsEnabled(boolean enabled) {
        scaleControls = enabled;
    }
}
