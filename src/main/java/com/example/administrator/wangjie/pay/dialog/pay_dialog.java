/*
 * Runs a two-step bank-card binding dialog. builder inflates the layout, copies the card details
 * from an addyihangka_yzm bean and starts a background lookup of the outer IP, and show then
 * displays the dialog. Tapping the code button starts a 60-second resend countdown and posts the
 * card details to the account save endpoint. Tapping ok posts the same details, plus the bean's
 * token and the typed code, to the verification endpoint. Both posts share one request field and
 * one listener, which tells them apart by what 0 or 1; a successful verification closes the dialog
 * and opens bank_ui_Activity.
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
import com.example.administrator.wangjie.me.activity.common.service.dialog.MyDialog;
import com.example.administrator.wangjie.nohttp.CallServer;
import com.example.administrator.wangjie.nohttp.HttpListener;
import com.example.administrator.wangjie.pay.bank_ui_Activity;
import com.example.administrator.wangjie.pay.bean.addyihangka_yzm;
import com.example.administrator.wangjie.pay.common.IPutils;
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

public class pay_dialog {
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
    /**
     * A new countdown is created on every tap of bt_yzm.
     */
    private TimeCount1 time1;
    /**
     * Written by the thread that init_ip starts and read on the UI thread in initData_yzm, hence
     * volatile; it holds null until that thread stores a result.
     */
    private volatile String frms_ip_addr;
    /**
     * Copied from the bean in builder and read by both request methods, so builder must run before
     * either button is tapped.
     */
    private String token, cardNO, name, mobile, bankName, openingBank, cvv2, vali_date, type;
    private addyihangka_yzm addyihangka_yzm;
    private static final String TAG = "6161";

    /**
     * Filled by ButterKnife.bind in builder through pay_dialog_ViewBinding, which is why it is not
     * private; it is the same view that builder also stores in BU_yzm.
     */
    @BindView(R.id.bt_yzm)
    Button bt_yzm;

    /**
     * Reached through the debounced listeners that pay_dialog_ViewBinding installs on bt_yzm and
     * ok.
     */
    @OnClick({R.id.bt_yzm, R.id.ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_yzm:
                // The label is set before the timer starts so that the full 60 seconds show at
                // once; onTick then counts it down.
                bt_yzm.setText("60s后重发");
                // 60 000 ms in steps of 1 000 ms, so the button is relabelled about once per
                // second.
                time1 = new TimeCount1(60 * 1000, 1 * 1000);
                time1.start();
                // The code request is sent on every tap that gets through; only the setClickable
                // calls in the timer block further taps.
                initData_yzm();

                break;
            case R.id.ok:
                // The code is read from icv_1 at the moment ok is tapped.
                initData_end();
                break;
        }

    }

    /**
     * Keeps the bean for builder and caches the default display so that builder can size the
     * dialog from the screen width; no views exist until builder runs.
     */
    public pay_dialog(Context context, addyihangka_yzm bean) {
        this.context = context;
        this.addyihangka_yzm = bean;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    private void initData_yzm() {
        // Replaces the shared request field. A reply to an earlier request still reaches
        // httpListener and is told apart only by its what value.
        request = NoHttp.createStringRequest("https://admin.paycard.example/sunday/mobile/account/save", RequestMethod.POST);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String, String> listMap = new HashMap<String, String>();
        if (request != null) {

            // Sends the ACCOUNTID preference as a header, or an empty string when none is stored.
            request.addHeader("accountId", (String) SharedPreferencesUtil.get(context, "ACCOUNTID", "") + "");
            request.add("realName", name);
            request.add("mobile", mobile);
            request.add("cardNo", cardNO);
            request.add("bankName", bankName);
            request.add("openingBank", openingBank);
            request.add("frms_ip_addr", frms_ip_addr);
            request.add("type", type);
            // type must not be null here, since equals is called on it; only type "3" adds cvv2
            // and vali_date to the body.
            if (type.equals("3")) {
                request.add("cvv2", cvv2);
                request.add("vali_date", vali_date);
            }
            // When sign is computed the map holds only the nonce, so the sign covers the nonce and
            // not the card fields added to the request above. Both entries then go to
            // DataUtil.requestDateContrl together with the request.
            listMap.put("nonce", random());
            listMap.put("sign", MD5signeasy.Sort(listMap));
            DataUtil.requestDateContrl(listMap, request);
            // what 0 routes the reply to case 0 of httpListener.onSucceed.
            CallServer.getRequestInstance().add(context, 0, request, httpListener, true, false);

        }
    }

    /**
     * Returns an unpadded decimal string of a value from 0 to 999999, so a draw of 42 yields "42",
     * not "000042".
     */
    public String random() {
        Random rand = new Random();
        Integer b = rand.nextInt(1000000);
        return String.valueOf(b).toString();
    }

    private void initData_end() {
        request = NoHttp.createStringRequest("https://admin.paycard.example/sunday/mobile/account/verification", RequestMethod.POST);

        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String, String> listMap = new HashMap<String, String>();
        if (request != null) {

            request.addHeader("accountId", (String) SharedPreferencesUtil.get(context, "ACCOUNTID", "") + "");
            // Unlike the save request, this one carries the bean's token and the typed code, and
            // it sends no frms_ip_addr.
            request.add("token", token);
            request.add("code", icv_1.getInputContent());
            request.add("realName", name);
            request.add("mobile", mobile);
            request.add("cardNo", cardNO);
            request.add("bankName", bankName);
            request.add("openingBank", openingBank);
            request.add("type", type);
            if (type.equals("3")) {
                request.add("cvv2", cvv2);
                request.add("vali_date", vali_date);
            }
            listMap.put("nonce", random());
            listMap.put("sign", MD5signeasy.Sort(listMap));
            DataUtil.requestDateContrl(listMap, request);
            // what 1 routes the reply to case 1 of httpListener.onSucceed.
            CallServer.getRequestInstance().add(context, 1, request, httpListener, true, false);

        }
    }

    /**
     * Keeps the code button disabled, with a seconds label, while the resend wait runs.
     */
    class TimeCount1 extends MyCountDownTimer {
        public TimeCount1(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Re-enables the button once the wait is over so that another code can be requested.
            bt_yzm.setText("重新发送");
            bt_yzm.setClickable(true);

        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Blocks taps on every tick. Integer division floors the remaining time, so 45 300 ms
            // left shows 45.
            bt_yzm.setClickable(false);
            bt_yzm.setText(millisUntilFinished / 1000 + "s后重发");

        }
    }

    /**
     * Calls IPutils.GetNetIp on a new thread and stores the result in frms_ip_addr, which
     * initData_yzm later sends.
     */
    private void init_ip() {
        new Thread(new Runnable() {

            @Override
            public void run() {
                frms_ip_addr = IPutils.GetNetIp();
                Log.i(TAG, "run:外网IP：" + frms_ip_addr);
            }
        }).start();
    }

    /**
     * Must be called before show, setCancelable or dismiss, because it is what creates dialog.
     * Calling it again builds a new dialog and a new binding.
     */
    public pay_dialog builder(String widthRatio) {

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
        // The back and close images only dismiss the dialog; nothing here cancels the countdown or
        // a request in flight.
        View.OnClickListener closeListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        };
        bank.setOnClickListener(closeListener);
        end.setOnClickListener(closeListener);
        // Starts the IP lookup as soon as the dialog is built, ahead of any tap on bt_yzm.
        init_ip();
        phone.setText(addyihangka_yzm.getMobile());
        token = addyihangka_yzm.getToken();
        cardNO = addyihangka_yzm.getCardNo();
        name = addyihangka_yzm.getName();
        mobile = addyihangka_yzm.getMobile();
        bankName = addyihangka_yzm.getBankName();
        openingBank = addyihangka_yzm.getOpeningBank();
        cvv2 = addyihangka_yzm.getCvv2();
        vali_date = addyihangka_yzm.getVali_date();
        type = addyihangka_yzm.getType();

        // 调整dialog背景大小
        if (widthRatio != null && !"".equals(widthRatio)) {
            // Example: on a 1080-pixel display, "0.9" gives 972 pixels. A null or empty ratio
            // falls back to 0.85, which gives 918. A non-numeric ratio makes parseDouble throw
            // NumberFormatException.
            RelativeLayout.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * Double.parseDouble(widthRatio)), FrameLayout.LayoutParams.WRAP_CONTENT));
        } else {
            RelativeLayout.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85), FrameLayout.LayoutParams.WRAP_CONTENT));

        }
        return this;
    }


    /**
     * Only sets showEditText; the text leads to no action in either branch, and the builder is
     * returned for chaining.
     */
    public pay_dialog setEditText(String text) {

        showEditText = true;
        if ("".equals(text)) {

        } else {


        }
        return this;
    }


    /**
     * Needs builder first, since dialog is null until then.
     */
    public pay_dialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void show() {
        dialog.show();
    }

    /**
     * Shared by both request methods, and each call replaces it.
     */
    private Request<String> request;
    private HttpListener<String> httpListener = new HttpListener<String>() {
        @Override
        public void onSucceed(int what, Response<String> response) throws JSONException {
            Log.i(TAG, "onSucceed: " + response);
            // Only replies with HTTP status 200 are parsed; any other status is dropped here
            // without a message.
            if (response.getHeaders().getResponseCode() == 200)// 这里判断的是http的响应码，也就是状态码
            {
                if (RequestMethod.HEAD != response.request().getRequestMethod())// HEAD请求只有响应头，没有响应体，不解析
                {
                    // Case 0 handles the code request and case 1 the verification, matching the
                    // what values passed to CallServer.
                    switch (what) {
                        case 0:
                            try {
                                JSONObject joo = null;
                                try {
                                    // A body that is not JSON leaves joo null, so neither branch
                                    // below runs and the user sees nothing.
                                    joo = new JSONObject(response.get());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // A code of "0" means the code was sent and needs no action;
                                // otherwise the server's message is shown. A missing code or
                                // message key makes getString throw, and the outer catch handles
                                // it.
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
                                }
                                // On success the dialog is dismissed before bank_ui_Activity is
                                // started from the stored context.
                                if (joo != null && joo.getString("code").equals("0")) {
                                    dialog.dismiss();
                                    MyToast.show(context, "绑定银行卡成功");
                                    Intent intent = new Intent(context, bank_ui_Activity.class);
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
            // Failures are only logged, and the countdown started by the tap keeps running.
            Log.e(TAG, "onFailed: " + exception);
        }
    };
}
