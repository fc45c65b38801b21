/*
 * Shows the current value from the wallet fetch and lets the user pick an amount in steps of 100
 * before handing it to wjy_lianlian_pay_Activity. The fetch is the same signed POST used on the
 * withdrawal screen, identified by what code 0. The chosen amount lives in num and is copied into
 * both money and money_new on each step. ok passes money_new's text, not num, as the bank_money
 * extra, together with pay_type "jiaobzj".
 */
package com.example.administrator.wangjie.wangjie_you.wangjieyou_pay;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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

public class wjy_jiaobzj_pay_Activity extends AppCompatActivity {

    private static final String TAG = "6161";
    @BindView(R.id.dq_baozhengjin)
    TextView dq_baozhengjin;
    @BindView(R.id.jia)
    TextView jia;
    @BindView(R.id.jian)
    TextView jian;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.money_new)
    TextView money_new;
    @BindView(R.id.ok)
    TextView ok;

    private Request<String> request;
    /**
     * The chosen amount. It starts at 100, jia adds 100 and jian subtracts 100 only above 100, so
     * it stays at least 100 and a multiple of 100.
     */
    private int num=100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wjy_jiaobzj_pay_);

        ButterKnife.bind(this);
        NoHttp.initialize(this);
        // The fetch runs only here, because this screen has no onResume refresh.
        initData();
    }

    public String random() {
        // Same nonce form as elsewhere: a decimal number from 0 to 999999 with no zero padding.
        return String.valueOf(new SecureRandom().nextInt(1000000));
    }

    private HttpListener<String> httpListener = new HttpListener<String>() {
        @Override
        public void onSucceed(int what, Response<String> response) throws JSONException {
            Log.i(TAG, "onSucceed: " + response);
            // Only HTTP 200 responses to non-HEAD requests are handled; a body that is not JSON
            // leaves jsonObject null and nothing is shown.
            if (response.getHeaders().getResponseCode() == 200 && RequestMethod.HEAD != response.request().getRequestMethod()) {
                JSONObject jsonObject=null;
                try {
                    jsonObject = new JSONObject(response.get());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Only what code 0 is handled, since initData is the only request this screen
                // sends.
                switch (what) {
                    case 0:
                        try {
                            // On code "0" the deposit from result is shown in dq_baozhengjin; any
                            // other code is shown as a toast.
                            if (jsonObject != null && jsonObject.getString("code").equals("0")) {
                                wjy_yue_bean wjy_yue_bean = GsonControl.getPerson(jsonObject.getString("result"), com.example.administrator.wangjie.wangjie_you.wangjieyou_pay.bean.wjy_yue_bean.class);
                                if (wjy_yue_bean != null) {
                                    dq_baozhengjin.setText(wjy_yue_bean.getDeposit());
                                }
                            } else if (jsonObject != null) {
                                MyToast.show(wjy_jiaobzj_pay_Activity.this, jsonObject.getString("message"));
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
            // Failures are only logged.
            Log.e(TAG, "onFailed: " + exception);
        }
    };

    private void initData() {
        request = NoHttp.createStringRequest("https://wallet.example/sunday/mobile/wallet/getWallet", RequestMethod.POST);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String, String> map = new HashMap<>();
        if (request != null) {
            request.addHeader("accountId", "" + (String) SharedPreferencesUtil.get(this, "WJYID", ""));
            map.put("nonce", random());
            // The map holds only nonce when the sign is computed.
            map.put("sign", MD5signeasy.Sort(map));
            DataUtil.requestDateContrl(map, request);
            CallServer.getRequestInstance().add(this, 0, request, httpListener, true, false);
        }
    }

    @OnClick({R.id.fanhui, R.id.jia, R.id.jian, R.id.ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fanhui:
                finish();
                break;
            case R.id.jia:
                // Each tap adds 100, as in 100 to 200 to 300, and rewrites both money views.
                num+=100;
                money.setText(""+num);
                money_new.setText(""+num);
                break;
            case R.id.jian:
                // Lowering stops at 100: from 200 a tap gives 100, and at 100 it stays 100, though
                // the views are still rewritten.
                if (num>100){
                    num-=100;
                }
                money.setText(""+num);
                money_new.setText(""+num);
                break;
            case R.id.ok:
                Intent intent = new Intent(this, wjy_lianlian_pay_Activity.class);
                intent.putExtra("pay_type", "jiaobzj");
                // money_new matches num once jia or jian has been pressed; before that it holds
                // the layout's initial text.
                intent.putExtra("bank_money", money_new.getText().toString().trim());
                startActivity(intent);
                break;
        }
    }
}
