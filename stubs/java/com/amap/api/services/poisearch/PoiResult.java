// Stand-in for the AMap search SDK (com.amap.api.services): one page of places found.
package com.amap.api.services.poisearch;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

public class PoiResult {
    private final ArrayList<PoiItem> pois;
    private final PoiSearch.Query query;

    PoiResult(ArrayList<PoiItem> pois, PoiSearch.Query query) {
        this.pois = pois;
        this.query = query;
    }

    /** The query this page answers. */
    public PoiSearch.Query getQuery() {
        return query;
    }

    public ArrayList<PoiItem> getPois() {
        return pois;
    }
}
