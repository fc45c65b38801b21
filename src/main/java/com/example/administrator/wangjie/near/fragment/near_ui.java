/*
 * Fragment that lists nearby shops in a pull-to-refresh list, loaded by near_ui_data for the
 * current position. On create and on every resume, it checks fine-location permission and starts a
 * one-shot, high-accuracy AMap location client. The first successful fix shows its POI name in the
 * fujin text, stores its coordinates and calls initData, which builds a new helper, data source
 * and adapter and refreshes them. Tapping fujin opens searchActivity; result codes 100 and 300
 * carry a place name and coordinates and also call initData. Once isFirstLoc is cleared, later
 * fixes on the same instance only log.
 */
package com.example.administrator.wangjie.near.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.LocationSource;
import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.common.factory.MyLoadViewFactory;
import com.example.administrator.wangjie.near.adapter.near_ui_adapter;
import com.example.administrator.wangjie.near.bean.near_ui_bean;
import com.example.administrator.wangjie.near.data.near_ui_data;
import com.example.administrator.wangjie.wangjie_you.addresser.searchActivity;
import com.gyf.barlibrary.ImmersionBar;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.MVCNormalHelper;
import com.shizhefei.mvc.MVCPullrefshHelper;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import java.security.SecureRandom;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 附近
 */

public class near_ui extends Fragment implements LocationSource, AMapLocationListener {

    private static final String TAG = "6161";

    /**
     * Request code 0x101 (257) for searchActivity, matched in onActivityResult.
     */
    private static final int FUJIN = 0X101;

    /**
     * These three views are filled by near_ui_ViewBinding when ButterKnife.bind runs in
     * onCreateView.
     */
    @BindView(R.id.pfl_near_ui)
    PullToRefreshListView pflActivityList;
    @BindView(R.id.fujin)
    TextView fujin;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    private near_ui_data source;
    private Request<String> request;
    private near_ui_adapter adapter;
    /**
     * Screen metrics taken in onCreateView.
     */
    protected float mDensity;
    protected int mDensityDpi;
    protected int mWidth;
    protected int mHeight;
    protected float mRatio;
    protected int mAvatarSize;

    /**
     * Recreated by every initData_jw call, after the previous client is destroyed.
     */
    private AMapLocationClient mLocationClient = null;
    private AMapLocationClientOption mLocationOption = null;

    /**
     * True until the first successful fix; nothing here sets it back, so only the first fix per
     * fragment instance loads the list.
     */
    private boolean isFirstLoc = true;
    /**
     * Set by activate and cleared by deactivate.
     */
    private OnLocationChangedListener mListener = null;

    private View view;
    /**
     * Rebuilt from the first fix, then parsed back into the coordinate fields.
     */
    private  StringBuffer poiName;
    private  StringBuffer latitude;
    private  StringBuffer longitude;
    /**
     * Replaced by each initData call, together with source and adapter.
     */
    private  MVCHelper<List<near_ui_bean>> mvcHelper = null;
    private MyLoadViewFactory myLoadViewFactory = new MyLoadViewFactory();

    /**
     * Position handed to near_ui_data: 0 until the first fix or a searchActivity result sets it.
     */
    private double startLongitude;
    private double startLatitude;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the layout root's layout_ attributes are not applied.
        View view = inflater.inflate(R.layout.activity_near, null);
        ButterKnife.bind(this, view);

        // Initializes NoHttp with this context before near_ui_data queues any request.
        NoHttp.initialize(getContext());

        // With permission granted, getRuntimeRight3 already starts a client, and the next
        // initData_jw call destroys it and starts a fresh one. Without permission, it asks for it
        // with code 3, and initData_jw still starts a client.
        getRuntimeRight3();
        initData_jw();

        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        mDensity = metrics.density;
        mDensityDpi = metrics.densityDpi;
        mWidth = metrics.widthPixels;
        mHeight = metrics.heightPixels;
        // Scale against a 720x1280 reference, using the smaller axis; for example, 1080x2160 gives
        // min(1.5, 1.6875) = 1.5.
        mRatio = Math.min((float) mWidth / 720, (float) mHeight / 1280);
        // Converts 50 dp to pixels; at density 3.0 that is 150.
        mAvatarSize = (int) (50 * mDensity);

        ImmersionBar.setTitleBar(getActivity(), mToolbar);

