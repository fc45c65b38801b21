/*
 * Lets the user save a personal invoice title. onClick checks that the name is not empty, updata
 * builds a signed POST and puts it on the shared request queue, and httpListener reads the JSON
 * reply and closes the screen on success. The request is kept in a field so onDestroy can cancel
 * it if the screen closes first. Another button swaps to the company invoice screen.
 */
package com.example.administrator.wangjie.me.activity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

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
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.CacheMode;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class invoice_personActivity extends AppCompatActivity {
    private static final String TAG = "6161";

    private Request<String> request;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_person);
        // NoHttp is initialized here, before any request updata may create, and binding follows
        // setContentView so both fields are found.
        NoHttp.initialize(this);
        ButterKnife.bind(this);
    }

    @BindView(R.id.geren_baocun)
    Button geren_baocun;
    @BindView(R.id.edt_geren_name)
    EditText edt_geren_name;

    @OnClick({R.id.danweiduihao, R.id.fanhui, R.id.geren_baocun})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fanhui:
                finish();
                break;
            case R.id.danweiduihao:
                // Starting the company screen and then finishing this one swaps the two screens
                // instead of stacking them; invoice_unitActivity does the same in reverse.
                Intent intent = new Intent(this, invoice_unitActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.geren_baocun://保存

                if (DataUtil.isEmpty(edt_geren_name.getText().toString()))
                    MyToast.show(this, "请输入准确的抬头名称");
                else
                    updata();
                break;
        }
    }


    /**
     * Each call replaces the request field, so onDestroy cancels only the latest request.
     */
    private void updata() {
        String url = "https://admin.mall.example/sunday/mobile/invoice/save";
        request = NoHttp.createStringRequest(url, RequestMethod.POST);
        request.setCacheMode(CacheMode.NONE_CACHE_REQUEST_NETWORK);
        Map<String, String> map = new HashMap<String, String>();//保存map

        if (request != null) {
            // Concatenating with "" turns the stored account id into header text, which is empty
            // when the preference is missing.
            request.addHeader("accountId", "" + SharedPreferencesUtil.get(this, "ACCOUNTID", ""));
            // Type "1" marks a personal title; the company screen sends "2" to the same endpoint.
            map.put("type", "1");
            map.put("name", edt_geren_name.getText().toString());
            map.put("nonce", random());
            // sign is computed from the map as it stands, so it is added last. Type, name and
            // nonce feed it, and anything put in afterwards would not.
            map.put("sign", MD5signeasy.Sort(map));
            // 添加到request对象。
            DataUtil.requestDateContrl(map, request);
            // 添加到请求队列
            CallServer.getRequestInstance().add(this, 0, request, httpListener, true, true);
        }
    }


    private HttpListener<String> httpListener = new HttpListener<String>() {

        @Override
        public void onSucceed(int what, Response<String> response) throws JSONException {
            Log.i(TAG, "onSucceed: " + response);
            // Only HTTP 200 replies to non-HEAD requests are read; any other reply does nothing
            // here.
            if (response.getHeaders().getResponseCode() == 200) {
                // 判断请求方式是HEAD，则请求不到数据。
                if (RequestMethod.HEAD != response.request().getRequestMethod()) {
                    JSONObject jsonObject = null;
                    try {
                        // If the body is not valid JSON, jsonObject stays null and the else branch
                        // below shows a null message.
                        jsonObject = new JSONObject(response.get());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    switch (what) { // 根据what区分是哪个请求的返回。
                        case 0:
                            try {
                                // A reply of {"code":"0"} saves and closes the screen.
                                // {"code":"1","message":"..."} shows that message and leaves the
                                // screen open. A missing code or message key throws JSONException,
                                // which the catch prints and swallows.
                                if (jsonObject != null && jsonObject.getString("code").equals("0")) {
                                    sysNotice("保存成功");
                                    finish();
                                } else {
                                    sysNotice(jsonObject != null ? jsonObject.getString("message") : null);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                    }

                }
            }
        }


        @Override
        public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
            // Any transport failure shows one fixed toast, and the screen stays open with the name
            // still filled in.
            MyToast.show(getApplicationContext(), "提交失败");


        }
    };

    /**
     * 随机生成不超过6位的数字
     */
    public String random() {
        // Gives 0 to 999999 without zero padding, so 42 becomes "42". A fresh value is drawn for
        // each request and used as its nonce.
        return String.valueOf(new SecureRandom().nextInt(1000000));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 退出的时候取消这个请求。
        if (request != null)
            request.cancel();
    }

    /***
     * 系统通知
     */
    public void sysNotice(String msg) {
        MyToast.getToast(this);
        MyToast.systemNotice(msg);
    }
}
