/*
 * Withdrawal screen that moves money from the wallet to a chosen bank card. On creation it queues
 * three POST requests: encryption material for the password field, the maximum amount and a fee
 * setting. A later submit sends the amount, encrypted password, arrival type and card. All four
 * share one HttpListener, which tells the responses apart by the integer "what" code given when
 * each request is queued (0 maximum amount, 1 fee, 2 password keys, 3 submit). Submitting relies
 * on state from earlier steps: the PassGuard setup from response 2, bank_id from the bank picker,
 * and the arrival type stored as a view id by the sheet listener.
 */
package com.example.administrator.wangjie.wangjie_you.wangjieyou_pay;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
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
import com.example.administrator.wangjie.me.activity.common.service.ActionSheetDialog;
import com.example.administrator.wangjie.nohttp.CallServer;
import com.example.administrator.wangjie.nohttp.HttpListener;
import com.example.administrator.wangjie.pay.bank_ui_Activity;
import com.example.administrator.wangjie.pay.bean.random_bean;
import com.example.administrator.wangjie.wangjie_you.wangjieyou_pay.bean.wjy_zidian_shouxufei;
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

public class wjy_pay_tixian_Activity extends AppCompatActivity {
    private static final String TAG = "6161";

    static {
        // The static block runs once when the class loads, so the PassGuard native library is
        // loaded before any PassGuardEdit is used.
        System.loadLibrary("PassGuard");
    }

