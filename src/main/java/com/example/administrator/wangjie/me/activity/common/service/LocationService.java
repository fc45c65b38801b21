/*
 * Creates an AMapLocationClient for the given context and keeps it in a private field. No method
 * here starts, stops or reads from it.
 */
package com.example.administrator.wangjie.me.activity.common.service;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;

/**
 * 定位服务，包装高德定位客户端
 */
public class LocationService {
    private AMapLocationClient client;

    public LocationService(Context context) {
        client = new AMapLocationClient(context);
    }
}
