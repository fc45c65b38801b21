// Stand-in for the AMap search SDK (com.amap.api.services): a place found, read from an android.location.Address (absent parts are "").
package com.amap.api.services.core;

import android.location.Address;

public class PoiItem {
    private final LatLonPoint point;
    private final String title, snippet, provinceName, cityName, adName, businessArea;

    public PoiItem(Address a) {
        point = new LatLonPoint(a.getLatitude(), a.getLongitude());
        title = s(a.getFeatureName());
        snippet = s(a.getThoroughfare()) + s(a.getSubThoroughfare());
        provinceName = s(a.getAdminArea());
        cityName = s(a.getLocality());
        adName = s(a.getSubLocality());
        businessArea = s(a.getSubAdminArea());
    }

    private static String s(String v) {
        return v == null ? "" : v;
    }

    public LatLonPoint getLatLonPoint() {
        return point;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getAdName() {
        return adName;
    }

    public String getBusinessArea() {
        return businessArea;
    }
}
