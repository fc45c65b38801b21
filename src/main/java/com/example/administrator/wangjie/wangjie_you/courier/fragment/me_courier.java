/*
 * Courier home page: five views open the delivery, balance, deposit and route screens or a
 * zhuandan_dialog. On view creation it starts a one-shot AMap location request, and the callback
 * writes the coordinates into two StringBuffers. Those same buffer objects are handed to
 * zhuandan_dialog, and they stay empty until a successful location result arrives.
 */
package com.example.administrator.wangjie.wangjie_you.courier.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.wangjie_you.courier.distribution_ui_Activity;
import com.example.administrator.wangjie.wangjie_you.courier.site.common_site_Activity;
import com.example.administrator.wangjie.wangjie_you.dialog.zhuandan_dialog;
import com.example.administrator.wangjie.wangjie_you.wangjieyou_pay.wjy_baozhengjin_Activity;
import com.example.administrator.wangjie.wangjie_you.wangjieyou_pay.wjy_yue_Activity;

/**
 * 我是快递员：我的配送、余额、保证金、常用路线、接收转单
 */
public class me_courier extends Fragment implements View.OnClickListener, AMapLocationListener {
    /**
     * StringBuffer rather than String: the same object is cleared and refilled, so the one passed
     * to zhuandan_dialog is the one updated here.
     */
    private StringBuffer longitude = new StringBuffer();//经度
    private StringBuffer latitude = new StringBuffer();//纬度
    private AMapLocationClient mLocationClient;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_me_courier, container, false);
        // Each id matches one case in onClick; an id added here without a case does nothing on
        // tap.
        for (int id : new int[]{R.id.me_courier_peisong, R.id.me_courier_yue, R.id.me_courier_baozhengjin, R.id.me_courier_luxian, R.id.me_courier_zhuandan}) {
            view.findViewById(id).setOnClickListener(this);
        }
        //转单需要快递员所在的经纬度
        mLocationClient = new AMapLocationClient(getContext());
        mLocationClient.setLocationListener(this);
        AMapLocationClientOption option = new AMapLocationClientOption();
        // One-shot mode asks for a single result, so onLocationChanged is expected once per view
        // creation and the values are not refreshed afterwards.
        option.setOnceLocation(true);
        mLocationClient.setLocationOption(option);
        // Started last, after the listener and option are set, so the first callback uses both.
        mLocationClient.startLocation();
        return view;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // Error code 0 means success; on any other code the buffers keep their previous content,
        // which is empty if no result has succeeded yet.
        if (location.getErrorCode() == 0) {
            // setLength(0) drops the old digits before append, so a new value replaces rather than
            // extends: 116.3 then 116.4 gives "116.4", not "116.3116.4".
            longitude.setLength(0);
            longitude.append(location.getLongitude());
            latitude.setLength(0);
            latitude.append(location.getLatitude());
        }
    }

    @Override
    public void onClick(View v) {
        // No default case: clicks from any other view are ignored.
        switch (v.getId()) {
            case R.id.me_courier_peisong:
                startActivity(new Intent(getContext(), distribution_ui_Activity.class));
                break;
            case R.id.me_courier_yue:
                startActivity(new Intent(getContext(), wjy_yue_Activity.class));
                break;
            case R.id.me_courier_baozhengjin:
                startActivity(new Intent(getContext(), wjy_baozhengjin_Activity.class));
                break;
            case R.id.me_courier_luxian:
                startActivity(new Intent(getContext(), common_site_Activity.class));
                break;
            case R.id.me_courier_zhuandan:
                // The buffers go in as objects, so the dialog gets the current content, which is
                // empty if no location has arrived.
                new zhuandan_dialog(getContext(), longitude, latitude).builder("0.85").show();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the location client with the view; the next onCreateView builds a new one.
        mLocationClient.onDestroy();
    }
}
