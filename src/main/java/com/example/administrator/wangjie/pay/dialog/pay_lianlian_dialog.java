/*
 * Runs a payment confirmation dialog on the same layout as the card binding dialog. builder copies
 * the mobile, token, amount and order number from a pay_if_bean, and show then displays the
 * dialog. Tapping the code button starts a 60-second resend countdown and posts a prepay request.
 * Tapping ok posts the token, amount, order number and typed code to the prepay verification
 * endpoint. Both requests share one request field and one listener keyed by what 0 or 1; a
 * successful verification closes the dialog and opens melingqianActivity.
 */
package com.example.administrator.wangjie.pay.dialog;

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

public class pay_lianlian_dialog {
    private Context context;
    private Display display;
    private MyDialog dialog;
    private ImageView bank;
    private ImageView end;
    private TextView phone;
    private Button BU_yzm;
    private VerificationCodeView icv_1;
    private TextView ok;
    private RelativeLayout RelativeLayout;
    /**
     * Set by setEditText; nothing shown here reads it.
     */
    private boolean showEditText = false;
    private TimeCount1 time1;
    /**
     * Holds a pay_if_bean despite its name; builder reads the payment fields from it.
     */
    private pay_if_bean addyihangka_yzm;
    private static final String TAG = "6161";

    /**
     * Filled by ButterKnife.bind in builder through pay_lianlian_dialog_ViewBinding, so it cannot
     * be private; it is the same view as BU_yzm.
     */
    @BindView(R.id.bt_yzm)
    Button bt_yzm;

    /**
     * Reached through the debounced listeners installed by pay_lianlian_dialog_ViewBinding.
     */
    @OnClick({R.id.bt_yzm, R.id.ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_yzm:
                // The label is set before the timer starts so that the full 60 seconds show at
                // once.
                bt_yzm.setText("60s后重发");
                // 60 000 ms in steps of 1 000 ms gives one relabel per second.
                time1 = new TimeCount1(60 * 1000, 1 * 1000);
                time1.start();
                initData_yzm();
                break;
            case R.id.ok:
                initData_end();
                break;
        }

    }

    /**
     * Stores the bean and the default display; the views and the dialog only come into being in
     * builder.
     */
    public pay_lianlian_dialog(Context context, pay_if_bean bean) {
        this.context = context;
        this.addyihangka_yzm = bean;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    private void initData_yzm() {
        // Replaces the shared request field. An earlier reply still reaches httpListener and is
        // told apart only by what.
        request = NoHttp.createStringRequest("https://admin.paycard.example/sunday/mobile/llpay/prepay", RequestMethod.POST);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String, String> listMap = new HashMap<String, String>();
        if (request != null) {

            // Sends the ACCOUNTID preference as a header, or an empty string when none is stored.
            request.addHeader("accountId", (String) SharedPreferencesUtil.get(context, "ACCOUNTID", "") + "");
            request.add("mobile", mobile);
            request.add("bankName", bankName);
            request.add("openingBank", openingBank);
            // When sign is computed the map holds only the nonce; both entries go to
            // DataUtil.requestDateContrl with the request.
            listMap.put("nonce", random());
            listMap.put("sign", MD5signeasy.Sort(listMap));
            DataUtil.requestDateContrl(listMap, request);
            // what 0 routes the reply to case 0 of httpListener.onSucceed.
            CallServer.getRequestInstance().add(context, 0, request, httpListener, true, false);

        }
    }

    /**
     * Returns an unpadded decimal string of a value from 0 to 999999, so a draw of 7 gives "7".
     */
    public String random() {
        Random rand = new Random();
        Integer b = rand.nextInt(1000000);
        return String.valueOf(b).toString();
    }

    /**
     * builder copies token, money_order, no_order and mobile from the bean, so it must run before
     * either request is built.
     */
    private String token, money_order, no_order, mobile, bankName, openingBank;

    private void initData_end() {
        request = NoHttp.createStringRequest("https://admin.paycard.example/sunday/mobile/llpay/verificationPrepay", RequestMethod.POST);

        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String, String> listMap = new HashMap<String, String>();
        if (request != null) {

            request.addHeader("accountId", (String) SharedPreferencesUtil.get(context, "ACCOUNTID", "") + "");
            request.add("token", token);
            // no_order goes into the signature map rather than the request body. It is therefore
            // part of the sign input and is passed to DataUtil.requestDateContrl along with the
            // nonce and sign.
            listMap.put("no_order", no_order);
            request.add("money_order", money_order);
            // The code is read from icv_1 at the moment ok is tapped.
            request.add("verificationCode", icv_1.getInputContent());
            listMap.put("nonce", random());
            listMap.put("sign", MD5signeasy.Sort(listMap));
            DataUtil.requestDateContrl(listMap, request);
            // what 1 routes the reply to case 1 of httpListener.onSucceed.
            CallServer.getRequestInstance().add(context, 1, request, httpListener, true, false);

        }
    }

    /**
     * Keeps the code button disabled with a seconds label during the wait, then re-enables it at
     * the end.
     */
    class TimeCount1 extends MyCountDownTimer {
        public TimeCount1(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            bt_yzm.setText("重新发送");
            bt_yzm.setClickable(true);

        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division floors the remaining time, so 59 800 ms left shows 59.
            bt_yzm.setClickable(false);
            bt_yzm.setText(millisUntilFinished / 1000 + "s后重发");

        }
    }

    /**
     * Must be called before show, setCancelable and dismiss, because it creates dialog. Unlike
     * pay_dialog, it starts no IP lookup.
     */
    public pay_lianlian_dialog builder(String widthRatio) {

        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.pay_dialog_layout, null);
        // Must run on the inflated view before bt_yzm and ok can route taps to onClick.
        ButterKnife.bind(this, view);
        bank = (ImageView) view.findViewById(R.id.fanhui);
        end = (ImageView) view.findViewById(R.id.guanbi);
        phone = (TextView) view.findViewById(R.id.phone);
        BU_yzm = (Button) view.findViewById(R.id.bt_yzm);
        icv_1 = (VerificationCodeView) view.findViewById(R.id.icv_1);
        ok = (TextView) view.findViewById(R.id.ok);
        RelativeLayout = (RelativeLayout) view.findViewById(R.id.RelativeLayout);
        // 定义Dialog布局和参数
        dialog = new MyDialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        // Back and close only dismiss the dialog; nothing here cancels the countdown or a request
        // in flight.
        View.OnClickListener closeListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        };
        bank.setOnClickListener(closeListener);
        end.setOnClickListener(closeListener);

