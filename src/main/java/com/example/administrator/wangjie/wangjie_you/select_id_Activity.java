/*
 * Lets the user pick one of two roles and checks with the server, through two chained POST
 * requests, whether the account may go on. A click on R.id.fajian or R.id.kuaidiyuan sends the
 * judge request (what 0 or 2). If its result is "0", an account-opening dialog appears. Otherwise
 * the judgeAutonym request follows (what 1 or 3), and its result opens addresser_ui_Activity or
 * courier_ui_Activity, shows a real-name dialog, or shows a pending toast. Both chains share one
 * listener that dispatches on the what code, and every call reuses the request and alertView
 * fields, so each new request or dialog replaces the last reference.
 */
package com.example.administrator.wangjie.wangjie_you;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.common.SharedPreferencesUtil;
import com.example.administrator.wangjie.common.util.DataUtil;
import com.example.administrator.wangjie.common.widget.MyToast;
import com.example.administrator.wangjie.md5Over.MD5signeasy;
import com.example.administrator.wangjie.nohttp.CallServer;
import com.example.administrator.wangjie.nohttp.HttpListener;
import com.example.administrator.wangjie.pay.add_user_Activity;
import com.example.administrator.wangjie.wangjie_you.addresser.addresser_ui_Activity;
import com.example.administrator.wangjie.wangjie_you.courier.courier_ui_Activity;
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

/**
 * Implements OnItemClickListener only for the dialog built in ask(); ask_id() supplies its own
 * listener.
 */
public class select_id_Activity extends AppCompatActivity implements OnItemClickListener{


    private static final String  TAG="6161";


    private Dialog dialog;


    //网络请求
    private Request<String> request;


