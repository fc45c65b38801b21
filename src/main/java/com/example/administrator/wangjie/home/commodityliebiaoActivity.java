/*
 * Shows a map with one marker at the shop position taken from the longitude and latitude string
 * extras, centred at zoom level 16.
 */
package com.example.administrator.wangjie.home;

import android.os.Bundle;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.common.MapBaseActivity;

/**
 * 店铺在地图上的位置
 */
public class commodityliebiaoActivity extends MapBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMapContentView(savedInstanceState, R.layout.activity_commodityliebiao, R.id.commodityliebiao_map);
        String longitude = getIntent().getStringExtra("longitude");
        String latitude = getIntent().getStringExtra("latitude");
        // If either extra is missing the map is shown without a marker or camera move.
        if (longitude != null && latitude != null) {
            // LatLng takes latitude first; a non-numeric extra makes parseDouble throw
            // NumberFormatException.
            LatLng latLng = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
            AMap aMap = mapView.getMap();
            aMap.addMarker(new MarkerOptions().position(latLng).title("店铺位置"));
            // Centre first, then zoom, as two separate camera updates.
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
            aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
        }
    }
}
