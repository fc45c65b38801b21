/*
 * Shows the start and end addresses of one order whose id comes from the launching intent, and
 * lets the courier confirm pickup with a typed code plus the device's location. On creation it
 * starts an AMap location client that reports every two seconds but stores only the first
 * successful fix, then fetches the order details. Tapping confirm posts the order id, code and
 * stored coordinates. Both requests share the request field and one HttpListener, which tells them
 * apart by the what value, 0 for details and 1 for confirmation. A successful confirmation opens a
 * dialog whose only button finishes the activity.
 */
package com.example.administrator.wangjie.wangjie_you.courier;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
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
import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.common.SharedPreferencesUtil;
import com.example.administrator.wangjie.common.util.DataUtil;
import com.example.administrator.wangjie.common.util.GsonControl;
import com.example.administrator.wangjie.common.widget.MyToast;
import com.example.administrator.wangjie.md5Over.MD5signeasy;
import com.example.administrator.wangjie.nohttp.CallServer;
import com.example.administrator.wangjie.nohttp.HttpListener;
import com.example.administrator.wangjie.wangjie_you.addresser.bean.indent_details_bean;
import com.example.administrator.wangjie.wangjie_you.courier.bean.indent_couriers;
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
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class lanjian_two_Activity extends AppCompatActivity implements LocationSource, AMapLocationListener, OnItemClickListener {

    @BindView(R.id.couriers)
    TextView couriers;
    @BindView(R.id.sheng_address)
    TextView sheng_address;
    @BindView(R.id.shi_address)
    TextView shi_address;
    @BindView(R.id.qu_address)
    TextView qu_address;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.sheng_address1)
    TextView sheng_address1;
    @BindView(R.id.shi_address1)
    TextView shi_address1;
    @BindView(R.id.qu_address1)
    TextView qu_address1;
    @BindView(R.id.address1)
    TextView address1;
    @BindView(R.id.ed_code)
    EditText ed_code;


    /**
     * Null until the first successful location fix; initData_confirm refuses to send while either
     * is null.
     */
    private StringBuffer latitude;
    private StringBuffer longitude;

    private static final String TAG = "6161";
    private AMapLocationClient mLocationClient = null;
    private AMapLocationClientOption mLocationOption = null;
    private OnLocationChangedListener mListener = null;
    /**
     * Only the first successful fix is stored; later callbacks every two seconds leave the saved
     * coordinates unchanged.
     */
    private boolean isFirstLoc = true;
    private Dialog dialog;
    /**
     * Holds whichever request was created last (details or confirmation); onDestroy cancels that
     * one.
     */
    private Request<String> request;
    private String indent_id;
    /**
     * Kept so onItemClick can dismiss the same dialog that ask showed.
     */
    private AlertView alertView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lanjian_two_);
        // Must follow setContentView because the bound views are looked up in the content just
        // set.
        ButterKnife.bind(this);
        NoHttp.initialize(this); //工程初始化
        // Sent as expressId in both requests; it is null if the intent lacks this extra.
        indent_id = getIntent().getStringExtra("indent_id");
        //定位
        getRuntimeRight3();
        // Runs whatever the permission state; if getRuntimeRight3 already started the client, the
        // null check in initData_jw makes this call do nothing.
        initData_jw();
        initData();
    }

    private void getRuntimeRight3() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // The permission dialog answers asynchronously with request code 3, so location is not
            // started from this branch.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 3);
        } else {
            initData_jw();
        }
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        mListener = onLocationChangedListener;
    }

    @Override
    public void deactivate() {
        mListener = null;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // An error code of 0 marks a usable fix; any other code goes to the error branch.
            if (aMapLocation.getErrorCode() == 0) {
                //可在其中解析amapLocation获取相应内容。
                aMapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果
                aMapLocation.getLatitude();//获取纬度
                aMapLocation.getLongitude();//获取经度
                aMapLocation.getAccuracy();//获取精度信息
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = new Date(aMapLocation.getTime());
                df.format(date);//定位时间
                aMapLocation.getAddress();//地址
                aMapLocation.getCountry();//国家信息
                aMapLocation.getProvince();//省信息
                aMapLocation.getCity();//城市信息
                aMapLocation.getDistrict();//城区信息
                aMapLocation.getStreet();//街道信息
                aMapLocation.getStreetNum();//街道门牌号信息
                aMapLocation.getCityCode();//城市编码
                aMapLocation.getAdCode();//地区编码
                // The POI name goes only to the log; only latitude and longitude are kept for the
                // confirmation request.
                if (isFirstLoc) {
                    StringBuffer stringBuffer = new StringBuffer();
                    latitude = new StringBuffer();
                    longitude = new StringBuffer();
                    stringBuffer.append(aMapLocation.getPoiName());
                    latitude.append(aMapLocation.getLatitude());//纬度
                    longitude.append(aMapLocation.getLongitude());//经度
                    Log.i(TAG, "onLocationChanged: 经度" + latitude);
                    Log.i(TAG, "onLocationChanged: 经度" + longitude);
                    Log.i(TAG, "onLocationChanged: 名字" + stringBuffer);

                    isFirstLoc = false;
                }
            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息
                Log.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
                // Each failed fix shows a toast, and with updates every two seconds the toast can
                // appear again and again.
                Toast.makeText(getApplicationContext(), "定位失败", Toast.LENGTH_LONG).show();
            }
        }
    }

    private void initData_jw() {
        // Makes the method idempotent, so onCreate can reach it twice without creating a second
        // client.
        if (mLocationClient != null) {
            return;
        }

        //定位
        mLocationClient = new AMapLocationClient(getApplicationContext());
        mLocationClient.setLocationListener(this);
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式
        mLocationOption.setNeedAddress(true);//设置是否需要显示地址信息
        // Continuous mode with a 2000 ms interval keeps callbacks coming until stopLocation runs
        // in onDestroy.
        mLocationOption.setOnceLocation(false);//设置是否只定位一次
        mLocationOption.setWifiActiveScan(true);//设置是否强制刷新WIFI
        mLocationOption.setMockEnable(false);//设置是否允许模拟位置
        mLocationOption.setInterval(2000);//设置定位间隔,单位毫秒
        mLocationClient.setLocationOption(mLocationOption);//给定位客户端对象设置定位参数
        mLocationClient.startLocation();//启动定位
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the periodic callbacks and releases the client that initData_jw created.
        mLocationClient.stopLocation();
        mLocationClient.onDestroy();
        // Cancels only the most recently created request, since both requests share this field.
        request.cancel();

    }

    @OnClick(R.id.confirm)
    public void onClick(View v) {
        // Only the confirm view is bound to this method, so this check passes for every call that
        // arrives.
        if (v.getId() == R.id.confirm) {
            initData_confirm();
        }
    }

    //确认揽件网络请求
    private void initData_confirm() {
        // Blocks confirmation until onLocationChanged has stored the first fix, for example in the
        // first seconds after the screen opens.
        if (latitude == null || longitude == null) {
            MyToast.show(this, "正在定位，请稍后再试");
            return;
        }
        request = NoHttp.createStringRequest("https://courier-api.example/sunday/mobile/courier/order", RequestMethod.POST);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String, String> m = new HashMap<String, String>();
        // createStringRequest has just assigned the field, so this branch runs whenever creation
        // returned an object.
        if (request != null) {
            // 添加头
            request.addHeader("accountId", "" + (String) SharedPreferencesUtil.get(this, "WJYID", ""));
            // 添加字段
            request.add("type", "3");
            request.add("expressId", indent_id);
            request.add("code", ed_code.getText().toString().trim());
            request.add("longitude", longitude.toString());
            request.add("latitude", latitude.toString());
            Log.i(TAG, "initData_confirm: 最后的经度" + latitude.toString());
            Log.i(TAG, "initData_confirm: 最后的纬度" + longitude.toString());
            // The map holds only nonce when MD5signeasy.Sort signs it; the form fields added above
            // are not in it.
            m.put("nonce", random());
            m.put("sign", MD5signeasy.Sort(m));
            DataUtil.requestDateContrl(m, request);
            // what = 1 sends the response to the confirmation case of httpListener.
            CallServer.getRequestInstance().add(lanjian_two_Activity.this, 1, request, httpListener, true, false);
        }
    }

    /**
     * Returns a decimal string from 0 to 999999 with no padding, e.g. 42 becomes "42".
     */
    public String random() {
        int number;
        SecureRandom random = new SecureRandom();
        number = random.nextInt(1000000);
        return String.valueOf(number);
    }

    //获取网络请求信息
    private void initData() {
        // This request is sent with what = 0, which httpListener handles as the order details
        // case.
        request = NoHttp.createStringRequest("https://courier-api.example/sunday/mobile/express/findOne", RequestMethod.POST);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String, String> m = new HashMap<String, String>();
        if (request != null) {
            // 添加头
            request.addHeader("accountId", "" + (String) SharedPreferencesUtil.get(this, "WJYID", ""));
            // 添加字段
            request.add("expressId", indent_id);
            m.put("nonce", random());
            m.put("sign", MD5signeasy.Sort(m));
            DataUtil.requestDateContrl(m, request);
            CallServer.getRequestInstance().add(lanjian_two_Activity.this, 0, request, httpListener, true, false);
        }
    }

    private HttpListener<String> httpListener = new HttpListener<String>() {
        @RequiresApi(api = Build.VERSION_CODES.N)
        @Override
        public void onSucceed(int what, Response<String> response) throws JSONException {

            Log.i(TAG, "onSucceed: " + response);

            // Responses with any other HTTP code are dropped without telling the user.
            if (response.getHeaders().getResponseCode() == 200) {

                // Only non-HEAD requests are parsed, since a HEAD response carries no body.
                if (RequestMethod.HEAD != response.request().getRequestMethod()) {
                    JSONObject jsonObject = null;
                    String result;
                    //解析返回的JSON
                    try {
                        // A body that is not valid JSON leaves jsonObject null, and both cases
                        // then stop without a toast.
                        jsonObject = new JSONObject(response.get());

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    switch (what) {
                        case 0:
                            try {
                                // The server's code must be the string "0"; getString throws if
                                // the key is missing, and the catch below handles that.
                                if (null == jsonObject || !jsonObject.getString("code").equals("0")) {
                                    if (jsonObject != null) {
                                        MyToast.show(lanjian_two_Activity.this, jsonObject.getString("message"));
                                    }
                                    return;
                                } else {
                                    //可以取值
                                    result = jsonObject.getString("result");
                                    Gson gson = new Gson();
                                    Type type = new TypeToken<ArrayList<indent_couriers>>() {
                                    }.getType();
                                    // The result string is parsed into indent_details_bean; if
                                    // parsing yields null, the screen stays blank.
                                    indent_details_bean dingdanxiangqing_data = GsonControl.getPerson(result, indent_details_bean.class);
                                    if (dingdanxiangqing_data != null) {
                                        // Start fields fill the plain views and end fields fill
                                        // the views whose ids end in 1.
                                        sheng_address.setText(dingdanxiangqing_data.getStartProvinceName());
                                        shi_address.setText(dingdanxiangqing_data.getStartCityName());
                                        qu_address.setText(dingdanxiangqing_data.getStartDistrictName());
                                        couriers.setText(dingdanxiangqing_data.getStartName());
                                        address.setText(dingdanxiangqing_data.getStartAddress());
                                        address1.setText(dingdanxiangqing_data.getEndAddress());
                                        sheng_address1.setText(dingdanxiangqing_data.getEndProvinceName());
                                        shi_address1.setText(dingdanxiangqing_data.getEndCityName());
                                        qu_address1.setText(dingdanxiangqing_data.getEndDistrictName());
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            break;
                        case 1:
                            //确认揽件请求
                            try {
                                // Same success test as the details case: code "0" counts as
                                // success, anything else shows the server's message.
                                if (null == jsonObject || !jsonObject.getString("code").equals("0")) {
                                    if (jsonObject != null) {
                                        MyToast.show(lanjian_two_Activity.this, jsonObject.getString("message"));
                                    }
                                    return;
                                } else {
                                    //可以取值
                                    ask();//提示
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
            // Failed requests are only logged, so the user sees no message.
            Log.e(TAG, "onFailed: " + exception);
        }
    };

    private void ask() {
        // The dialog has one button and no cancel option, and setCancelable(false) means the user
        // must press that button; this activity receives the press.
        alertView = new AlertView("揽件成功", "你已取到货物，现在出发去收货地点送货吧", null, new String[]{"确定"}, null, this, AlertView.Style.Alert, this)
                .setCancelable(false)
                .setOnDismissListener(null);
        alertView.show();
    }

    @Override
    public void onItemClick(Object o, int position) {
        // The dialog from ask has no cancel button, so its only button reaches the else branch and
        // closes the screen.
        if (AlertView.CANCELPOSITION == position) {
            alertView.dismiss();
        } else {
            finish();
        }

    }

}
