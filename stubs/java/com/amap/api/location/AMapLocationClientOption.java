// Stand-in for the AMap location SDK (com.amap.api.location): how the client locates.
package com.amap.api.location;

public class AMapLocationClientOption {
    public enum AMapLocationMode {
        Hight_Accuracy
    }

    boolean needAddress = true, onceLocation, mockEnable;
    long interval = 2000;

    /** The one mode asks every enabled provider. */
    public void setLocationMode(AMapLocationMode mode) {
    }

    public void setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
    }

    /** No Wi-Fi scan is made: the fixes come from Android's providers. */
    public void setWifiActiveScan(boolean scan) {
    }

    public void setMockEnable(boolean mockEnable) {
        this.mockEnable = mockEnable;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }
}
