/*
 * Runs a two-step payment confirmation in a dialog: it first asks for an SMS code, then submits
 * the typed code to confirm the payment. builder inflates pay_dialog_layout, finds the views,
 * copies the mobile, token, order number and amount from the pay_if_bean given to the constructor,
 * and sizes the dialog. A bt_yzm click starts a 60-second countdown and sends the prepay request
 * as what 0. An ok click sends verificationPrepay as what 1. One httpListener handles both replies
 * by what, and after a successful confirmation it closes the dialog and opens melingqianActivity.
 * builder must run before any click, show, dismiss or setCancelable, because it creates dialog and
 * fills the fields.
 */
package com.example.administrator.wangjie.wangjie_you.dialog;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.common.SharedPreferencesUtil;
import com.example.administrator.wangjie.common.other.MyCountDownTimer;
import com.example.administrator.wangjie.common.util.DataUtil;
import com.example.administrator.wangjie.common.widget.MyToast;
import com.example.administrator.wangjie.md5Over.MD5signeasy;
import com.example.administrator.wangjie.me.activity.activity.melingqianActivity;
import com.example.administrator.wangjie.me.activity.common.service.dialog.MyDialog;
import com.example.administrator.wangjie.nohttp.CallServer;
import com.example.administrator.wangjie.nohttp.HttpListener;
import com.example.administrator.wangjie.pay.bean.pay_if_bean;
import com.tuo.customview.VerificationCodeView;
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

public class wjy_pay_lianlian_dialog {

    private static final String TAG = "6161";
    private Context context;
    private MyDialog dialog;
    private TextView phone;
    private Display display;
    private ImageView end,bank;
    private VerificationCodeView icv_1;
    private TextView ok;
    private RelativeLayout RelativeLayout;
    private Button BU_yzm;
    private pay_if_bean addyihangka_yzm;
    /**
     * These are copied from addyihangka_yzm in builder and stay null until then. The two request
     * methods read them.
     */
    private String mobile,bankName,openingBank,token,no_order,money_order;

