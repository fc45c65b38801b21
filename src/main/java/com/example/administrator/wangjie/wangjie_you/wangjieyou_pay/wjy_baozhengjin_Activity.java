/*
 * Shows the value returned by the wallet fetch and lets the user withdraw it into the balance
 * after confirming in an AlertView. Both network calls build a signed POST with the stored WJYID
 * as the accountId header. They share one listener, which tells them apart by the what code: 0 for
 * the fetch and 1 for the withdrawal. A successful withdrawal starts a new fetch, and the fetch
 * also reruns on every onResume. The amount sent in a withdrawal is the text the fetch last put
 * into baozhengjin.
 */
package com.example.administrator.wangjie.wangjie_you.wangjieyou_pay;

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
import com.example.administrator.wangjie.wangjie_you.wangjieyou_pay.bean.wjy_yue_bean;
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

public class wjy_baozhengjin_Activity extends AppCompatActivity implements OnItemClickListener {
    private Dialog dialog;
    @BindView(R.id.baozhengjin)
    TextView baozhengjin;

    private static final String TAG = "6161";
    /**
     * Overwritten by each initData and initData_tijiao call, so onDestroy cancels whichever
     * request was created last.
     */
    private Request<String> request;
    private AlertView alertView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wjy_baozhengjin_);

        ButterKnife.bind(this);
        // NoHttp must be initialized before initData creates its request.
        NoHttp.initialize(this);
        initData();
    }

    /**
     * tibao only opens the confirmation dialog; the withdrawal request itself is sent from
     * onItemClick.
     */
    @OnClick({R.id.fanhui, R.id.jiaobao, R.id.tibao})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fanhui:
                finish();
                break;
            case R.id.jiaobao:
                startActivity(new Intent(this, wjy_jiaobzj_pay_Activity.class));
                break;
            case R.id.tibao:
                ask();
                break;
        }
    }

    private void ask() {
        // Besides cancel the dialog has a single button, so any position other than CANCELPOSITION
        // in onItemClick means the user confirmed. setCancelable(false) keeps it from being
        // dismissed by tapping outside.
        alertView = new AlertView("提示", "保证金将提取至余额中，确认提取保证金？", "取消",
                new String[]{"确认"},
                null,
                wjy_baozhengjin_Activity.this,
                AlertView.Style.Alert, this).setCancelable(false).setOnDismissListener(null);
        alertView.show();
    }

    @Override
    public void onItemClick(Object o, int position) {
        if (AlertView.CANCELPOSITION == position) {
            alertView.dismiss();
        } else {
            initData_tijiao();
        }
    }

    /**
     * Returns a nonce as the decimal form of a number from 0 to 999999 with no zero padding, so 42
     * becomes "42". A new SecureRandom is created on each call.
     */
    public String random() {
        return String.valueOf(new SecureRandom().nextInt(1000000)).toString();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs right after onCreate, and again whenever the user comes back, for example from
        // wjy_jiaobzj_pay_Activity, so the shown value is refreshed after that flow.
        initData();
    }

    private HttpListener<String> httpListener = new HttpListener<String>() {
        @Override
        public void onSucceed(int what, Response<String> response) throws JSONException {
            Log.i("6161", "onSucceed: " + response);
            // Only HTTP 200 responses to non-HEAD requests are handled here; failures go to
            // onFailed.
            if (response.getHeaders().getResponseCode() == 200 && RequestMethod.HEAD != response.request().getRequestMethod()) {
                JSONObject jsonObject=null;
                // If the body is not valid JSON, jsonObject stays null and both cases below skip
                // every branch, so nothing on screen changes.
                try {
                    jsonObject = new JSONObject(response.get());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                switch (what) {
                    case 0:
                        try {
                            // A code of "0" means success: result is parsed into wjy_yue_bean, and
                            // its deposit is written to baozhengjin, which a later withdrawal
                            // reads back as the amount. Any other code shows the server's message
                            // as a toast.
                            if (jsonObject != null && jsonObject.getString("code").equals("0")) {
                                wjy_yue_bean wjy_yue_bean = GsonControl.getPerson(jsonObject.getString("result"), com.example.administrator.wangjie.wangjie_you.wangjieyou_pay.bean.wjy_yue_bean.class);
                                if (wjy_yue_bean != null) {
                                    baozhengjin.setText(wjy_yue_bean.getDeposit());
                                }
                            } else if (jsonObject != null) {
                                MyToast.show(wjy_baozhengjin_Activity.this, jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 1:
                        try {
                            if (jsonObject != null && jsonObject.getString("code").equals("0")) {
                                MyToast.show(wjy_baozhengjin_Activity.this,"已提取到余额中");
                                // Refetches the wallet so baozhengjin shows the value after the
                                // withdrawal.
                                initData();
                            } else if (jsonObject != null) {
                                MyToast.show(wjy_baozhengjin_Activity.this, jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        }

        @Override
        public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
            Log.e(TAG, "onFailed: " + exception);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (request != null) {
            request.cancel();
        }
    }

    private void initData_tijiao() {
        request = NoHttp.createStringRequest("https://wallet.example/sunday/mobile/wallet/extractDeposit", RequestMethod.POST);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String, String> map = new HashMap<>();
        if (request != null) {
            request.addHeader("accountId", "" + (String) SharedPreferencesUtil.get(this, "WJYID", ""));
            // The amount is the trimmed text currently shown, so before the first fetch succeeds
            // it is whatever the layout holds.
            map.put("amount", baozhengjin.getText().toString().trim());
            map.put("nonce", random());
            // sign is put after amount and nonce so that MD5signeasy.Sort receives both; sign
            // itself is not yet in the map when Sort runs.
            map.put("sign", MD5signeasy.Sort(map));
            DataUtil.requestDateContrl(map, request);
            // what 1 routes the response to the withdrawal case in httpListener.
            CallServer.getRequestInstance().add(this, 1, request, httpListener, true, false);
        }
    }

    private void initData() {
        request = NoHttp.createStringRequest("https://wallet.example/sunday/mobile/wallet/getWallet", RequestMethod.POST);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String, String> map = new HashMap<>();
        if (request != null) {
            request.addHeader("accountId", "" + (String) SharedPreferencesUtil.get(this, "WJYID", ""));
            map.put("nonce", random());
            // Here the map holds only nonce when Sort computes the sign.
            map.put("sign", MD5signeasy.Sort(map));
            DataUtil.requestDateContrl(map, request);
            // what 0 routes the response to the fetch case, which updates baozhengjin.
            CallServer.getRequestInstance().add(this, 0, request, httpListener, true, false);
        }

    }
}
