/*
 * Runs the first step of payment-password recovery: verifying ownership of a bank card by SMS
 * code. The user enters a mobile number, picks a card in bank_ui_Activity and confirms an alert.
 * That starts a 60-second resend countdown and posts the Apply request with what 0, whose response
 * supplies accountId and token. bt_yzm then posts the Verification request with what 1, sending
 * the entered code with that accountId and token. On success it opens
 * llpay_change_password_Activity with the returned accountId and token and finishes. The public IP
 * is fetched on a background thread at creation and sent with Apply.
 */
package com.example.administrator.wangjie.pay;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.common.SharedPreferencesUtil;
import com.example.administrator.wangjie.common.other.MyCountDownTimer;
import com.example.administrator.wangjie.common.util.DataUtil;
import com.example.administrator.wangjie.common.util.GsonControl;
import com.example.administrator.wangjie.common.widget.MyToast;
import com.example.administrator.wangjie.md5Over.MD5signeasy;
import com.example.administrator.wangjie.nohttp.CallServer;
import com.example.administrator.wangjie.nohttp.HttpListener;
import com.example.administrator.wangjie.pay.bean.forget_password_yzm_bean;
import com.example.administrator.wangjie.pay.common.IPutils;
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

public class llpay_forget_password_Activity extends AppCompatActivity implements OnItemClickListener {
    private static final String TAG = "6161";
    /**
     * Its text is sent as "mobile" in the Apply request and must be non-empty before either button
     * acts.
     */
    @BindView(R.id.ed_name)
    EditText ed_name;
    /**
     * Filled from the card chosen in bank_ui_Activity; its text only serves as the non-empty check
     * for a selected card.
     */
    @BindView(R.id.ed_bank_num)
    TextView ed_bank_num;
    /**
     * Holds the SMS code, sent trimmed as verify_code.
     */
    @BindView(R.id.ed_ID)
    EditText ed_ID;
    @BindView(R.id.bank_no_kh)
    RelativeLayout bank_no_kh;
    /**
     * Send-code control; its text and clickability are driven by TimeCount1.
     */
    @BindView(R.id.BU_yzm)
    TextView BU_yzm;
    @BindView(R.id.bt_yzm)
    Button bt_yzm;
    private Request<String> request;
    /**
     * Request code for bank_ui_Activity; onActivityResult only reacts to this code.
     */
    private static final int BANK = 1;
    /**
     * Set from the bank selection result and sent under the key accountId in the Apply request.
     */
    private String bank_id;
    private AlertView alertView;

