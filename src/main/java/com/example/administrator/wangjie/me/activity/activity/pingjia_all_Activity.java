/*
 * Lets the user change the account's mobile number. The send-code button checks the entered
 * number, starts a 60-second countdown on itself and posts a code request. The confirm button
 * posts the number and code as an update. Both requests share httpListener, which tells them apart
 * by the what value: 0 for the code request and 1 for the update. After a successful update, a
 * loading dialog shows and a one-second TimeOver timer clears stored preferences, closes this and
 * the main activity, and opens the login screen.
 */
package com.example.administrator.wangjie.me.activity.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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

import com.example.administrator.wangjie.MainActivity;
import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.common.SharedPreferencesUtil;
import com.example.administrator.wangjie.common.other.MyCountDownTimer;
import com.example.administrator.wangjie.common.util.DataUtil;
import com.example.administrator.wangjie.common.util.LoadingUtil;
import com.example.administrator.wangjie.common.widget.MyToast;
import com.example.administrator.wangjie.login.Activity.Activity.loginActivity;
import com.example.administrator.wangjie.md5Over.MD5signeasy;
import com.example.administrator.wangjie.nohttp.CallServer;
import com.example.administrator.wangjie.nohttp.HttpListener;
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

public class pingjia_all_Activity extends AppCompatActivity {
    /**
     * Tag for the Log.i calls that record each successful response.
     */
    private static final String TAG = "6161";

    /**
     * BU_yzm is both the send-code button and the countdown label. All three view fields stay null
     * until ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.BU_yzm)
    TextView BU_yzm;
    @BindView(R.id.ed_bank_name)// 手机
            EditText ed_phone;
    @BindView(R.id.ed_bank_phone)// 验证码
            EditText ed_yzm;

    /**
     * Holds only the most recently built request; each send or update replaces it.
     */
    private Request<String> request;

