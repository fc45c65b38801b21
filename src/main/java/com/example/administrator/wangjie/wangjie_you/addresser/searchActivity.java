/*
 * Lets the user pick an address either by typing a keyword or, in two modes, by taking the
 * device's current position, and returns the choice to the calling screen through setResult.
 * onCreate reads the mode extras type, type_area, nearby and quwangjie, starts continuous AMap
 * location and wires up the search box and the list. Each text change runs an asynchronous POI
 * search, and onPoiSearched turns its results into AddressBean rows in the data list behind the
 * adapter. A list tap or the refresh button packs the chosen title and coordinates into an Intent,
 * sets a result code that depends on the mode, and finishes.
 */
package com.example.administrator.wangjie.wangjie_you.addresser;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.LocationSource;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.near.fragment.near_ui;
import com.example.administrator.wangjie.quwangjie.quwangjie_uiActivity;
import com.example.administrator.wangjie.wangjie_you.addresser.adapter.SeachAddressAdapter;
import com.example.administrator.wangjie.wangjie_you.addresser.bean.AddressBean;
import com.example.administrator.wangjie.wangjie_you.addresser.fragment.kuaijian_addresser;
import com.example.administrator.wangjie.wangjie_you.addresser.fragment.wuliu_addresser;
import com.example.administrator.wangjie.wangjie_you.courier.site.common_site_Activity;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own POI search listener, click listener, map LocationSource and location listener,
 * so every callback lands on this activity and shares its fields.
 */
