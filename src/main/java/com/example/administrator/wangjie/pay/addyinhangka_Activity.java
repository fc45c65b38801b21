/*
 * Collects bank card details and submits them in two network steps. Editing the card number sends
 * a lookup (request what 0), whose result fills bank_name and reveals the hidden detail rows. The
 * next-step click validates the form and posts a save request (what 1), which on success opens
 * pay_dialog with the returned data. Both requests share the request field and the single
 * httpListener, which branches on the what code. payType is switched by the danwei/duihao and
 * geren/kongduihao clicks and decides whether cvv2 and vali_date are sent; frms_ip_addr is filled
 * by a background thread started in onCreate.
 */
package com.example.administrator.wangjie.pay;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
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
import com.example.administrator.wangjie.pay.bean.addyihangka_yzm;
import com.example.administrator.wangjie.pay.common.IPutils;
import com.example.administrator.wangjie.pay.dialog.CustomDatePicker;
import com.example.administrator.wangjie.pay.dialog.pay_dialog;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.CacheMode;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class addyinhangka_Activity extends AppCompatActivity {

    private static final String TAG = "6161";
    /**
     * Holds the most recently created request; each lookup or save replaces it, so it refers only
     * to the latest one built.
     */
    private Request<String> request;
    @BindView(R.id.ed_bank_num)
    EditText ed_bank_num;
    @BindView(R.id.bank_name)
    TextView bank_name;
    @BindView(R.id.bank_chikaren)
    EditText bank_chikaren;
    @BindView(R.id.ed_bank_kaihuhang)
    EditText ed_bank_kaihuhang;
    @BindView(R.id.ed_phone)
    EditText ed_phone;
    @BindView(R.id.rel_1)
    RelativeLayout rel_1;
    @BindView(R.id.rel_2)
    RelativeLayout rel_2;
    @BindView(R.id.rel_3)
    RelativeLayout rel_3;
    @BindView(R.id.rel_4)
    RelativeLayout rel_4;
    @BindView(R.id.view_1)
    View view_1;
    @BindView(R.id.view_2)
    View view_2;
    @BindView(R.id.view_3)
    View view_3;
    @BindView(R.id.anquanma)
    RelativeLayout anquanma;
    @BindView(R.id.anquanma_code)
    EditText anquanma_code;
    @BindView(R.id.youxiaoqi)
    RelativeLayout youxiaoqi;
    @BindView(R.id.youxiao_time)
    TextView youxiao_time;
    @BindView(R.id.bank_type)
    RelativeLayout bank_type;
    @BindView(R.id.kongduihao)
    ImageButton kongduihao;
    @BindView(R.id.duihao)
    ImageButton duihao;
    /**
     * Set to "2" in initView and afterwards only ever assigned "2" or "3"; init_data_yzm compares
     * it with "3".
     */
    private String payType;//2对公，3个人
    /**
     * Last parsed save response; it is also the object handed to pay_dialog.
     */
    private addyihangka_yzm addyihangka_yzm;
    /**
     * Written by the background thread in init_ip and read on the main thread in init_data_yzm;
     * volatile makes that write visible across the two threads. It stays null until the thread
     * assigns it.
     */
    private volatile String frms_ip_addr;//外网请求IP
    /**
     * These fields are copies of the save response, assigned in the what 1 branch of httpListener.
     */
    private String token;
    private String name;
    private String cardNO;
    private String mobile;
    private String bankName;
    private String openingBank;
    private String cvv2;
    private String vali_date;
    private String type;

    /**
     * Rebuilt by initView_time on every youxiaoqi click, before show is called.
     */
    private CustomDatePicker customDatePicker1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addyinhangka_);
        // Binding must come before initView, which touches the bound views, and NoHttp is
        // initialised before the card number watcher can create any request.
        ButterKnife.bind(addyinhangka_Activity.this);
        NoHttp.initialize(this);
        initView();
        // Started last because its result is only needed once the save request is built.
        init_ip();
    }

    private void init_ip() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs off the main thread so the network call does not block the UI.
                frms_ip_addr = IPutils.GetNetIp();
                Log.i(TAG, "run:外网IP：" + frms_ip_addr);
            }
        }).start();
    }

    private void initView() {
        // The detail rows and dividers stay hidden until a card lookup returns a bank name in the
        // what 0 branch.
        rel_1.setVisibility(View.GONE);
        rel_2.setVisibility(View.GONE);
        rel_3.setVisibility(View.GONE);
        rel_4.setVisibility(View.GONE);
        view_1.setVisibility(View.GONE);
        view_2.setVisibility(View.GONE);
        view_3.setVisibility(View.GONE);

        // Every edit of the card number sends a lookup through EditChangedListener.
        ed_bank_num.addTextChangedListener(new EditChangedListener());
        // Defaults to "2", the same value the danwei and duihao clicks set.
        payType = "2";
    }

    @OnClick({R.id.xiayibu, R.id.houtui, R.id.duihao, R.id.kongduihao,
            R.id.youxiaoqi, R.id.danwei, R.id.geren})
    public void onClick(View view) {
        // danwei and duihao have the same effect, and so do geren and kongduihao. Each pair hides
        // or shows the anquanma and youxiaoqi rows, swaps the cc1/cc2 images between the two
        // buttons, and sets payType.
        switch (view.getId()) {
            case R.id.danwei:
                anquanma.setVisibility(View.GONE);
                youxiaoqi.setVisibility(View.GONE);
                kongduihao.setImageDrawable(getResources().getDrawable(R.drawable.cc1));
                duihao.setImageDrawable(getResources().getDrawable(R.drawable.cc2));
                payType = "2";
                break;
            case R.id.duihao:
                anquanma.setVisibility(View.GONE);
                youxiaoqi.setVisibility(View.GONE);
                kongduihao.setImageDrawable(getResources().getDrawable(R.drawable.cc1));
                duihao.setImageDrawable(getResources().getDrawable(R.drawable.cc2));
                payType = "2";
                break;
            case R.id.geren:
                anquanma.setVisibility(View.VISIBLE);
                youxiaoqi.setVisibility(View.VISIBLE);
                kongduihao.setImageDrawable(getResources().getDrawable(R.drawable.cc2));
                duihao.setImageDrawable(getResources().getDrawable(R.drawable.cc1));
                payType = "3";
                break;
            case R.id.kongduihao:
                anquanma.setVisibility(View.VISIBLE);
                youxiaoqi.setVisibility(View.VISIBLE);
                kongduihao.setImageDrawable(getResources().getDrawable(R.drawable.cc2));
                duihao.setImageDrawable(getResources().getDrawable(R.drawable.cc1));
                payType = "3";
                break;
            case R.id.houtui:
                finish();
                break;
            case R.id.xiayibu:
                // Checks run in order and stop at the first failure: phone, card number, branch,
                // holder, bank_name, then mobile format. bank_name is filled only by a successful
                // lookup, so a card the lookup did not recognise stops here.
                if (DataUtil.isEmpty(ed_phone.getText().toString())) {
                    MyToast.show(addyinhangka_Activity.this, "请输入手机号");
                } else if (DataUtil.isEmpty(ed_bank_num.getText().toString())) {
                    MyToast.show(addyinhangka_Activity.this, "请输入银行卡号码");
                } else if (DataUtil.isEmpty(ed_bank_kaihuhang.getText().toString())) {
                    MyToast.show(addyinhangka_Activity.this, "请输入开户支行名称");
                } else if (DataUtil.isEmpty(bank_chikaren.getText().toString())) {
                    MyToast.show(addyinhangka_Activity.this, "请输入持卡人姓名");
                } else if (DataUtil.isEmpty(bank_name.getText().toString())) {
                    MyToast.show(addyinhangka_Activity.this, "请输入正确的银行卡号");
                } else if (DataUtil.isMobileNO(ed_phone.getText().toString())) {
                    init_data_yzm();
                } else {
                    MyToast.show(addyinhangka_Activity.this, "请输入正确的手机号");
                }
                break;
            case R.id.youxiaoqi:
                // The picker is rebuilt before each show and opens at whatever youxiao_time
                // currently holds.
                initView_time();
                customDatePicker1.show(youxiao_time.getText().toString());
                break;
        }
    }

    private void initView_time() {
        // now keeps the minutes because it is passed to CustomDatePicker along with the fixed end
        // value.
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
        String date = now.split(" ")[0];
        // Shows the yyyy-MM-dd part of today until the user picks a month; the second split on a
        // space leaves that text unchanged.
        youxiao_time.setText(date.split(" ")[0]);
        // the picked date is shown as yyyyMM
        customDatePicker1 = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                // A value of the form "yyyy-MM-dd HH:mm" loses its time here, then its hyphens,
                // which gives yyyyMMdd; the first six characters are kept.
                String result = time.split(" ")[0];
                String result_1 = result.replace("-", "");
                youxiao_time.setText(result_1.substring(0, 6));
                // Logs the first seven characters of the dashed date, the yyyy-MM form.
                Log.i(TAG, "handle: 字符串年月" + result.substring(0, 7));
            }
        }, now, "2100-01-01 00:00");
        customDatePicker1.showSpecificTime(false);
        customDatePicker1.setIsLoop(true);
    }

    /**
     * Nonce for signing. nextInt(1000000) yields 0 to 999999 and String.valueOf adds no padding,
     * so a draw of 42 gives "42" and the length varies from one to six digits.
     */
    public String random() {
        Random random = new Random();
        int result = random.nextInt(1000000);
        return String.valueOf(result);
    }

    private void init_data_bank_name() {
        // Lookup request, sent with what 0 and handled by the what 0 branch of httpListener.
        request = NoHttp.createStringRequest("https://api.paydemo.example/sunday/mobile/account/bankBin", RequestMethod.POST);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String, String> map = new HashMap<>();
        if (request != null) {
            // The accountId header is read from SharedPreferencesUtil under ACCOUNTID, with an
            // empty default; the "" + prefix turns the stored value into a String.
            request.addHeader("accountId", "" + SharedPreferencesUtil.get(
                    addyinhangka_Activity.this, "ACCOUNTID", ""));
            request.add("cardNo", ed_bank_num.getText().toString().trim());
            // Only the nonce is in map when Sort runs, so the sign is computed from that single
            // entry; map then goes to DataUtil.requestDateContrl together with the request.
            map.put("nonce", random());
            map.put("sign", MD5signeasy.Sort(map));
            DataUtil.requestDateContrl(map, request);
            // The what value 0 is how httpListener tells this reply from the save reply.
            CallServer.getRequestInstance().add(addyinhangka_Activity.this,
                    0, request, httpListener, true, false);
        }
    }

    private void init_data_yzm() {
        // Save request, sent with what 1.
        request = NoHttp.createStringRequest("https://api.paydemo.example/sunday/mobile/account/save", RequestMethod.POST);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String, String> map = new HashMap<>();
        if (request != null) {
            request.addHeader("accountId", "" + SharedPreferencesUtil.get(
                    addyinhangka_Activity.this, "ACCOUNTID", ""));
            request.add("realName", bank_chikaren.getText().toString().trim());
            request.add("mobile", ed_phone.getText().toString().trim());
            request.add("cardNo", ed_bank_num.getText().toString().trim());
            request.add("bankName", bank_name.getText().toString().trim());
            request.add("openingBank", ed_bank_kaihuhang.getText().toString().trim());
            // Sent as null if the IP thread has not yet assigned a value.
            request.add("frms_ip_addr", frms_ip_addr);
            request.add("type", payType);
            Log.i(TAG, "init_data_yzm: 类型" + payType);
            // Only payType "3" adds cvv2 and vali_date. vali_date is the yyyyMM text in
            // youxiao_time, or the yyyy-MM-dd default if no month was picked.
            if (payType.equals("3")) {
                request.add("cvv2", anquanma_code.getText().toString().trim());
                request.add("vali_date", youxiao_time.getText().toString().trim());
            }
            map.put("nonce", random());
            map.put("sign", MD5signeasy.Sort(map));
            DataUtil.requestDateContrl(map, request);
            CallServer.getRequestInstance().add(addyinhangka_Activity.this,
                    1, request, httpListener, true, false);
        }
    }

    /**
     * Shared by both requests: what 0 is the card lookup and what 1 is the save.
     */
    private HttpListener<String> httpListener = new HttpListener<String>() {
        @Override
        public void onSucceed(int what, Response<String> response) throws JSONException {
            Log.i(TAG, "onSucceed: " + response.getHeaders().getResponseCode());
            // Only status 200 on a non-HEAD request is processed; any other reply is logged and
            // dropped.
            if (response.getHeaders().getResponseCode() == 200 &&
                    RequestMethod.HEAD != response.request().getRequestMethod()) {
                JSONObject jsonObject = null;
                // A body that is not valid JSON leaves jsonObject null, and then neither branch
                // acts.
                try {
                    jsonObject = new JSONObject(response.get());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                switch (what) {
                    case 0:
                        try {
                            // A code of "0" means success; any other code shows the server's
                            // message field as a toast.
                            if (jsonObject != null && jsonObject.getString("code").equals("0")) {
                                // A result whose text is null clears bank_name and leaves the
                                // detail rows as they were.
                                if (!jsonObject.getString("result").equals("null")) {
                                    bank_name.setText(jsonObject.getString("result"));
                                    // Reveals the rows hidden in initView once the bank is known.
                                    rel_1.setVisibility(View.VISIBLE);
                                    rel_2.setVisibility(View.VISIBLE);
                                    rel_3.setVisibility(View.VISIBLE);
                                    rel_4.setVisibility(View.VISIBLE);
                                    view_1.setVisibility(View.VISIBLE);
                                    view_2.setVisibility(View.VISIBLE);
                                    view_3.setVisibility(View.VISIBLE);
                                } else {
                                    bank_name.setText("");
                                }
                            } else if (jsonObject != null) {
                                MyToast.show(addyinhangka_Activity.this, jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 1:
                        try {
                            if (jsonObject != null && jsonObject.getString("code").equals("0")) {
                                // result holds a JSON string, which GsonControl turns into an
                                // addyihangka_yzm.
                                addyihangka_yzm = GsonControl.getPerson(jsonObject.getString("result"), addyihangka_yzm.class);
                                if (addyihangka_yzm != null) {
                                    name = addyihangka_yzm.getName();
                                    token = addyihangka_yzm.getToken();
                                    cardNO = addyihangka_yzm.getCardNo();
                                    mobile = addyihangka_yzm.getMobile();
                                    bankName = addyihangka_yzm.getBankName();
                                    openingBank = addyihangka_yzm.getOpeningBank();
                                    cvv2 = addyihangka_yzm.getCvv2();
                                    vali_date = addyihangka_yzm.getVali_date();
                                    type = addyihangka_yzm.getType();

                                    // The dialog receives the whole parsed response; the fields
                                    // copied above stay on the activity.
                                    pay_dialog pay_dialog = new pay_dialog(addyinhangka_Activity.this,
                                            addyihangka_yzm).builder("0.85");
                                    pay_dialog.setCancelable(true);
                                    pay_dialog.show();

                                }
                            } else if (jsonObject != null) {
                                MyToast.show(addyinhangka_Activity.this, jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                }

            }
        }

        @Override
        public void onFailed(int what, String url, Object tag, Exception exception,
                             int responseCode, long networkMillis) {
            // Failures are only logged, and the user sees no message.
            Log.e(TAG, "onFailed: " + exception);
        }
    };

    /**
     * Sends the bank lookup whenever the card number text changes.
     */
    private class EditChangedListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Blank or whitespace-only text skips the request. Any other change, including each
            // keystroke, sends a new lookup, and each reply overwrites bank_name.
            if (!ed_bank_num.getText().toString().trim().equals("")) {
                init_data_bank_name();
            }
        }
    }
}