    /**
     * Only stores the arguments and the display. No request is sent and no view exists yet.
     */
    public wjy_pay_lianlian_dialog(Context context, pay_if_bean addyihangka_yzm){
        this.context=context;
        this.addyihangka_yzm=addyihangka_yzm;
        WindowManager windowManager = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }
    /**
     * Countdown for the resend button. A new one is created on each bt_yzm click.
     */
    private TimeCount1 time1;
    @BindView(R.id.bt_yzm)
    Button bt_yzm;
    /**
     * Called by the debounced listeners that wjy_pay_lianlian_dialog_ViewBinding sets on bt_yzm
     * and ok.
     */
    @OnClick({R.id.bt_yzm, R.id.ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_yzm://验证码
                // The text is set at once so the button changes before the first tick.
                bt_yzm.setText("60s后重发");//获取验证码
                // Runs 60 seconds in total and ticks once per second.
                time1 = new TimeCount1(60000, 1000);
                time1.start();//开始计时
                initData_yzm();

                break;
            case R.id.ok://确定
                initData_end();
                break;

        }
    }
    /**
     * 发送短信获取验证码
     */
    private Request<String> request;
    private void initData_yzm() {

        // The request field is shared by both methods and replaced on each send, so it refers only
        // to the latest request.
        request = NoHttp.createStringRequest("https://admin.api.example/sunday/mobile/llpay/prepay", RequestMethod.POST);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String, String> map = new HashMap<String, String>();
        if(request!=null){
            // This request reads the ACCOUNTID preference, while initData_end reads WJYID.
            request.addHeader("accountId", (String) SharedPreferencesUtil.get(context, "ACCOUNTID", "") + "");
            request.add("mobile",mobile);
            request.add("bankName",bankName);
            request.add("openingBank",openingBank);
            // The signed map holds only the nonce here. mobile, bankName and openingBank go onto
            // the request directly.
            map.put("nonce", random());
            map.put("sign", MD5signeasy.Sort(map));
            DataUtil.requestDateContrl(map, request);
            // The what value 0 sends the reply to case 0 below.
            CallServer.getRequestInstance().add(context, 0, request, httpListener, true, false);
        }
    }
    /**
     *  生成随机数
     */
    public String random(){
        // A value from 0 to 999999 as a plain decimal string, so 7 gives "7". Calling toString on
        // the String returns the same text.
        int i = new Random().nextInt(1000000);
        String s = String.valueOf(i).toString();
        return  s;
    }
    /**
     * 提交验证码确认支付
     */
    private void initData_end() {

        request = NoHttp.createStringRequest("https://api.example/sunday/mobile/llpay/verificationPrepay", RequestMethod.POST);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String, String> map = new HashMap<String, String>();
        if(request!=null){
            request.addHeader("accountId", (String) SharedPreferencesUtil.get(context, "WJYID", "") + "");
            request.add("token", this.token);
            // no_order goes into the signed map together with the nonce, so Sort covers both.
            // token, money_order and the code are request parameters only.
            map.put("no_order",no_order);
            request.add("money_order",money_order);
            // Reads whatever the user has typed in the code view at the moment ok is pressed.
            request.add("verificationCode", icv_1.getInputContent());
            map.put("nonce", random());
            map.put("sign", MD5signeasy.Sort(map));
            DataUtil.requestDateContrl(map, request);
            // The what value 1 sends the reply to case 1 below.
            CallServer.getRequestInstance().add(context, 1, request, httpListener, true, false);
        }
    }
    /**
     *  回调函数
     */
    private HttpListener<String> httpListener = new HttpListener<String>() {
        @Override
        public void onSucceed(int what, Response<String> response) throws JSONException {
            Log.i(TAG, "onSucceed: " + response);
            if (response.getHeaders().getResponseCode() == 200 && RequestMethod.HEAD != response.request().getRequestMethod()) {

                JSONObject object = null;
                try {
                    object = new JSONObject(response.get());
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A non-JSON body returns here, so neither case runs.
                    return;
                }
                switch (what) {
                    case 0://发送短信获取验证码
                        try {
                            // A successful SMS request changes nothing on screen, because the
                            // countdown already started on click.
                            if (object != null && object.getString("code").equals("0")) {

                            } else {
                                // Any code other than "0" shows the server's message.
                                MyToast.show(context, object.getString("message"));
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 1:
                        try {
                            if (object != null && object.getString("code").equals("0")) {
                                // On success it shows a toast, closes the dialog and starts
                                // melingqianActivity from the dialog's context.
                                MyToast.show(context, "支付成功");
                                dialog.dismiss();
                                Intent intent=new Intent(context, melingqianActivity.class);
                                context.startActivity(intent);
                            } else {
                                MyToast.show(context, object.getString("message"));
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;

                }

            }
        }
        @Override
        public void onFailed(int what, String url, Object tag, Exception e, int responseCode, long networkMillis) {
            // Failures are only logged. The countdown keeps running, and onFinish makes bt_yzm
            // clickable again.
            Log.e(TAG, "onFailed: " + e);
        }
    };
    /**
     * 发送短信计时
     */
    class TimeCount1 extends MyCountDownTimer  {
        /**
         * Inner class so it can reach bt_yzm. Each tick keeps the button unclickable, and onFinish
         * makes it clickable again.
         */
        public TimeCount1(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }
        @Override
        public void onFinish() {// 计时完毕时触发
            bt_yzm.setText("重新发送");
            bt_yzm.setClickable(true);
        }
        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            bt_yzm.setClickable(false);
            // Integer division gives whole seconds, so 42500 ms shows "42s".
            bt_yzm.setText(millisUntilFinished / 1000 + "s后重发");
        }
    }

    //定义的一些变量与控件
    private boolean showEditText = false;
    public wjy_pay_lianlian_dialog setEditText(String hint){
        showEditText = true;
        "".equals(hint);
        return this;
    }
    /**
     * dialog is null until builder runs.
     */
    public wjy_pay_lianlian_dialog setCancelable(boolean cancel){
        dialog.setCancelable(cancel);
        return this;
    }



    /**
     * ButterKnife binds bt_yzm and the click handler, and findViewById fills the other fields.
     * BU_yzm and bt_yzm refer to the same button id.
     */
    public wjy_pay_lianlian_dialog builder(String layoutwidth) {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.pay_dialog_layout, null);
        ButterKnife.bind(this,view);
        // 获取自定义Dialog布局中的控件
        bank= (ImageView) view.findViewById(R.id.fanhui);
        end= (ImageView) view.findViewById(R.id.guanbi);
        phone = (TextView) view.findViewById(R.id.phone);
        BU_yzm = (Button) view.findViewById(R.id.bt_yzm);
        icv_1 = (VerificationCodeView) view.findViewById(R.id.icv_1);
        ok = (TextView) view.findViewById(R.id.ok);
        RelativeLayout = (RelativeLayout) view.findViewById(R.id.RelativeLayout);

        // 定义Dialog布局和参数
        dialog = new MyDialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        // The fanhui and guanbi images both only close the dialog.
        View.OnClickListener closeListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        };
        bank.setOnClickListener(closeListener);
        end.setOnClickListener(closeListener);
        // phone shows the mobile number. The four values are stored for the two requests.
        phone.setText(addyihangka_yzm.getMobile());
        this.mobile=addyihangka_yzm.getMobile();
        this.token=addyihangka_yzm.getToken();
        this.money_order=addyihangka_yzm.getMoney_order();
        this.no_order=addyihangka_yzm.getNo_order();
        // 调整dialog背景大小
        if (layoutwidth != null && !"".equals(layoutwidth)) {
            // Same sizing rule as the other dialogs: a fraction of the display width, 0.85 when
            // layoutwidth is null or empty.
            RelativeLayout.setLayoutParams(new android.widget.FrameLayout.LayoutParams((int) (display.getWidth() * Double.parseDouble(layoutwidth)), WindowManager.LayoutParams.WRAP_CONTENT));
        } else {
            RelativeLayout.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85), WindowManager.LayoutParams.WRAP_CONTENT));
        }

        return this;
    }



    public void show() {
        dialog.show();
    }
    public void dismiss(){
        dialog.dismiss();
    }
}