public class searchActivity extends AppCompatActivity implements PoiSearch.OnPoiSearchListener, View.OnClickListener, LocationSource, AMapLocationListener {
    private static final String TAG = "6161";
    @BindView(R.id.dingweifujin)
    RelativeLayout dingweifujin;//父布局
    @BindView(R.id.fujin_name)
    TextView fujin_name;//定位后的地址
    @BindView(R.id.refresh)
    TextView refresh;//刷新的定位
    /**
     * These three buffers stay null until the first successful fix fills them; the refresh handler
     * checks poiName == null to tell that no fix has arrived yet.
     */
    private StringBuffer poiName;
    private StringBuffer latitude;
    private StringBuffer longitude;
    private EditText et_search;
    private PoiSearch poiSearch;
    private SeachAddressAdapter adapter;
    /**
     * Never changed in this class, so every search asks for the first page only.
     */
    private int page = 0;
    /**
     * The most recent query; onPoiSearched compares incoming results against it to drop answers to
     * earlier keystrokes.
     */
    private PoiSearch.Query query;
    /**
     * Holds the rows of the latest search; onPoiSearched clears and refills it, and item clicks
     * read data.get(position) from it.
     */
    private ArrayList<AddressBean> data = new ArrayList<AddressBean>();
    private RelativeLayout rl_finish;
    private ListView lv_address;
    private Context mContext;
    /**
     * Overwritten for each POI in onPoiSearched, so after a search they hold the last item's
     * coordinates.
     */
    private double lon;//地址参数
    private double lat;
    /**
     * Mode extras from the caller, any of which may be null; every check below is written as
     * constant.equals(field), so a null extra simply matches no mode.
     */
    private String type;
    private String type_area;
    private String nearby;
    private String quwangjie;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        mContext = this;
        Intent intent = getIntent();
        type = intent.getStringExtra("type");//快件详情传来的查数据判断类型
        type_area = intent.getStringExtra("type_area");//快件区域判断
        nearby = intent.getStringExtra("nearby");
        quwangjie = intent.getStringExtra("quwangjie");
        // When permission is already granted, getRuntimeRight3 starts a client itself, and the
        // next line tears it down and starts a fresh one, so location is started at least once
        // here either way.
        getRuntimeRight3();
        initData_jw();
        initView();
        setOnClick();
    }

    /**
     * 填充数据，关联适配器
     */
    private void initView() {
        adapter = new SeachAddressAdapter(mContext, data);
        et_search = (EditText) findViewById(R.id.et_search);
        rl_finish = (RelativeLayout) findViewById(R.id.rl_finish);
        lv_address = (ListView) findViewById(R.id.lv_address);
        lv_address.setAdapter(adapter);
        // The dingweifujin block is only made visible for the nearby and quwangjie modes;
        // otherwise it keeps the visibility set in the layout.
        if ("nearby".equals(nearby)) {
            dingweifujin.setVisibility(View.VISIBLE);//显示定位
        }
        if ("quwangjie".equals(quwangjie)) {
            dingweifujin.setVisibility(View.VISIBLE);//显示起点定位
        }
    }

    @Override
    protected void onDestroy() {
        // mLocationClient is always created during onCreate by initData_jw, so it is set by the
        // time the activity is destroyed.
        super.onDestroy();
        //关闭定位
        mLocationClient.stopLocation();
    }

    /**
     * 先判断定位权限是否已经授权，如果已经授权，那么不请求授权框，
     * 直接初始化定位；否则请求该权限.
     */
    private void getRuntimeRight3() {
        // Only ACCESS_FINE_LOCATION is checked. When it is missing, the method requests it with
        // request code 3 and returns without starting location; when it is granted, location
        // starts at once.
        boolean granted = ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        if (!granted) {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, 3);
        } else {
            initData_jw();
        }
    }

    /**
     * 初始化高德地图的定位方式
     */
    //声明AMapLocationClient类对象
    private AMapLocationClient mLocationClient = null;
    //声明AMapLocationClientOption对象
    private AMapLocationClientOption mLocationOption = null;
    //声明定位回调监听器
    private LocationSource.OnLocationChangedListener mListener = null;
    /**
     * Set to false after the first successful fix and never set back to true in this class, so
     * later fixes, including those after refresh restarts the client, do not change poiName,
     * latitude, longitude or the fujin_name text.
     */
    private boolean isFirstLoc = true; // 是否首次定位

    /**
     * Continuous high-accuracy location with address lookup and mock positions refused. It keeps
     * running at a 2000 ms interval until a later call replaces the client or onDestroy stops it.
     */
    private void initData_jw() {
        //初始化定位
        if (mLocationClient != null) {
            // Destroys any earlier client before replacing it, so the repeated calls from onCreate
            // and refresh leave only one client delivering fixes to onLocationChanged.
            mLocationClient.onDestroy();
        }
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(this);
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否返回地址信息
        mLocationOption.setNeedAddress(true);
        //持续定位
        mLocationOption.setOnceLocation(false);
        //主动刷新wifi扫描
        mLocationOption.setWifiActiveScan(true);
        //不允许模拟位置
        mLocationOption.setMockEnable(false);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(2000);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    /**
     * 高德定位返回方法
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Only error code 0 counts as success. Any other code is logged with its message and shows
        // a toast, which can repeat every interval while fixes keep failing, because location runs
        // continuously.
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息
                amapLocation.getLocationType();// 获取当前定位结果来源，如网络定位结果，详见定位类型表
                amapLocation.getLatitude();// 获取纬度
                amapLocation.getLongitude();// 获取经度
                amapLocation.getAccuracy();// 获取精度信息
                @SuppressLint("SimpleDateFormat") SimpleDateFormat
                        df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = new Date(amapLocation.getTime());
                df.format(date);
                amapLocation.getAddress();// 地址，如果option中设置isNeedAddress为false，则没有此结果，网络定位结果中会有地址信息，GPS定位不返回地址信息。
                amapLocation.getCountry();// 国家信息
                amapLocation.getProvince();// 省信息
                amapLocation.getCity();// 城市信息
                amapLocation.getDistrict();// 城区信息
                amapLocation.getStreet();// 街道信息
                amapLocation.getStreetNum();// 街道门牌号信息
                amapLocation.getCityCode();// 城市编码
                amapLocation.getAdCode();// 地区编码
                // Only the first successful fix is kept: fresh buffers get the POI name and
                // coordinates, the name is shown in fujin_name, and isFirstLoc then blocks every
                // later fix.
                if (isFirstLoc) {
                    poiName = new StringBuffer();
                    latitude = new StringBuffer();
                    longitude = new StringBuffer();
                    poiName.append(amapLocation.getPoiName());//所在地址
                    // latitude holds latitude and longitude holds longitude. Refresh sends longitude as
                    // jingdu and latitude as weidu.
                    latitude.append(amapLocation.getLatitude());//所在纬度
                    longitude.append(amapLocation.getLongitude());//所在经度
                    Log.i(TAG, "onLocationChanged: 经度"+latitude);
                    Log.i(TAG, "onLocationChanged: 经度"+longitude);
                    Log.i(TAG, "onLocationChanged: 名字"+poiName);
                    fujin_name.setText(poiName);
                    isFirstLoc = false;
                }
            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                Log.e("AmapError", "location Error, ErrCode:" + amapLocation.getErrorCode() + ", errInfo:" + amapLocation.getErrorInfo());
                Toast.makeText(getApplicationContext(), "定位失败", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * 定位接口回调
     */
    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
        // Stores the listener handed over by the LocationSource contract; deactivate clears it
        // again.
        mListener = onLocationChangedListener;
    }

    @Override
    public void deactivate() {
        mListener = null;
    }

    private void seach(String key) {
        // When the caller passed type_area, it becomes the third Query argument and limits the
        // search to that area; without it, an empty string is passed in that place.
        if (type_area != null) {
            query = new PoiSearch.Query(key, "", type_area);//type_area 地区
        } else {
            query = new PoiSearch.Query(key, "", "");//keyword 内容,cityCode  城市区号
        }
        // At most 300 items from page number page, which stays 0, so each search yields only that
        // first page.
        query.setPageSize(300);// 设置每页最多返回多少条poiitem
        query.setPageNum(page);// 设置查询页码
        // A new PoiSearch is built for every call and the query field is replaced as well, so
        // onPoiSearched can tell this search's results from those of earlier ones.
        poiSearch = new PoiSearch(this, query);
        poiSearch.searchPOIAsyn();// 异步搜索
        poiSearch.setOnPoiSearchListener(this);
    }


    /**
     * 监听事件
     */
    private void setOnClick() {
        rl_finish.setOnClickListener(this);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String Beysearch = et_search.getText().toString();
                // Searches on every edit that leaves text in the box; clearing the box starts no
                // search and leaves the last results on screen. Fast typing starts several
                // searches, and only the one matching the latest query gets shown.
                if (Beysearch.length() > 0) {
                    seach(Beysearch);
                }
            }
        });

        // The mode checks are separate ifs, not else-ifs, so every block whose extra matches runs.
        // Each one puts the tapped row's title and coordinates into an Intent under _origin or
        // _end keys, sets its own result code and finishes. The codes are: quwangjie, nearby and
        // origin_site 100, end_site 200, origin_site_wuliu 300, end_site_wuliu 400,
        // site_origin_site 500, site_end_site 600. If no mode matches, the tap does nothing.
        lv_address.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if ("quwangjie".equals(quwangjie)) {
                    // The class in each Intent only names a screen; setResult hands the Intent
                    // back to whichever activity started this one for a result.
                    Intent intent = new Intent(searchActivity.this, quwangjie_uiActivity.class);
                    intent.putExtra("data_origin", data.get(position).getTitle());
                    intent.putExtra("jingdu_origin", data.get(position).getLongitude());
                    intent.putExtra("weidu_origin", data.get(position).getLatitude());
                    Log.i(TAG, "onItemClick: 地址起点" + data.get(position).getTitle());
                    Log.i(TAG, "onItemClick: 经度的精度" + data.get(position).getLongitude());
                    Log.i(TAG, "onItemClick: 纬度的纬度" + data.get(position).getLatitude());
                    setResult(100, intent);
                    finish();
                }

                if ("nearby".equals(nearby)) {
                    Intent intent = new Intent(searchActivity.this, near_ui.class);
                    intent.putExtra("data_origin", data.get(position).getTitle());
                    intent.putExtra("jingdu_origin", data.get(position).getLongitude());
                    intent.putExtra("weidu_origin", data.get(position).getLatitude());
                    Log.i(TAG, "onItemClick: 地址起点" + data.get(position).getTitle());
                    Log.i(TAG, "onItemClick: 经度的精度" + data.get(position).getLongitude());
                    Log.i(TAG, "onItemClick: 纬度的纬度" + data.get(position).getLatitude());
                    setResult(100, intent);
                    finish();
                }

                if ("origin_site".equals(type)) {
                    Intent intent = new Intent(searchActivity.this, kuaijian_addresser.class);
                    intent.putExtra("data_origin", data.get(position).getTitle());
                    intent.putExtra("jingdu_origin", data.get(position).getLongitude());
                    intent.putExtra("weidu_origin", data.get(position).getLatitude());
                    Log.i(TAG, "onItemClick: 地址起点" + data.get(position).getTitle());
                    Log.i(TAG, "onItemClick: 经度的精度" + data.get(position).getLongitude());
                    Log.i(TAG, "onItemClick: 纬度的纬度" + data.get(position).getLatitude());
                    setResult(100, intent);
                    finish();
                }
                if ("end_site".equals(type)) {
                    Intent intent = new Intent(searchActivity.this, kuaijian_addresser.class);
                    intent.putExtra("data_end", data.get(position).getTitle());
                    intent.putExtra("jingdu_end", data.get(position).getLongitude());
                    intent.putExtra("weidu_end", data.get(position).getLatitude());
                    Log.i(TAG, "onItemClick: 地址终点" + data.get(position).getTitle());
                    Log.i(TAG, "onItemClick: 经度的精度111" + data.get(position).getLongitude());
                    Log.i(TAG, "onItemClick: 纬度的纬度111" + data.get(position).getLatitude());
                    setResult(200, intent);
                    finish();
                }
                if ("origin_site_wuliu".equals(type)) {
                    Intent intent = new Intent(searchActivity.this, wuliu_addresser.class);
                    intent.putExtra("data_origin", data.get(position).getTitle());
                    intent.putExtra("jingdu_origin", data.get(position).getLongitude());
                    intent.putExtra("weidu_origin", data.get(position).getLatitude());
                    Log.i(TAG, "onItemClick: 地址起点" + data.get(position).getTitle());
                    Log.i(TAG, "onItemClick: 经度的精度" + data.get(position).getLongitude());
                    Log.i(TAG, "onItemClick: 纬度的纬度" + data.get(position).getLatitude());
                    setResult(300, intent);
                    finish();
                }
                if ("end_site_wuliu".equals(type)) {
                    Intent intent = new Intent(searchActivity.this, wuliu_addresser.class);
                    intent.putExtra("data_end", data.get(position).getTitle());
                    intent.putExtra("jingdu_end", data.get(position).getLongitude());
                    intent.putExtra("weidu_end", data.get(position).getLatitude());
                    Log.i(TAG, "onItemClick: 地址终点" + data.get(position).getTitle());
                    Log.i(TAG, "onItemClick: 经度的精度111" + data.get(position).getLongitude());
                    Log.i(TAG, "onItemClick: 纬度的纬度111" + data.get(position).getLatitude());
                    setResult(400, intent);
                    finish();
                }
                //网点快递发送地址起点
                if ("site_origin_site".equals(type)) {
                    Intent intent = new Intent(searchActivity.this, common_site_Activity.class);
                    intent.putExtra("data_origin", data.get(position).getTitle());
                    intent.putExtra("jingdu_origin", data.get(position).getLongitude());
                    intent.putExtra("weidu_origin", data.get(position).getLatitude());
                    //网点快递返回
                    setResult(500, intent);
                    finish();
                }
                //网点快递发送地址终点
                if ("site_end_site".equals(type)) {
                    Intent intent = new Intent(searchActivity.this, common_site_Activity.class);
                    intent.putExtra("data_end", data.get(position).getTitle());
                    intent.putExtra("jingdu_end", data.get(position).getLongitude());
                    intent.putExtra("weidu_end", data.get(position).getLatitude());
                    setResult(600, intent);
                    finish();
                }
            }
        });

    }


    @Override
    public void onPoiSearched(PoiResult poiResult, int resultCode) {
        // Results for any query other than the current one belong to an earlier keystroke and are
        // dropped without touching the list. A null poiResult passes this check and ends in an
        // empty list.
        if (poiResult != null && !query.equals(poiResult.getQuery())) {
            return;
        }
        // Clearing happens before the success check, so a failed search also empties the shown
        // list.
        data.clear();
        // Only result code 1000 adds rows; for any other code, the cleared list is shown.
        if (resultCode == 1000) {
            if (poiResult != null) {
                List<PoiItem> poiItems = poiResult.getPois();
                for (PoiItem item : poiItems) {
                    LatLonPoint point = item.getLatLonPoint();
                    lon = point.getLongitude();
                    lat = point.getLatitude();
                    String tile = item.getTitle();
                    String describe = item.getSnippet();
                    String city = item.getAdName();
                    String cityName = item.getCityName();
                    String businessArea = item.getBusinessArea();
                    // Joins province, city, area name and snippet with no separator; for example,
                    // province "A", city "B", area "C" and snippet "D" give "ABCD".
                    String address = item.getProvinceName() + cityName + city + describe;
                    // AddressBean takes longitude before latitude here.
                    data.add(new AddressBean(lon, lat, tile, describe, address));
                }
            }
        }
        adapter.refreshData(data);
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    /**
     * Clicks reach this method from two places: the binding class routes refresh and rl_finish
     * clicks here, and setOnClick later sets the activity itself as rl_finish's listener, which
     * replaces the binding's listener for that view.
     */
    @Override
    @OnClick({R.id.refresh, R.id.rl_finish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_finish:
                finish();
                break;
            case R.id.refresh:
                Log.i(TAG, "onClick: 刷新的定位");
                // Re-checks permission and restarts location, but isFirstLoc stays false, so the
                // values sent below come from the first fix, not a new one.
                getRuntimeRight3();
                initData_jw();
                // Before any successful fix, poiName is null, and the click only restarts location
                // without returning anything.
                if (poiName == null) {
                    break;
                }
                // Here the coordinates go back as String values built from the buffers, with
                // result code 300 for both nearby and quwangjie, whereas list taps in those modes
                // use code 100.
                if ("nearby".equals(nearby)) {
                    Intent intent = new Intent(searchActivity.this, near_ui.class);
                    intent.putExtra("data_origin", poiName.toString());
                    intent.putExtra("jingdu_origin", longitude.toString());
                    intent.putExtra("weidu_origin", latitude.toString());
                    setResult(300, intent);
                    finish();
                }
                if ("quwangjie".equals(quwangjie)) {
                    Intent intent = new Intent(searchActivity.this, quwangjie_uiActivity.class);
                    intent.putExtra("data_origin", poiName.toString());
                    intent.putExtra("jingdu_origin", longitude.toString());
                    intent.putExtra("weidu_origin", latitude.toString());
                    setResult(300, intent);
                    finish();
                }
                break;

        }
    }
}
