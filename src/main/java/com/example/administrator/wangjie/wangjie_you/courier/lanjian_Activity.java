/*
 * Shows one courier order, loaded by its id, for the pickup (status "3") or delivery (status "5")
 * stage: it centers the map on one end of the route, fills in that party's contact fields and runs
 * a countdown to a deadline. Every server call goes through the shared `request` field and the
 * single `httpListener`, which branches on the `what` code: 0 loads the order, 1 fetches
 * cancellation info, 2 reports arrival, 3 cancels. Tapping `un_indent` starts a chain: arrival
 * report (needs a first location fix), then on success cancellation info, then a confirm dialog,
 * then cancellation, then the screen closes. A location client started once records only its first
 * fix, and the arrival report sends that fix.
 */
package com.example.administrator.wangjie.wangjie_you.courier;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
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
import com.example.administrator.wangjie.wangjie_you.courier.bean.daojishi_bean;
import com.example.administrator.wangjie.wangjie_you.courier.bean.indent_couriers;
import com.example.administrator.wangjie.wangjie_you.courier.bean.indent_wuze_bean;
import com.example.administrator.wangjie.wangjie_you.dialog.indent_zhuanyun_dialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.CacheMode;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.security.SecureRandom;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/*
* 接单员的揽件(状态3)/派件(状态5)页
* */

public class lanjian_Activity extends AppCompatActivity implements OnItemClickListener, LocationSource, AMapLocationListener {
    /**
     * Log tag shared by every Log call in this class.
     */
    private static final String TAG = "6161";

    /**
     * Taken from `mapView` in onCreate. init_map, reached from the order response, moves the
     * camera and adds markers through it.
     */
    private AMap aMap;
    //定位参数
    private AMapLocationClientOption mLocationOption = null;

    /**
     * Reused by every request method. Each call replaces it, so onDestroy cancels only the most
     * recently created request.
     */
    private Request<String> request;

    /**
     * Its lifecycle calls must be forwarded from the activity's onCreate, onResume, onPause,
     * onSaveInstanceState and onDestroy, as the overrides below do.
     */
    private MapView mapView;

    /**
     * Started with the milliseconds left until the deadline. It is hidden when that value is
     * negative, and `time_daoshi` is shown in its place.
     */
    @BindView(R.id.count_down)
    CountdownView count_down;

    /**
     * Shown only for status "3"; opens lanjian_two_Activity.
     */
    @BindView(R.id.ok)
    TextView ok;
    /**
     * Shown only for status "5", in place of `ok`.
     */
    @BindView(R.id.ok_paijian)
    LinearLayout ok_paijian;

    @BindView(R.id.title_aa)
    TextView title_aa;
    @BindView(R.id.paijian)
    TextView paijian;

