/*
 * Base for activities that host a map view. Subclasses call setMapContentView from onCreate, and
 * the resume, pause and destroy callbacks forward to that view.
 */
package com.example.administrator.wangjie.common;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.amap.api.maps.MapView;
import com.example.administrator.wangjie.R;

/**
 * 带地图的页面：布局、地图随页面的生命周期、返回键
 */
public abstract class MapBaseActivity extends AppCompatActivity {
    protected MapView mapView;

    /**
     * Must run before onResume, which uses mapView. The layout needs a view with id fanhui, whose
     * click finishes the activity.
     */
    protected void setMapContentView(Bundle savedInstanceState, int layoutId, int mapId) {
        setContentView(layoutId);
        mapView = (MapView) findViewById(mapId);
        mapView.onCreate(savedInstanceState);
        findViewById(R.id.fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }
}
