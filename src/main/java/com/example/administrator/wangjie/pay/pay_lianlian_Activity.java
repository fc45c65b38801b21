/*
 * Collects bank card, identity and payment-password input and submits a card payment for one of
 * three purposes, chosen by the pay_type extra: top-up, order purchase or package purchase.
 * onCreate starts three jobs that finish in any order. One request fetches the key material that
 * configures the PassGuardEdit keyboard, one account check sets kaihu and shows or hides input
 * rows, and a background thread stores the external IP. On submit, the method matching pay_type
 * builds a POST whose fields depend on kaihu and payType. Every response returns to the one
 * httpListener, which dispatches on the request id (0 key material, 1 top-up, 2 account check, 3
 * order, 4 package).
 */
package com.example.administrator.wangjie.pay;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.passguard.PassGuardEdit;

import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.common.SharedPreferencesUtil;
import com.example.administrator.wangjie.common.util.DataUtil;
import com.example.administrator.wangjie.common.util.GsonControl;
import com.example.administrator.wangjie.common.widget.MyToast;
import com.example.administrator.wangjie.md5Over.MD5signeasy;
import com.example.administrator.wangjie.nohttp.CallServer;
import com.example.administrator.wangjie.nohttp.HttpListener;
import com.example.administrator.wangjie.pay.bean.pay_if_bean;
import com.example.administrator.wangjie.pay.bean.random_bean;
import com.example.administrator.wangjie.pay.common.IPutils;
import com.example.administrator.wangjie.pay.dialog.CustomDatePicker;
import com.example.administrator.wangjie.pay.dialog.pay_lianlian_dialog;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.CacheMode;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 连连支付
 */
public class pay_lianlian_Activity extends AppCompatActivity {

    /**
     * Bound by ButterKnife.bind in onCreate. A successful account check hides this row together
     * with the other card-entry rows once a saved card has been picked.
     */
    @BindView(R.id.bank_type)
    RelativeLayout     bank_type;
    /**
     * Check image for the credit option. Either of its two buttons gives it the cc2 drawable and
     * gives duihao cc1; the debit buttons do the reverse.
     */
    @BindView(R.id.kongduihao)
    ImageButton        kongduihao;
    /**
     * Check image for the debit option, the default that matches payType "2" set in onCreate.
     */
    @BindView(R.id.duihao)
    ImageButton        duihao;
    /**
     * Row holding the CVV input. It is shown only after a credit button is pressed, and its value
     * is sent only when payType is "3".
     */
    @BindView(R.id.anquanma)
    RelativeLayout     anquanma;
    /**
     * Expiry row. Clicking it builds and opens the date picker through initView_time.
     */
    @BindView(R.id.youxiaoqi)
    RelativeLayout     youxiaoqi;
    @BindView(R.id.view_1)
    View               view_1;
    @BindView(R.id.view_2)
    View               view_2;
    @BindView(R.id.view_3)
    View               view_3;
    @BindView(R.id.view_4)
    View               view_4;
    /**
     * Read as cvv2 by each submit method, but only when payType is "3".
     */
    @BindView(R.id.anquanma_code)
    EditText           anquanma_code;
    /**
     * Sent as vali_date for credit payments. Opening the picker first sets it to today's
     * yyyy-MM-dd date, and a picked value then replaces it with a yyyy-MM string.
     */
    @BindView(R.id.youxiao_time)
    TextView           youxiao_time;
    /**
     * Typed card number, sent as card_no in the un_kaihu and kaihu_noId branches. It is hidden
     * once a card comes back from the bank picker.
     */
    @BindView(R.id.ed_bank_num)
    EditText           ed_bank_num;
    /**
     * Shows the card number returned by the bank picker. The account-check handler reads whether
     * it is empty to choose between kaihu_noId and kaihu_id.
     */
    @BindView(R.id.text_bank_num)
    TextView           text_bank_num;
    @BindView(R.id.ed_name)
    EditText           ed_name;
    @BindView(R.id.ed_ID)
    EditText           ed_ID;
    @BindView(R.id.ed_phone)
    EditText           ed_phone;
    @BindView(R.id.rel_chika)
    RelativeLayout     rel_chika;
    @BindView(R.id.rel_carid)
    RelativeLayout     rel_carid;
    @BindView(R.id.rel_phone)
    RelativeLayout     rel_phone;
    @BindView(R.id.rel_mima)
    RelativeLayout     rel_mima;
    /**
     * Configured by initPassGuard only after response 0 arrives. Its getRSAAESCiphertext() output
     * is sent as pwd_pay in the two opened-account branches.
     */
    @BindView(R.id.pass_edit)
    PassGuardEdit      pass_edit;
    @BindView(R.id.forget_password)
    TextView           forget_password;
    /**
     * Stored from response 0. random_key is sent back in every prepay request, so a submit made
     * before that response arrives sends whatever value the field holds then.
     */
    private String random_key;
    private String rsa_public_content;
    /**
     * Along with the two neighbouring fields, passed straight to initPassGuard.
     */
    private String license;
    private String random_value;

