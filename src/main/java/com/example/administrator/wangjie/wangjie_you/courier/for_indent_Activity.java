/*
 * Lets a courier file an application against one order, shown as delay, second delivery, complaint
 * or failed delivery and chosen by the "tepe_intent" extra, and posts it together with the device
 * position. onCreate reads the order id and kind, starts AMap location updates and sets the title.
 * The first successful fix is stored in latitude and longitude, which stay null until then. The
 * reason row opens for_indent_dialog, whose callback fills the reason label and id. The OK button
 * calls initData_end, which refuses to send before a fix exists and otherwise builds a signed POST
 * whose reply reaches httpListener under request id 0.
 */
package com.example.administrator.wangjie.wangjie_you.courier;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.common.SharedPreferencesUtil;
import com.example.administrator.wangjie.common.util.DataUtil;
import com.example.administrator.wangjie.common.widget.MyToast;
import com.example.administrator.wangjie.md5Over.MD5signeasy;
import com.example.administrator.wangjie.nohttp.CallServer;
import com.example.administrator.wangjie.nohttp.HttpListener;
import com.example.administrator.wangjie.wangjie_you.dialog.for_indent_dialog;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.CacheMode;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;
import java.security.SecureRandom;

import me.zhouzhuo.zzimagebox.ZzImageBox;

import org.json.JSONException;
import org.json.JSONObject;

public class for_indent_Activity extends AppCompatActivity implements LocationSource, AMapLocationListener {

    @BindView(R.id.title)
    TextView title;
    private static final String TAG = "6161";
    @BindView(R.id.xuanze_yuanyin)
    RelativeLayout xuanze_yuanyin;
    @BindView(R.id.text_yuanyin)
    TextView text_yuanyin;
    @BindView(R.id.ed_text)
    EditText ed_text;
    @BindView(R.id.zz_image_box)
    ZzImageBox zz_image_box;
    /**-----定位-----*/
    private AMapLocationClient mLocationClient = null;
    private AMapLocationClientOption mLocationOption = null;

