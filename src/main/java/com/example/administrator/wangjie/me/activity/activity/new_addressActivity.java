/*
 * Collects a receiver name, a mobile number, a detailed address and a province, city and district
 * chosen in ActionSheetDialog2, then posts them as a form to an address save endpoint. onClick
 * validates the form and calls initData. initData checks connectivity, builds the POST with an
 * accountId header and a signed nonce, and queues it through CallServer with request code 0.
 * httpListener receives the reply: for code 0 it closes the screen when the server code is "0" and
 * otherwise shows the server's message. The region ids picked in the dialog stay in three int
 * fields until that request is built.
 */
package com.example.administrator.wangjie.me.activity.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.common.SharedPreferencesUtil;
import com.example.administrator.wangjie.common.util.DataUtil;
import com.example.administrator.wangjie.common.widget.MyToast;
import com.example.administrator.wangjie.md5Over.MD5signeasy;
import com.example.administrator.wangjie.nohttp.CallServer;
import com.example.administrator.wangjie.nohttp.HttpListener;
import com.example.administrator.wangjie.wangjie_you.dialog.ActionSheetDialog2;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.CacheMode;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class new_addressActivity extends AppCompatActivity {
    private Dialog dialog1;

    private static final String TAG = "6161";

    private Request<String> request;
    private Dialog dialog;

    @BindView(R.id.ed_name)
    EditText ed_name;
    @BindView(R.id.ed_phone)
    EditText ed_phone;
    @BindView(R.id.ed_xqdizhi)
    EditText ed_xqdizhi;
    @BindView(R.id.origin_text_sheng)
    TextView origin_text_sheng;
    @BindView(R.id.origin_text_shi)
    TextView origin_text_shi;
    @BindView(R.id.origin_text_qu)
    TextView origin_text_qu;

    /**
     * These keep the int default 0 until the user picks a region, so a save before any pick sends
     * 0 for all three ids.
     */
    private int jsonP_id_new;
    private int city_id_new;
    private int areas_id_new;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_address);
        // NoHttp is initialised here, before initData can create any request.
        NoHttp.initialize(this);
        ButterKnife.bind(this);
    }


    @OnClick({R.id.suozai, R.id.houtui, R.id.baocun_BU})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.suozai:
                final ActionSheetDialog2 dialog = new ActionSheetDialog2(this).builder();
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
                // Two listeners are registered. One copies the chosen names into the three
                // TextViews, which are later sent as provinceName, cityName and districtName. The
                // other stores the matching ids, which are later sent as provinceId, cityId and
                // districtId.
                dialog.setAddresskListener(new ActionSheetDialog2.OnAddressCListener() {
                    @Override
                    public void onClick(String province, String city, String area) {
                        origin_text_sheng.setText(province);
                        origin_text_shi.setText(city);
                        origin_text_qu.setText(area);

                    }
                });
                dialog.setAddresskListener_id(new ActionSheetDialog2.OnAddressCListener_id() {
                    @Override
                    public void onClick_id(int province, int city, int area) {
                        Log.i(TAG, "onClick_id:省份 "+province+"城市id"+city+"区id"+area);
                        jsonP_id_new=province;
                        city_id_new=city;
                        areas_id_new=area;

                    }
                });
                break;

            case R.id.houtui:
                finish();
                break;

            case R.id.baocun_BU:
                // The checks run in order and stop at the first failure, showing a single toast:
                // empty name, empty phone, empty detailed address, then a phone number that
                // DataUtil.isMobileNO rejects. initData is called only when all of them pass.
                if (DataUtil.isEmpty(ed_name.getText().toString())) {
                    MyToast.show(this, "请输入用户名");
                } else if (DataUtil.isEmpty(ed_phone.getText().toString())) {
                    MyToast.show(this, "请输入手机号");
                } else if (DataUtil.isEmpty(ed_xqdizhi.getText().toString())) {
                    MyToast.show(this, "请输入详情地址");
                } else {
                    if (DataUtil.isMobileNO(ed_phone.getText().toString())) {
                        initData();
                    } else {
                        MyToast.show(this, "请输入正确的手机号");
                    }
                }


                break;

        }
    }


    private HttpListener<String> httpListener = new HttpListener<String>() {
        @Override
        public void onSucceed(int what, Response<String> response) {
            Log.i(TAG, "onSucceed: " + response);
            int responseCode = response.getHeaders().getResponseCode();//服务器响应码
            // A reply with any other HTTP status falls through and shows nothing.
            if (responseCode == 200) {//只有请求成功才会执行
                // Replies to a HEAD request are not parsed.
                if (RequestMethod.HEAD == response.request().getRequestMethod()) {
                } else {
                    JSONObject obj = null;

                    // If the body is not valid JSON, obj stays null, and case 0 falls back to the
                    // generic network-error toast.
                    try {
                        obj = new JSONObject(response.get());
                    } catch (JSONException e) {

                        e.printStackTrace();
                    }

                    // what is the request code given to CallServer; initData queues its request as
                    // 0, which is handled here.
                    switch (what) {
                        case 0:
                            try {
                                // For example, a body of {"code":"0"} shows the success toast and
                                // finishes, while {"code":"1","message":"x"} shows x and keeps the
                                // form open.
                                if (obj != null && obj.getString("code").equals("0")) {
                                    MyToast.show(new_addressActivity.this, "地址添加成功");
                                    finish();
                                } else {
                                    MyToast.show(new_addressActivity.this, obj != null ? obj.getString("message") : "网络错误，请重试");
                                }

                            } catch (JSONException e) {
                                if (dialog != null) dialog.dismiss();
                                e.printStackTrace();
                            }
                            break;
                    }
                }
            }
        }

        @Override
        public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
            // Covers transport-level failures and always shows the same retry toast, whatever the
            // exception or response code.
            if (dialog != null) dialog.dismiss();
            MyToast.show(new_addressActivity.this, "网络错误，请重试");
        }
    };


    /**
     * Returns true as soon as any network that ConnectivityManager reports is in state CONNECTED.
     * A missing manager, a null array or an empty array gives false. Each network's state and type
     * name are printed to standard output while scanning.
     */
    public boolean isNetworkAvailable(Activity activity) {
        Context context = activity.getApplicationContext();
        // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        } else {
            // 获取NetworkInfo对象
            NetworkInfo[] networkInfo = connectivityManager.getAllNetworkInfo();
            if (networkInfo != null && networkInfo.length > 0) {
                for (int i = 0; i < networkInfo.length; i++) {
                    System.out.println(i + "===状态===" + networkInfo[i].getState());
                    System.out.println(i + "===类型===" + networkInfo[i].getTypeName());
                    // 判断当前网络状态是否为连接状态
                    if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns a number from 0 to 999999 as a plain decimal string with no padding, so 42 becomes
     * "42". It is used as the nonce in the signed map.
     */
    public String random() {
        Random random = new SecureRandom();
        return String.valueOf(random.nextInt(1000000));
    }

    //正常的
    private void initData() {

        // Without a connection no request is built; the user is told to check the network instead.
        if (isNetworkAvailable(this) == true) {
            request = NoHttp.createStringRequest("https://admin.shop.example/sunday/mobile/address/save", RequestMethod.POST);
            request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);

            Map<String, String> map = new HashMap<String, String>();


            if (request != null) {
                // The header value is read from shared preferences under ACCOUNTID; when nothing
                // is stored, an empty string is sent.
                request.addHeader("accountId", "" + (String) SharedPreferencesUtil.get(this, "ACCOUNTID", ""));

                // id and, later, nonce are put into the map, while the form fields are added to
                // the request itself. The three edit fields are trimmed, but the region names are
                // sent exactly as displayed.
                map.put("id", "0");
                request.add("receiveName", ed_name.getText().toString().trim());
                request.add("receiveMobile", ed_phone.getText().toString().trim());
                request.add("receiveAddress", ed_xqdizhi.getText().toString().trim());

                request.add("provinceId", jsonP_id_new);
                request.add("provinceName", origin_text_sheng.getText().toString());
                request.add("cityId", city_id_new);
                request.add("cityName", origin_text_shi.getText().toString());
                request.add("districtId", areas_id_new);
                request.add("districtName", origin_text_qu.getText().toString());
                //MD5数字签名
                map.put("nonce", random());
                // The sign is computed from the map as it stands, which at this point holds only
                // id and nonce, and is then stored in that same map.
                String sign = MD5signeasy.Sort(map);
                map.put("sign", sign);

                // The map, now holding id, nonce and sign, is handed together with the request to
                // DataUtil.requestDateContrl before the request is queued.
                DataUtil.requestDateContrl(map, request);


                // Request code 0 ties the reply to case 0 in httpListener, which also receives any
                // failure.
                CallServer.getRequestInstance().add(new_addressActivity.this, 0, request, httpListener, true, false);
            }
        } else {
            MyToast.show(this, "请检查网络");
            if (dialog != null) dialog.dismiss();
        }
    }

    //默认的
    private void initData_moren() {

        // Builds the same POST as initData but without the accountId header or any region field,
        // and queues it with request code 1.
        if (isNetworkAvailable(this) == true) {
            request = NoHttp.createStringRequest("https://admin.shop.example/sunday/mobile/address/save", RequestMethod.POST);
            request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);

            Map<String, String> map = new HashMap<String, String>();


            if (request != null) {


                map.put("id", "0");
                request.add("receiveName", ed_name.getText().toString().trim());
                request.add("receiveMobile", ed_phone.getText().toString().trim());
                request.add("receiveAddress", ed_xqdizhi.getText().toString().trim());
                //MD5数字签名
                map.put("nonce", random());
                String sign = MD5signeasy.Sort(map);
                map.put("sign", sign);

                DataUtil.requestDateContrl(map, request);


                CallServer.getRequestInstance().add(new_addressActivity.this, 1, request, httpListener, true, false);
            }
        } else {
            MyToast.show(this, "请检查网络");
            if (dialog != null) dialog.dismiss();
        }
    }

}
