/*
 * Shows the first product of one order with the order status and total, and lets the user submit
 * an after-sale request with a typed reason. onCreate reads orderId from the launching intent and
 * at once requests the order detail (what 0). Tapping ok posts the application (what 1) with the
 * same orderId and the reason text. Both requests are signed the same way: an accountId header
 * from the saved ACCOUNTID, then a nonce and MD5signeasy.Sort sign over the parameter map, which
 * DataUtil copies onto the request. The shared httpListener fills the views from the detail reply
 * and closes the screen after a successful application.
 */
package com.example.administrator.wangjie.me.activity.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.common.SharedPreferencesUtil;
import com.example.administrator.wangjie.common.util.DataUtil;
import com.example.administrator.wangjie.common.util.GsonControl;
import com.example.administrator.wangjie.common.widget.MyToast;
import com.example.administrator.wangjie.indent.indent_bean.indent_products;
import com.example.administrator.wangjie.indent.indent_bean.indent_xq_bean;
import com.example.administrator.wangjie.md5Over.MD5signeasy;
import com.example.administrator.wangjie.nohttp.CallServer;
import com.example.administrator.wangjie.nohttp.HttpListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.CacheMode;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.lang.reflect.Type;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 售后申请
 */

public class after_saleActivity extends AppCompatActivity {
    private static final String TAG = "6161";
    private Request<String> request;
    @BindView(R.id.shangpintu)
    ImageView shangpintu;
    @BindView(R.id.shangpinming)
    TextView shangpinming;
    @BindView(R.id.kuanshi)
    TextView kuanshi;
    @BindView(R.id.geshu)
    TextView geshu;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.indent_type)
    TextView indent_type;
    @BindView(R.id.jine)
    TextView jine;
    @BindView(R.id.ed_yuanyin)
    EditText ed_yuanyin;

    /**
     * Set once in onCreate from the "orderId" intent extra and read by both requests, so the
     * launching screen must supply that extra.
     */
    private String orderId;

    private HttpListener<String> httpListener = new HttpListener<String>() {
        @Override
        public void onSucceed(int what, Response<String> response) {
            if (response.getHeaders().getResponseCode() == 200) {
                if (RequestMethod.HEAD != response.request().getRequestMethod()) { // 请求方法为HEAD时不用処理body。
                    JSONObject jsonObject = null;
                    try {
                        // If parsing fails, jsonObject stays null. There is no early return here,
                        // so each case relies on its own null test.
                        jsonObject = new JSONObject(response.get());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    switch (what) {
                        case 0:
                            try {
                                // The result object is read twice. GsonControl maps it to
                                // indent_xq_bean for the status and total, and a JSONObject copy
                                // supplies the products array that Gson turns into
                                // indent_products.
                                if (jsonObject != null && jsonObject.getString("code").equals("0")) {
                                    Gson gson = new Gson();
                                    Type type = new TypeToken<ArrayList<indent_products>>() {
                                    }.getType();
                                    JSONObject json = new JSONObject(jsonObject.optString("result"));
                                    indent_xq_bean detailBean = GsonControl.getPerson(jsonObject.getString("result"), indent_xq_bean.class);
                                    List<indent_products> indent_products_list = gson.fromJson(json.optString("products"), type);
                                    Log.i(TAG, "onSucceed: 进入订单1");
                                    // Only the first product is shown, so get(0) needs a non-empty
                                    // products array. Any exception in this block is caught below
                                    // and only printed.
                                    if (indent_products_list != null) {
                                        Log.i(TAG, "onSucceed: 进入订单");
                                        shangpinming.setText(indent_products_list.get(0).getName());
                                        kuanshi.setText(indent_products_list.get(0).getStandard());
                                        geshu.setText(indent_products_list.get(0).getNum());
                                        price.setText(indent_products_list.get(0).getPrice());
                                        // DiskCacheStrategy.ALL keeps both the original and the
                                        // resized image in Glide's disk cache.
                                        Glide.with(after_saleActivity.this).load(indent_products_list.get(0).getImage()).diskCacheStrategy(DiskCacheStrategy.ALL).into(shangpintu);
                                        indent_type.setText(detailBean.getStatusStr());//订单状态
                                        jine.setText(detailBean.getTotalAmount());//订单金额
                                    }
                                } else {
                                    MyToast.show(after_saleActivity.this, jsonObject.getString("message"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case 1:
                            try {
                                if (jsonObject != null && jsonObject.getString("code").equals("0")) {
                                    // On success the screen closes. On failure it stays open with
                                    // the server message, so the reason can be edited and resent.
                                    MyToast.show(after_saleActivity.this, "申请成功");
                                    finish();
                                } else {
                                    MyToast.show(after_saleActivity.this, jsonObject.getString("message"));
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

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_after_sale);
        ButterKnife.bind(this);
        NoHttp.initialize(this);
        orderId = getIntent().getStringExtra("orderId");
        // The detail request is sent as soon as the screen opens, using the orderId just read.
        init_indent();
    }

    /**
     * Same nonce scheme as the address list: a SecureRandom int below 1000000, as an unpadded
     * decimal string.
     */
    public String random() {
        Random random = new SecureRandom();
        return String.valueOf(random.nextInt(1000000));
    }

    private void init_ok() {
        String url = "https://admin.shop.example/sunday/mobile/order/after/apply";
        request = NoHttp.createStringRequest(url, RequestMethod.POST);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);

        final Map<String, String> parameters = new HashMap<>();
        if (request != null) {
            String Accountid = (String) SharedPreferencesUtil.get(this, "ACCOUNTID", "");
            request.addHeader("accountId", Accountid + "");
            // orderId goes into the map, so it is covered by the signature.
            parameters.put("orderId", orderId);
            Log.i(TAG, "订单id " + orderId);
            // afterRemark is added straight to the request rather than to the parameter map, so it
            // is sent but not included in sign. An empty reason is still sent.
            request.add("afterRemark", ed_yuanyin.getText().toString());
            parameters.put("nonce", random());
            parameters.put("sign", MD5signeasy.Sort(parameters));
            DataUtil.requestDateContrl(parameters, request);
            // what = 1 routes the reply to the apply case, which finishes the screen on success.
            CallServer.getRequestInstance().add(this, 1, request, httpListener, true, false);
        }
    }

    private void init_indent() {
        String url = "https://admin.shop.example/sunday/mobile/order/getDetail";
        request = NoHttp.createStringRequest(url, RequestMethod.POST);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);

        final Map<String, String> parameters = new HashMap<>();
        if (request != null) {
            String Accountid = (String) SharedPreferencesUtil.get(this, "ACCOUNTID", "");
            request.addHeader("accountId", Accountid + "");
            parameters.put("orderId", orderId);
            Log.i(TAG, "订单id 111" + orderId);
            parameters.put("nonce", random());
            parameters.put("sign", MD5signeasy.Sort(parameters));
            DataUtil.requestDateContrl(parameters, request);
            // what = 0 routes the reply to the detail case that fills the product views.
            CallServer.getRequestInstance().add(this, 0, request, httpListener, true, false);
        }
    }

    /**
     * Each tap on ok sends a new application; apart from the binding's debouncing, nothing here
     * stops repeat submissions.
     */
    @OnClick({R.id.fanhui, R.id.ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fanhui:
                finish();
                break;
            case R.id.ok:
                init_ok();
                break;
        }
    }
}