    /**
     * A new TimeCount1 is made on every valid send-code click, and onDestroy cancels it. time2
     * runs only after a successful update.
     */
    private TimeCount1 time1;
    private TimeOver time2;
    private Dialog dialog,dialog1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pingjia_all_);
        // Binding must follow setContentView so the bound ids exist in the inflated layout.
        ButterKnife.bind(this);
        // NoHttp must be initialized before initData_yzm or initData create a request.
        NoHttp.initialize(this);
    }

    @Override
    protected void onDestroy() {
        // time1 is null if no code was ever requested. Cancelling stops its callbacks from
        // touching BU_yzm after the activity is destroyed.
        if (time1 != null) {
            time1.cancel();
        }
        super.onDestroy();
    }

    @OnClick({R.id.BU_yzm, R.id.queding, R.id.fanhui})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.BU_yzm:
                // Emptiness is checked before format, so a blank field shows the enter-a-number
                // prompt rather than the invalid-number one.
                if (DataUtil.isEmpty(ed_phone.getText().toString())) {
                    MyToast.show(pingjia_all_Activity.this, "请输入手机号");
                } else {
                    if (!DataUtil.isMobileNO(ed_phone.getText().toString())) {
                        MyToast.show(pingjia_all_Activity.this, "请输入正确的手机号");
                    } else {
                        // The countdown starts before and apart from the request, so the wait
                        // stays in place even if sending fails. With 60000 ms and a 1000 ms step,
                        // the label counts down about once per second.
                        BU_yzm.setText("60s后重发");
                        time1 = new TimeCount1(60000, 1000);
                        time1.start();

                        initData_yzm();
                    }
                }
                break;
            case R.id.queding:
                // Confirm only checks that both fields are non-empty before sending the update.
                if (DataUtil.isEmpty(ed_phone.getText().toString())) {
                    MyToast.show(pingjia_all_Activity.this, "请输入手机号");
                } else {
                    if (DataUtil.isEmpty(ed_yzm.getText().toString())) {
                        MyToast.show(pingjia_all_Activity.this, "请输入验证码");
                    } else {
                        initData();
                    }
                }
                break;
            case R.id.fanhui:
                finish();
                break;
        }
    }


    /**
     * 获取验证码
     */
    private void initData_yzm() {
        if (isNetworkAvailable(pingjia_all_Activity.this)) {
            request = NoHttp.createStringRequest("https://admin.shop.example/sunday/mobile/code/send", RequestMethod.POST);
            request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
            Map<String, String> mapCode=new HashMap<>();
            if (request != null) {
                // The accountId header comes from shared preferences and falls back to "" when
                // nothing is stored.
                request.addHeader("accountId",""+ (String) SharedPreferencesUtil.get(pingjia_all_Activity.this, "ACCOUNTID", ""));
                mapCode.put("mobile",ed_phone.getText().toString().trim());
                mapCode.put("type","10");
                mapCode.put("nonce",random());
                // The sign is computed over mobile, type and nonce before "sign" itself is put in
                // the map, so it is not part of its own input.
                mapCode.put("sign", MD5signeasy.Sort(mapCode));
                DataUtil.requestDateContrl(mapCode,request);
                // what = 0 sends the reply to case 0 in httpListener.
                CallServer.getRequestInstance().add(pingjia_all_Activity.this, 0, request, httpListener, true, false);
            }
        } else {
            MyToast.show(pingjia_all_Activity.this, "请检查网络");
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    /**
     * 修改手机
     */
    private void initData() {
        if (isNetworkAvailable(pingjia_all_Activity.this)) {

            request = NoHttp.createStringRequest("https://admin.shop.example/sunday/mobile/member/update", RequestMethod.POST);
            request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
            Map<String, String> mapCode=new HashMap<>();
            if (request != null) {
                request.addHeader("accountId",""+ (String) SharedPreferencesUtil.get(pingjia_all_Activity.this, "ACCOUNTID", ""));
                // Here mobile, code and type are added straight to the request, so the map being
                // signed holds only the nonce.
                request.add("mobile",ed_phone.getText().toString().trim());
                request.add("code",ed_yzm.getText().toString().trim());
                request.add("type","10");
                mapCode.put("nonce",random());
                mapCode.put("sign",MD5signeasy.Sort(mapCode));
                DataUtil.requestDateContrl(mapCode,request);
                // what = 1 sends the reply to case 1 in httpListener.
                CallServer.getRequestInstance().add(pingjia_all_Activity.this, 1, request, httpListener, true, false);
            }
        } else {
            MyToast.show(pingjia_all_Activity.this, "请检查网络");
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    /**
     * 网络判断
     */
    public boolean isNetworkAvailable(Activity context) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        } else {
            // Returns true at the first network whose state is CONNECTED, printing each state and
            // type up to that point. It returns false when there is no manager, no entries, or
            // nothing connected.
            NetworkInfo[] info = cm.getAllNetworkInfo();
            if (info != null && info.length > 0) {
                for (int i = 0; i < info.length; i++) {
                    System.out.println(i + "===状态===" + info[i].getState());
                    System.out.println(i + "===类型===" + info[i].getTypeName());
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 获取随机数
     */
    public String random() {
        Random rand = new Random();
        // Gives 0 to 999999 as an unpadded decimal string; for example, 42 becomes "42".
        int rannum = rand.nextInt(1000000);
        String nonce = String.valueOf(rannum);
        return nonce;
    }

    /**
     * 网络请求返回
     */
    private HttpListener<String> httpListener = new HttpListener<String>() {
        @Override
        public void onSucceed(int what, Response<String> response) {
            Log.i(TAG, "onSucceed: " + response);
            // Only non-HEAD replies with HTTP 200 are handled, and others are dropped with no
            // message. If the body is not valid JSON, object stays null and both cases skip their
            // checks.
            if (response.getHeaders().getResponseCode() == 200 && RequestMethod.HEAD != response.request().getRequestMethod()) {// 请求成功
                JSONObject object = null;
                try {
                    object = new JSONObject(response.get());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                switch (what) {
                    case 0:
                        try {
                            // A "code" of "0" counts as success. For the code request that only
                            // logs the reply; any other code shows the server's "message".
                            if (object != null && object.getString("code").equals("0")) {
                                Log.i(TAG, "验证码是" +object);
                            } else if (object != null) {
                                MyToast.show(pingjia_all_Activity.this,object.getString("message"));
                            }
                        } catch (JSONException e) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            e.printStackTrace();
                        }
                        break;
                    case 1:
                        try {
                            if (object != null && object.getString("code").equals("0")) {
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                // dialog1 is assigned before time2 starts, so TimeOver.onFinish
                                // can dismiss it.
                                dialog1 = LoadingUtil.createLoadingDialog(pingjia_all_Activity.this, "修改成功请重新登陆", 1,0,false);
                                dialog1.show();
                                // 1000 ms total with a 500 ms step: onTick does nothing, and
                                // onFinish runs after about one second.
                                time2 = new TimeOver(1000,500);
                                time2.start();

                            } else {
                                if (object != null) {
                                    MyToast.show(pingjia_all_Activity.this, object.getString("message"));
                                }
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                            }

                        } catch (JSONException e) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            e.printStackTrace();
                        }

                        break;
                }
            }
        }

        @Override
        public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
            if (dialog != null) {
                dialog.dismiss();
            }
            // Any failure of either request kind shows this same toast.
            MyToast.show(pingjia_all_Activity.this, "登陆错误，请重试");
        }
    };

    /**
     * 发送后计时器
     */
    class TimeCount1 extends MyCountDownTimer {
        public TimeCount1(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // Unlocks the button once the 60 seconds are up so another code can be requested.
            BU_yzm.setText("重新发送");
            BU_yzm.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            BU_yzm.setClickable(false);
            // Whole seconds use integer division; for example, 59400 ms shows as "59s后重发".
            BU_yzm.setText(millisUntilFinished / 1000 + "s后重发");
        }
    }

    /**
     * 跳转计时器
     */
    class TimeOver extends MyCountDownTimer {
        public TimeOver(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // Steps run in this order: close the notice, report RESULT_OK, wipe preferences,
            // finish MainActivity through its static reference if set, and finish this activity.
            // Then ACCOUNTID is written as "" and the login screen is opened.
            dialog1.dismiss();
            setResult(RESULT_OK);
            SharedPreferencesUtil.clear(pingjia_all_Activity.this);
            if (MainActivity.mainActivity != null) MainActivity.mainActivity.finish();
            finish();
            SharedPreferencesUtil.put(pingjia_all_Activity.this, "ACCOUNTID", "");
          Intent intent=new Intent(pingjia_all_Activity.this, loginActivity.class);
            startActivity(intent);

        }

        @Override
        public void onTick(long millisUntilFinished) {

        }
    }
}
