/*
 * Wallet screen that fetches the balance from the wallet endpoint and shows it. On the withdraw
 * button it first asks the server whether a payment account is open, then either offers to open
 * one or goes to the withdraw screen. Both requests share one request field and one HttpListener,
 * told apart by what codes 0 and 1, while the recharge and records buttons simply start other
 * screens. Each request carries an accountId header read from shared preferences, plus a random
 * nonce and a signature built over it.
 */
package com.example.administrator.wangjie.me.activity.activity;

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
import com.example.administrator.wangjie.me.activity.bean.melingqian_bean;
import com.example.administrator.wangjie.nohttp.CallServer;
import com.example.administrator.wangjie.nohttp.HttpListener;
import com.example.administrator.wangjie.pay.add_user_Activity;
import com.example.administrator.wangjie.pay.chongzhi_two_Activity;
import com.example.administrator.wangjie.pay.pay_tixian_Activity;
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

public class melingqianActivity extends AppCompatActivity implements OnItemClickListener{

    private static final String TAG = "6161";
    @BindView(R.id.ed_amount)
    TextView ed_amount;

    /**
     * Holds whichever request was sent last. initData and initData_kaihu both overwrite it, and
     * onDestroy cancels only that one.
     */
    private Request<String> request;
    private melingqian_bean melingqian_bean;

    private AlertView alertView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_melingqian);
        ButterKnife.bind(this);
        NoHttp.initialize(this);
        initData();
    }

    /**
     * Shown when the account check returns result "0"; its confirm button leads to
     * add_user_Activity through onItemClick.
     */
    private void ask() {
        alertView = new AlertView("开户", "您的旺街账户暂未开通连连支付账户，开通后才能提现，是否立即开通？", "取消",
                new String[]{"去开户"}, null, this, AlertView.Style.Alert, this)
                .setCancelable(false).setOnDismissListener(null);
        alertView.show();
    }

    @Override
    public void onItemClick(Object o, int position) {
        if (AlertView.CANCELPOSITION != position) {
            startActivity(new Intent(this, add_user_Activity.class));
        } else {
            alertView.dismiss();
        }
    }

    /**
     * Returns a decimal string from 0 to 999999 with no leading zeros; for example 42 gives "42",
     * so its length varies.
     */
    public String random() {
        SecureRandom rand = new SecureRandom();
        int randNum = rand.nextInt(1000000);
        return String.valueOf(randNum);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // initData runs from onCreate and again here, so a first start issues the balance request
        // twice, and every return to this screen refreshes the balance.
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        request.cancel();
    }

    private void initData() {
        request = NoHttp.createStringRequest("https://admin.shop-app.example/sunday/mobile/wallet/getWallet", RequestMethod.POST);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String, String> map = new HashMap<>();
        if (request != null) {
            // An absent ACCOUNTID yields an empty header value rather than a missing header.
            request.addHeader("accountId", "" + (String) SharedPreferencesUtil.get(this, "ACCOUNTID", ""));
            map.put("nonce", random());
            // The signature is computed while the map holds only the nonce, so it covers the nonce
            // alone and must be added after it.
            map.put("sign", MD5signeasy.Sort(map));
            DataUtil.requestDateContrl(map, request);
            // what code 0 routes the response to the balance branch of httpListener.
            CallServer.getRequestInstance().add(this, 0, request, httpListener, true, false);
        }
    }

    private void initData_kaihu() {
        request = NoHttp.createStringRequest("https://admin.shop-app.example/sunday/mobile/member/judge", RequestMethod.POST);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String, String> map = new HashMap<>();
        if (request != null) {
            request.addHeader("accountId", "" + (String) SharedPreferencesUtil.get(this, "ACCOUNTID", ""));
            map.put("nonce", random());
            map.put("sign", MD5signeasy.Sort(map));
            DataUtil.requestDateContrl(map, request);
            // what code 1 sends the reply to the account-check branch, which decides between the
            // dialog and the withdraw screen.
            CallServer.getRequestInstance().add(this, 1, request, httpListener, true, false);
        }
    }

    private HttpListener<String> httpListener = new HttpListener<String>() {
        @Override
        public void onSucceed(int what, Response<String> response) throws JSONException {
            Log.i(TAG, "onSucceed: " + response);
            // Any other status is ignored, with no message to the user.
            if (response.getHeaders().getResponseCode() == 200) {// 这里的200是服务器的响应码，是http协议规定的。
                if (RequestMethod.HEAD != response.request().getRequestMethod()) {
                    JSONObject object = null;
                    try {
                        // If the body is not JSON, object stays null and the branch below returns
                        // without a toast.
                        object = new JSONObject(response.get());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    switch (what) {
                        case 0:
                            try {
                                // Only code "0" counts as success; any other code shows the
                                // server's message field.
                                if (object != null && object.getString("code").equals("0")) {
                                    melingqian_bean = GsonControl.getPerson(object.getString("result"), com.example.administrator.wangjie.me.activity.bean.melingqian_bean.class);
                                    if (melingqian_bean != null) {
                                        // A null bean from the result leaves the previous amount
                                        // in place.
                                        ed_amount.setText(melingqian_bean.getTotalAmount());
                                    }
                                } else {
                                    if (object != null)
                                    MyToast.show(melingqianActivity.this, object.getString("message"));
                                    return;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            break;
                        case 1:
                            try {
                                if (object != null && object.getString("code").equals("0")) {
                                    if (object.getString("result").equals("0")) {//0--未开户
                                        ask();
                                    } else {
                                        // Any result other than "0" counts as an open account and
                                        // goes straight to withdrawal.
                                        Intent intent = new Intent(melingqianActivity.this, pay_tixian_Activity.class);
                                        startActivity(intent);
                                    }
                                } else {
                                    if (object != null)
                                    MyToast.show(melingqianActivity.this, object.getString("message"));
                                    return;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        }

        @Override
        public void onFailed(int what, String url, Object tag, Exception exception, int responseCode,
                             long networkMillis) {
            // Failures are only logged; the amount shown and the buttons stay as they were.
            Log.e(TAG, "onFailed: " + exception);
        }
    };

    @OnClick({R.id.jiaoyijilu, R.id.chongzhi, R.id.tixian})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.jiaoyijilu:
                startActivity(new Intent(this, jiaoyijiluActivity.class));
                break;
            case R.id.chongzhi:
                startActivity(new Intent(this, chongzhi_two_Activity.class));
                break;
            case R.id.tixian:
                // Withdrawal does not open directly; it waits for the account-check answer in
                // httpListener.
                initData_kaihu();
                break;
        }
    }
}