    @BindView(R.id.keti_money)
    TextView keti_money;
    @BindView(R.id.daozhang_time)
    TextView daozhang_time;
    @BindView(R.id.daozhang_text)
    TextView daozhang_text;
    @BindView(R.id.ed_money)
    EditText tixianjine;
    @BindView(R.id.shouxufei1)
    TextView shouxufei1;
    @BindView(R.id.shouxufei2)
    TextView shouxufei2;
    @BindView(R.id.pass_edit)
    PassGuardEdit pass_edit;
    @BindView(R.id.yinhangming)
    TextView yinhangming;
    @BindView(R.id.yinhangka_num)
    TextView yinhangka_num;
    /**
     * license, random_value and rsa_public_content come from response 2 and are used only to
     * configure pass_edit.
     */
    private String license;
    private String random_value;
    private String rsa_public_content;
    /**
     * Shared by all four request builders and overwritten by each one; responses are matched by
     * their "what" code, not by this field.
     */
    private Request<String> request;
    /**
     * Server key from response 2, sent back with the withdrawal; it stays null if that response
     * has not arrived.
     */
    private String random_key;
    /**
     * Card id returned by the bank picker; the submit click is rejected while it is null or empty.
     */
    private String bank_id;
    /**
     * Used both as the request code and as the result code expected from the bank picker.
     */
    private static final int BANK = 0x01;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wjy_pay_tixian_);
        ButterKnife.bind(this);
        // NoHttp must be initialized before the request builders below use it.
        NoHttp.initialize(this);
        // Requests are queued in this order with what codes 2, 0 and 1.
        initData_sjmz();
        initData();
        initData_sxf();
    }

    @OnClick({R.id.houtui, R.id.init_bank, R.id.time_type, R.id.tixian})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.houtui:
                finish();
                break;
            case R.id.init_bank:
                Intent i_bank = new Intent(this, bank_ui_Activity.class);
                // The extra tells the bank picker which screen opened it.
                i_bank.putExtra("wjy_pay_tixian", "333");
                startActivityForResult(i_bank, BANK);
                break;
            case R.id.time_type:
                // The three items map to which values 1 to 3 in headClickListener, which handles
                // only those values.
                ActionSheetDialog time_dialog = new ActionSheetDialog(this).builder();
                time_dialog.setCanceledOnTouchOutside(true);
                time_dialog.addSheetItem("快速到账", ActionSheetDialog.SheetItemColor.black, null, headClickListener);
                time_dialog.addSheetItem("普通到账", ActionSheetDialog.SheetItemColor.black, null, headClickListener);
                time_dialog.addSheetItem("次日到账", ActionSheetDialog.SheetItemColor.black, null, headClickListener);
                time_dialog.show();
                break;
            case R.id.tixian:
                // Checks run in order: the first missing input shows a toast and stops the submit,
                // so at most one message appears per tap.
                if (DataUtil.isEmpty(tixianjine.getText().toString())) {
                    MyToast.show(this, "请输入提现金额");
                    return;
                }
                // daozhang_text stays empty until an arrival option has been picked in the sheet.
                if (DataUtil.isEmpty(daozhang_text.getText().toString())) {
                    MyToast.show(this, "请选择到账时间");
                    return;
                }
                if (DataUtil.isEmpty(pass_edit.getText().toString())) {
                    MyToast.show(this, "请输入支付密码");
                    return;
                }
                if (DataUtil.isEmpty(bank_id)) {
                    MyToast.show(this, "请选择银行卡");
                    return;
                }
                initData_tixian();
                break;
        }
    }

    /**
     * Records the chosen arrival speed by writing its label, and by storing the choice number as
     * daozhang_text's view id, which initData_tixian later sends as payTime_type. For example,
     * picking the second item gives which 2, so the label says 24 hours and the id becomes 2.
     * Choices 1 and 2 also hide keti_money and show the fee views; choice 3 leaves visibility as
     * it was.
     */
    ActionSheetDialog.OnSheetItemClickListener headClickListener = new ActionSheetDialog.OnSheetItemClickListener() {
        // The lint suppression is needed because a plain int is passed where a resource id is
        // expected.
        @SuppressLint("ResourceType")
        @Override
        public void onClick(int which, String text) {
            if (1 == which) {
                daozhang_time.setText("2小时内到账");
                daozhang_text.setText(text);
                daozhang_text.setId(1);
                keti_money.setVisibility(View.GONE);
                shouxufei1.setVisibility(View.VISIBLE);
                shouxufei2.setVisibility(View.VISIBLE);
            } else if (2 == which) {
                daozhang_time.setText("24小时内到账");
                daozhang_text.setText(text);
                daozhang_text.setId(2);
                keti_money.setVisibility(View.GONE);
                shouxufei1.setVisibility(View.VISIBLE);
                shouxufei2.setVisibility(View.VISIBLE);
            } else if (3 == which) {
                daozhang_time.setText("48小时内到账");
                daozhang_text.setText(text);
                daozhang_text.setId(3);
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only a result from the bank picker that also returns BANK as its result code updates the
        // card; any other result is ignored here.
        if (requestCode == BANK && resultCode == BANK) {
            bank_id = data.getStringExtra("bank_id");
            yinhangka_num.setText(data.getStringExtra("bank_cardNo"));
            yinhangming.setText(data.getStringExtra("bank_name"));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Configures the secure password field from the server's material: a license for the class, a
     * per-session cipher key and an RSA public key. Input is limited to 20 characters of letters,
     * digits, "@", "_" and ".". Clipboard use is disabled, and the full keyboard is used instead
     * of the number pad. The keyboard is initialized only after all these settings are in place.
     */
    private void initPassGuard(PassGuardEdit passguard, String license, String random_value, String rsa_public_content) {
        PassGuardEdit.setLicense(license);
        passguard.setCipherKey(random_value);
        passguard.setPublicKey(rsa_public_content);
        Log.i(TAG, "initView1111111rsa" + rsa_public_content);
        passguard.setMaxLength(20);
        passguard.setInputRegex("[a-zA-Z0-9@_\\.]");
        passguard.setClip(false);
        passguard.setButtonPress(true);
        passguard.setButtonPressAnim(true);
        passguard.setWatchOutside(false);
        passguard.useNumberPad(false);
        passguard.initPassGuardKeyBoard();
    }

    /**
     * 随机生成数
     */
    public String random() {
        SecureRandom random = new SecureRandom();
        return String.valueOf(random.nextInt(1000000)).toString();
    }

    // 提交提现申请
    private void initData_tixian() {
        // Only values put in the map are covered by the signature; random_key and payTime_type are
        // added straight to the request and are left out of the signed set.
        request = NoHttp.createStringRequest("https://wallet.example/sunday/mobile/wallet/cash/apply", RequestMethod.POST);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String, String> map = new HashMap<>();
        if (request != null) {
            request.addHeader("accountId", "" + (String) SharedPreferencesUtil.get(wjy_pay_tixian_Activity.this, "WJYID", ""));//.设置请求头
            // The body's accountId is the selected bank card id, while the header carries the
            // stored WJYID.
            map.put("accountId", bank_id);
            map.put("money", tixianjine.getText().toString().trim());
            // The ciphertext is built from the key material set in initPassGuard, so response 2
            // has to have arrived first.
            map.put("pwd_pay", pass_edit.getRSAAESCiphertext());
            request.add("random_key", random_key);
            request.add("payTime_type", daozhang_text.getId());

            String random = random();
            map.put("nonce", random);
            // The signature is computed before "sign" is added, so it covers only accountId,
            // money, pwd_pay and nonce.
            String sign = MD5signeasy.Sort(map);
            map.put("sign", sign);
            DataUtil.requestDateContrl(map, request);
            // Queued with what 3; a success response shows a toast and closes the screen.
            CallServer.getRequestInstance().add(wjy_pay_tixian_Activity.this, 3, request, httpListener, true, false);
        }
    }

    /**
     * Fetches the license, keys and random_key needed before a password can be encrypted (what 2).
     */
    private void initData_sjmz() {
        request = NoHttp.createStringRequest("https://member.example/sunday/mobile/member/randomPassword", RequestMethod.POST);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String, String> map = new HashMap<>();
        if (request != null) {
            request.addHeader("accountId", "" + (String) SharedPreferencesUtil.get(wjy_pay_tixian_Activity.this, "WJYID", ""));//.设置请求头
            // "type" is added to the request directly, so it is not part of the signed map.
            request.add("type", "2");
            String random = random();
            map.put("nonce", random);
            String sign = MD5signeasy.Sort(map);
            map.put("sign", sign);
            DataUtil.requestDateContrl(map, request);
            CallServer.getRequestInstance().add(wjy_pay_tixian_Activity.this, 2, request, httpListener, true, false);
        }
    }

    /**
     * Fetches the dictionary entry under key wjy_brokerage (what 1). Unlike the other requests, it
     * adds no nonce or sign, and the map passed on is empty.
     */
    private void initData_sxf() {
        request = NoHttp.createStringRequest("https://wallet.example/sunday/mobile/dictionary/getDictionaryByKeyFindOne", RequestMethod.POST);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        HashMap<String, String> map = new HashMap<>();
        if (request != null) {
            request.addHeader("accountId", "" + (String) SharedPreferencesUtil.get(wjy_pay_tixian_Activity.this, "WJYID", ""));//.设置请求头
            request.add("key", "wjy_brokerage");
            DataUtil.requestDateContrl(map, request);
            CallServer.getRequestInstance().add(wjy_pay_tixian_Activity.this, 1, request, httpListener, true, false);
        }
    }

    /**
     * Fetches the maximum withdrawable amount (what 0); the signed map holds only the nonce.
     */
    private void initData() {
        request = NoHttp.createStringRequest("https://wallet.example/sunday/mobile/wallet/maxAmount", RequestMethod.POST);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String, String> map = new HashMap<>();
        if (request != null) {
            request.addHeader("accountId", "" + (String) SharedPreferencesUtil.get(wjy_pay_tixian_Activity.this, "WJYID", ""));//.设置请求头
            String random = random();
            map.put("nonce", random);
            String sign = MD5signeasy.Sort(map);
            map.put("sign", sign);
            DataUtil.requestDateContrl(map, request);
            CallServer.getRequestInstance().add(wjy_pay_tixian_Activity.this, 0, request, httpListener, true, false);
        }
    }

    /**
     * Handles only HTTP 200 responses to non-HEAD requests. A body that is not valid JSON is
     * logged and dropped. Within each case, code "0" means success, and any other code shows the
     * server's "message" as a toast.
     */
    private HttpListener<String> httpListener = new HttpListener<String>() {
        @Override
        public void onSucceed(int what, Response<String> response) throws JSONException {
            Log.i(TAG, "onSucceed: " + response);
            if (response.getHeaders().getResponseCode() == 200) {// 判断响应码是否是200。
                if (RequestMethod.HEAD != response.request().getRequestMethod()) {// 请求成功。
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(response.get());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (jsonObject == null) return;
                    switch (what) {
                        case 0:
                            try {
                                if (jsonObject != null && jsonObject.getString("code").equals("0")) {
                                    String resut = jsonObject.getString("result");
                                    keti_money.setText(resut);
                                } else {
                                    MyToast.show(wjy_pay_tixian_Activity.this, jsonObject.getString("message"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            break;
                        case 1:
                            try {
                                if (jsonObject != null && jsonObject.getString("code").equals("0")) {
                                    String resut = jsonObject.getString("result");
                                    wjy_zidian_shouxufei resut_shouxufei = GsonControl.<wjy_zidian_shouxufei>getPerson(resut, wjy_zidian_shouxufei.class);
                                    if (null != resut_shouxufei) {
                                        // The fee value is scaled by 100 and rounded half up for
                                        // display; for example, "0.006" gives 0.6, which shows as
                                        // 1, and "0.012" gives 1.2, which shows as 1.
                                        Double shouxufei_double = Double.valueOf(resut_shouxufei.getValue()) * 100;
                                        int shouxufei_int = (int) Math.round(shouxufei_double.doubleValue());
                                        Log.i(TAG, "onSucceed: 费用" + shouxufei_int);
                                        shouxufei2.setText(shouxufei_int + "");
                                    }
                                } else {
                                    MyToast.show(wjy_pay_tixian_Activity.this, jsonObject.getString("message"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            break;
                        case 2:
                            try {
                                if (jsonObject != null && jsonObject.getString("code").equals("0")) {
                                    String resut = jsonObject.getString("result");
                                    random_bean resut_random_bean = GsonControl.<random_bean>getPerson(resut, random_bean.class);
                                    if (null != resut_random_bean) {
                                        // These fields are saved before initPassGuard so that
                                        // random_key is ready to be sent with a later submit.
                                        random_key = resut_random_bean.getRandom_key();
                                        license = resut_random_bean.getLicense();
                                        rsa_public_content = resut_random_bean.getRsa_public_content();
                                        random_value = resut_random_bean.getRandom_value();
                                        Log.i(TAG, "随机密码rsa_public_content" + rsa_public_content);
                                        initPassGuard(pass_edit, license, random_value, rsa_public_content);

                                    }
                                } else {
                                    MyToast.show(wjy_pay_tixian_Activity.this, jsonObject.getString("message"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            break;
                        case 3:
                            try {
                                if (jsonObject != null && jsonObject.getString("code").equals("0")) {
                                    MyToast.show(wjy_pay_tixian_Activity.this, "提现成功");
                                    // The screen closes only on a successful withdrawal; on
                                    // failure the inputs stay for another try.
                                    finish();
                                } else {
                                    MyToast.show(wjy_pay_tixian_Activity.this, jsonObject.getString("message"));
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
            // Network failures are only logged, so the user sees no message and fields such as
            // keti_money keep their layout defaults.
            Log.e(TAG, "onFailed: " + exception);
        }
    };
}