        phone.setText(addyihangka_yzm.getMobile());
        mobile = addyihangka_yzm.getMobile();
        token = addyihangka_yzm.getToken();
        money_order = addyihangka_yzm.getMoney_order();
        no_order = addyihangka_yzm.getNo_order();

        // 调整dialog背景大小
        if (widthRatio != null && !"".equals(widthRatio)) {
            // Example: on a 1080-pixel display, "0.9" gives 972 pixels. A null or empty ratio uses
            // 0.85, which gives 918. Non-numeric text makes parseDouble throw
            // NumberFormatException.
            RelativeLayout.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * Double.parseDouble(widthRatio)), FrameLayout.LayoutParams.WRAP_CONTENT));
        } else {
            RelativeLayout.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85), FrameLayout.LayoutParams.WRAP_CONTENT));

        }
        return this;
    }


    /**
     * Only sets showEditText; the text leads to no action, and the builder is returned for
     * chaining.
     */
    public pay_lianlian_dialog setEditText(String text) {

        showEditText = true;
        if ("".equals(text)) {

        } else {


        }
        return this;
    }


    /**
     * Needs builder first, since dialog is created there.
     */
    public pay_lianlian_dialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void show() {
        dialog.show();
    }

    private Request<String> request;
    private HttpListener<String> httpListener = new HttpListener<String>() {
        @Override
        public void onSucceed(int what, Response<String> response) throws JSONException {
            Log.i(TAG, "onSucceed: " + response);
            // Only replies with HTTP status 200 are parsed; other statuses are ignored here.
            if (response.getHeaders().getResponseCode() == 200)// 这里判断的是http的响应码，也就是状态码
            {
                if (RequestMethod.HEAD != response.request().getRequestMethod())// HEAD请求只有响应头，没有响应体，不解析
                {
                    switch (what) {
                        case 0:
                            try {
                                JSONObject joo = null;
                                try {
                                    // If the body cannot be parsed, a toast is shown and joo stays
                                    // null, so the checks below are skipped.
                                    joo = new JSONObject(response.get());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    MyToast.show(context, "获取验证码失败，请重试");
                                }
                                // A code of "0" means the code was sent and needs no action;
                                // otherwise the server's message is shown. A missing key throws
                                // JSONException, which the outer catch handles.
                                if (joo != null && joo.getString("code").equals("0")) {

                                } else if (joo != null) {
                                    MyToast.show(context, joo.getString("message"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                            break;
                        case 1:
                            try {
                                JSONObject joo = null;
                                try {
                                    joo = new JSONObject(response.get());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    // If the body cannot be parsed, this toast is shown and joo
                                    // stays null, so neither the success branch nor the message
                                    // branch runs.
                                    MyToast.show(context, "支付结果未知，请稍后查询");
                                }
                                // On code "0" the toast is shown first, then the dialog closes and
                                // melingqianActivity opens from the stored context.
                                if (joo != null && joo.getString("code").equals("0")) {

                                    MyToast.show(context, "支付成功");
                                    dialog.dismiss();

                                    Intent intent = new Intent(context, melingqianActivity.class);
                                    context.startActivity(intent);
                                } else if (joo != null) {
                                    MyToast.show(context, joo.getString("message"));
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
            // Failures are only logged; the user gets no toast from this path.
            Log.e(TAG, "onFailed: " + exception);
        }
    };
}
