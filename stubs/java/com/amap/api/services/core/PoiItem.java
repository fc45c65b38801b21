// Stand-in for the AMap search SDK (com.amap.api.services): a place found, read from an android.location.Address (absent parts are "").
package com.amap.api.services.core;

import android.location.Address;

/**
 * Copies an Address into a place once; null parts become empty strings, and the snippet joins
 * thoroughfare and sub-thoroughfare with no separator.
 */
public class PoiItem {
    private final LatLonPoint point;
    private final String title, snippet, provinceName, cityName, adName, businessArea;

    public PoiItem(Address a) {
        point = new LatLonPoint(a.getLatitude(), a.getLongitude());
        title = orEmpty(a.getFeatureName());
        snippet = orEmpty(a.getThoroughfare()) + orEmpty(a.getSubThoroughfare());
        provinceName = orEmpty(a.getAdminArea());
        cityName = orEmpty(a.getLocality());
        adName = orEmpty(a.getSubLocality());
        businessArea = orEmpty(a.getSubAdminArea());
    }

    private static String orEmpty(String v) {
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