    //是否开户
    private String kaihu;
    /**
     * Kept next to kaihu, which is null until an account check succeeds and then holds "un_kaihu",
     * "kaihu_noId" or "kaihu_id" to pick the field set of each submit.
     */
    private String amount;
    /**
     * Amount from the bank_money extra. The top-up and package requests send it as amount; the
     * order request sends no amount.
     */
    private String bank_money;
    /**
     * Chooses the submit method: "chongzhi" for top-up, "indent2" for order, "youhuimaidan" for
     * package. Any other value makes the submit button send nothing once kaihu is set.
     */
    private String pay_type;
    /**
     * Single order id from the intent, wrapped into orderIds_list in onCreate.
     */
    private String orderIds;
    /**
     * Sent only by the package purchase request.
     */
    private String shopId;

    /**
     * Shared by all request builders and reassigned on each call. Responses are told apart by the
     * what id, not by this field.
     */
    private Request<String>    request;
    /**
     * Recreated on every click of the expiry row, so no picker state survives between openings.
     */
    private CustomDatePicker   customDatePicker1;
    /**
     * Sent as orderIds through requestDateContrl_list by the order request; onCreate leaves it
     * with exactly one entry.
     */
    private List<String>       orderIds_list           = new ArrayList<>();
    /**
     * Saved-card id from the bank picker, sent as the accountId form field in the kaihu_id branch.
     */
    private String             bank_id;
    /**
     * Used both as the request code for the bank picker and as the result code onActivityResult
     * expects back.
     */
    private static final int        BANK = 2 ;
    /**
     * Log tag shared by every log call in this class except the first line of onSucceed, which
     * uses the literal.
     */
    private static final String     TAG ="6161" ;
    //外网IP
    private volatile String    frms_ip_addr;
    /**
     * "2" for debit (the default from onCreate) and "3" for credit. "3" adds cvv2 and vali_date to
     * every submit request.
     */
    private String             payType;

