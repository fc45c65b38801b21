/*
 * Shows one order's details to a courier and lets them accept it, using three POSTs that share one
 * listener and are told apart by request id. onCreate reads the order id and fetches the details
 * (id 0), which fill the text views. The OK button first asks the server whether this account may
 * take orders (id 2). Result "1" opens a confirmation dialog, while "0" and "2" show deposit and
 * identity messages. Confirming sends the accept request (id 1), and success closes the screen.
 */
package com.example.administrator.wangjie.wangjie_you.courier;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.CacheMode;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;
import java.util.Map;
import java.security.SecureRandom;

import org.json.JSONException;
import org.json.JSONObject;

public class indent_courier_Activity extends AppCompatActivity {
    private static final String TAG = "6161";
    @BindView(R.id.expressNo)
    TextView expressNo;
    @BindView(R.id.couriers)
    TextView couriers;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.tiji)
    TextView tiji;
    @BindView(R.id.address_shou)
    TextView address_shou;
    @BindView(R.id.start_code)
    TextView start_code;
    @BindView(R.id.distance)
    TextView distance;
    @BindView(R.id.productWeight)
    TextView productWeight;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.time_1)
    TextView time_1;
    @BindView(R.id.time_3)
    TextView time_3;
    @BindView(R.id.arriveTime)
    TextView arriveTime;
    @BindView(R.id.money_zhoulao)
    TextView money_zhoulao;
    @BindView(R.id.type_str)
    TextView type_str;
    private Dialog dialog;
    private String title;
    /**
     * Reused by all three requests; each method replaces it before queueing, and replies are
     * matched by request id, not by this field.
     */
    private Request<String> request;
    /**
     * Order id from the launching Intent, sent as expressId by the details and accept requests.
     */
    private String indent_id;
    /**
     * Handles the replies to all three requests; the what value picks the case: 0 details, 1
     * accept, 2 eligibility check.
     */
    private HttpListener<String> httpListener = new HttpListener<String>() {
        @Override
        public void onSucceed(int what, Response<String> response) throws JSONException {
            Log.i(TAG, "onSucceed: " + response);
            // Only HTTP 200 replies are handled, and HEAD replies are skipped; other codes produce
            // no message.
            if (response.getHeaders().getResponseCode() == 200) {
                if (RequestMethod.HEAD != response.request().getRequestMethod()) {
                    JSONObject json = null;
                    try {
                        // A body that is not valid JSON leaves json null, so every case below does
                        // nothing.
                        json = new JSONObject(response.get());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    switch (what) {
                        case 0:
                            try {
                                if (json != null && json.getString("code").equals("0")) {
                                    // The "result" object is mapped onto indent_details_bean; a
                                    // null bean leaves the views showing their layout defaults.
                                    indent_details_bean bean = GsonControl.getPerson(json.getString("result"), indent_details_bean.class);
                                    if (bean != null) {
                                        expressNo.setText(bean.getExpressNo());
                                        couriers.setText(bean.getStartName());
                                        address.setText(bean.getStartAddress());
                                        tiji.setText(bean.getProductTypeValue());
                                        address_shou.setText(bean.getEndAddress());
                                        // start_code shows the distance from the courier, distance
                                        // the order's own distance, and type_str the creation
                                        // time.
                                        start_code.setText(bean.getDistanceByme());
                                        distance.setText(bean.getDistance());
                                        productWeight.setText(bean.getProductWeight());
                                        type.setText(bean.getProductTypeValue());
                                        time_1.setText(bean.getStartTime());
                                        time_3.setText(bean.getEndTime());
                                        arriveTime.setText(bean.getArriveTime());
                                        money_zhoulao.setText(bean.getAmount());
                                        type_str.setText(bean.getCreateTime());
                                    }
                                } else if (json != null) {
                                    MyToast.show(indent_courier_Activity.this, json.getString("message"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            break;
                        case 1:
                            try {
                                if (json != null && json.getString("code").equals("0")) {
                                    // Accepting succeeded, so the screen closes and cannot be
                                    // accepted twice from here.
                                    MyToast.show(indent_courier_Activity.this, "接单成功，请前往派送");
                                    finish();

                                } else if (json != null) {
                                    MyToast.show(indent_courier_Activity.this, json.getString("message"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            break;
                        case 2:
                            try {
                                if (json != null && json.getString("code").equals("0")) {
                                    // Eligibility result codes: "1" lets the courier confirm, "0"
                                    // reports too small a deposit, "2" reports no real-name
                                    // verification; any other value shows nothing.
                                    if (json.getString("result").equals("1")){
                                        ask();
                                    }
                                    if (json.getString("result").equals("0")){
                                        MyToast.show(indent_courier_Activity.this, "保证金不足，请充值保证金");
                                    }
                                    if (json.getString("result").equals("2")){
                                        MyToast.show(indent_courier_Activity.this, "没有实名认证");
                                    }
                                } else if (json != null) {
                                    MyToast.show(indent_courier_Activity.this, json.getString("message"));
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
            // Network failures are only logged, so a failed check or accept leaves the screen
            // unchanged.
            Log.e(TAG, "onFailed: " + exception);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_indent_courier_);
        ButterKnife.bind(this);
        // NoHttp must be initialised before initData creates the first request.
        NoHttp.initialize(this);
        Intent intent = getIntent();
        indent_id = intent.getStringExtra("indent_id");
        initView();
        // Details are requested as soon as the screen opens, using the id read just above.
        initData();
    }
    private AlertView alertView;

    private void ask() {
        // "取消" is the cancel button and "确定" the only entry in the other-buttons array, so it
        // arrives at index 0.
        alertView=new AlertView("提示", "是否确认接单", "取消", new String []{"确定"}, null, this,
                AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o,int position){
                switch(position){
                    // Only confirmation sends the accept request; cancelling just closes the
                    // dialog.
                    case 0://确定
                        initData_ok();
                        break;
                }
            }
        })
                .setCancelable(false)
                .setOnDismissListener(null);
        alertView.show();
    }

    private void initView() {
    }
    @OnClick({R.id.fanhui, R.id.ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fanhui:
                finish();
                break;
            case R.id.ok:
                // OK does not accept directly; it runs the eligibility check first, and only its
                // result "1" leads on to ask.
                initData_if();
                break;
        }
    }
    private void initData_if(){
        request = NoHttp.createStringRequest("https://api.courier-service.example/sunday/mobile/wallet/checkOrder", RequestMethod.POST);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        //  缓存的规矩
        Map<String, String> dataMap = new HashMap<>();
        /**-------------标准部分-----------*/
        if (request != null) {
            // Account id read from shared preferences under "WJYID", with "" passed as the
            // default; the server checks eligibility for this account.
            request.addHeader("accountId", "" + ((String) SharedPreferencesUtil.get(indent_courier_Activity.this, "WJYID", "")));
            // The signature is computed from dataMap while it holds only the nonce, so the nonce
            // must be put first.
            dataMap.put("nonce", random());
            dataMap.put("sign", MD5signeasy.Sort(dataMap));
            DataUtil.requestDateContrl(dataMap, request);
            // Request id 2 routes the reply to the eligibility case.
            CallServer.getRequestInstance().add(indent_courier_Activity.this, 2, request, httpListener, true, false);
        }
    }
    /**
     * Nonce for the signature: 0 to 999999 as decimal text without leading zeros, e.g. 7 gives
     * "7".
     */
    public String random() {
        SecureRandom random = new SecureRandom();
        return String.valueOf(random.nextInt(1000000)).toString();
    }
    private void initData(){
        request = NoHttp.createStringRequest("https://api.courier-service.example/sunday/mobile/express/findOne", RequestMethod.POST);
        // Always queried from the network and never from the cache.
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        //  缓存的规矩
        Map<String, String> dataMap = new HashMap<>();
        /**-------------标准部分-----------*/
        if (request != null) {
            request.addHeader("accountId", "" + ((String) SharedPreferencesUtil.get(indent_courier_Activity.this, "WJYID", "")));
            request.add("expressId", indent_id);
            dataMap.put("nonce", random());
            dataMap.put("sign", MD5signeasy.Sort(dataMap));
            DataUtil.requestDateContrl(dataMap, request);
            // Request id 0 routes the reply to the case that fills the detail views.
            CallServer.getRequestInstance().add(indent_courier_Activity.this, 0, request, httpListener, true, false);
        }
    }
    private void initData_ok(){
        /**-----访问接口-----*/
        request = NoHttp.createStringRequest("https://api.courier-service.example/sunday/mobile/courier/order", RequestMethod.POST);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        //  缓存的规矩
        Map<String, String> dataMap = new HashMap<>();
        /**-------------标准部分-----------*/
        if (request != null) {
            request.addHeader("accountId", "" + ((String) SharedPreferencesUtil.get(indent_courier_Activity.this, "WJYID", "")));
            request.add("expressId", indent_id);
            // Sent with type "2" together with the order id.
            request.add("type", "2");
            dataMap.put("nonce", random());
            dataMap.put("sign", MD5signeasy.Sort(dataMap));
            DataUtil.requestDateContrl(dataMap, request);
            // Request id 1 routes the reply to the accept case, which closes the screen on
            // success.
            CallServer.getRequestInstance().add(indent_courier_Activity.this, 1, request, httpListener, true, false);
        }
    }
}
