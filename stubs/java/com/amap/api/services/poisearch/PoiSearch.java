// Stand-in for the AMap search SDK (com.amap.api.services): a keyword search through android.location.Geocoder (the
// city, when given, goes before the keyword), answered on the main looper: code 1000 with the page asked for, or 1900
// when no geocoder answered.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int code);

        void onPoiItemSearched(PoiItem item, int code);
    }

    public static class Query {
        private final String query, city;
        private int pageSize = 20, pageNum;

        /** Geocoder knows no categories: the category is not used. */
        public Query(String query, String category, String city) {
            this.query = query;
            this.city = city == null ? "" : city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        /** Pages 0 and 1 are both the first. */
        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    private final Context context;
    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.context = context.getApplicationContext();
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        int from = Math.max(query.pageNum - 1, 0) * query.pageSize;
        if (!Geocoder.isPresent()) {
            answer(null, 1900);
            return;
        }
        new Geocoder(context).getFromLocationName(query.city + query.query, from + query.pageSize, new Geocoder.GeocodeListener() {
            @Override
            public void onGeocode(List<Address> found) {
                ArrayList<PoiItem> items = new ArrayList<>();
                for (int i = from; i < found.size(); i++) {
                    items.add(new PoiItem(found.get(i)));
                }
                answer(new PoiResult(items, query), 1000);
            }

            @Override
            public void onError(String message) {
                answer(null, 1900);
            }
        });
    }

    private void answer(PoiResult result, int code) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onPoiSearched(result, code);
            }
        });
    }
}
