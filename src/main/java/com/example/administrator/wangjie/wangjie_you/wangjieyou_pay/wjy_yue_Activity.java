/*
 * Shows the wallet balance. Each time the screen is created or resumed, initData posts a signed
 * request with the stored account id; on a code "0" reply the listener writes the result's total
 * amount into ed_amount. Three buttons open the transaction records screen, open the withdrawal
 * screen, or close this one. Every request shares the same listener, and only the most recent
 * request is kept for cancelling on destroy.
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

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class wjy_yue_Activity extends AppCompatActivity {

    private static final String TAG = "6161";

    @BindView(R.id.ed_amount)
    TextView ed_amount;

    private Request<String> request;

    /**
     * One listener serves every balance request. It acts only on what 0 and changes the screen
     * only when the reply's code is "0".
     */
    private HttpListener<String> httpListener = new HttpListener<String>() {
        @Override
        public void onSucceed(int what, Response<String> response) throws JSONException {
            Log.i(TAG, "onSucceed: "+response);
            if (response.getHeaders().getResponseCode() == 200) {
                if (RequestMethod.HEAD != response.request().getRequestMethod()) { // 不是HEAD请求，HEAD请求没有Body。
                    // The object stays null when the body is not valid JSON; the checks below then
                    // skip both the balance update and the toast.
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(response.get());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    switch (what) {
                        case 0:
                            try {
                                if (jsonObject != null && jsonObject.getString("code").equals("0")) {
                                    wjy_yue_bean person = GsonControl.getPerson(jsonObject.getString("result"),wjy_yue_bean.class);
                                    // A null bean leaves whatever balance text is already shown.
                                    if (person!=null){
                                        ed_amount.setText(person.getTotalAmount());
                                    }
                                } else if (jsonObject != null) {
                                    MyToast.show(wjy_yue_Activity.this, jsonObject.getString("message"));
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
            // Failures are only logged, and the balance keeps its previous text.
            Log.e(TAG, "onFailed: "+exception );
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wjy_yue_);
        // Binding must come before initData, because the listener writes into ed_amount.
        ButterKnife.bind(this);
        // NoHttp is initialized here, before initData creates a request.
        NoHttp.initialize(this);
        // Android calls onResume right after onCreate, so a first launch sends two balance
        // requests and the field ends up holding the second.
        initData();

    }

    //随机生成
    public String random(){
        Random r = new Random();
        return String.valueOf(r.nextInt(1000000));//生成[0,1000000)整数
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the request currently held in the field is cancelled; an earlier one from the same
        // screen is no longer referenced here.
        request.cancel();
    }

    private void initData() {
        // Each call replaces the field, which is the request onDestroy later cancels.
        request = NoHttp.createStringRequest("https://api.wallet-service.example/sunday/mobile/wallet/getWallet", RequestMethod.POST);
        // 设置缓存模式。
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        //准备请求密钥
        Map<String, String> params = new HashMap<>();

        if (request != null) {
            request.addHeader("accountId", "" + SharedPreferencesUtil.get(wjy_yue_Activity.this, "WJYID", ""));

            //请求密钥
            params.put("nonce", random());
            params.put("sign", MD5signeasy.Sort(params));
            DataUtil.requestDateContrl(params, request);


            // what 0 selects case 0 in the shared listener.
            CallServer.getRequestInstance().add(wjy_yue_Activity.this, 0, request, httpListener, true, false);

        }
    }

    /**
     * These three ids are wired to this method by the generated binding, which wraps each click in
     * a debouncing listener.
     */
    @OnClick({R.id.jiaoyijilu, R.id.tixian,R.id.fanhui})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.jiaoyijilu:
                startActivity(new Intent(this,wjy_jiaoyijilu_Activity.class));
                break;
            case R.id.tixian:
                startActivity(new Intent(this,wjy_pay_tixian_Activity.class));
                break;
            case R.id.fanhui:
                finish();
                break;
        }
    }
}
