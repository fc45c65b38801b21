/*
 * Shows one shop's details. On creation it reads the shopId extra, requests fine location
 * permission if it is missing, and starts a single AMap location fix. The first successful fix in
 * onLocationChanged stores the device coordinates in the StringBuffer fields and calls initData,
 * which posts shopId plus those coordinates. httpListener then fills the bound views, the image
 * grid and the scrolling notice view from the JSON result. The shop's own coordinates and phone
 * number from that response feed the click handlers, which open a list screen or a payment screen,
 * or show a call dialog whose permission callback reopens it.
 */
package com.example.administrator.wangjie.home;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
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
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.common.SharedPreferencesUtil;
import com.example.administrator.wangjie.common.util.DataUtil;
import com.example.administrator.wangjie.common.util.GsonControl;
import com.example.administrator.wangjie.common.widget.MyToast;
import com.example.administrator.wangjie.home.View.UpView;
import com.example.administrator.wangjie.home.bean.dianpu_xiangqing_bean;
import com.example.administrator.wangjie.md5Over.MD5signeasy;
import com.example.administrator.wangjie.merchant.adapter.dianpuxiangqing_gridview_adapter;
import com.example.administrator.wangjie.merchant.bean.dianpuxiangqing_gridview_bean;
import com.example.administrator.wangjie.nohttp.CallServer;
import com.example.administrator.wangjie.nohttp.HttpListener;
import com.example.administrator.wangjie.pay.youhuimaidan_Activity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.CacheMode;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.lang.reflect.Type;
import java.security.SecureRandom;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements LocationSource so a map can hand it a listener through activate, and
 * AMapLocationListener so mLocationClient can deliver fixes to onLocationChanged.
 */
public class dianpuxiangqingActivity extends AppCompatActivity implements LocationSource, AMapLocationListener {