    /**
     * One listener for all five request kinds. The what argument is the id each builder passes to
     * CallServer add: 0, 1, 2, 3 or 4.
     */
    private HttpListener<String> httpListener =new HttpListener<String>() {
        @Override
        public void onSucceed(int what, Response<String> response) throws JSONException {
            Log.i("6161", "onSucceed: "+response);
            // 请求成功。
            if (response.getHeaders().getResponseCode() == 200 && RequestMethod.HEAD != response.request().getRequestMethod()) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response.get());
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                // Each case treats code "0" as success and parses the result field. Any other code
                // shows the server's message field as a toast.
                switch (what) {
                    case 0:
                        try {
                            if (jsonObject != null && jsonObject.getString("code").equals("0")) {
                                // result holds a JSON string that GsonControl turns into the
                                // key-material bean.
                                random_bean person = (random_bean) GsonControl.getPerson(jsonObject.getString("result"), random_bean.class);
                                if (person != null) {
                                    random_key= person.getRandom_key();
                                    license= person.getLicense();
                                    rsa_public_content= person.getRsa_public_content();
                                    random_value= person.getRandom_value();
                                    Log.i(TAG, "随机密码rsa_public_content" + rsa_public_content);
                                    // The keyboard cannot be set up before the license, cipher key
                                    // and public key exist, so it is configured here rather than
                                    // in onCreate.
                                    initPassGuard(pass_edit, license, random_value, rsa_public_content);
                                }

                            } else {
                                MyToast.show(pay_lianlian_Activity.this, jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    // Top-up result. ret_code "0000" shows a toast and closes the activity; "8888"
                    // opens pay_lianlian_dialog built from the response bean; any other code shows
                    // a failure toast.
                    case 1: //储蓄卡
                        try {
                            if (jsonObject != null && jsonObject.getString("code").equals("0")) {

                                pay_if_bean person = (pay_if_bean) GsonControl.getPerson(jsonObject.getString("result"), pay_if_bean.class);
                                if (person != null) {
                                    String ret_code = person.getRet_code();
                                    if (ret_code.equals("0000")) {
                                        MyToast.show(pay_lianlian_Activity.this, "支付成功");
                                        finish();
                                    } else if (ret_code.equals("8888")) {
                                        pay_lianlian_dialog pay_lianlian_dialog =
                                                new pay_lianlian_dialog(pay_lianlian_Activity.this,person).builder("0.85");
                                        pay_lianlian_dialog.setCancelable(true);
                                        pay_lianlian_dialog.show();
                                    } else {
                                        MyToast.show(pay_lianlian_Activity.this, "支付失败");
                                    }
                                }
                            } else {
                                MyToast.show(pay_lianlian_Activity.this, jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;

                    // Account check. A result of "0" sets un_kaihu. A result of "1" splits on
                    // whether a card was picked: for example, "1" with an empty text_bank_num
                    // gives kaihu_noId, while "1" after the bank picker gives kaihu_id. Any other
                    // result leaves kaihu unchanged.
                    case 2:
                        try {
                            if (jsonObject != null && jsonObject.getString("code").equals("0")) {
                                if (jsonObject.getString("result").equals("0")){
                                    Log.i(TAG, "判断开户3333333");
                                    kaihu="un_kaihu"; //未开户
                                }
                                if (jsonObject.getString("result").equals("1")&& text_bank_num.getText().toString().equals("")) { //已开户
                                    Log.i(TAG, "判断开户22222222222");
                                    kaihu="kaihu_noId";
                                    // Opened accounts must enter the payment password, so its row
                                    // and divider are shown in both "1" branches.
                                    rel_mima.setVisibility(View.VISIBLE);
                                    view_4.setVisibility(View.VISIBLE);
                                }
                                if (jsonObject.getString("result").equals("1")&&!text_bank_num.getText().toString().equals("")) { //已开户
                                    Log.i(TAG, "判断开户111111111");
                                    kaihu="kaihu_id";
                                    rel_mima.setVisibility(View.VISIBLE);
                                    view_4.setVisibility(View.VISIBLE);
                                    // The picked card stands in for the typed card number, ID,
                                    // phone, CVV, expiry and card-type choice, so all those rows
                                    // and their dividers are hidden.
                                    rel_chika.setVisibility(View.GONE);
                                    rel_carid.setVisibility(View.GONE);
                                    rel_phone.setVisibility(View.GONE);
                                    view_1.setVisibility(View.GONE);
                                    view_2.setVisibility(View.GONE);
                                    view_3.setVisibility(View.GONE);
                                    anquanma.setVisibility(View.GONE);
                                    youxiaoqi.setVisibility(View.GONE);
                                    bank_type.setVisibility(View.GONE);
                                }

                            } else {
                                MyToast.show(pay_lianlian_Activity.this, jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;


                    // Order result, handled exactly like the top-up result in case 1.
                    case 3: //订单
                        try {
                            if (jsonObject != null && jsonObject.getString("code").equals("0")) {

                                pay_if_bean person = (pay_if_bean) GsonControl.getPerson(jsonObject.getString("result"), pay_if_bean.class);
                                if (person != null) {
                                    String ret_code = person.getRet_code();
                                    if (ret_code.equals("0000")) {
                                        MyToast.show(pay_lianlian_Activity.this, "支付成功");
                                        finish();
                                    } else if (ret_code.equals("8888")) {
                                        pay_lianlian_dialog pay_lianlian_dialog =
                                                new pay_lianlian_dialog(pay_lianlian_Activity.this,person).builder("0.85");
                                        pay_lianlian_dialog.setCancelable(true);
                                        pay_lianlian_dialog.show();
                                    } else {
                                        MyToast.show(pay_lianlian_Activity.this, "支付失败");
                                    }
                                }
                            } else {
                                MyToast.show(pay_lianlian_Activity.this, jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;

                    // Package result, handled exactly like the top-up result in case 1.
                    case 4: //优惠
                        try {
                            if (jsonObject != null && jsonObject.getString("code").equals("0")) {

                                pay_if_bean person = (pay_if_bean) GsonControl.getPerson(jsonObject.getString("result"), pay_if_bean.class);
                                if (person != null) {
                                    String ret_code = person.getRet_code();
                                    if (ret_code.equals("0000")) {
                                        MyToast.show(pay_lianlian_Activity.this, "支付成功");
                                        finish();
                                    } else if (ret_code.equals("8888")) {

                                        pay_lianlian_dialog pay_lianlian_dialog =
                                                new pay_lianlian_dialog(pay_lianlian_Activity.this,person).builder("0.85");
                                        pay_lianlian_dialog.setCancelable(true);
                                        pay_lianlian_dialog.show();

                                    } else {
                                        MyToast.show(pay_lianlian_Activity.this, "支付失败");
                                    }
                                }
                            } else {
                                MyToast.show(pay_lianlian_Activity.this, jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;


                }
            }
        }

        // Failures are only logged. A failed account check leaves kaihu null, so the next submit
        // tap repeats the check instead of paying.
        @Override
        public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
            Log.e(TAG, "onFailed: "+exception );
        }
    };

    /**
     * Reads the amount, purpose, order id and shop id from the launching intent, then starts the
     * three background jobs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_lianlian_);
        ButterKnife.bind(this);
        // NoHttp must be initialised before the first createStringRequest call below.
        NoHttp.initialize(this);
        payType="2";
        Intent intent = getIntent();
        bank_money = intent.getStringExtra("bank_money");  //金额
        pay_type = intent.getStringExtra("pay_type");
        orderIds = intent.getStringExtra("orderIds");
        shopId = intent.getStringExtra("shopId");

        // The list is always empty on a fresh instance, so the order id is always added, including
        // a null entry when the extra is absent.
        if (orderIds_list.isEmpty()){
            orderIds_list.add(orderIds);
        }

        // The three jobs run concurrently. Submit checks only kaihu, so a tap can still go out
        // before the keyboard keys or the IP have arrived.
        initData_sjmz();     //随机密码
        initData_kaihu();          //判断是否开户
        init_ip();          //子线程获取ip
    }

    /**
     * Looks up the external IP on a plain thread because IPutils.GetNetIp runs off the main
     * thread. Nothing waits for it.
     */
    private void init_ip() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                frms_ip_addr= IPutils.GetNetIp(); //外网ip
                Log.i(TAG, "run:外网IP："+frms_ip_addr);
            }
        }).start();
    }

    /**
     * Each card type has two clickable views that run identical code.
     */
    @OnClick({R.id.houtui, R.id.bt_yzm, R.id.geren, R.id.kongduihao, R.id.danwei, R.id.duihao, R.id.youxiaoqi, R.id.forget_password, R.id.bank_init})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.houtui:
                finish();
                break;

            case R.id.geren:       //信用卡
                anquanma.setVisibility(View.VISIBLE);
                youxiaoqi.setVisibility(View.VISIBLE);
                kongduihao.setImageDrawable(getResources().getDrawable(R.drawable.cc2));
                duihao.setImageDrawable(getResources().getDrawable(R.drawable.cc1));
                payType="3";
                break;
            case R.id.kongduihao:
                anquanma.setVisibility(View.VISIBLE);
                youxiaoqi.setVisibility(View.VISIBLE);
                kongduihao.setImageDrawable(getResources().getDrawable(R.drawable.cc2));
                duihao.setImageDrawable(getResources().getDrawable(R.drawable.cc1));
                payType="3";
                break;

            case R.id.danwei:     //储蓄卡
                anquanma.setVisibility(View.GONE);
                youxiaoqi.setVisibility(View.GONE);
                kongduihao.setImageDrawable(getResources().getDrawable(R.drawable.cc1));
                duihao.setImageDrawable(getResources().getDrawable(R.drawable.cc2));
                payType="2";
                break;

            case R.id.duihao:
                anquanma.setVisibility(View.GONE);
                youxiaoqi.setVisibility(View.GONE);
                kongduihao.setImageDrawable(getResources().getDrawable(R.drawable.cc1));
                duihao.setImageDrawable(getResources().getDrawable(R.drawable.cc2));
                payType="2";
                break;

            case R.id.bt_yzm:
                // A null kaihu means no account check has succeeded yet. The tap re-sends the
                // check and stops, so no payment is made until a later tap.
                if (kaihu == null) {
                    initData_kaihu();
                    break;
                }
                // The three purpose strings are distinct, so at most one submit method runs per
                // tap.
                if ("chongzhi".equals(pay_type)) {
                    initData();
                }
                if ("indent2".equals(pay_type)) {
                    initData_indent();
                }
                if ("youhuimaidan".equals(pay_type)) {
                    initData_youhui();
                }
                break;
            case R.id.youxiaoqi:
                // initView_time first resets youxiao_time to today's date, so the picker always
                // opens at today rather than at the last chosen month.
                initView_time();
                customDatePicker1.show(youxiao_time.getText().toString());
                break;

            case R.id.forget_password:
                // Opens the password-reset screen without waiting for a result.
                startActivity(new Intent(pay_lianlian_Activity.this, llpay_forget_password_Activity.class));
                break;
            case R.id.bank_init:
                // Opened for a result so onActivityResult can collect the chosen card. The extra
                // marks that the picker was launched from this screen.
                Intent intent=new Intent(this,bank_ui_Activity.class);
                intent.putExtra("url_pay_lianlian","111");
                startActivityForResult(intent,BANK);
                break;

        }
    }



    //获取时间时间选择器
    private void initView_time() {
        // The minute-level pattern matches the format the picker receives for its range; splitting
        // on the space keeps only the date part.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        //设置当前时间 new Date()为获取当前系统时间
        String now = format.format(new Date());
        String time = now.split(" ")[0];
        youxiao_time.setText(now.split(" ")[0]);
        // The range runs from the current moment to a fixed upper bound, so earlier expiry dates
        // cannot be picked.
        customDatePicker1 = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String s) {
                String time = s.split(" ")[0];
                // substring(0, 7) of a yyyy-MM-dd string keeps yyyy-MM, which is the value later
                // sent as vali_date.
                youxiao_time.setText(time.substring(0, 7));
                Log.i(TAG, "handle: 字符串年月"+time.substring(0, 7));
            }
        }, now, "2100-01-01 00:00");
        // With hours and minutes hidden, only the date part of the handler's string carries the
        // selection.
        customDatePicker1.showSpecificTime(false); // 不显示时和分
        customDatePicker1.setIsLoop(true); // 允许循环滚动
    }

    /**
     * Reacts only when the bank picker returns with result code BANK. It stores the card id, shows
     * the card number in place of the input, then re-runs the account check so an opened account
     * moves to kaihu_id.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        if (requestCode==BANK&&resultCode==BANK){

            bank_id = data.getStringExtra("pay_bank_id");
            text_bank_num.setText(data.getStringExtra("pay_bank_cardNo"));
            text_bank_num.setVisibility(View.VISIBLE);
            ed_bank_num.setVisibility(View.GONE);
            initData_kaihu();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    static {
        // Loads the native library when the class initialises, before any PassGuardEdit call runs.
        System.loadLibrary("PassGuard");
    }
    /**
     * Sets the global license, then this field's cipher key and RSA public key, then the input
     * limits: at most 20 characters, each matching letters, digits, @, _ or a dot. Keyboard
     * options are set last, and initPassGuardKeyBoard is called only after all settings are in
     * place.
     */
    private void initPassGuard(PassGuardEdit passGuard, String license, String random_value, String rsa) {
        //密码控件的初始化
        PassGuardEdit.setLicense(license);
        //设置随机数
        passGuard.setCipherKey(random_value);
        //rsa加密时使用
        passGuard.setPublicKey(rsa);
        Log.i(TAG, "initView1111111rsa" + rsa);

        //最大输入长度
        passGuard.setMaxLength(20);
        //正则表达式，准确的说是Java正则
        passGuard.setInputRegex("[a-zA-Z0-9@_\\.]");
        //是否设置密码控件为复制粘贴不可用模式
        passGuard.setClip(false);
        //设置是否开启密码控件为点击放大模式
        passGuard.setButtonPress(true);
        //安全键盘上“关闭”键是否有点击背景动画效果
        passGuard.setButtonPressAnim(true);
        //监听键盘外部触摸事件
        passGuard.setWatchOutside(false);
        //设置验证码键盘或者密码键盘
        passGuard.useNumberPad(false);
        //初始化控件
        passGuard.initPassGuardKeyBoard();
    }

    //生成随机数
    public String random() {
        // Nonce in the range 0 to 999999 as a decimal string with no padding; for example, a draw
        // of 42 gives "42".
        String i = String.valueOf(new Random().nextInt(1000000)).toString();
        return i;
    }
    /**
     * Requests key material (what 0) with type "2" and the saved ACCOUNTID header, which defaults
     * to an empty string. The sign is computed from a map that holds only the nonce, before sign
     * itself is put in.
     */
    private void initData_sjmz() {


        request = NoHttp.createStringRequest("https://admin.shop-backend.example/sunday/mobile/member/randomPassword", RequestMethod.POST);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String, String> map = new HashMap<>();
        if (request!=null) {
            request.addHeader("accountId", SharedPreferencesUtil.get(this, "ACCOUNTID", "") + "");
            request.add("type","2");
            map.put("nonce",random());
            map.put("sign", MD5signeasy.Sort(map));
            DataUtil.requestDateContrl(map, request);
            // What 0 routes the response to the key-material case of httpListener.
            CallServer.getRequestInstance().add(this, 0, request, httpListener, true, false);
        }
    }

    //优惠套餐购买
    private void initData_youhui() {


        // Package purchase (type "4", what 4). un_kaihu sends the typed card and identity fields
        // without a password; kaihu_noId adds pwd_pay; kaihu_id drops card and identity and sends
        // bank_id plus pwd_pay. Only reached from the submit button after kaihu is non-null.
        request = NoHttp.createStringRequest("https://admin.shop-backend.example/sunday/mobile/llpay/prepay", RequestMethod.POST);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String, String> map = new HashMap<>();
        if (request!=null) {
            if (kaihu.equals("un_kaihu")){
                request.addHeader("accountId", SharedPreferencesUtil.get(this, "ACCOUNTID", "") + "");
                request.add("type","4");
                request.add("frms_ip_addr",frms_ip_addr );
                request.add("payType",payType);
                // Credit payments add CVV and expiry; debit payments send neither field.
                if (payType.equals("3")){
                    request.add("cvv2",anquanma_code.getText().toString().trim());
                    request.add("vali_date",youxiao_time.getText().toString().trim());
                }
                request.add("card_no",ed_bank_num.getText().toString().trim());
                request.add("amount",bank_money);
                request.add("shopId",shopId);
                request.add("acct_name",ed_name.getText().toString().trim());
                request.add("idCard",ed_ID.getText().toString().trim());
                request.add("phone",ed_phone.getText().toString().trim());
                request.add("random_key",random_key);
                map.put("nonce",random());
                map.put("sign", MD5signeasy.Sort(map));

            }else if (kaihu.equals("kaihu_noId")){
                request.addHeader("accountId", SharedPreferencesUtil.get(this, "ACCOUNTID", "") + "");
                request.add("type","4");
                request.add("frms_ip_addr",frms_ip_addr );
                request.add("payType",payType);
                if (payType.equals("3")){
                    request.add("cvv2",anquanma_code.getText().toString().trim());
                    request.add("vali_date",youxiao_time.getText().toString().trim());
                }
                request.add("card_no",ed_bank_num.getText().toString().trim());
                request.add("amount",bank_money);
                request.add("shopId",shopId);
                request.add("acct_name",ed_name.getText().toString().trim());
                request.add("idCard",ed_ID.getText().toString().trim());
                request.add("phone",ed_phone.getText().toString().trim());
                // Ciphertext from the password keyboard, which is only usable after initPassGuard
                // has run.
                request.add("pwd_pay",pass_edit.getRSAAESCiphertext());
                request.add("random_key",random_key);
                map.put("nonce",random());
                map.put("sign", MD5signeasy.Sort(map));

            }else if (kaihu.equals("kaihu_id")){
                request.addHeader("accountId", SharedPreferencesUtil.get(this, "ACCOUNTID", "") + "");
                request.add("type","4");
                request.add("frms_ip_addr",frms_ip_addr );
                request.add("payType",payType);
                if (payType.equals("3")){
                    request.add("cvv2",anquanma_code.getText().toString().trim());
                    request.add("vali_date",youxiao_time.getText().toString().trim());
                }
                request.add("amount",bank_money);
                request.add("shopId",shopId);
                request.add("random_key",random_key);
                // This form field is separate from the accountId header: the header carries the
                // logged-in account and this field carries the picked card's id.
                request.add("accountId",bank_id);
                request.add("pwd_pay",pass_edit.getRSAAESCiphertext());
                map.put("nonce",random());
                map.put("sign", MD5signeasy.Sort(map));

            }
            // In every branch the signature map is filled only with nonce and sign, so it is
            // merged into the request here after the form fields.
            DataUtil.requestDateContrl(map, request);
            CallServer.getRequestInstance().add(this, 4, request, httpListener, true, false);
        }
    }
    //订单购买
    private void initData_indent() {


        // Order purchase (type "1", what 3). It mirrors the package request but sends no amount or
        // shopId; instead the order-id list goes through a separate map. The kaihu branches differ
        // in the same way as the other submit methods.
        request = NoHttp.createStringRequest("https://admin.shop-backend.example/sunday/mobile/llpay/prepay", RequestMethod.POST);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String, String> map = new HashMap<>();
        Map<String, Object> map_pay = new HashMap<>();
        if (request!=null) {
            if (kaihu.equals("un_kaihu")){
                request.addHeader("accountId", SharedPreferencesUtil.get(this, "ACCOUNTID", "") + "");
                request.add("type","1");
                request.add("frms_ip_addr",frms_ip_addr );
                request.add("payType",payType);
                if (payType.equals("3")){
                    request.add("cvv2",anquanma_code.getText().toString().trim());
                    request.add("vali_date",youxiao_time.getText().toString().trim());
                }
                request.add("card_no",ed_bank_num.getText().toString().trim());
                // The list travels in map_pay, not as a plain form field, so it is attached later
                // by requestDateContrl_list.
                map_pay.put("orderIds",orderIds_list);
                request.add("acct_name",ed_name.getText().toString().trim());
                request.add("idCard",ed_ID.getText().toString().trim());
                request.add("phone",ed_phone.getText().toString().trim());
                request.add("random_key",random_key);
                map.put("nonce",random());
                map.put("sign", MD5signeasy.Sort(map));

            }else if (kaihu.equals("kaihu_noId")){
                request.addHeader("accountId", SharedPreferencesUtil.get(this, "ACCOUNTID", "") + "");
                request.add("type","1");
                request.add("frms_ip_addr",frms_ip_addr );
                request.add("payType",payType);
                if (payType.equals("3")){
                    request.add("cvv2",anquanma_code.getText().toString().trim());
                    request.add("vali_date",youxiao_time.getText().toString().trim());
                }
                request.add("card_no",ed_bank_num.getText().toString().trim());
                map_pay.put("orderIds",orderIds_list);
                request.add("acct_name",ed_name.getText().toString().trim());
                request.add("idCard",ed_ID.getText().toString().trim());
                request.add("phone",ed_phone.getText().toString().trim());
                request.add("pwd_pay",pass_edit.getRSAAESCiphertext());
                request.add("random_key",random_key);
                map.put("nonce",random());
                map.put("sign", MD5signeasy.Sort(map));

            }else if (kaihu.equals("kaihu_id")){
                request.addHeader("accountId", SharedPreferencesUtil.get(this, "ACCOUNTID", "") + "");
                request.add("type","1");
                request.add("frms_ip_addr",frms_ip_addr );
                request.add("payType",payType);
                if (payType.equals("3")){
                    request.add("cvv2",anquanma_code.getText().toString().trim());
                    request.add("vali_date",youxiao_time.getText().toString().trim());
                }
                map_pay.put("orderIds",orderIds_list);
                request.add("random_key",random_key);
                request.add("accountId",bank_id);
                request.add("pwd_pay",pass_edit.getRSAAESCiphertext());
                map.put("nonce",random());
                map.put("sign", MD5signeasy.Sort(map));

            }
            DataUtil.requestDateContrl(map, request);
            // Attaches the order-id list after the nonce and sign have been added.
            DataUtil.requestDateContrl_list(map_pay, request);
            CallServer.getRequestInstance().add(this, 3, request, httpListener, true, false);
        }
    }

    //充值
    private void initData() {


        // Top-up (type "2", what 1). It sends bank_money as the amount, with no shopId or order
        // ids; the three kaihu branches follow the same pattern as the other submit methods.
        request = NoHttp.createStringRequest("https://admin.shop-backend.example/sunday/mobile/llpay/prepay", RequestMethod.POST);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String, String> map = new HashMap<>();
        if (request!=null) {
            if (kaihu.equals("un_kaihu")){
                request.addHeader("accountId", SharedPreferencesUtil.get(this, "ACCOUNTID", "") + "");
                request.add("type","2");
                request.add("frms_ip_addr",frms_ip_addr);
                request.add("payType",payType);
                if (payType.equals("3")){
                    request.add("cvv2",anquanma_code.getText().toString().trim());
                    request.add("vali_date",youxiao_time.getText().toString().trim());
                }
                request.add("card_no",ed_bank_num.getText().toString().trim());
                request.add("amount",bank_money);
                request.add("acct_name",ed_name.getText().toString().trim());
                request.add("idCard",ed_ID.getText().toString().trim());
                request.add("phone",ed_phone.getText().toString().trim());
                request.add("random_key",random_key);
                map.put("nonce",random());
                map.put("sign", MD5signeasy.Sort(map));

            }else if (kaihu.equals("kaihu_noId")){
                request.addHeader("accountId", SharedPreferencesUtil.get(this, "ACCOUNTID", "") + "");
                request.add("type","2");
                request.add("frms_ip_addr",frms_ip_addr );
                request.add("payType",payType);
                if (payType.equals("3")){
                    request.add("cvv2",anquanma_code.getText().toString().trim());
                    request.add("vali_date",youxiao_time.getText().toString().trim());
                }
                request.add("card_no",ed_bank_num.getText().toString().trim());
                request.add("amount",bank_money);
                request.add("acct_name",ed_name.getText().toString().trim());
                request.add("idCard",ed_ID.getText().toString().trim());
                request.add("phone",ed_phone.getText().toString().trim());
                request.add("pwd_pay",pass_edit.getRSAAESCiphertext());
                request.add("random_key",random_key);
                map.put("nonce",random());
                map.put("sign", MD5signeasy.Sort(map));

            }else if (kaihu.equals("kaihu_id")){
                request.addHeader("accountId", SharedPreferencesUtil.get(this, "ACCOUNTID", "") + "");
                request.add("type","2");
                request.add("frms_ip_addr",frms_ip_addr );
                request.add("payType",payType);
                if (payType.equals("3")){
                    request.add("cvv2",anquanma_code.getText().toString().trim());
                    request.add("vali_date",youxiao_time.getText().toString().trim());
                }
                request.add("amount",bank_money);
                request.add("random_key",random_key);
                // Saved card chosen in the bank picker; in this branch it replaces the typed card
                // and identity fields.
                request.add("accountId",bank_id);
                request.add("pwd_pay",pass_edit.getRSAAESCiphertext());
                map.put("nonce",random());
                map.put("sign", MD5signeasy.Sort(map));

            }
            DataUtil.requestDateContrl(map, request);
            CallServer.getRequestInstance().add(this, 1, request, httpListener, true, false);
        }
    }

    //判断是否开户
    private void initData_kaihu() {


        // Account check (what 2), sending only the account header, nonce and sign. It runs from
        // onCreate, from a submit tap while kaihu is null, and after the bank picker returns.
        request = NoHttp.createStringRequest("https://admin.shop-backend.example/sunday/mobile/member/judge", RequestMethod.POST);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String, String> map = new HashMap<>();
        if (request!=null) {
            request.addHeader("accountId", SharedPreferencesUtil.get(this, "ACCOUNTID", "") + "");
            map.put("nonce",random());
            map.put("sign", MD5signeasy.Sort(map));
            DataUtil.requestDateContrl(map, request);
            // The response sets kaihu and the row visibility in case 2 of httpListener.
            CallServer.getRequestInstance().add(this, 2, request, httpListener, true, false);
        }
    }



}
