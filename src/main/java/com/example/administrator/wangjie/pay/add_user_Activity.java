/*
 * Drives the first step of adding a user: sending a verification code to a phone number, then
 * checking the code and opening add_user_twoActivity. The code button validates the phone, starts
 * a 60-second countdown that locks the button, and posts request what=0, whose reply stores USERID
 * and TOKEN in shared preferences. The next button posts request what=1 with those stored values
 * and the entered code, and a successful reply passes userId, mobile and token to the next screen.
 * Both requests share one listener that branches on what.
 */
package com.example.administrator.wangjie.pay;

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
import com.example.administrator.wangjie.common.other.MyCountDownTimer;
import com.example.administrator.wangjie.common.util.DataUtil;
import com.example.administrator.wangjie.common.util.GsonControl;
import com.example.administrator.wangjie.common.widget.MyToast;
import com.example.administrator.wangjie.md5Over.MD5signeasy;
import com.example.administrator.wangjie.nohttp.CallServer;
import com.example.administrator.wangjie.nohttp.HttpListener;
import com.example.administrator.wangjie.pay.bean.add_user_bean;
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

public class add_user_Activity extends AppCompatActivity {
    @BindView(R.id.ed_phone)
    EditText ed_phone;
    @BindView(R.id.bt_yzm)
    Button bt_yzm;
    @BindView(R.id.xiayibu)
    Button xiayibu;
    /**
     * Null until the code button first passes validation; onDestroy checks for that.
     */
    private TimeCount1 time1;
    @BindView(R.id.ed_yzm)
    EditText ed_yzm;
    private static final String TAG = "6161";
    /**
     * Holds whichever request was built last, because both request builders overwrite it.
     */
    private Request<String> request;
    /**
     * userId and token are set only from a successful what=1 reply and are then passed on as
     * extras.
     */
    private String userId;
    private String token;
    private String yzm_zs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_user_);
        ButterKnife.bind(this);
        // Runs on each creation of this screen, before either click handler can build a request.
        NoHttp.initialize(this);//初始化
    }

    @Override
    protected void onDestroy() {
        // time1 is null if no code was ever sent; otherwise the countdown is cancelled so it stops
        // updating bt_yzm.
        if (time1 != null) {
            time1.cancel();
        }
        super.onDestroy();
    }

    /**
     * Handles both bound buttons; each branch returns early with a toast when input is missing or
     * invalid, so no request is sent.
     */
    @OnClick({R.id.bt_yzm, R.id.xiayibu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_yzm:
                //发送验证码
                if (DataUtil.isEmpty(ed_phone.getText().toString())) {
                    MyToast.show(add_user_Activity.this, "请输入手机号");
                    return;
                } else if (!DataUtil.isMobileNO(ed_phone.getText().toString())) {
                    MyToast.show(add_user_Activity.this, "请输入正确的手机号");
                    return;
                } else {
                    // Sets the label at once, then a 60000 ms countdown ticking every 1000 ms
                    // keeps it updated and the button locked until onFinish.
                    bt_yzm.setText("60s后重发");
                    time1 = new TimeCount1(60000, 1000);
                    time1.start();
                    // The request goes out after the timer has started, so the lock holds even if
                    // the request fails.
                    initData_yzm();
                }
                break;
            case R.id.xiayibu:
                // Checks only that the code and the phone are non-empty; the phone format is
                // checked only in the send-code branch.
                if (DataUtil.isEmpty(ed_yzm.getText().toString())) {
                    MyToast.show(add_user_Activity.this, "请输入验证码");
                    return;
                } else if (DataUtil.isEmpty(ed_phone.getText().toString())) {
                    MyToast.show(add_user_Activity.this, "请输入手机号");
                    return;
                } else {
                    // Relies on USERID and TOKEN saved by a successful what=0 reply; without one,
                    // the default values given to SharedPreferencesUtil.get are sent instead.
                    initData_end();

                }

                break;
        }
    }

    /**
     * Builds the verify request: userId and token go onto the request directly, while verify_code
     * and nonce go into the map that gets signed.
     */
    private void initData_end() {
        request = NoHttp.createStringRequest("https://admin.shop.example/sunday/mobile/member/LLWalletVerify", RequestMethod.POST);
        // ONLY_REQUEST_NETWORK keeps any cached reply from being used for this one-time check.
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String, String> data = new HashMap<String, String>();
        //添加请求参数();
        if (request != null) {
            // accountId travels as a header rather than as a body parameter.
            request.addHeader("accountId", (String) SharedPreferencesUtil.get(add_user_Activity.this, "ACCOUNTID", "") + "");
            request.add("userId", (String) SharedPreferencesUtil.get(add_user_Activity.this, "USERID", ""));
            data.put("verify_code", ed_yzm.getText().toString().trim());
            request.add("token", (String) SharedPreferencesUtil.get(add_user_Activity.this, "TOKEN", ""));
            data.put("nonce",random());
            // sign is computed after nonce is put, so the map it is computed from holds
            // verify_code and nonce but not userId, token or sign itself.
            data.put("sign", MD5signeasy.Sort(data));
            // The map, now including sign, is handed to DataUtil.requestDateContrl along with the
            // request.
            DataUtil.requestDateContrl(data, request);
            // what=1 routes the reply to case 1 of httpListener; canCancel is true and isLoading
            // false, so HttpResponseListener builds no wait dialog.
            CallServer.getRequestInstance().add(add_user_Activity.this, 1, request, httpListener, true, false);
        }
    }
    /**
     * Returns the nonce as the decimal text of a number from 0 to 999999, with no zero padding: 42
     * becomes "42".
     */
    public String random() {
        return String.valueOf(new SecureRandom().nextInt(1000000));
    }

    //请求验证信息
    private void initData_yzm() {
        // Builds the send-code request: flag_send goes onto the request directly, while mobile and
        // nonce form the map that gets signed.
        request = NoHttp.createStringRequest("https://admin.shop.example/sunday/mobile/member/LLWallet", RequestMethod.POST);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String, String> data = new HashMap<String, String>();
        //添加请求参数();
        if (request != null) {
            request.addHeader("accountId", (String) SharedPreferencesUtil.get(add_user_Activity.this, "ACCOUNTID", "") + "");
            request.add("flag_send", "0");
            data.put("mobile", ed_phone.getText().toString().trim());
            data.put("nonce",random());
            // Signed after mobile and nonce are in the map, so both are part of the map the sign
            // comes from.
            data.put("sign", MD5signeasy.Sort(data));
            DataUtil.requestDateContrl(data, request);
            // what=0 sends the reply to case 0, which saves USERID and TOKEN for the later verify
            // request.
            CallServer.getRequestInstance().add(add_user_Activity.this, 0, request, httpListener, true, false);
        }
    }

    /**
     * An inner class so it can update bt_yzm: onTick keeps the button unclickable and onFinish
     * makes it clickable again.
     */
    class TimeCount1 extends MyCountDownTimer {
        public TimeCount1(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            bt_yzm.setText("重新发送");
            bt_yzm.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            bt_yzm.setClickable(false);
            // Whole seconds left, by integer division: 42999 ms shows "42s后重发".
            bt_yzm.setText(millisUntilFinished / 1000 + "s后重发");
        }
    }

    /**
     * 网络返回数据的回调
     */
    private HttpListener<String> httpListener = new HttpListener<String>() {
        // Parses only HTTP 200 replies to requests that are not HEAD; any other status code gets
        // no further handling here.
        @Override
        public void onSucceed(int what, Response<String> response) throws JSONException {
            JSONObject object = null;
            Log.i(TAG, "onSucceed: " + response);
            if (response.getHeaders().getResponseCode() == 200) {
                if (RequestMethod.HEAD == response.request().getRequestMethod()) {
                } else {
                    try {
                        // If the body is not valid JSON, the exception is printed and object stays
                        // null, so neither case below acts.
                        object = new JSONObject(response.get());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                    // what matches the value given to CallServer.add: 0 from initData_yzm, 1 from
                    // initData_end.
                    switch (what) {
                        case 0:
                            try {
                                // code "0" means success and any other code shows the server's
                                // message; a missing key throws JSONException, which is caught
                                // below.
                                if (object != null && object.getString("code").equals("0")) {// 请求成功

                                    // The result field holds a JSON string that GsonControl turns
                                    // into an add_user_bean.
                                    add_user_bean person = GsonControl.getPerson(object.getString("result"), add_user_bean.class);
                                    // Saved so initData_end can read them back when the user taps
                                    // next.
                                    SharedPreferencesUtil.put(add_user_Activity.this, "USERID", person.getUserId());
                                    SharedPreferencesUtil.put(add_user_Activity.this, "TOKEN", person.getToken());

                                } else if (object != null) {
                                    MyToast.show(add_user_Activity.this, object.getString("message"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            break;
                        case 1:
                            try {
                                if (object != null && object.getString("code").equals("0")) {// 请求成功

                                    add_user_bean person = GsonControl.getPerson(object.getString("result"), add_user_bean.class);
                                    // Kept in fields and passed on as extras; this branch does not
                                    // write them to shared preferences.
                                    token = person.getToken();
                                    userId = person.getUserId();
                                    Intent intent = new Intent(add_user_Activity.this, add_user_twoActivity.class);
                                    intent.putExtra("userId", userId);
                                    intent.putExtra("mobile", ed_phone.getText().toString().trim());
                                    intent.putExtra("token", token);
                                    // No finish call follows, so this screen stays on the back
                                    // stack under add_user_twoActivity.
                                    startActivity(intent);

                                } else if (object != null) {
                                    MyToast.show(add_user_Activity.this, object.getString("message"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            break;
                    }

                }
            }
        }

        // Only logs, because HttpResponseListener has already shown the failure toast before
        // calling this.
        @Override
        public void onFailed(int what, String url, Object tag, Exception e, int responseCode, long networkMillis) {
            Log.e(TAG, "onFailed: " + e);
        }
    };
}