    /**
     * Holds whichever dialog was shown last; both click handlers dismiss through this field, so it
     * must still point at the dialog the user is clicking.
     */
    private AlertView alertView;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_id_);
        // Wires the three clickable views to onClick through select_id_Activity_ViewBinding.
        ButterKnife.bind(this);
        // NoHttp must be initialized before any NoHttp.createStringRequest call below, so this has
        // to run before a click can start a request.
        NoHttp.initialize(this);

        // Logs the stored "WJYID" value, or the "" default when none is stored.
        Log.i(TAG, "initView: idididididididid"+SharedPreferencesUtil.get(select_id_Activity.this, "WJYID", ""));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     *  弹出框-连连支付开户
     */
    private void ask(){
        // Passes this activity as the listener, so taps arrive in onItemClick;
        // setCancelable(false) means the dialog only closes through one of its buttons.
        alertView = new AlertView("开户", "您的旺街账户暂未开通连连支付账户，是否立即开通？", "取消", new String[]{"去开户"},
                null, this, AlertView.Style.Alert, this).setCancelable(false).setOnDismissListener(null);
        alertView.show();
    }

    /**
     *    弹出框-实名认证
     */
    private void ask_id(){
        // Uses its own listener so the non-cancel button opens add_user_three_Activity rather than
        // add_user_Activity.
        alertView = new AlertView("实名认证", "您的旺街账户暂未进行身份验证，是否进行实名认证？", "取消", new String[]{"实名认证"},
                null, this, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object object, int position) {
                if (position == AlertView.CANCELPOSITION) {
                    alertView.dismiss();
                }else {
                    startActivity(new Intent(select_id_Activity.this, add_user_three_Activity.class));
                    finish();
                }
            }
        }).setCancelable(false).setOnDismissListener(null);
        alertView.show();
    }

    @Override
    public void onItemClick(Object o, int position) {

        // CANCELPOSITION is the "取消" button; any other position is the single extra button at
        // index 0.
        if (position == AlertView.CANCELPOSITION) {
            alertView.dismiss();
        } else {
            // finish() after startActivity removes this screen, so Back from the next screen does
            // not return here.
            startActivity(new Intent(this, add_user_Activity.class));
            finish();
        }
    }


    /**
     * Returns a decimal string in 0..999999 without zero padding; for example, a draw of 42 gives
     * "42", not "000042".
     */
    public String random(){
        return String.valueOf(new SecureRandom().nextInt(1000000));
    }


    private void initData_kaihu() {

        // Starts the first check for the fajian chain; its response arrives in httpListener with
        // what 0.
        request = NoHttp.createStringRequest("https://admin.shop-server.example/sunday/mobile/member/judge", RequestMethod.POST);
        // ONLY_REQUEST_NETWORK makes NoHttp always hit the server and never answer from cache, so
        // each click reflects the current account state.
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);

        Map<String, String> map = new HashMap<>();

        if (request != null) {

            // The account id from shared preferences goes in a header, not in the signed map.
            request.addHeader("accountId", "" + SharedPreferencesUtil.get(select_id_Activity.this, "ACCOUNTID", ""));

            // The nonce must be in the map before signing so that the sign covers it; sign is
            // added afterwards so it is not part of its own input.
            map.put("nonce", random());
            // The map now holds only nonce and sign, and DataUtil.requestDateContrl then moves
            // them into the request.
            map.put("sign", MD5signeasy.Sort(map));
            //获取请求体
            DataUtil.requestDateContrl(map, request);


            // what区分不同的请求事件
            // request请求实体
            // httpListener请求回调
            CallServer.getRequestInstance().add(select_id_Activity.this, 0, request, httpListener, true, false);
        }
    }


    /**
     * 接口回调
     */
    private HttpListener<String> httpListener = new HttpListener<String>() {
        // Handles every response of the four requests and dispatches on what: 0 and 2 are the
        // judge results, 1 and 3 the judgeAutonym results.
        @Override
        public void onSucceed(int what, Response<String> response) throws JSONException {
            JSONObject jsonObject = null;
            Log.i(TAG, "onSucceed: "+response);
            // Only HTTP 200 is processed; any other status, and any HEAD response, ends silently.
            if (response.getHeaders().getResponseCode() == 200) {
                if (RequestMethod.HEAD == response.request().getRequestMethod()) {

                } else {
                    try {
                        // A body that is not valid JSON leaves jsonObject null, which each case
                        // checks before reading fields.
                        jsonObject = new JSONObject(response.get());
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }

                    switch (what) {
                        case 0:
                            try {
                                if (jsonObject == null) {
                                    return;
                                }
                                // A code other than "0" means the server refused; its message is
                                // shown and the chain stops.
                                if (!jsonObject.getString("code").equals("0")) {

                                    MyToast.show(select_id_Activity.this,jsonObject.getString("message"));

                                    return;
                                }
                                // A result of "0" shows the account-opening dialog; any other
                                // value moves on to the judgeAutonym check with what 1.
                                if (jsonObject.getString("result").equals("0")) {
                                    ask();
                                } else {

                                    initData_id();
                                }

                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }

                            break;
                        case 1:
                            try {
                                if (jsonObject == null || !jsonObject.getString("code").equals("0")) {

                                    MyToast.show(select_id_Activity.this,jsonObject.getString("message"));

                                    return;
                                }
                                // "1" opens addresser_ui_Activity without finishing this screen,
                                // "2" asks for real-name verification, and any other result shows
                                // the under-review toast.
                                if (jsonObject.getString("result").equals("1")) {

                                    Log.i(TAG, "开户onSucceed: 是否实名认证");
//                                    看是否 实名认证
                                    startActivity(new Intent(select_id_Activity.this, addresser_ui_Activity.class));

                                } else if (jsonObject.getString("result").equals("2")){

                                    //弹出框 去实名认证
                                    ask_id();
                                }else {

                                    //审核中
                                    MyToast.show(select_id_Activity.this,"实名认证审核中");
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            break;

                         // Same as case 0, but any result other than "0" continues with
                         // initData_id_songhuo, so the reply comes back as what 3.
                         case 2:
                             try {
                                 if (jsonObject == null) {
                                     return;
                                 }
                                 if (!jsonObject.getString("code").equals("0")) {

                                     MyToast.show(select_id_Activity.this,jsonObject.getString("message"));
                                     return;
                                 }
                                 if (jsonObject.getString("result").equals("0")) {
                                     ask();
                                 } else {
                                     initData_id_songhuo();

                                 }

                             } catch (JSONException e1) {
                                 e1.printStackTrace();
                             }

                             break;

                         case 3:
                             try {
                                 if (jsonObject == null || !jsonObject.getString("code").equals("0")) {

                                     MyToast.show(select_id_Activity.this,jsonObject.getString("message"));

                                     return;
                                 }
                                 // "1" opens courier_ui_Activity; otherwise the handling matches
                                 // case 1.
                                 if (jsonObject.getString("result").equals("1")) {

                                     Log.i(TAG, "送货onSucceed: 是否实名认证");
//                                    看是否 实名认证
                                     startActivity(new Intent(select_id_Activity.this, courier_ui_Activity.class));
                                 } else if (jsonObject.getString("result").equals("2")){

                                     //弹出框 去实名认证
                                     ask_id();
                                 }else {

                                     //审核中
                                     MyToast.show(select_id_Activity.this,"实名认证审核中");
                                 }

                             } catch (Exception e) {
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
            // Failures are only logged; the user sees no message and no dialog.
            Log.e(TAG, "onFailed: "+exception );

        }
    };


    /**
     * Second step of the fajian chain: same signing as initData_kaihu, but it posts to
     * judgeAutonym and tags the call with what 1.
     */
    private void initData_id() {

        request = NoHttp.createStringRequest("https://admin.shop-server.example/sunday/mobile/member/judgeAutonym", RequestMethod.POST);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);

        Map<String, String> map = new HashMap<>();

        if (request != null) {

            request.addHeader("accountId", "" + SharedPreferencesUtil.get(select_id_Activity.this, "ACCOUNTID", ""));
            map.put("nonce", random());
            map.put("sign", MD5signeasy.Sort(map));
            //获取请求体
            DataUtil.requestDateContrl(map, request);

            // what区分不同的请求事件
            // request请求实体
            // httpListener请求回调
            CallServer.getRequestInstance().add(select_id_Activity.this, 1, request, httpListener, false, false);
        }
    }

    /**
     * First step of the kuaidiyuan chain; identical to initData_kaihu except for what 2, which
     * routes the reply to the follow-up for this chain.
     */
    private void initData_kaihu_songhuo() {

        request = NoHttp.createStringRequest("https://admin.shop-server.example/sunday/mobile/member/judge", RequestMethod.POST);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);

        Map<String, String> map = new HashMap<>();

        if (request != null) {

            request.addHeader("accountId", "" + SharedPreferencesUtil.get(select_id_Activity.this, "ACCOUNTID", ""));

            map.put("nonce", random());
            map.put("sign", MD5signeasy.Sort(map));
            //获取请求体
            DataUtil.requestDateContrl(map, request);


            // what区分不同的请求事件
            // request请求实体
            // httpListener请求回调
            CallServer.getRequestInstance().add(select_id_Activity.this, 2, request, httpListener, true, false);
        }
    }


    /**
     * Second step of the kuaidiyuan chain, posting to judgeAutonym with what 3 so a result of "1"
     * leads to courier_ui_Activity.
     */
    private void initData_id_songhuo() {

        request = NoHttp.createStringRequest("https://admin.shop-server.example/sunday/mobile/member/judgeAutonym", RequestMethod.POST);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);

        Map<String, String> map = new HashMap<>();

        if (request != null) {

            request.addHeader("accountId", "" + SharedPreferencesUtil.get(select_id_Activity.this, "ACCOUNTID", ""));
            map.put("nonce", random());
            map.put("sign", MD5signeasy.Sort(map));
            //获取请求体
            DataUtil.requestDateContrl(map, request);

            // what区分不同的请求事件
            // request请求实体
            // httpListener请求回调
            CallServer.getRequestInstance().add(select_id_Activity.this, 3, request, httpListener, false, false);
        }
    }

    /**
     * fajian and kuaidiyuan start their chains; bank only closes the screen.
     */
    @OnClick({R.id.fajian, R.id.kuaidiyuan, R.id.bank})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fajian:

                initData_kaihu();
                break;
            case R.id.kuaidiyuan:

                initData_kaihu_songhuo();
                break;
            case R.id.bank:
                finish();
                break;


        }



    }
}