    @BindView(R.id.padiname)
    TextView padiname;
    @BindView(R.id.text_jijian)
    TextView text_jijian;
    @BindView(R.id.sheng_address)
    TextView sheng_address;
    @BindView(R.id.shi_address)
    TextView shi_address;
    @BindView(R.id.qu_address)
    TextView qu_address;
    @BindView(R.id.couriers)
    TextView couriers;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.name_peisong)
    TextView name_peisong;
    @BindView(R.id.name_peisong_aa)
    TextView name_peisong_aa;
    @BindView(R.id.endtime)
    TextView endtime;
    @BindView(R.id.type_peisong)
    TextView type_peisong;
    @BindView(R.id.time_change)
    TextView time_change;
    @BindView(R.id.time_daoshi)
    TextView time_daoshi;
    @BindView(R.id.shenqingerzipaisong)
    TextView shenqingerzipaisong;
    @BindView(R.id.shenqingyanshi)
    TextView shenqingyanshi;
    @BindView(R.id.un_indent)
    TextView un_indent;
    @BindView(R.id.zhuanyun)
    TextView zhuanyun;

    /**
     * Order status string from the order response. Only "3" and "5" change the map or the layout.
     */
    private String statuses;
    /**
     * Request code for the CALL_PHONE permission, matched in onRequestPermissionsResult.
     */
    public static final int REQUEST_CALL_PERMISSION = 10111;

    /**
     * Order id from the launching intent's "indent_id" extra. It is sent as "expressId" on every
     * request and forwarded to each screen opened from onClick.
     */
    private String indent_id;
    /**
     * Raw coordinate strings from the order response. init_map parses them with
     * Double.parseDouble, so they must be numeric before it runs.
     */
    private String jingdu_end, weidu_end;
    /**
     * Start-point pair: `jingdu_star` holds getStartLongitude() and `weidu_star` holds
     * getStartLatitude().
     */
    private String jingdu_star, weidu_star;
    /**
     * Phone shown in the call dialog: the start mobile for status "3", the end mobile for status
     * "5".
     */
    private String st_phone;
    private List<indent_couriers> listView = new ArrayList<>();
    private indent_details_bean homepage_result;
    private daojishi_bean daojishi_bean;
    /**
     * Filled by the cancellation-info response (what 1). Its details text becomes the message of
     * the cancel-confirm dialog.
     */
    private indent_wuze_bean indent_wuze_bean;
    private Dialog dialog;
    /**
     * Shared by the call, transfer and cancel dialogs. Each `show` replaces it, and the click
     * handlers dismiss whichever was shown last.
     */
    private AlertView alertView;

    /**
     * Created once by initData_jw; a second call returns early while this is non-null.
     */
    private AMapLocationClient mLocationClient = null;
    /**
     * Holds the listener the map passes to activate, and is cleared by deactivate.
     */
    private OnLocationChangedListener mListener = null;
    /**
     * True until the first successful fix is recorded into `latitude`/`longitude`; later fixes
     * leave those buffers unchanged.
     */
    private boolean isFirstLoc = true;

    /**
     * The order request goes out before the map view is set up. initData runs again in onResume,
     * so a fresh launch sends the findOne request twice.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lanjian_);
        ButterKnife.bind(this);
        NoHttp.initialize(this);
        Intent intent = getIntent();
        // Null when the extra is missing; it is still sent as "expressId".
        indent_id = intent.getStringExtra("indent_id");
        initData();

        mapView = (MapView) findViewById(R.id.map);
        mapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        getRuntimeRight3();
        // Called after getRuntimeRight3, which may already have started the client. The null-check
        // at the top of initData_jw makes this second call a no-op in that case.
        initData_jw();
    }

    /**
     * Sets zoom 17, then for status "3" or "5" moves the camera to the start or end point at zoom
     * 18, clears the map and adds one marker with hue 0.0F. Any other status leaves only the zoom
     * change.
     */
    private void init_map() {

        boolean isFirstLoc = this.isFirstLoc;
        aMap.moveCamera(CameraUpdateFactory.zoomTo(17));
        // All four strings are parsed before the status is checked, so a null or non-numeric value
        // in either pair throws here, even for the pair that isn't used.
        double jw_s = Double.parseDouble(jingdu_star);
        double ww_s = Double.parseDouble(weidu_star);
        double jw_e = Double.parseDouble(jingdu_end);
        double ww_e = Double.parseDouble(weidu_end);
        if (statuses.equals("3")) {
            // LatLng takes latitude first, so the `weidu` value goes first and the `jingdu` value
            // second.
            CameraPosition cameraPosition = new CameraPosition(new LatLng(ww_s, jw_s), 18, 0, 0);
            changeCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
            // Clearing before adding leaves exactly one marker, even when a repeat order response
            // calls init_map again.
            aMap.clear();// 清空地图自定义绘制效果，恢复初始瓦片效果
            aMap.addMarker(new MarkerOptions().position(new LatLng(ww_s, jw_s)).icon(
                    BitmapDescriptorFactory.defaultMarker(0.0F)));
        }
        // Delivery status uses the end-point pair in the same way.
        if (statuses.equals("5")) {
            CameraPosition cameraPosition = new CameraPosition(new LatLng(ww_e, jw_e), 18, 0, 0);
            changeCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
            aMap.clear();// 清空地图自定义绘制效果，恢复初始瓦片效果
            aMap.addMarker(new MarkerOptions().position(new LatLng(ww_e, jw_e)).icon(
                    BitmapDescriptorFactory.defaultMarker(0.0F)));
        }
    }

    private void changeCamera(CameraUpdate update) {
        aMap.moveCamera(update);
    }

    /**
     * Shuts down the map view and the location client and cancels the last request kept in
     * `request`.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        mLocationClient.stopLocation();
        mLocationClient.onDestroy();
        request.cancel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        // Refreshes the order every time the screen returns to the foreground, so changes made on
        // screens opened from onClick appear here.
        initData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * Every navigation target receives the same "indent_id" extra. `un_indent` does not cancel
     * directly; it first sends the arrival report (what 2), and cancellation only follows through
     * that response chain.
     */
    @OnClick({R.id.zhuanyun, R.id.un_indent, R.id.dingdanxingqing, R.id.shenqingyanshi, R.id.shenqingerzipaisong, R.id.paijian, R.id.call, R.id.ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ok:
                Intent intent5 = new Intent(this, lanjian_two_Activity.class);
                intent5.putExtra("indent_id", indent_id);
                startActivity(intent5);
                break;
            case R.id.paijian:
                Intent intent4 = new Intent(this, panjian_Activity.class);
                intent4.putExtra("indent_id", indent_id);
                startActivity(intent4);
                break;
            case R.id.dingdanxingqing:
                Intent intent = new Intent(this, courier_indent_details_Activity.class);
                intent.putExtra("indent_id", indent_id);
                startActivity(intent);
                break;
            // Opens a confirm dialog before dialing. The actual call also needs the CALL_PHONE
            // permission.
            case R.id.call:
                ask_call();
                break;
            // This case and the next open the same for_indent_Activity and are told apart only by
            // the "tepe_intent" extra value.
            case R.id.shenqingyanshi:
                Intent intent1 = new Intent(this, for_indent_Activity.class);
                intent1.putExtra("indent_id", indent_id);
                intent1.putExtra("tepe_intent", "yanshi_shenqing");
                startActivity(intent1);
                break;
            case R.id.shenqingerzipaisong:
                Intent intent3 = new Intent(this, for_indent_Activity.class);
                intent3.putExtra("indent_id", indent_id);
                intent3.putExtra("tepe_intent", "ercipaisong_shenqing");
                startActivity(intent3);
                break;
            case R.id.un_indent:
                init_Data_djs();
                break;
            // Shows the transfer confirmation. Its buttons are handled by this activity's own
            // onItemClick.
            case R.id.zhuanyun:
                ask();
                break;

        }
    }

    /**
     * Shows `st_phone` with cancel and call buttons. A non-cancel tap dials "tel:" plus that
     * number through call().
     */
    private void ask_call() {
        // 创建拨号对话框

        alertView = new AlertView("提示", st_phone, "取消",
                new String[]{"呼叫"}, null, this, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (AlertView.CANCELPOSITION == position) {
                    alertView.dismiss();
                } else {
                    call("tel:" + st_phone);
                }

            }
        }).setCancelable(false).setOnDismissListener(null);
        alertView.show();
    }

    /**
     * Returns true when the permission is already granted. Otherwise it requests the permission
     * with `requestCode` and returns false, so the caller must wait for
     * onRequestPermissionsResult.
     */
    public boolean checkReadPermission(String permission, int requestCode) {
        boolean flag = true;
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
            flag = false;
        }
        return flag;
    }

    /**
     * Only the call request code is handled. A denial shows a toast; a grant, or an empty result
     * array, reopens the call dialog so the user can tap again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CALL_PERMISSION) {
            if (permissions.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "请允许拨号权限后再试", Toast.LENGTH_SHORT).show();
            } else {
                ask_call();
            }
        }
    }

    /**
     * Starts ACTION_CALL only when checkReadPermission returns true. On the first try without
     * permission nothing is dialed here, and the dialog comes back from the permission result.
     */
    public void call(String to) {
        if (checkReadPermission(Manifest.permission.CALL_PHONE, REQUEST_CALL_PERMISSION)) {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(to));
            startActivity(intent);
        }
    }

    /**
     * Confirming this dialog goes to onItemClick below, which opens the transfer dialog.
     */
    private void ask() {
        // 创建转单确认对话框
        alertView = new AlertView("提示", "转单之后快件将交付他人进行配送," +
                "请务必当面进行转单操作,以免造成订单延误", "取消", new String[]{"转单"}, null,
                this, AlertView.Style.Alert, this).setCancelable(false).setOnDismissListener(null);
        alertView.show();
    }

    /**
     * Built only after a what-1 response yields a non-null `indent_wuze_bean`. Confirming it sends
     * the cancellation request.
     */
    private void ask_jiance() {
        // 创建撤单确认对话框
        alertView = new AlertView("提示", indent_wuze_bean.getDetails(), "取消", new String[]{"确定撤单"}, null,
                this, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (AlertView.CANCELPOSITION == position) {
                    alertView.dismiss();
                } else {
                    initData_end_indent();
                }
            }
        }).setCancelable(false).setOnDismissListener(null);
        alertView.show();


    }

    /**
     * Handles the transfer dialog from ask(). A non-cancel tap builds indent_zhuanyun_dialog from
     * the last loaded `homepage_result` with the argument "0.55".
     */
    @Override
    public void onItemClick(Object o, int position) {
        if (AlertView.CANCELPOSITION == position) {
            alertView.dismiss();
        } else {
            indent_zhuanyun_dialog dialog = new indent_zhuanyun_dialog(lanjian_Activity.this,
                    homepage_result).builder("0.55");
            dialog.setCancelable(true);
            dialog.show();
        }
    }


    /**
     * Requests fine location with code 3 when it is missing. onRequestPermissionsResult does not
     * act on code 3, so the location client is started by the direct initData_jw call in onCreate.
     */
    private void getRuntimeRight3() {
        if ((ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 3);
        } else {
            initData_jw();
        }
    }

    /**
     * Keeps the listener supplied by the map's location layer.
     */
    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
        mListener = onLocationChangedListener;
    }

    @Override
    public void deactivate() {
        mListener = null;
    }

    /**
     * Called every 2000 ms with a new fix. Error code 0 means success; any other code is logged
     * and shown as a "定位失败" toast on each failure.
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {

        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                //定位成功回调信息
                amapLocation.getLocationType();//获取当前定位结果来源
                amapLocation.getLatitude();//获取纬度
                amapLocation.getLongitude();//获取经度
                amapLocation.getAccuracy();//获取精度信息
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                java.sql.Date date = new java.sql.Date(amapLocation.getTime());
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

                // 只记录第一次定位的结果
                if (isFirstLoc) {
                    StringBuffer buffer = new StringBuffer();

                    // Fresh buffers are created only on the first fix. Until then both stay null,
                    // which makes init_Data_djs refuse to send.
                    latitude = new StringBuffer();
                    longitude = new StringBuffer();

                    buffer.append(amapLocation.getPoiName());
                    latitude.append(amapLocation.getLatitude());
                    longitude.append(amapLocation.getLongitude());
                    Log.i(TAG, "onLocationChanged: 经度" + latitude);
                    Log.i(TAG, "onLocationChanged: 经度" + longitude);
                    Log.i(TAG, "onLocationChanged: 名字" + buffer);
                    // Stops later fixes from overwriting the coordinates, so the arrival report
                    // always sends the first successful fix.
                    isFirstLoc = false;
                }
            } else {
                //输出错误码和错误信息
                Log.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
                // Failed fixes leave `isFirstLoc` true, so the next successful fix is still
                // recorded.
                Toast.makeText(getApplicationContext(), "定位失败", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Starts continuous high-accuracy location with addresses, active Wi-Fi scanning and mock
     * locations disabled, repeating every 2000 ms, and reports to onLocationChanged.
     */
    private void initData_jw() {
        // Guards against creating a second client when this is reached from both getRuntimeRight3
        // and onCreate.
        if (mLocationClient != null) {
            return;
        }
        //初始化定位
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(this);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置返回地址信息
        mLocationOption.setNeedAddress(true);
        //设置持续定位
        mLocationOption.setOnceLocation(false);
        //设置强制刷新WIFI
        mLocationOption.setWifiActiveScan(true);
        //设置不允许模拟位置
        mLocationOption.setMockEnable(false);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(2000);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    //生成随机数
    public String random() {
        // nextInt(1000000) yields 0 to 999999, formatted without zero padding. For example, 42
        // becomes "42", so the nonce length varies.
        SecureRandom random = new SecureRandom();//产生随机数
        return String.valueOf(random.nextInt(1000000));
    }

    /**
     * Set only by the first successful fix in onLocationChanged, and null before it.
     */
    StringBuffer latitude;
    StringBuffer longitude;

    //取消订单
    private void initData_end_indent() {
        // Sends the cancellation for `indent_id` with what code 3. On success the response handler
        // shows "撤单成功" and closes the screen.
        request = NoHttp.createStringRequest("https://courier.example/sunday/mobile/express/cancellations", RequestMethod.POST);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String, String> map = new HashMap<>();
        if (request != null) {
            request.addHeader("accountId", "" + (String) SharedPreferencesUtil.get(this, "WJYID", ""));
            request.add("expressId", indent_id);
            // The map holds only the nonce when the sign is computed, so the sign is derived from
            // the nonce alone; parameters added to `request`, such as expressId, are not in the
            // map.
            map.put("nonce", lanjian_Activity.this.random());//生成的随机字符串
            //添加签名sign
            map.put("sign", MD5signeasy.Sort(map));
            // Hands the nonce and sign map together with the request to DataUtil before queueing.
            DataUtil.requestDateContrl(map, request);
            // The second argument is the `what` code that httpListener branches on; 3 selects the
            // cancellation branch.
            CallServer.getRequestInstance().add(this, 3, request, httpListener, true, false);
        }
    }

    //揽件到达
    private void init_Data_djs() {
        // The arrival report needs coordinates, so it stops here with a toast until the first fix
        // has arrived.
        if (latitude == null || longitude == null) {
            MyToast.show(this, "正在定位，请稍后再试");
            return;
        }
        // Sends the arrival report (what 2) with type "1" and the first recorded longitude and
        // latitude.
        request = NoHttp.createStringRequest("https://courier.example/sunday/mobile/expressApply/arriveCountdown", RequestMethod.POST);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String, String> map = new HashMap<>();
        if (request != null) {
            request.addHeader("accountId", "" + (String) SharedPreferencesUtil.get(this, "WJYID", ""));
            request.add("expressId", indent_id);
            request.add("type", 1 + "");
            request.add("longitude", longitude.toString());
            request.add("latitude", latitude.toString());
            Log.i(TAG, "initData_confirm: 最后的经度" + latitude.toString());
            Log.i(TAG, "initData_confirm: 最后的纬度" + longitude.toString());
            map.put("nonce", lanjian_Activity.this.random());//生成的随机字符串
            //添加签名sign
            map.put("sign", MD5signeasy.Sort(map));
            DataUtil.requestDateContrl(map, request);
            // A successful what-2 response shows the returned message and then calls
            // initData_un_indent.
            CallServer.getRequestInstance().add(this, 2, request, httpListener, true, false);
        }
    }


    //撤单消息
    private void initData_un_indent() {
        // Fetches the cancellation details (what 1). On success they feed the confirm dialog built
        // by ask_jiance.
        request = NoHttp.createStringRequest("https://courier.example/sunday/mobile/express/cancellationsInfo", RequestMethod.POST);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String, String> map = new HashMap<>();
        if (request != null) {
            request.addHeader("accountId", "" + (String) SharedPreferencesUtil.get(this, "WJYID", ""));
            request.add("expressId", indent_id);
            map.put("nonce", lanjian_Activity.this.random());//生成的随机字符串
            //添加签名sign
            map.put("sign", MD5signeasy.Sort(map));
            DataUtil.requestDateContrl(map, request);
            CallServer.getRequestInstance().add(this, 1, request, httpListener, true, false);
        }
    }

    //获取订单信息
    private void initData() {
        // Loads the order (what 0). Its response sets the coordinates and status and fills the
        // layout.
        request = NoHttp.createStringRequest("https://courier.example/sunday/mobile/express/findOne", RequestMethod.POST);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String, String> map = new HashMap<>();
        if (request != null) {
            request.addHeader("accountId", "" + (String) SharedPreferencesUtil.get(this, "WJYID", ""));
            request.add("expressId", indent_id);//订单id
            map.put("nonce", lanjian_Activity.this.random());//生成的随机字符串
            //添加签名sign
            map.put("sign", MD5signeasy.Sort(map));
            DataUtil.requestDateContrl(map, request);
            CallServer.getRequestInstance().add(this, 0, request, httpListener, true, false);
        }
    }

    /**
     * Receives all four requests and branches on `what`. Every branch requires the response field
     * "code" to equal the string "0"; otherwise it shows "message" as a toast and stops.
     */
    private HttpListener<String> httpListener = new HttpListener<String>() {
        @RequiresApi(api = Build.VERSION_CODES.N)
        @Override
        public void onSucceed(int what, Response<String> response) throws JSONException {
            Log.i(TAG, "onSucceed: " + response);
            // Only HTTP 200 responses to non-HEAD requests are processed; all others pass without
            // any effect.
            if (response.getHeaders().getResponseCode() == 200 && RequestMethod.HEAD != response.request().getRequestMethod()) {
                JSONObject object;
                // A body that is not valid JSON leaves `object` null, and each branch then exits
                // without a toast.
                try {
                    object = new JSONObject(response.get());
                } catch (JSONException e) {
                    e.printStackTrace();
                    object = null;
                }
                switch (what) {
                    //订单信息
                    case 0:
                        try {
                            if (object == null || !object.getString("code").equals("0")) {
                                if (object != null) {
                                    MyToast.show(lanjian_Activity.this, object.getString("message"));
                                }
                                return;
                            }
                            new Gson();
                            new TypeToken<ArrayList<indent_couriers>>() {}.getType();
                            // A null result leaves the previous coordinates and layout untouched.
                            homepage_result = GsonControl.getPerson(object.getString("result"), indent_details_bean.class);
                            if (homepage_result == null) {
                                break;
                            }
                            jingdu_star = homepage_result.getStartLongitude();
                            weidu_star = homepage_result.getStartLatitude();
                            Log.i(TAG, "onSucceed: 经度" + jingdu_star);
                            Log.i(TAG, "onSucceed: 经度111" + homepage_result.getStartLongitude());
                            jingdu_end = homepage_result.getEndLongitude();
                            weidu_end = homepage_result.getEndLatitude();
                            // Must be set before init_map, which reads `statuses` along with the
                            // four coordinate strings.
                            statuses = homepage_result.getStatus();
                            endtime.setText(homepage_result.getEndTime());
                            init_map();
                            //揽件：显示寄件信息，倒计时到截止时间
                            if (statuses.equals("3")) {
                                ok.setVisibility(View.VISIBLE);
                                ok_paijian.setVisibility(View.GONE);
                                title_aa.setText("揽件");
                                sheng_address.setText(homepage_result.getStartProvinceName());
                                shi_address.setText(homepage_result.getStartCityName());
                                qu_address.setText(homepage_result.getStartDistrictName());
                                couriers.setText(homepage_result.getStartName());
                                address.setText(homepage_result.getStartAddress());
                                // Fixes the call dialog's number to the sender for this status.
                                st_phone = homepage_result.getStartMobile();
                                DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                try {
                                    Date star = df.parse(homepage_result.getStartTime());
                                    Date end = df.parse(homepage_result.getEndTime());
                                    Date now = new Date(System.currentTimeMillis());
                                    // `diff` (start to end) is used only for logging. `countdown`
                                    // (now to end) drives the view.
                                    long diff = end.getTime() - star.getTime();
                                    long countdown = end.getTime() - now.getTime();
                                    // Splits `diff` into units. For example, 93,784,000 ms gives 1
                                    // day, rest 7,384,000, which gives 2 hours, rest 184,000,
                                    // which gives 3 minutes and 4 seconds.
                                    long days = diff / 86400000L;
                                    long rest = diff - days * 86400000L;
                                    long hours = rest / 3600000L;
                                    rest = rest - hours * 3600000L;
                                    long minutes = rest / 60000L;
                                    long seconds = (rest - minutes * 60000L) / 1000L;
                                    Log.i(TAG, "时间 " + days + "天" + hours + "小时" + minutes + "分" + seconds + "秒");
                                    Log.i(TAG, "时间戳 " + diff);
                                    Log.i(TAG, "倒计数" + countdown);
                                    // A negative value means the deadline has passed, so the
                                    // countdown view is replaced by `time_daoshi`.
                                    if (countdown < 0) {
                                        Log.i(TAG, "倒计数aaaaa");
                                        count_down.setVisibility(View.GONE);
                                        time_daoshi.setVisibility(View.VISIBLE);
                                    } else {
                                        // A parse failure of either time string jumps to the empty
                                        // catch, leaving the countdown views as they were.
                                        count_down.start(countdown);
                                        time_daoshi.setVisibility(View.GONE);
                                    }
                                } catch (Exception e) {
                                }
                            }
                            //派件：显示收件信息，倒计时到到达时间
                            if (statuses.equals("5")) {
                                ok_paijian.setVisibility(View.VISIBLE);
                                ok.setVisibility(View.GONE);
                                title_aa.setText("派件");
                                padiname.setText("收件人：");
                                text_jijian.setText("收件地址");
                                sheng_address.setText(homepage_result.getEndProvinceName());
                                shi_address.setText(homepage_result.getEndCityName());
                                qu_address.setText(homepage_result.getEndDistrictName());
                                couriers.setText(homepage_result.getEndName());
                                address.setText(homepage_result.getEndAddress());
                                st_phone = homepage_result.getEndMobile();
                                DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                try {
                                    Date star = df.parse(homepage_result.getStartTime());
                                    // Delivery counts down to the arrive time instead of the end
                                    // time; otherwise the math matches the pickup branch.
                                    Date arrive = df.parse(homepage_result.getArriveTime());
                                    Date now = new Date(System.currentTimeMillis());
                                    long diff = arrive.getTime() - star.getTime();
                                    long countdown = arrive.getTime() - now.getTime();
                                    long days = diff / 86400000L;
                                    long rest = diff - days * 86400000L;
                                    long hours = rest / 3600000L;
                                    rest = rest - hours * 3600000L;
                                    long minutes = rest / 60000L;
                                    long seconds = (rest - minutes * 60000L) / 1000L;
                                    Log.i(TAG, "时间 " + days + "天" + hours + "小时" + minutes + "分" + seconds + "秒");
                                    Log.i(TAG, "时间戳派送的 " + diff);
                                    Log.i(TAG, "倒计数派送的" + countdown);
                                    // Same rule: a deadline already passed hides the countdown and
                                    // shows `time_daoshi`.
                                    if (countdown < 0) {
                                        Log.i(TAG, "倒计数aaaaa");
                                        count_down.setVisibility(View.GONE);
                                        time_daoshi.setVisibility(View.VISIBLE);
                                    } else {
                                        count_down.start(countdown);
                                        Log.i(TAG, "倒计数派送的" + countdown);
                                        time_daoshi.setVisibility(View.GONE);
                                    }
                                } catch (Exception e) {
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    //撤单消息
                    case 1:
                        try {
                            // Success with a parsable result opens the cancel-confirm dialog. A
                            // null result ends the branch silently.
                            if (object != null && object.getString("code").equals("0")) {
                                indent_wuze_bean = GsonControl.getPerson(object.getString("result"), indent_wuze_bean.class);
                                if (indent_wuze_bean != null) {
                                    ask_jiance();
                                }
                                break;
                            }
                            if (object != null) {
                                MyToast.show(lanjian_Activity.this, object.getString("message"));
                            }
                            // A JSONException, such as a missing "code" field, is caught below and
                            // only printed.
                            return;
                        } catch (JSONException e) {
                            e.printStackTrace();
                            break;
                        }
                    //揽件到达
                    case 2:
                        try {
                            if (object != null && object.getString("code").equals("0")) {
                                daojishi_bean = GsonControl.getPerson(object.getString("result"), daojishi_bean.class);
                                if (daojishi_bean != null) {
                                    MyToast.show(lanjian_Activity.this, daojishi_bean.getMsg());
                                    // Continues the cancel chain: arrival confirmed, now fetch the
                                    // cancellation details.
                                    initData_un_indent();
                                }
                                break;
                            }
                            if (object != null) {
                                MyToast.show(lanjian_Activity.this, object.getString("message"));
                            }
                            return;
                        } catch (JSONException e) {
                            e.printStackTrace();
                            break;
                        }
                    //取消订单
                    case 3:
                        try {
                            // Success closes this screen. Any other code only shows the server
                            // message and keeps the screen open.
                            if (object != null && object.getString("code").equals("0")) {
                                MyToast.show(lanjian_Activity.this, "撤单成功");
                                finish();
                                break;
                            }
                            if (object != null) {
                                MyToast.show(lanjian_Activity.this, object.getString("message"));
                            }
                            return;
                        } catch (JSONException e) {
                            e.printStackTrace();
                            break;
                        }
                    default:
                        break;
                }
            }
        }

        // Failures are only logged; the user gets no toast and no chained step runs.
        @Override
        public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
            Log.e(TAG, "onFailed: " + exception);
        }
    };


}