    /**
     * accountId and token come from the Apply response and are needed by Verification; they stay
     * null until that response arrives.
     */
    private String accountId;  //  获取保存在里面的 accountID
    private String token;  //Token
    //下一步返回的数据
    private String accountId_next;  //  获取保存在里面的 accountID
    private String token_next;  //Token
    /**
     * volatile because the background thread in init_ip writes it while the UI thread reads it in
     * initData_yzm.
     */
    private volatile String frms_ip_addr;  // ip  需要

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_llpay_forget_password_);
        ButterKnife.bind(this);
        NoHttp.initialize(this);
        //请求ip
        init_ip();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from updating BU_yzm after the activity is gone; time1 is
        // null if no code was ever requested.
        if (time1 != null) {
            time1.cancel();
        }
        super.onDestroy();
    }
    private void init_ip() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                frms_ip_addr = IPutils.GetNetIp();
                Log.i(TAG, "run:外网IP："+frms_ip_addr);
            }
        }).start();
    }
    @OnClick({R.id.houtui, R.id.bank_no_kh, R.id.BU_yzm,R.id.bt_yzm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.houtui:
                finish();
                break;
            case R.id.BU_yzm:  //验证码
                // Sending a code needs a mobile number and a selected card; the SMS code field is
                // not checked.
                if(DataUtil.isEmpty(ed_name.getText().toString())){
                    MyToast.show(llpay_forget_password_Activity.this, "请输入手机号");
                    return;
                }
                if(DataUtil.isEmpty(ed_bank_num.getText().toString())){
                    MyToast.show(llpay_forget_password_Activity.this, "请选择银行卡");
                    return;
                }
                // Only shows the confirmation dialog; the code is requested from onItemClick.
                ask();

                break;
            case R.id.bank_no_kh:
                Intent intent = new Intent(llpay_forget_password_Activity.this, bank_ui_Activity.class);
                // bank_ui_Activity is opened with this extra and is expected to answer with result
                // code 2.
                intent.putExtra("forget_password","6161");
                startActivityForResult(intent, BANK);
                break;
            case R.id.bt_yzm:
                // Verification needs all three inputs, including the SMS code.
                if(DataUtil.isEmpty(ed_name.getText().toString())){
                    MyToast.show(llpay_forget_password_Activity.this, "请输入手机号");
                    return;
                }
                if(DataUtil.isEmpty(ed_bank_num.getText().toString())){
                    MyToast.show(llpay_forget_password_Activity.this, "请选择银行卡");
                    return;
                }
                if(DataUtil.isEmpty(ed_ID.getText().toString())){
                    MyToast.show(llpay_forget_password_Activity.this, "请输入验证码");
                    return;
                }
                //验证接口  跳转下一个页面
                initData_next();
                break;
        }
    }
    private void ask() {
        // setCancelable(false) keeps taps outside the dialog from dismissing it, so the user must
        // choose a button.
        alertView = new AlertView("提示", "找回密码成功后 除了选择的这张银行卡 其它自动解绑", "取消", null, new String[]{ "确定"}, llpay_forget_password_Activity.this, AlertView.Style.Alert, this).
                setCancelable(false).setOnDismissListener(null);
        alertView.show();
    }

    @Override
    public void onItemClick(Object o, int position) {
        // Cancel just dismisses. The other button, the only one besides cancel, starts the
        // countdown and sends the Apply request.
        if (position == AlertView.CANCELPOSITION) {

            alertView.dismiss();
        } else {
            // Set at once so the label changes before the first tick.
            BU_yzm.setText("60s后重发");
            // 60000 ms total with a tick every 1000 ms.
            time1 =  new TimeCount1(60000, 1000);//构造CountDownTimer对象
            time1.start();
            //申请验证码
            initData_yzm();

        }
    }
    /**
     * Created on each confirmation in onItemClick and cancelled in onDestroy.
     */
    private TimeCount1 time1;
    class TimeCount1 extends MyCountDownTimer {

        public TimeCount1(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            BU_yzm.setText("重新发送");
            BU_yzm.setClickable(true);

        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Clickability is switched off on each tick and restored only in onFinish.
            BU_yzm.setClickable(false);
            BU_yzm.setText(millisUntilFinished / 1000 + "s后重发");
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == BANK) {
            // Only result code 2 carries bank_id and bank_cardNo; any other code leaves the
            // previous selection unchanged.
            if (resultCode == 2) {
                bank_id = data.getStringExtra("bank_id");
                ed_bank_num.setText(data.getStringExtra("bank_cardNo"));
                // Shown once a card has been chosen.
                ed_bank_num.setVisibility(View.VISIBLE);
                Log.i(TAG, "onActivityResult: 卡id"+bank_id);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 随机数
     *
     */
    public String random() {
        // SecureRandom.nextInt(1000000) gives 0 to 999999 as an unpadded decimal string, used as
        // the request nonce.
        SecureRandom r = new SecureRandom();
        return String.valueOf(r.nextInt(1000000));
    }
    /**
     * 验证验证码
     *
     */
    private void initData_next() {
        //地址
        request = NoHttp.createStringRequest("https://admin.server.example/sunday/mobile/member/bankCardAccredit/Verification", RequestMethod.POST);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String,String>  sing_Map=new HashMap<>();
        if (request != null) {
            request.addHeader("accountId", "" + (String) SharedPreferencesUtil.get(llpay_forget_password_Activity.this,"ACCOUNTID",""));
            request.add("verify_code",ed_ID.getText().toString().trim());
            request.add("token",token);
            request.add("accountId",accountId);
            sing_Map.put("nonce",random());
            // The sign covers a map holding only the nonce, and is added after being computed.
            sing_Map.put("sign", MD5signeasy.Sort(sing_Map));
            DataUtil.requestDateContrl(sing_Map,request);
            CallServer.getRequestInstance().add(llpay_forget_password_Activity.this, 1, request, httpListener, true, false);
        }
    }

    /**
     * 请求验证码
     *
     */
    private void initData_yzm() {
        //地址
        request = NoHttp.createStringRequest("https://admin.server.example/sunday/mobile/member/bankCardAccredit/Apply", RequestMethod.POST);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String,String>  sing_Map=new HashMap<>();
        if (request != null) {
            request.addHeader("accountId", "" + (String) SharedPreferencesUtil.get(llpay_forget_password_Activity.this,"ACCOUNTID",""));
            // The selected card's id is sent under the key accountId.
            request.add("accountId",bank_id);
            request.add("mobile",ed_name.getText().toString());
            request.add("frms_ip_addr",frms_ip_addr);
            sing_Map.put("nonce",random());
            sing_Map.put("sign", MD5signeasy.Sort(sing_Map));
            DataUtil.requestDateContrl(sing_Map,request);
            CallServer.getRequestInstance().add(llpay_forget_password_Activity.this, 0, request, httpListener, true, false);
        }
    }

    /**
     * Shared by both requests; only HTTP 200 responses to non-HEAD requests are handled.
     */
    private HttpListener<String> httpListener = new HttpListener<String>() {
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public void onSucceed(int what, Response<String> response) throws JSONException {
            Log.i(TAG, "onSucceed: "+response);
            if (response.getHeaders().getResponseCode() == 200) {//成功
                if (RequestMethod.HEAD != response.request().getRequestMethod()) {

                    JSONObject obj = null;
                    try {
                        obj = new JSONObject(response.get());
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Unlike the parse check in llpay_change_password_Activity, this does not
                        // return; obj stays null and each case's null check skips the rest.
                        MyToast.show(llpay_forget_password_Activity.this, "数据解析失败");
                    }
                    switch (what) {
                        case  0:
                            try {
                                if (obj != null) {
                                    if (obj.getString("code").equals("0")) {
                                        //数据解析
                                        forget_password_yzm_bean mBean = GsonControl.getPerson(obj.getString("result"),forget_password_yzm_bean.class);
                                        if(mBean!=null){
                                            accountId = mBean.getAccountId();
                                            token = mBean.getToken();
                                        }
                                    } else {
                                        MyToast.show(llpay_forget_password_Activity.this, obj.getString("message"));
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            break;

                        case  1:
                            try {
                                if (obj != null) {
                                    if (obj.getString("code").equals("0")) {
                                        //数据解析
                                        forget_password_yzm_bean mBean = GsonControl.getPerson(obj.getString("result"),forget_password_yzm_bean.class);
                                        // If the bean is null, the next screen is still started
                                        // with the current values of accountId_next and
                                        // token_next.
                                        if(mBean!=null){
                                            accountId_next = mBean.getAccountId();
                                            token_next = mBean.getToken();
                                        }
                                        Intent intent = new Intent(llpay_forget_password_Activity.this, llpay_change_password_Activity.class);
                                        intent.putExtra("accountId_next",accountId_next);
                                        intent.putExtra("token_next",token_next);
                                        startActivity(intent);
                                        // Finishing means back navigation from the change-password
                                        // screen does not return here.
                                        finish();

                                    } else {
                                        MyToast.show(llpay_forget_password_Activity.this, obj.getString("message"));
                                    }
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
            Log.e(TAG, "onFailed: "+exception );
            // Unlike llpay_change_password_Activity, failures here also show a toast.
            MyToast.show(llpay_forget_password_Activity.this, "网络请求失败");
        }
    };
}