    @BindView(R.id.dianming)
    TextView dianming;
    @BindView(R.id.tubiao)
    ImageView tubiao;
    @BindView(R.id.startShopTime)
    TextView startShopTime;
    @BindView(R.id.endShopTime)
    TextView endShopTime;
    @BindView(R.id.rqz)
    TextView rqz;
    @BindView(R.id.kkz)
    TextView kkz;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.zuidahongbao1)
    TextView zuidahongbao1;
    @BindView(R.id.zuidahongbao2)
    TextView zuidahongbao2;
    @BindView(R.id.zuidahongbao3)
    TextView zuidahongbao3;
    @BindView(R.id.zuidahongbao4)
    TextView zuidahongbao4;
    @BindView(R.id.start_data)
    TextView start_data;
    @BindView(R.id.distance)
    TextView distance;
    @BindView(R.id.image_Gridview)
    GridView image_Gridview;
    @BindView(R.id.image_license)
    ImageView image_license;
    @BindView(R.id.dianhua)
    ImageButton dianhua;
    private Request<String> request;
    /**
     * Taken from the launching intent; sent as a request parameter and forwarded to the payment
     * screen.
     */
    private String shopId;
    /**
     * The shop's coordinates as returned by the server, not the device's; null until the details
     * response arrives, and passed on by the dingwei click.
     */
    private String longitude;
    private String latitude;
    /**
     * Phone number from the details response, shown in the call dialog and prefixed with "tel:"
     * when dialing.
     */
    private String st_phone;
    private static final String TAG = "6161";
    /**
     * Replaced with the parsed result on each successful response, so this initial empty instance
     * is only a placeholder until then.
     */
    private dianpu_xiangqing_bean dianpu_xiangqing_bean = new dianpu_xiangqing_bean();
    @BindView(R.id.upview1)
    UpView upview1;
    /**
     * Grows by one inflated row per notice string and is handed as a whole to upview1.
     */
    List<View> views = new ArrayList<View>();
    //高德地图
    private StringBuffer poiNameBuffer;
    /**
     * Device coordinates from the first successful fix; they stay null before that, and initData
     * calls toString on them, so initData must only run after they are set.
     */
    private StringBuffer latitudeBuffer;
    private StringBuffer longitudeBuffer;
    /**
     * Appended to by each successful response; the grid adapter is built over this same list.
     */
    private List<dianpuxiangqing_gridview_bean> rollImages = new ArrayList<>();

    /**
     * Kept in a field so the dialog's own item callback can dismiss it.
     */
    private AlertView alertView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dianpuxiangqing);
        // Must run after setContentView and before any bound view is touched, since the @BindView
        // fields are null until then.
        ButterKnife.bind(this);
        NoHttp.initialize(this);
        Intent intent = getIntent();
        // May be null if the caller passed no extra; it is then sent as-is in the request.
        shopId = intent.getStringExtra("shopId");
        // Requests permission when it is missing; location is started by the next line either way,
        // so a denied permission surfaces as a failed fix in onLocationChanged.
        getRuntimeRight3();
        initData_jw();
    }

    @Override
    public void onResume() {
        super.onResume();
        // initData_jw reuses the existing client, so each resume asks for another single fix;
        // isFirstLoc keeps repeat fixes from reloading the details.
        getRuntimeRight3();
        initData_jw();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // mLocationClient is non-null here because onCreate's call to initData_jw always creates
        // it.
        mLocationClient.stopLocation();//停止定位
        mLocationClient.onDestroy();
    }

    /**
     * Request code 3 is not one that onRequestPermissionsResult reacts to; it only handles 10111.
     */
    private void getRuntimeRight3() {
        int permission = ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            //没有权限，申请权限。
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 3);
        } else {
            //已有权限，开始定位
            initData_jw();
        }
    }

    //初始化高德地图
    private void initData_jw() {
        // A client already built by an earlier call is restarted instead of recreated, which keeps
        // one listener registration per activity.
        if (mLocationClient != null) {
            mLocationClient.startLocation();
            return;
        }
        //初始化定位
        mLocationClient = new AMapLocationClient(this);
        // Routes results back to onLocationChanged on this activity.
        mLocationClient.setLocationListener(this);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为Hight_Accuracy高精度模式，Device_Sensors仅设备模式，Battery_Saving低功耗模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否返回地址信息
        mLocationOption.setNeedAddress(true);
        //设置是否只定位一次
        mLocationOption.setOnceLocation(true);
        //设置是否强制刷新WIFI
        mLocationOption.setWifiActiveScan(true);
        //设置是否允许模拟位置
        mLocationOption.setMockEnable(false);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(2000);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    /***
     * 定位结果回调
     * @param amapLocation 位置信息类
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // An error code of 0 means success; any other code is logged and shown as a toast, and no
        // request is made.
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息
                amapLocation.getLocationType();//获取当前定位结果来源
                amapLocation.getLatitude();//获取纬度
                amapLocation.getLongitude();//获取经度
                amapLocation.getAccuracy();//获取精度信息
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = new Date(amapLocation.getTime());
                df.format(date);//定位时间
                amapLocation.getAddress();//地址
                amapLocation.getCountry();//国家信息
                amapLocation.getProvince();//省信息
                amapLocation.getCity();//城市信息
                amapLocation.getDistrict();//城区信息
                amapLocation.getStreet();//街道信息
                amapLocation.getStreetNum();//街道门牌号信息
                amapLocation.getCityCode();//城市编码
                amapLocation.getAdCode();//地区编码
                // 只在首次定位成功时请求店铺详情
                if (isFirstLoc) {
                    // Fresh buffers are created here, so initData always sends the coordinates of
                    // this fix rather than appended values.
                    poiNameBuffer = new StringBuffer();
                    latitudeBuffer = new StringBuffer();
                    longitudeBuffer = new StringBuffer();
                    poiNameBuffer.append(amapLocation.getPoiName());
                    latitudeBuffer.append(amapLocation.getLatitude());
                    longitudeBuffer.append(amapLocation.getLongitude());
                    Log.i(TAG, "onLocationChanged: 经度" + latitudeBuffer);
                    Log.i(TAG, "onLocationChanged: 经度" + longitudeBuffer);
                    Log.i(TAG, "onLocationChanged: 名字" + poiNameBuffer);
                    initData();
                    isFirstLoc = false;
                }
            } else {
                //显示错误信息
                Log.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
                Toast.makeText(this, "定位失败", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // The listener is only stored and cleared here; fixes are handled directly in
        // onLocationChanged.
        mListener = onLocationChangedListener;
    }

    @Override
    public void deactivate() {
        mListener = null;
    }

    //高德地图
    private AMapLocationClient mLocationClient = null;
    private AMapLocationClientOption mLocationOption = null;
    private OnLocationChangedListener mListener = null;
    /**
     * Starts true and is set false after the first successful fix has triggered initData.
     */
    private boolean isFirstLoc = true; // 是否首次定位


    //生成随机数
    public String random() {

        // nextInt(1000000) yields 0 to 999999 and String.valueOf adds no padding, so for example
        // 42 becomes "42" and the nonce varies in length.
        SecureRandom random = new SecureRandom();
        int result = random.nextInt(1000000);
        return String.valueOf(result);
    }

    private void initData() {
        // POST to the shop details endpoint; the network-only cache mode means a cached copy is
        // never used in place of a fresh reply.
        request = NoHttp.createStringRequest("https://api.shop.example/sunday/mobile/shop/findOne", RequestMethod.POST);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String, String> stringMap = new HashMap<>();
        if (request != null) {
            // The account id comes from shared preferences with an empty default, and the + ""
            // turns the stored value into a String.
            request.addHeader("accountId", SharedPreferencesUtil.get(this, "ACCOUNTID", "") + "");
            request.add("shopId", shopId);
            request.add("longitude", longitudeBuffer.toString());
            request.add("latitude", latitudeBuffer.toString());
            // When the sign is computed the map holds only the nonce, so the signature covers the
            // nonce alone and not the form parameters added above.
            stringMap.put("nonce", random());
            stringMap.put("sign", MD5signeasy.Sort(stringMap));
            DataUtil.requestDateContrl(stringMap, request);
            // The what value 0 is the key the listener's switch uses to recognise this response.
            CallServer.getRequestInstance().add(this, 0, request, httpListener, true, false);
        }
    }


    /**
     * Receives the details response; only case 0 is handled, matching the what passed in initData.
     */
    private HttpListener<String> httpListener = new HttpListener<String>() {
        @Override
        public void onSucceed(int what, Response<String> response) throws JSONException {
            Log.i(TAG, "onSucceed: " + response);
            // Anything other than HTTP 200 is ignored silently.
            if (response.getHeaders().getResponseCode() == 200) {
                if (RequestMethod.HEAD != response.request().getRequestMethod()) {
                    JSONObject object = null;
                    try {
                        // A body that is not valid JSON leaves object null, and then neither the
                        // success branch nor the message toast runs.
                        object = new JSONObject(response.get());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    switch (what) {
                        case 0:
                            try {
                                // A code of "0" means success; any other code shows the server's
                                // message field.
                                if (object != null && object.getString("code").equals("0")) {
                                    Gson gson = new Gson();
                                    Type type = new TypeToken<ArrayList<dianpuxiangqing_gridview_bean>>() {
                                    }.getType();
                                    Type noticeType = new TypeToken<ArrayList<String>>() {
                                    }.getType();
                                    // The result object is parsed twice: here as a JSONObject to
                                    // pull out the rollImages and notice arrays, and below into
                                    // the bean for the scalar fields.
                                    JSONObject jsonObject = new JSONObject(object.optString("result"));
                                    // optString returns "" for a missing key and Gson returns null
                                    // for empty input, which is why both lists are null-checked
                                    // before use.
                                    List<dianpuxiangqing_gridview_bean> bitmapList = gson.fromJson(jsonObject.optString("rollImages"), type);
                                    List<String> notice = gson.fromJson(jsonObject.optString("notice"), noticeType);
                                    dianpu_xiangqing_bean = GsonControl.getPerson(object.getString("result"), dianpu_xiangqing_bean.class);
                                    if (dianpu_xiangqing_bean != null) {
                                        dianming.setText(dianpu_xiangqing_bean.getNickName());
                                        startShopTime.setText(dianpu_xiangqing_bean.getStartShopTime());
                                        endShopTime.setText(dianpu_xiangqing_bean.getEndShopTime());
                                        address.setText(dianpu_xiangqing_bean.getAddress());
                                        rqz.setText(dianpu_xiangqing_bean.getRqz());
                                        kkz.setText(dianpu_xiangqing_bean.getKkz());
                                        zuidahongbao1.setText(dianpu_xiangqing_bean.getMaxdwhb());
                                        zuidahongbao2.setText(dianpu_xiangqing_bean.getMaxddhb());
                                        zuidahongbao3.setText(dianpu_xiangqing_bean.getMaxdnhb());
                                        zuidahongbao4.setText(dianpu_xiangqing_bean.getMaxxfhb());
                                        start_data.setText(dianpu_xiangqing_bean.getCreateDate());
                                        st_phone = dianpu_xiangqing_bean.getMobile();
                                        longitude = dianpu_xiangqing_bean.getLongitude();
                                        latitude = dianpu_xiangqing_bean.getLatitude();
                                        // Shop icon and licence image load the same way: cached on
                                        // disk, drawn with corner radius 10 and margin 0, and
                                        // replaced by the moren drawable on error.
                                        Glide.with(dianpuxiangqingActivity.this).load(dianpu_xiangqing_bean.getImage())
                                                .error(R.drawable.moren).diskCacheStrategy(DiskCacheStrategy.ALL)
                                                .bitmapTransform(new RoundedCornersTransformation(dianpuxiangqingActivity.this, 10, 0, RoundedCornersTransformation.CornerType.ALL)).into(tubiao);
                                        Glide.with(dianpuxiangqingActivity.this).load(dianpu_xiangqing_bean.getLicense())
                                                .error(R.drawable.moren).diskCacheStrategy(DiskCacheStrategy.ALL)
                                                .bitmapTransform(new RoundedCornersTransformation(dianpuxiangqingActivity.this, 10, 0, RoundedCornersTransformation.CornerType.ALL)).into(image_license);
                                        distance.setText(dianpu_xiangqing_bean.getDistance());
                                    }
                                    if (bitmapList != null) {
                                        // New images are appended to rollImages rather than
                                        // replacing it, and a new adapter is built over the whole
                                        // list.
                                        rollImages.addAll(bitmapList);
                                        dianpuxiangqing_gridview_adapter gridview_adapter = new dianpuxiangqing_gridview_adapter(dianpuxiangqingActivity.this, rollImages);
                                        image_Gridview.setAdapter(gridview_adapter);
                                    }
                                    if (notice != null) {
                                        for (int x = 0; x < notice.size(); x++) {
                                            View view = View.inflate(dianpuxiangqingActivity.this, R.layout.item_view, null);
                                            TextView textView = (TextView) view.findViewById(R.id.tv1);
                                            textView.setText(notice.get(x));
                                            views.add(view);
                                            // setViews is called after every row with the growing
                                            // list, so the last call carries all notices; an empty
                                            // notice list never calls it.
                                            upview1.setViews(views);
                                        }
                                    }
                                } else if (object != null) {
                                    // Server-side errors are shown to the user, while HTTP and
                                    // network failures only reach the log.
                                    MyToast.show(dianpuxiangqingActivity.this, object.getString("message"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            break;
                    }
                }
            }
        }

        @Override
        public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
            // Failures are only logged; the screen keeps its placeholder content.
            Log.e(TAG, "onFailed: " + exception);
        }
    };

    @OnClick({R.id.youhuimaidan, R.id.fanhui, R.id.dianhua, R.id.dingwei})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dingwei:
                // Sends the shop's coordinates from the response; before the response arrives both
                // extras are null.
                Intent intent1 = new Intent(this, commodityliebiaoActivity.class);
                intent1.putExtra("longitude", longitude);
                intent1.putExtra("latitude", latitude);
                startActivity(intent1);
                break;
            case R.id.youhuimaidan:
                Intent intent = new Intent(this, youhuimaidan_Activity.class);
                // Name and address are read back from the text views, so they are empty if the
                // details have not loaded yet.
                intent.putExtra("dianming", dianming.getText().toString());
                intent.putExtra("dizhi", address.getText().toString());
                intent.putExtra("shopId", shopId);
                startActivity(intent);
                break;
            case R.id.fanhui:
                finish();
                break;
            case R.id.dianhua:
                ask_call();
                break;
        }
    }

    private void ask_call() {
        // Shows st_phone as the message with one extra button besides cancel; setCancelable(false)
        // below keeps a tap outside from closing it.
        alertView = new AlertView("提示", st_phone, "取消",
                new String[]{"呼叫"},
                null,
                this,
                AlertView.Style.Alert, new com.bigkoo.alertview.OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // Any position other than the cancel position is the single call button.
                if (AlertView.CANCELPOSITION == position) {
                    alertView.dismiss();
                } else {
                    call("tel:" + st_phone);
                }
            }
        }).setCancelable(false).setOnDismissListener(null);
        alertView.show();
    }

    public void call(String phonenumber) {
        // If CALL_PHONE is missing, the permission is requested and nothing is dialed now;
        // onRequestPermissionsResult reopens the dialog once it is granted.
        if (checkReadPermission(Manifest.permission.CALL_PHONE, 10111)) {
            // ACTION_CALL places the call directly instead of opening the dialer, which is why
            // CALL_PHONE is required.
            startActivity(new Intent("android.intent.action.CALL",
                    Uri.parse(phonenumber)));
        }
    }

    /**
     * Returns true only when the permission is already held; otherwise it starts a request with
     * requestCode and returns false, so callers must wait for onRequestPermissionsResult.
     */
    public boolean checkReadPermission(String permission, int requestCode) {
        boolean granted = true;
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
            granted = false;
        }
        return granted;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the call permission request is handled; results for other codes, including 3 from
        // the location request, are ignored.
        if (requestCode == 10111) {
            // An empty permissions array also falls into the else branch and reopens the dialog.
            if (permissions.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "请允许拨号权限后再试", Toast.LENGTH_SHORT).show();
            } else {
                // Showing the dialog again makes the user confirm the call a second time now that
                // the permission is held.
                ask_call();
            }
        }
    }
}