        return view;
    }

    @Override
    public void onResume() {
        // Each resume repeats the permission check and restarts location. Because isFirstLoc is
        // already false after the first fix, returning to the fragment does not reload the list.
        super.onResume();
        getRuntimeRight3();
        initData_jw();
    }

    @Override
    public void onDestroy() {
        // Stops and destroys whichever client was created last; onCreateView always creates one,
        // so it is non-null here.
        super.onDestroy();
        //停止定位后，本地定位服务并不会被销毁
        mLocationClient.stopLocation();
        mLocationClient.onDestroy();
    }

    //权限管理
    private void getRuntimeRight3() {
        // Checks only ACCESS_FINE_LOCATION; no coarse-location check is made.
        int permission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION);

        if (permission != PackageManager.PERMISSION_GRANTED) {
            //未获取到权限
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 3);
        } else {
            initData_jw();
        }
    }

    //定位
    private void initData_jw() {
        //初始化定位
        if (mLocationClient != null) {
            // Destroys the old client first, so only one client at a time reports to this
            // listener.
            mLocationClient.onDestroy();
        }
        // Settings below apply one fix per client, high accuracy, address lookup and no mock
        // locations.
        mLocationClient = new AMapLocationClient(getContext());

        //设置定位回调监听
        mLocationClient.setLocationListener(this);

        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();

        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        //设置定位参数
        mLocationOption.setNeedAddress(true); // 设置是否返回地址信息（默认返回地址信息）
        mLocationOption.setOnceLocation(true); // 设置是否只定位一次,默认为false
        mLocationOption.setWifiActiveScan(true); // 设置是否强制刷新WIFI，默认为强制刷新
        mLocationOption.setMockEnable(false); // 设置是否允许模拟位置,默认为false，不允许模拟位置
        mLocationOption.setInterval(2000); // 设置定位间隔,单位毫秒,默认为2000ms

        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);

        //启动定位
        mLocationClient.startLocation();

    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // AMap reports success as error code 0; the getter calls in this branch read values that
        // are then discarded.
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                //可在其中解析amapLocation获取相应内容。
                aMapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                aMapLocation.getLatitude();//获取纬度
                aMapLocation.getLongitude();//获取经度
                aMapLocation.getAccuracy();//获取精度信息
                // The formatted fix time is not kept.
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = new Date(aMapLocation.getTime());
                df.format(date);//定位时间
                aMapLocation.getAddress();//地址，如果option中设置isNeedAddress为false，则没有此结果，网络定位结果中会有地址信息，GPS定位不返回地址信息。
                aMapLocation.getCountry();//国家信息
                aMapLocation.getProvince();//省信息
                aMapLocation.getCity();//城市信息
                aMapLocation.getDistrict();//城区信息
                aMapLocation.getStreet();//街道信息
                aMapLocation.getStreetNum();//街道门牌号信息
                aMapLocation.getCityCode();//城市编码
                aMapLocation.getAdCode();//地区编码

                // Only the first successful fix updates the UI and loads data.
                if (isFirstLoc) {
                    poiName = new StringBuffer();
                    latitude = new StringBuffer();
                    longitude = new StringBuffer();
                    // StringBuffer.append writes a null POI name as the text "null", which then
                    // shows in fujin.
                    poiName.append(aMapLocation.getPoiName());
                    latitude.append(aMapLocation.getLatitude());
                    longitude.append(aMapLocation.getLongitude());
                    Log.i(TAG, "onLocationChanged: 经度" + latitude);
                    Log.i(TAG, "onLocationChanged: 经度" + longitude);
                    Log.i(TAG, "onLocationChanged: 名字" + poiName);
                    fujin.setText(poiName);
                    // The coordinates round-trip through text: 39.9 becomes "39.9" and parses back
                    // to 39.9.
                    startLongitude = Double.parseDouble(longitude.toString());
                    startLatitude = Double.parseDouble(latitude.toString());
                    // Loads the list before the flag is cleared.
                    initData();
                    isFirstLoc = false;
                }
            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                Log.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
                // Failures leave isFirstLoc true, so a fix from a later client (for example after
                // a resume) can still trigger the first load.
                Log.i(TAG, "onLocationChanged: 定位失败");
            }
        }
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // Stores the map's listener.
        mListener = onLocationChangedListener;
    }

    @Override
    public void deactivate() {
        // Drops the stored listener.
        mListener = null;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == FUJIN) {
            // Code 100 carries coordinates as double extras, defaulting to 0 when missing.
            if (resultCode == 100) {
                String dataOrigin = data.getStringExtra("data_origin");
                fujin.setText(dataOrigin);
                // Despite the extra names, the first value becomes longitude and the second
                // latitude, in the order near_ui_data expects.
                startLongitude = data.getDoubleExtra("jingdu_origin",0);
                startLatitude = data.getDoubleExtra("weidu_origin",0);
                Log.i(TAG, "onActivityResult: 经度" + data.getDoubleExtra("jingdu_origin", 0));
                Log.i(TAG, "onActivityResult: 纬度度" + data.getDoubleExtra("weidu_origin", 0));
                initData();
            }
            // Code 300 carries coordinates as strings; a missing extra makes parseDouble throw
            // NullPointerException, and non-numeric text throws NumberFormatException.
            if (resultCode == 300) {
                String dataOrigin = data.getStringExtra("data_origin");
                fujin.setText(dataOrigin);
                startLongitude = Double.parseDouble(data.getStringExtra("jingdu_origin"));
                startLatitude = Double.parseDouble(data.getStringExtra("weidu_origin"));
                Log.i(TAG, "onActivityResult: 经度" + data.getStringExtra("jingdu_origin"));
                Log.i(TAG, "onActivityResult: 纬度度" + data.getStringExtra("weidu_origin"));
                initData();
            }

        }
        // Passed on to the superclass after local handling.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Bound through near_ui_ViewBinding's debounced listener.
     */
    @OnClick(R.id.fujin)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fujin:
                Intent intent = new Intent(getContext(), searchActivity.class);
                // The "nearby" extra is sent along with the FUJIN request code.
                intent.putExtra("nearby","nearby");
                startActivityForResult(intent, FUJIN);
                break;
        }
    }

    public String random() {
        // Returns a decimal string from 0 to 999999.
        return String.valueOf(new SecureRandom().nextInt(1000000));
    }

    private void initData() {
        // A static setter, called before the helper is built so that the helper picks up this
        // factory.
        MVCNormalHelper.setLoadViewFractory(myLoadViewFactory);
        // Each call binds a new helper to the same list view, replacing the previous helper's
        // source and adapter.
        mvcHelper = new MVCPullrefshHelper<>(pflActivityList);
        //设置数据源
        source = new near_ui_data(getContext(), startLongitude, startLatitude);
        mvcHelper.setDataSource(source);
        adapter = new near_ui_adapter(getContext());
        mvcHelper.setAdapter(adapter);
        // Starts the load for page 1.
        mvcHelper.refresh();
    }
}
