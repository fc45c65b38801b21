/*
 * Shows the start and end addresses of the record whose id arrives as extra indent_id, tracks the
 * device location and sends a confirmation with the entered code and coordinates. onCreate binds
 * views, reads the id, starts a continuous location client and posts request 0 for the record
 * details. onLocationChanged keeps coordinates from the first successful fix only, and
 * initData_confirm refuses to send request 1 until they exist. Both requests share httpListener,
 * which branches on the what code: 0 fills the address views, and 1 stores the money figures and
 * opens a result dialog. un_ok asks for confirmation and then opens for_indent_Activity with the
 * same id.
 */
package com.example.administrator.wangjie.wangjie_you.courier;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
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
import com.example.administrator.wangjie.wangjie_you.courier.bean.paijian_ok_bean;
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
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class panjian_Activity extends AppCompatActivity implements LocationSource, AMapLocationListener,OnItemClickListener {

    private static final String TAG = "6161";

    @BindView(R.id.couriers)
    TextView couriers;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.sheng_address)
    TextView sheng_address;
    @BindView(R.id.shi_address)
    TextView shi_address;
    @BindView(R.id.qu_address)
    TextView qu_address;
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
    @BindView(R.id.un_ok)
    TextView un_ok;
    /**
     * Most recent NoHttp request. initData and initData_confirm each overwrite it, so onDestroy
     * cancels only the last one made.
     */
    private Request<String> request;
    private Dialog dialog;
    /**
     * indent_id is sent as expressId in both requests. amount, isLast, text_chidao and penalty are
     * filled by the what-1 response and read by ask().
     */
    private String indent_id,amount,isLast,text_chidao,penalty;
    /**
     * The dialog last shown, kept so the un_ok dialog's own listener can dismiss it.
     */
    private AlertView alertView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lanjian_new_);
        // Must follow setContentView so the bound views exist in the inflated layout.
        ButterKnife.bind(this);
        //初始化NoHttp
        NoHttp.initialize(this);
        // Read before initData, which sends it as expressId.
        indent_id = getIntent().getStringExtra("indent_id");
        getRuntimeRight3();
        // When permission is already granted, getRuntimeRight3 has created the client, so the null
        // check makes this call return at once.
        initData_jw();
        initData();
    }

    /**
     * Requests fine location under request code 3 when it is not granted; when it is granted,
     * starts the location client.
     */
    private void getRuntimeRight3() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION}, 3);
        } else {
            initData_jw();
        }
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // Stores the listener handed in by LocationSource; deactivate clears it.
        mListener = onLocationChangedListener;
    }

    @Override
    public void deactivate() {
        mListener = null;
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Null fixes are ignored. Error code 0 means success; any other code logs the code and
        // info and shows a long toast, which can repeat every 2000 ms interval while fixes keep
        // failing.
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                //定位成功回调信息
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
                // 只记录第一次定位的结果
                if (isFirstLoc) {
                    //获取定位信息
                    StringBuffer buffer = new StringBuffer();
                    // Fresh buffers replace the null fields, and from here initData_confirm
                    // accepts a tap. Because isFirstLoc turns false below, later fixes never
                    // update these coordinates.
                    longitude = new StringBuffer();
                    latitude = new StringBuffer();
                    buffer.append(amapLocation.getPoiName());
                    // StringBuffer.append(double) stores the decimal text, e.g. 116.397 becomes
                    // "116.397", and that text is sent unchanged.
                    longitude.append(amapLocation.getLongitude());
                    latitude.append(amapLocation.getLatitude());
                    Log.i(TAG, "onLocationChanged: 经度" + longitude);
                    Log.i(TAG, "onLocationChanged: 经度" + latitude);
                    Log.i(TAG, "onLocationChanged: 名字" + buffer);
                    isFirstLoc = false;
                }
            } else {
                //显示错误信息，ErrCode是错误码，errInfo是错误信息
                Log.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
                Toast.makeText(getApplicationContext(), "定位失败", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Created once by initData_jw; onDestroy stops and destroys it.
     */
    private AMapLocationClient mLocationClient = null;
    private AMapLocationClientOption mLocationOption =null;
    private OnLocationChangedListener mListener = null;
    /**
     * True until the first successful fix has been copied into longitude and latitude.
     */
    private boolean isFirstLoc = true;
    /**
     * Returns at once if a client exists, so repeated calls start only one client. Otherwise it
     * sets continuous, high-accuracy location with address lookup and wifi scanning, turns mock
     * locations off, asks for a fix every 2000 ms and starts the client. Fixes then arrive in
     * onLocationChanged.
     */
    private void initData_jw() {
        if (mLocationClient != null) {
            return;
        }
        //初始化定位
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(this);
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度模式
        mLocationOption.setNeedAddress(true);//设置返回逆地理地址信息
        mLocationOption.setOnceLocation(false);//设置为连续定位
        mLocationOption.setWifiActiveScan(true);//设置开启wifi扫描
        mLocationOption.setMockEnable(false);
        // 设置定位间隔,单位毫秒
        mLocationOption.setInterval(2000);
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    //网络请求回调
    private HttpListener<String> httpListener = new HttpListener<String>() {
        // what is the id passed to CallServer.add: 0 from initData and 1 from initData_confirm.
        // Only HTTP 200 responses to non-HEAD requests are parsed; all others are dropped without
        // notice.
        @RequiresApi(api = Build.VERSION_CODES.N)
        @Override
        public void onSucceed(int what, Response<String> response) throws JSONException {
            Log.i(TAG, "onSucceed: " + response);
            if (response.getHeaders().getResponseCode() == 200 && RequestMethod.HEAD != response.request().getRequestMethod()) {
                JSONObject object = null;
                // A body that does not parse leaves object null, and then neither branch below
                // does anything.
                try {
                    object = new JSONObject(response.get());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                switch (what) {
                    case 0:
                        try {
                            // Code "0" means success and "result" holds the record; any other code
                            // shows the server's message.
                            if (object != null && object.getString("code").equals("0")) {
                                Gson gson = new Gson();
                                Type type = new TypeToken<ArrayList<indent_couriers>>() {
                                }.getType();
                                // Fills the start province, city, district, name and address, and
                                // the end address fields. A null result leaves the views
                                // unchanged.
                                indent_details_bean person = GsonControl.getPerson(object.getString("result"), indent_details_bean.class);
                                if (person != null) {
                                    sheng_address.setText(person.getStartProvinceName());
                                    shi_address.setText(person.getStartCityName());
                                    qu_address.setText(person.getStartDistrictName());
                                    couriers.setText(person.getStartName());
                                    address.setText(person.getStartAddress());
                                    address1.setText(person.getEndAddress());
                                    sheng_address1.setText(person.getEndProvinceName());
                                    shi_address1.setText(person.getEndCityName());
                                    qu_address1.setText(person.getEndDistrictName());
                                }
                            } else if (object != null) {
                                MyToast.show(panjian_Activity.this, object.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 1:
                        try {
                            if (object != null && object.getString("code").equals("0")) {
                                paijian_ok_bean person = GsonControl.getPerson(object.getString("result"), paijian_ok_bean.class);
                                if (person != null) {
                                    amount = person.getMoney();
                                    isLast = person.getIsLast();
                                    // isLast "1" and "0" choose the wording used in the dialog and
                                    // both take penalty. Any other value keeps the earlier
                                    // text_chidao and penalty.
                                    if (isLast.equals("1")) {
                                        text_chidao = "迟到了";
                                        penalty = person.getPenalty();
                                    }
                                    if (isLast.equals("0")) {
                                        text_chidao = "未迟到";
                                        penalty = person.getPenalty();
                                    }
                                }
                                // Shown whenever code is "0", even when result did not parse into
                                // a bean.
                                ask();
                            } else if (object != null) {
                                MyToast.show(panjian_Activity.this, object.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        }

        //连接出错执行
        @Override
        public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
            // Failures are only logged; the user sees no message and can tap confirm again.
            Log.e(TAG, "onFailed: " + exception);
        }
    };
    //当前的Activity被销毁的时候执行
    @Override
    protected void onDestroy() {
        // Stops and releases the location client, then cancels the request made last.
        super.onDestroy();
        //停止定位
        mLocationClient.stopLocation();
        mLocationClient.onDestroy();
        request.cancel();
    }
    @OnClick({R.id.confirm, R.id.un_ok})
    public void onClick(View view) {
        // Both bound buttons share this handler. confirm sends the confirmation, and un_ok opens
        // the failure prompt.
        switch (view.getId()) {
            case R.id.confirm:
                initData_confirm();
                break;
            case R.id.un_ok:
                ask_un();
                break;
        }
    }
    private void ask() {
        // Builds the message from amount, text_chidao and penalty, e.g. amount "8" and penalty "0"
        // give a text naming 8 and 0. The dialog is not cancelable, and its taps go to this
        // activity's onItemClick.
        alertView = new AlertView("货送到了", "赚到配送费 " + amount + "元,因为您" + text_chidao + "，所以迟到罚金为" + penalty + "元", "继续接单", new String[]{"查看收益"}, null, this, AlertView.Style.Alert, this).setCancelable(false).setOnDismissListener(null);
        alertView.show();
    }

    private void ask_un() {
        // Cancel only dismisses. The other button opens for_indent_Activity with indent_id and
        // tepe_intent "paijianshibai", and this screen stays open.
        alertView = new AlertView("是否确定派件失败", "特殊情况，例如找不到收件人，导致无法派件的，可申请派件失败，需填写相关信息，并上传相关凭证", "取消", new String[]{"确定"}, null, this, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (AlertView.CANCELPOSITION == position) {
                    alertView.dismiss();
                } else {
                    Intent intent = new Intent(panjian_Activity.this, for_indent_Activity.class);
                    intent.putExtra("indent_id", indent_id);
                    intent.putExtra("tepe_intent", "paijianshibai");
                    startActivity(intent);
                }
            }
        }).setCancelable(false).setOnDismissListener(null);
        alertView.show();
    }
    @Override
    public void onItemClick(Object o, int position) {
        // Handles the result dialog: its cancel button finishes the activity, and the other button
        // does nothing here.
        if (AlertView.CANCELPOSITION == position) {
            finish();
        }
    }
    //配送完成
    private void initData_confirm() {
        // Blocks sending until the first fix has filled both buffers and shows a wait message
        // instead.
        if (longitude == null || latitude == null) {
            MyToast.show(panjian_Activity.this, "正在定位，请稍后再试");
            return;
        }
        // Replaces request, so the details request is no longer held for cancellation.
        request = NoHttp.createStringRequest("https://api.courier.example/sunday/mobile/courier/order", RequestMethod.POST);
        //设置缓存模式
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String, String> map = new HashMap<>();
        if (request != null) {
            //添加请求头
            String id = (String) SharedPreferencesUtil.get(this, "WJYID", "");
            // The accountId header comes from stored preference WJYID, or an empty string when
            // none is stored.
            request.addHeader("accountId", id + "");
            // type "5", the id, the trimmed code from ed_code and the first fix's coordinates make
            // up the form.
            request.add("type", "5");
            request.add("expressId",indent_id);
            request.add("code",ed_code.getText().toString().trim());
            request.add("longitude",longitude.toString());
            request.add("latitude",latitude.toString());
            Log.i(TAG, "initData_confirm: 最后的经度"+longitude.toString());
            Log.i(TAG, "initData_confirm: 最后的纬度"+latitude.toString());
            //生成签名
            map.put("nonce", random());
            map.put("sign", MD5signeasy.Sort(map));
            DataUtil.requestDateContrl(map, request);
            // what 1 routes the response to the confirmation branch of httpListener.
            CallServer.getRequestInstance().add(this, 1, request, httpListener, true, false);
        }
    }
    /**
     * 生成随机数
     */
    public String random() {
        // Gives a nonce from 0 to 999999 as plain decimal text, e.g. "48213". There is no zero
        // padding, so its length varies.
        Random r = new SecureRandom();
        return String.valueOf(r.nextInt(1000000));
    }
    /**
     * Null until the first successful fix; initData_confirm checks them before sending.
     */
    private StringBuffer longitude,latitude;
    //获取刚开始默认的数据
    private void initData() {
        // Fetches the record for indent_id. The response comes back as what 0 and fills the
        // address views.
        request = NoHttp.createStringRequest("https://api.courier.example/sunday/mobile/express/findOne", RequestMethod.POST);
        //设置缓存模式
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String, String> map = new HashMap<>();
        if (request != null) {
            //添加请求头
            String id = (String) SharedPreferencesUtil.get(this, "WJYID", "");
            request.addHeader("accountId", id + "");
            request.add("expressId", indent_id);
            //生成签名
            map.put("nonce", random());
            map.put("sign", MD5signeasy.Sort(map));
            DataUtil.requestDateContrl(map, request);
            CallServer.getRequestInstance().add(this, 0, request, httpListener, true, false);
        }
    }
}
