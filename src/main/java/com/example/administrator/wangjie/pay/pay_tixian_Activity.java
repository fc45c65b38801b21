/*
 * Runs a withdrawal form that talks to the wallet server through four signed POST requests, all
 * answered by one shared httpListener that branches on the request code: 0 for balance and limits,
 * 1 for the fee, 2 for password-keyboard parameters, 3 for the withdrawal itself. onCreate starts
 * codes 2 and 0 at once and looks up the public IP on a worker thread. Picking an arrival type in
 * the action sheet stores 1, 2 or 3 as the id of daozhang_text, and that id is later sent as the
 * type. While both the amount and that text are non-empty, each edit to either asks for a new fee.
 * The password field can only produce ciphertext after the code 2 reply has passed its license and
 * keys to initPassGuard.
 */
package com.example.administrator.wangjie.pay;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.example.administrator.wangjie.pay.bean.random_bean;
import com.example.administrator.wangjie.pay.bean.tixian_state_bean;
import com.example.administrator.wangjie.pay.common.IPutils;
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

public class pay_tixian_Activity extends AppCompatActivity {
    private static final String TAG = "6161";
    @BindView(R.id.keti_money)
    TextView keti_money;
    @BindView(R.id.limit)
    TextView limit;
    @BindView(R.id.jin_keti_num)
    TextView jin_keti_num;
    @BindView(R.id.daozhang_time)
    TextView daozhang_time;
    @BindView(R.id.daozhang_text)
    TextView daozhang_text;
    @BindView(R.id.ed_money)
    EditText tixianjine;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.text11)
    TextView text11;
    @BindView(R.id.shouxufei1)
    TextView shouxufei1;
    @BindView(R.id.shouxufei2)
    TextView shouxufei2;
    @BindView(R.id.shouxufei3)
    TextView shouxufei3;
    @BindView(R.id.ciridao_text)
    TextView ciridao_text;
    @BindView(R.id.pass_edit)
    PassGuardEdit pass_edit;
    @BindView(R.id.yinhangming)
    TextView yinhangming;
    @BindView(R.id.yinhangka_num)
    TextView yinhangka_num;
    /**
     * Request code for the bank picker; onActivityResult accepts a result only when this code
     * comes back with result code 1.
     */
    private static final int BANK = 1;
    /**
     * Set only by the bank picker result. Submitting is blocked while it is empty, and it is sent
     * as the signed accountId of the withdrawal.
     */
    private String bank_id;
    /**
     * Written by the worker thread from init_ip and sent, unsigned, with the withdrawal request.
     */
    private String frms_ip_addr;
    /**
     * These four are copied from the code 2 reply. random_key goes back with the withdrawal, and
     * the other three configure the password keyboard.
     */
    private String random_key;
    private String license;
    private String rsa_public_content;
    private String random_value;
    private String daozhangId;

    static {
        // Runs once when the class loads, before any PassGuardEdit in the layout is created or
        // used.
        System.loadLibrary("PassGuard");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_tixian_);
        // Must follow setContentView, because binding looks the views up in the window, and must
        // precede initView, which uses the bound fields.
        ButterKnife.bind(this);
        // NoHttp is set up before the three request methods below build their requests.
        NoHttp.initialize(this);
        initView();
        initData_sjmz();
        initData();
        init_ip();
    }

    private void init_ip() {
        // The lookup runs on its own thread because Android rejects network calls on the main
        // thread.
        new Thread(new Runnable() {

            @Override
            public void run() {
                frms_ip_addr = IPutils.GetNetIp();
                Log.i(TAG, "run:外网IP：" + frms_ip_addr);
            }
        }).start();
    }

    private void initView() {
        // One listener is shared by the amount field and the arrival-type text, so a change to
        // either can refresh the fee.
        tixianjine.addTextChangedListener(new EditChangedListener());
        daozhang_text.addTextChangedListener(new EditChangedListener());
    }

    private class EditChangedListener implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Empty amount: the available-balance row and its fill-in link come back, the fee rows
            // hide, and no request is made. If the amount is set but no arrival type is chosen
            // yet, neither branch runs and nothing changes.
            if (tixianjine.getText().toString().equals("")) {
                text1.setVisibility(View.VISIBLE);
                text11.setVisibility(View.VISIBLE);
                keti_money.setVisibility(View.VISIBLE);
                shouxufei1.setVisibility(View.GONE);
                shouxufei2.setVisibility(View.GONE);
                shouxufei3.setVisibility(View.GONE);
                ciridao_text.setVisibility(View.GONE);
            } else if (!tixianjine.getText().toString().equals("") && !daozhang_text.getText().toString().equals("")) {
                initData_sxf();
            }
        }
    }

    /**
     * which is expected to be 1, 2 or 3, one for each of the three items added in onClick. For
     * example, 2 selects the 24-hour type and stores id 2.
     */
    ActionSheetDialog.OnSheetItemClickListener headClickListener = new ActionSheetDialog.OnSheetItemClickListener() {
        @Override
        @SuppressLint("ResourceType")
        public void onClick(int which, String type) {
            if (1 == which) {
                daozhang_time.setText("2小时内到账");
                // The id must be set before setText, because setText fires the text watcher, which
                // calls initData_sxf, and that reads getId() as the type.
                daozhang_text.setId(1);
                daozhang_text.setText(type);
                text1.setVisibility(View.GONE);
                text11.setVisibility(View.GONE);
                keti_money.setVisibility(View.GONE);
                shouxufei1.setVisibility(View.VISIBLE);
                shouxufei2.setVisibility(View.VISIBLE);
                shouxufei3.setVisibility(View.VISIBLE);
                ciridao_text.setVisibility(View.GONE);
            } else if (2 == which) {
                daozhang_time.setText("24小时内到账");
                daozhang_text.setId(2);
                daozhang_text.setText(type);
                text1.setVisibility(View.GONE);
                text11.setVisibility(View.GONE);
                keti_money.setVisibility(View.GONE);
                shouxufei1.setVisibility(View.VISIBLE);
                shouxufei2.setVisibility(View.VISIBLE);
                shouxufei3.setVisibility(View.VISIBLE);
                ciridao_text.setVisibility(View.GONE);
            } else if (3 == which) {
                // Type 3 hides the three fee rows and shows ciridao_text instead, but the watcher
                // still sends a fee request for it.
                daozhang_time.setText("48小时内到账");
                daozhang_text.setId(3);
                daozhang_text.setText(type);
                text1.setVisibility(View.GONE);
                text11.setVisibility(View.GONE);
                keti_money.setVisibility(View.GONE);
                shouxufei1.setVisibility(View.GONE);
                shouxufei2.setVisibility(View.GONE);
                shouxufei3.setVisibility(View.GONE);
                ciridao_text.setVisibility(View.VISIBLE);
            }
        }
    };


    @OnClick({R.id.tixian, R.id.houtui, R.id.time_type, R.id.init_bank,R.id.text11})
    public void onClick(View view) {
        switch (view.getId()) {
            // Checks run in a fixed order: amount, arrival type, password, bank card. The first
            // empty one shows its toast, and the request is sent only when all four are filled.
            case R.id.tixian:
                if (DataUtil.isEmpty(tixianjine.getText().toString())) {
                    MyToast.show(this, "请输入提现金额");
                } else if (DataUtil.isEmpty(daozhang_text.getText().toString())) {
                    MyToast.show(this, "请选择到账时间");
                } else if (DataUtil.isEmpty(pass_edit.getText().toString())) {
                    MyToast.show(this, "请输入支付密码");
                } else if (DataUtil.isEmpty(bank_id)) {
                    MyToast.show(this, "请选择银行卡");
                } else {
                    initData_tixian();
                }
                break;
            case R.id.houtui:
                this.finish();
                break;
            case R.id.time_type:
                // All three items share headClickListener, which tells them apart by their
                // position.
                ActionSheetDialog dialog = new ActionSheetDialog(this).builder();
                dialog.setCanceledOnTouchOutside(true);
                dialog.addSheetItem("快速到账", ActionSheetDialog.SheetItemColor.black, null, headClickListener);
                dialog.addSheetItem("普通到账", ActionSheetDialog.SheetItemColor.black, null, headClickListener);
                dialog.addSheetItem("次日到账", ActionSheetDialog.SheetItemColor.black, null, headClickListener);
                dialog.show();
                break;
            case R.id.init_bank:
                Intent intent = new Intent(this,bank_ui_Activity.class);
                intent.putExtra("pay_tixian", "222");
                startActivityForResult(intent, BANK);
                break;
            case R.id.text11:
                // Copies the available balance into the amount field, which fires the watcher like
                // typing would.
                tixianjine.setText(keti_money.getText().toString());
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Any other request or result code leaves the current card and bank_id unchanged.
        if (requestCode == BANK && resultCode == 1) {
            bank_id = data.getStringExtra("bank_id");
            yinhangka_num.setText(data.getStringExtra("bank_cardNo"));
            yinhangming.setText(data.getStringExtra("bank_name"));
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * The license is set statically on the class, while the cipher key and public key are set on
     * this field. Input is limited to 20 characters matching the regex (letters, digits, @, _ and
     * .), and initPassGuardKeyBoard runs last so all settings are in place before the keyboard is
     * built.
     */
    private void initPassGuard(PassGuardEdit pge, String license, String cipherkey, String pukkey) {
        PassGuardEdit.setLicense(license);
        pge.setCipherKey(cipherkey);//随机数因子
        pge.setPublicKey(pukkey);//公钥
        Log.i(TAG, "initView1111111rsa" + pukkey);
        Log.i(TAG, "initView1111111lic");
        Log.i(TAG, "initView1111111val");
        pge.setMaxLength(20);// 设置最大密码长度
        //密码键盘中可输入的字符正则表达式
        pge.setInputRegex("[a-zA-Z0-9@_\\.]");
        //双击输入框是否清空内容
        pge.setClip(false);
        //是否回显密码
        pge.setButtonPress(true);
        //是否显示回显密码动画
        pge.setButtonPressAnim(true);
        //是否在输入框键盘外其余区域消失
        pge.setWatchOutside(false);
        //是否使用数字键盘
        pge.useNumberPad(false);
        //初始化PassGuard控件
        pge.initPassGuardKeyBoard();
    }

    /**
     * Gives a nonce from 0 to 999999 as a decimal string with no padding. For example, a draw of
     * 4821 gives "4821", not "004821".
     */
    public String random() {
        //产生1000000以内的随机数
        String result = String.valueOf(new Random().nextInt(1000000)).toString();
        return result;
    }

    private Request<String> request;


    /**
     * Only the bank id, the trimmed amount, the password ciphertext and the nonce go into the
     * signed map. The IP, random_key and payTime_type are added straight to the request and are
     * not covered by the signature.
     */
    private void initData_tixian() {
        request = NoHttp.createStringRequest("https://admin.wallet.example/sunday/mobile/wallet/cash/apply", RequestMethod.POST);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String, String> params = new HashMap<>();
        if (request != null) {
            // 添加请求参数
            request.addHeader("accountId", "" + (String) SharedPreferencesUtil.get(this, "ACCOUNTID", ""));
            request.add("frms_ip_addr", frms_ip_addr);
            params.put("accountId", bank_id);
            params.put("money", tixianjine.getText().toString().trim());
            // The ciphertext depends on initPassGuard having run from the code 2 reply.
            params.put("pwd_pay", pass_edit.getRSAAESCiphertext());
            request.add("random_key", random_key);
            request.add("payTime_type", daozhang_text.getId());
            // nonce is put before Sort so the signature covers it. sign is put afterwards, so it
            // is not part of its own input.
            params.put("nonce", random());
            params.put("sign", MD5signeasy.Sort(params));
            DataUtil.requestDateContrl(params, request);
            // Code 3 routes the reply to the withdrawal branch of httpListener.
            CallServer.getRequestInstance().add(this, 3, request, httpListener, true, false);
        }
    }

    /**
     * Asks for password-keyboard parameters with type "2". Only the nonce is signed, and the reply
     * comes back as code 2.
     */
    private void initData_sjmz() {
        request = NoHttp.createStringRequest("https://admin.wallet.example/sunday/mobile/member/randomPassword", RequestMethod.POST);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String, String> params = new HashMap<>();
        if (request != null) {
            // 添加请求参数
            request.addHeader("accountId", "" + (String) SharedPreferencesUtil.get(this, "ACCOUNTID", ""));
            request.add("type", "2");
            params.put("nonce", random());
            params.put("sign", MD5signeasy.Sort(params));
            DataUtil.requestDateContrl(params, request);
            CallServer.getRequestInstance().add(this, 2, request, httpListener, true, false);
        }
    }

    /**
     * The amount and the stored arrival-type id are added unsigned, with only the nonce signed.
     * The reply, code 1, holds the fee text shown in shouxufei2.
     */
    private void initData_sxf() {
        request = NoHttp.createStringRequest("https://admin.wallet.example/sunday/mobile/wallet/cash/charge", RequestMethod.POST);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String, String> params = new HashMap<>();
        if (request != null) {
            // 添加请求参数
            request.addHeader("accountId", "" + (String) SharedPreferencesUtil.get(this, "ACCOUNTID", ""));
            request.add("money", tixianjine.getText().toString().trim());
            request.add("type", daozhang_text.getId());
            params.put("nonce", random());
            params.put("sign", MD5signeasy.Sort(params));
            DataUtil.requestDateContrl(params, request);
            CallServer.getRequestInstance().add(this, 1, request, httpListener, true, false);
        }
    }

    /**
     * Asks for business info with only a signed nonce. The code 0 reply fills the balance, limit
     * and count views.
     */
    private void initData() {
        request = NoHttp.createStringRequest("https://admin.wallet.example/sunday/mobile/wallet/select/business", RequestMethod.POST);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String, String> params = new HashMap<>();
        if (request != null) {
            // 添加请求参数
            request.addHeader("accountId", "" + (String) SharedPreferencesUtil.get(this, "ACCOUNTID", ""));

            params.put("nonce", random());
            params.put("sign", MD5signeasy.Sort(params));
            DataUtil.requestDateContrl(params, request);
            CallServer.getRequestInstance().add(this, 0, request, httpListener, true, false);
        }
    }

    private tixian_state_bean tixian_state;

    /**
     * Acts only on HTTP 200 replies to non-HEAD requests. The body is parsed once; if that fails,
     * result stays null and every branch does nothing. Server code "0" means success, and any
     * other code shows the server's message as a toast. A missing key throws JSONException, which
     * is caught in each case.
     */
    private HttpListener<String> httpListener = new HttpListener<String>() {
        @Override
        public void onSucceed(int what, Response<String> response) throws JSONException {
            Log.i(TAG, "onSucceed: " + response);
            if (response.getHeaders().getResponseCode() == 200) {// 200代表执行成功。
                if (RequestMethod.HEAD != response.request().getRequestMethod()) {
                    JSONObject result = null;
                    try {
                        result = new JSONObject(response.get());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    switch (what) {
                        case 0:
                            try {
                                if (result != null && result.getString("code").equals("0")) {
                                    //获取数据成功
                                    tixian_state = GsonControl.getPerson(result.getString("result"), tixian_state_bean.class);
                                    if (tixian_state != null) {
                                        keti_money.setText(tixian_state.getMoney());
                                        limit.setText(tixian_state.getLimit());
                                        jin_keti_num.setText(tixian_state.getTime());
                                    }
                                } else if (result != null) {
                                    MyToast.show(pay_tixian_Activity.this, result.getString("message"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            break;
                        case 1:
                            try {
                                if (result != null && result.getString("code").equals("0")) {
                                    //获取数据成功
                                    shouxufei2.setText(result.getString("result"));
                                } else if (result != null) {
                                    MyToast.show(pay_tixian_Activity.this, result.getString("message"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            break;
                        case 2:
                            try {
                                if (result != null && result.getString("code").equals("0")) {
                                    //获取数据成功
                                    random_bean random= GsonControl.getPerson(result.getString("result"), random_bean.class);
                                    if(random!=null){
                                        // random_key is kept for the later withdrawal. Setup
                                        // happens only after the reply, so the password field is
                                        // unconfigured until this request succeeds.
                                        random_key=random.getRandom_key();
                                        license=random.getLicense();
                                        rsa_public_content=random.getRsa_public_content();
                                        random_value=random.getRandom_value();
                                        Log.i(TAG,"随机密码rsa_public_content"+rsa_public_content);
                                        Log.i(TAG,"随机密码license");
                                        Log.i(TAG,"随机密码random_value");
                                        Log.i(TAG,"随机密码random_key");

                                        // Argument order matters: random_value is passed as the
                                        // cipher key and rsa_public_content as the public key.
                                        initPassGuard(pass_edit,license,random_value,rsa_public_content);

                                    }
                                } else if (result != null) {
                                    MyToast.show(pay_tixian_Activity.this, result.getString("message"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            break;
                        case 3:
                            try {
                                if (result != null && result.getString("code").equals("0")) {
                                    //获取数据成功
                                    MyToast.show(pay_tixian_Activity.this, "提现成功");
                                    // A successful withdrawal closes the screen, so the form is
                                    // not sent twice from the same screen.
                                    finish();
                                } else if (result != null) {
                                    MyToast.show(pay_tixian_Activity.this, result.getString("message"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            break;
                    }
                }
            }
        }

        // Failures are only logged, so the user sees no message and the views keep their previous
        // values.
        @Override
        public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
            Log.e(TAG, "onFailed: " + exception);

        }
    };
}