    private LocationSource.OnLocationChangedListener mListener = null;
    /**
     * Filled once, from the first successful fix only; null before that, which initData_end reads
     * as "still locating" and uses to block submission.
     */
    private StringBuffer latitude;
    private StringBuffer longitude;
    /**
     * Cleared after the first successful fix, so later updates, which keep arriving every 2000 ms,
     * leave the stored coordinates unchanged.
     */
    private boolean isFirstLoc = true;
    @BindView(R.id.ed_time)
    EditText ed_time;
    @BindView(R.id.tiem_vis)
    LinearLayout tiem_vis;
    /**
     * Order id from the launching Intent, sent as expressId.
     */
    private String indent_id;
    /**
     * Application kind from the Intent, compared against four literal keys to pick both the title
     * and the server type code; equals is called on it, so the extra must be present.
     */
    private String tepe_intent;
    /**
     * Reason id delivered by for_indent_dialog and sent as reasonId; stays null until the user
     * picks a reason.
     */
    private String value;
    /**-----访问接口-----*/
    private Request<String> request;
    /**
     * One callback for the requests this screen sends; the switch handles only request id 0, the
     * application post from initData_end.
     */
    private HttpListener<String> httpListener = new HttpListener<String>() {
        @Override
        public void onSucceed(int what, Response<String> response) throws JSONException {
            Log.i(TAG, "onSucceed: " + response);
            // Only HTTP 200 replies are parsed, and HEAD replies are skipped because they carry no
            // body; anything else ends here without telling the user.
            if (response.getHeaders().getResponseCode() == 200) {
                if (RequestMethod.HEAD != response.request().getRequestMethod()) {
                    JSONObject json =null;
                    try {
                        // A body that is not valid JSON leaves json null, so neither branch below
                        // runs and nothing is shown.
                        json= new JSONObject(response.get());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    switch (what) {
                        case 0:
                            try {
                                // Server code "0" means the application was accepted, so the
                                // screen closes; any other code shows the server's message and
                                // keeps the form open for another try.
                                if (json!=null&&json.getString("code").equals("0")){
                                    //提交 成功
                                    MyToast.show(for_indent_Activity.this,"提交申请成功");
                                    finish();
                                }else if (json!=null) {
                                    //提交 失败
                                    MyToast.show(for_indent_Activity.this,json.getString("message"));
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
            // Network failures are only logged; the form stays as it was.
            Log.e(TAG, "onFailed: " + exception);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_for_indent_);
        ButterKnife.bind(this);
        // NoHttp must be initialised before initData_end creates its request.
        NoHttp.initialize(this);
        Intent intent = getIntent();
        indent_id = intent.getStringExtra("indent_id");
        tepe_intent = intent.getStringExtra("tepe_intent");
        // When permission is already granted this starts location itself; otherwise it only raises
        // the prompt with request code 3.
        getRuntimeRight3();
        // Always reached: a no-op through initData_jw's null guard if the client is already
        // running, otherwise it starts the client while the permission prompt is still open.
        initData_jw();
        // Runs after the extras are read because it branches on tepe_intent.
        initView();
    }
    private void initView() {
        // Only the delay kind reveals the time row; for the other kinds ed_time stays hidden but
        // its text is still sent as delayTime.
        if (tepe_intent.equals("yanshi_shenqing")){
            title.setText("申请延时");
            tiem_vis.setVisibility(View.VISIBLE);
        }
        if (tepe_intent.equals("ercipaisong_shenqing")){
            title.setText("申请二次派送");
        }
        if (tepe_intent.equals("indent_plan")){
            title.setText("申请投诉");
        }
        if (tepe_intent.equals("paijianshibai")){
            title.setText("派件失败");
        }
    }

    private void getRuntimeRight3() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    3);
        } else {
            //如果执行到这里就说明已拥有相关权限
            initData_jw();//初始化定位
        }
    }
    /**
     * 保存定位监听
     */
    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        mListener = listener;
    }
    /**
     * 清除定位监听
     */
    @Override
    public void deactivate() {
        mListener = null;
    }
    /**
     * 定位结果回调
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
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

                // Only the first successful fix is kept; each later fix repeats the getters above
                // but stores nothing.
                if (isFirstLoc){
                    StringBuffer buffer = new StringBuffer();
                    latitude = new StringBuffer();
                    longitude = new StringBuffer();
                    buffer.append(amapLocation.getPoiName());
                    // Appending a double writes its decimal text, e.g. 31.23 becomes "31.23", and
                    // that text is what initData_end sends.
                    latitude.append(amapLocation.getLatitude());
                    longitude.append(amapLocation.getLongitude());
                    Log.i(TAG, "onLocationChanged: 经度"+latitude);
                    Log.i(TAG, "onLocationChanged: 经度"+longitude);
                    Log.i(TAG, "onLocationChanged: 名字"+buffer);
                    isFirstLoc=false;
                }
            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息
                Log.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
                // Each failed attempt shows this toast, and with continuous updates it can recur
                // every interval.
                Toast.makeText(getApplicationContext(), "定位失败", Toast.LENGTH_LONG).show();
            }
        }
    }
    private void initData_jw() {
        // Guards against starting a second client, since both getRuntimeRight3 and onCreate call
        // this method.
        if (mLocationClient != null) {
            return;
        }
        mLocationClient = new AMapLocationClient(this.getApplicationContext());
        //设置定位监听
        mLocationClient.setLocationListener(this);
        mLocationOption = new AMapLocationClientOption();
        // 设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否返回地址信息
        mLocationOption.setNeedAddress(true);
        // 设置是否只定位一次
        mLocationOption.setOnceLocation(false);
        mLocationOption.setWifiActiveScan(true);
        mLocationOption.setMockEnable(false);
        // Continuous mode (setOnceLocation false) with a 2000 ms interval, so updates keep coming
        // until onDestroy stops them.
        mLocationOption.setInterval(2000);
            //给定位客户端对象设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
            //启动定位
            mLocationClient.startLocation();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stop first, then release the client's resources.
        mLocationClient.stopLocation();//停止定位
        mLocationClient.onDestroy();
    }
    @OnClick({R.id.xuanze_yuanyin, R.id.ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.xuanze_yuanyin:
                // The dialog's callback puts the chosen reason text in text_yuanyin and its id in
                // value; initData_end later sends them as reasonValue and reasonId.
                for_indent_dialog for_indent_dialog = new for_indent_dialog(this, new for_indent_dialog.PriorityListener() {
                    @Override
                    public void refreshPriorityUI(String type, String id) {
                        text_yuanyin.setText(type);
                        value = id;
                        Log.i(TAG, "所选;类型"+type);
                        Log.i(TAG, "所选类型ID"+id);
                    }
                }).builder();
                for_indent_dialog.setCanceledOnTouchOutside(true);
                for_indent_dialog.show();
                break;
            case R.id.ok:
                // Submitting goes straight to initData_end; the location check happens there.
                initData_end();
                break;
        }
    }
    /**
     * Nonce for the request signature: 0 to 999999 written without leading zeros, so 42 gives
     * "42".
     */
    public String random() {
        SecureRandom random = new SecureRandom();
        return String.valueOf(random.nextInt(1000000));
    }
    private void initData_end() {
        // Without a stored fix there is nothing to send as coordinates, so the user is asked to
        // wait.
        if (latitude == null || longitude == null) {
            MyToast.show(this, "正在定位，请稍后再试");
            return;
        }
        request = NoHttp.createStringRequest("https://api.courier-service.example/sunday/mobile/expressApply/apply", RequestMethod.POST);
        // Always goes to the network and never answers from the cache.
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        //  缓存的规矩
        Map<String, String> dataMap = new HashMap<>();
        /**-------------标准部分-----------*/
        if (request != null) {
            // Account id read from shared preferences under "WJYID", with "" passed as the
            // default.
            request.addHeader("accountId", "" + ((String) SharedPreferencesUtil.get(this, "WJYID", "")));
            request.add("expressId", indent_id);
            // Type codes per kind: delay 2, second delivery 3, failed delivery 5, complaint 4; a
            // kind matching none of the keys sends no type.
            if (tepe_intent.equals("yanshi_shenqing")){
                request.add("type", "2");
            }
            if (tepe_intent.equals("ercipaisong_shenqing")){
                request.add("type", "3");
            }
            if (tepe_intent.equals("paijianshibai")){
                request.add("type", "5");
            }
            if (tepe_intent.equals("indent_plan")){
                request.add("type", "4");
            }
            request.add("reasonId", value);
            request.add("reasonValue", text_yuanyin.getText().toString().trim());
            request.add("detail", ed_text.getText().toString().trim());
            request.add("delayTime", ed_time.getText().toString().trim());
            request.add("longitude",longitude.toString() );
            request.add("latitude",latitude.toString() );
            // The nonce is put first because the signature is computed from dataMap, which at that
            // point holds only the nonce.
            dataMap.put("nonce", random());
            dataMap.put("sign", MD5signeasy.Sort(dataMap));
            // The nonce and signature map are handed to DataUtil together with the request before
            // it is queued.
            DataUtil.requestDateContrl(dataMap, request);
            // Queued under request id 0, which matches the only case in httpListener.
            CallServer.getRequestInstance().add(this, 0, request, httpListener, true, false);
        }
    }
}
