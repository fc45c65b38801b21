/*
 * Shows the start and end points given as intent extras on the map. It draws a marker at each
 * point and a straight line between them, fits the camera to both, and shows the straight-line
 * distance in metres below 1000 and in kilometres from 1000 up.
 */
package com.example.administrator.wangjie.quwangjie;

import android.location.Location;
import android.os.Bundle;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.common.MapBaseActivity;

/**
 * 导航到店铺：起点、终点和两点间的连线与距离
 */
public class DriveRouteActivity extends MapBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMapContentView(savedInstanceState, R.layout.activity_drive_route, R.id.drive_route_map);
        // LatLng takes latitude first, so the first extra of each pair is the latitude, and a
        // missing extra becomes 0.
        LatLng start = new LatLng(getIntent().getDoubleExtra("qi_qian", 0), getIntent().getDoubleExtra("qi_hou", 0));
        LatLng end = new LatLng(getIntent().getDoubleExtra("end_qian", 0), getIntent().getDoubleExtra("end_hou", 0));
        AMap aMap = mapView.getMap();
        aMap.addMarker(new MarkerOptions().position(start).title("起点"));
        aMap.addMarker(new MarkerOptions().position(end).title("终点"));
        aMap.addPolyline(new PolylineOptions().add(start, end));
        // Fits both points into view with 100 pixels of padding around the bounds.
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(new LatLngBounds.Builder().include(start).include(end).build(), 100));
        // distanceBetween writes metres into juli[0]. For example, 850.4 shows "距离约850米" and 2345
        // shows "距离约2.3公里".
        float[] juli = new float[1];
        Location.distanceBetween(start.latitude, start.longitude, end.latitude, end.longitude, juli);
        ((TextView) findViewById(R.id.drive_route_juli)).setText(juli[0] < 1000
                ? "距离约" + Math.round(juli[0]) + "米" : String.format("距离约%.1f公里", juli[0] / 1000));
    }
}
