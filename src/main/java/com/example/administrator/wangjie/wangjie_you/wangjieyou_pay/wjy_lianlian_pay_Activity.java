/*
 * Collects card-holder details and a keypad-protected password, asks the server whether the user
 * already has an account with the payment provider, and then submits a prepay request whose fields
 * depend on the order type and on that account state. onCreate starts two requests together: one
 * fetches the material that configures the secure password field, and the other returns the answer
 * that sets kaihu and shows or hides form rows. Picking a card in bank_ui_Activity fills in the
 * card number and repeats the account check. The submit button then calls initData, which needs
 * kaihu to be set first. All three requests share one listener, which tells them apart by the what
 * codes 0, 1 and 2, and each of them reuses the request field.
 */
package com.example.administrator.wangjie.wangjie_you.wangjieyou_pay;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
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
import com.example.administrator.wangjie.pay.bank_ui_Activity;
import com.example.administrator.wangjie.pay.bean.pay_if_bean;
import com.example.administrator.wangjie.pay.bean.random_bean;
import com.example.administrator.wangjie.wangjie_you.dialog.wjy_pay_lianlian_dialog;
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

//八 连连支付 ui布局
public class wjy_lianlian_pay_Activity extends AppCompatActivity
{
    /**
     * Card-holder inputs. Their trimmed text is read only in initData, when the prepay request is
     * built, so whatever they hold at submit time is what gets sent.
     */
    @BindView(R.id.ed_name)     EditText   ed_name ;
    @BindView(R.id.ed_ID)       EditText   ed_ID;
    @BindView(R.id.ed_phone)    EditText   ed_phone;
    @BindView(R.id.ed_bank_num) EditText   ed_bank_num;
    /**
     * Shows the card number returned by the bank picker. Whether it is empty is what the what-2
     * response uses to choose between kaihu_noId and kaihu_id.
     */
    @BindView(R.id.text_bank_num)TextView text_bank_num;
    /**
     * Secure password field. initPassGuard configures it once the random-password response
     * arrives, and initData reads its ciphertext into pwd_pay.
     */
    @BindView(R.id.pass_edit)    PassGuardEdit pass_edit;
    /**
     * Rows and dividers switched by the account check. For both existing-account states, rel_mima
     * and view_4 are shown. rel_chika, rel_carid, rel_phone and view_1 to view_3 are hidden once a
     * card has been picked.
     */
    @BindView(R.id.rel_carid)RelativeLayout rel_carid;
    @BindView(R.id.rel_phone)RelativeLayout rel_phone;
    @BindView(R.id.rel_chika)RelativeLayout rel_chika;
    @BindView(R.id.rel_mima)RelativeLayout rel_mima;
    @BindView(R.id.view_1)View view_1;
    @BindView(R.id.view_2)View view_2;
    @BindView(R.id.view_3)View view_3;
    @BindView(R.id.view_4)View view_4;
    /**
     * Filled from the what-0 response. license, random_value and rsa_public_content feed
     * initPassGuard, and random_key is added in every prepay branch.
     */
    private String license;
    private String rsa_public_content;//公钥
    private String random_value;
    private String random_key;
    /**
     * Set from the launching intent in onCreate. bank_money is sent as amount, indent_pay (the
     * pay_type extra) selects the branch in initData, and indent_id is sent as orderIds for some
     * order types.
     */
    private String bank_money;
    private String indent_pay;
    /**
     * Set from the bank picker result. It is sent as the accountId form field, separate from the
     * accountId header, in the kaihu_id branches.
     */
    private String bank_id;
    /**
     * Account state, written only by the what-2 response as un_kaihu, kaihu_noId or kaihu_id. It
     * stays null until a reply arrives with code "0" and result "0" or "1".
     */
    private String kaihu;
    private String indent_id;
    private String amount;
    /**
     * Shared by all three request builders. Each builder replaces it with a new request before
     * queueing, so the field only holds the most recently built one.
     */
    private Request<String> request;

    /**
     * Request code for the bank picker. onActivityResult acts only when this code comes back
     * together with result code 1.
     */
    private static final int BANK = 2;
    private static final String TAG ="6161" ;
    /**
     * A single shared generator for the nonce that each request carries.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * Loads the native PassGuard library when the class is first initialised, so it is in place
     * before any PassGuardEdit call in this activity.
     */
    static
       {System.loadLibrary("PassGuard");}
    //加载so包


    @Override protected void onCreate(Bundle savedInstanceState)
    {
        // ButterKnife.bind runs after setContentView so the annotated views exist. NoHttp is
        // initialised before the first request below is created.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wjy_lianlian_pay_);
        ButterKnife.bind(this);
        NoHttp.initialize(this);
         // The three extras are kept in fields. They are not used until the submit button calls
         // initData, long after onCreate returns.
         Intent getIntent=getIntent();
         bank_money=getIntent.getStringExtra("bank_money");
         indent_pay=getIntent.getStringExtra("pay_type");
         indent_id=getIntent.getStringExtra("indent_id");
        /////初始化随机密码接口
         initData_sjmz();

         ////初始化 判断是否拥有连连支付账号 接口
         initData_kaihu();
    }
    /**
     * Handles the back arrow, the bank picker and the submit button. Submitting goes to initData,
     * which may only repeat the account check.
     */
    @OnClick({R.id.houtui, R.id.bank_init,R.id.bt_yzm})
    public void onClick(View view)
    {
        switch (view.getId())
        {
            //返回键
            case R.id.houtui:
                finish();
                break;
            case R.id.bank_init:
                Intent intent=new Intent(this,bank_ui_Activity.class);
                intent.putExtra("wjy_url_pay_lianlian","444");
                // The picker's answer comes back to onActivityResult under BANK (2).
                startActivityForResult(intent, BANK) ;
                break;
            case R.id.bt_yzm:
                // Builds and sends the prepay request. If the account check has not answered yet,
                // it only re-sends that check.
                initData();
                break;
            default:
                break;

        }
    }

    @Override
    protected void onActivityResult( int requestCode,  int resultCode, @Nullable Intent data) {

        // Only result code 1 for the BANK request is handled. That result carries bank_id and
        // bank_cardNo as extras.
        if (requestCode==BANK) {
            if (resultCode==1) {
                bank_id = data.getStringExtra("bank_id");
               String returnbank = data.getStringExtra("bank_cardNo");
                // The card text must be set before the account check is repeated. The what-2
                // response reads text_bank_num to pick kaihu_id over kaihu_noId, so a picked card
                // moves an existing account holder to the shorter form.
                text_bank_num.setText(returnbank);
                text_bank_num.setVisibility(View.VISIBLE);
                // The un_kaihu and kaihu_noId branches in initData still take card_no from
                // ed_bank_num, not from text_bank_num.
                ed_bank_num.setVisibility(View.GONE);

                ////初始化 是否与该银行卡连连绑定
                initData_kaihu();
            }
        }
        // The superclass is called for every request code, including the ones ignored above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Called only from the what-0 case. The license is set on the class, random_value becomes the
     * cipher key and the RSA public key is attached; getRSAAESCiphertext in initData depends on
     * all three. The keyboard is initialised last, after every option has been applied.
     */
    private void initPassGuard(PassGuardEdit edpass, String license, String val, String rsa) {
        PassGuardEdit.setLicense(license);
        edpass.setCipherKey(val);
        edpass.setPublicKey(rsa);
        Log.i(TAG, "initView1111111rsa"+rsa);
        // 设置输入的最大长度
        edpass.setMaxLength(20);

        // 设置输入限制，只能是字母、数字、@、下划线或点
        edpass.setInputRegex("[a-zA-Z0-9@_\\.]");

        // 不允许From the clipboard粘贴
        edpass.setClip(false);

        // 按键Is the button press animation
        edpass.setButtonPress(true);

        // 弹出Whether to display animation
        edpass.setButtonPressAnim(true);

        // 是否可以在任意区域关闭键盘Whether you can close the keyboard in any region
        edpass.setWatchOutside(false);

        //是否启动系统数字键盘
        edpass.useNumberPad(false);

        // 初始化键盘
        edpass.initPassGuardKeyBoard();

    }

    //生成0到999999之间的随机数
    public String random() {
        // nextInt(1000000) gives 0 to 999999 with no zero padding. For example, 42 becomes "42"
        // and 999999 stays six digits. The trailing toString returns the same string.
        return String.valueOf(RANDOM.nextInt(1000000)).toString();

    }

    /**
     * Requests random-password material with type 2 and the account id stored under WJYID. The
     * reply arrives in the listener as what 0.
     */
    private void initData_sjmz() {
        request= NoHttp.createStringRequest("https://admin.shopdemo.example/sunday/mobile/member/randomPassword", RequestMethod.POST);
        //设置缓存模式
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        //设置请求标准
        Map<String, String> jsonparams = new HashMap<String, String>();
        if (request != null) {
            request.addHeader("accountId", (String) SharedPreferencesUtil.get(this, "WJYID", "") + "");
            request.add("type", "2");
            // The sign is computed from the map while it holds only the nonce. Both values then go
            // to DataUtil.requestDateContrl together with the request.
            jsonparams.put("nonce", random());
            jsonparams.put("sign", MD5signeasy.Sort(jsonparams));
            DataUtil.requestDateContrl(jsonparams, request);
            //加入到请求队列池等待请求，what区分多个请求，在回调中会用到
            CallServer.getRequestInstance().add(this, 0, request, httpListener, true, false);
        }
    }


    /**
     * 连连支付接口
     */
    private void initData()
    {
        // kaihu is still null if the account check has not answered or gave no usable result. The
        // click then only repeats the check, and the user has to press submit again.
        if (kaihu == null) {
            initData_kaihu();
            return;
        }
        // Every branch below adds fields to this one request. indent_pay selects the order kind
        // and kaihu selects which fields go in.
        request= NoHttp.createStringRequest("https://you.shopdemo.example/sunday/mobile/llpay/prepay", RequestMethod.POST);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String, String> maps = new HashMap<String, String>();
        if (request != null) {
            // Deposit payment sends amount and no orderIds. un_kaihu sends card number, name, ID
            // and phone without pwd_pay. kaihu_noId sends the same plus pwd_pay. kaihu_id sends
            // only amount, bank_id and pwd_pay.
            if (indent_pay.equals("jiaobzj")) {
                Log.i(TAG, "initData: //保证金支付");
                if (kaihu.equals("un_kaihu")) {
                    request.addHeader("accountId", (String) SharedPreferencesUtil.get(this, "WJYID", "") + "");
                    request.add("type", "2");
                    request.add("card_no", ed_bank_num.getText().toString().trim());//连连支付 银行卡号
                    request.add("amount", bank_money);//金额
                    request.add("acct_name", ed_name.getText().toString().trim());//连连支付 姓名
                    request.add("idCard", ed_ID.getText().toString().trim());//连连支付 身份证
                    request.add("phone", ed_phone.getText().toString().trim());//连连支付 手机号
                    request.add("random_key", random_key);//随机密码key
                    // As in the other two builders, the sign covers a map holding only the nonce;
                    // the form fields above are not in it.
                    maps.put("nonce", random());
                    maps.put("sign", MD5signeasy.Sort(maps));
                } else if (kaihu.equals("kaihu_noId")) {
                    request.addHeader("accountId", (String) SharedPreferencesUtil.get(this, "WJYID", "") + "");
                    request.add("type", "2");
                    request.add("card_no", ed_bank_num.getText().toString().trim());//连连支付 银行卡号
                    request.add("amount", bank_money);//金额
                    request.add("acct_name", ed_name.getText().toString().trim());//连连支付 姓名
                    request.add("idCard", ed_ID.getText().toString().trim());//连连支付 身份证
                    request.add("phone", ed_phone.getText().toString().trim());//连连支付 手机号
                    request.add("pwd_pay", pass_edit.getRSAAESCiphertext());//连连支付 随机密码 （设置密码不同密码）
                    request.add("random_key", random_key);//随机密码key
                    maps.put("nonce", random());
                    maps.put("sign", MD5signeasy.Sort(maps));
                } else if (kaihu.equals("kaihu_id")) {
                    request.addHeader("accountId", (String) SharedPreferencesUtil.get(this, "WJYID", "") + "");
                    request.add("type", "2");
                    request.add("amount", bank_money);//金额
                    request.add("random_key", random_key);//随机密码key
                    request.add("accountId", bank_id);//绑定银行的ID
                    request.add("pwd_pay", pass_edit.getRSAAESCiphertext());//连连支付 随机密码 （输入密码）
                    maps.put("nonce", random());
                    maps.put("sign", MD5signeasy.Sort(maps));

                }
            }
            ////快件订单
            if (indent_pay.equals("kuaijian_pay")) {
                Log.i(TAG, "initData: //快件订单的支付");
                if (kaihu.equals("un_kaihu")) {
                    request.addHeader("accountId", (String) SharedPreferencesUtil.get(this, "WJYID", "") + "");
                    request.add("type", "2");
                    request.add("card_no", ed_bank_num.getText().toString().trim());//连连支付 银行卡号
                    request.add("orderIds", indent_id);//快件订单支付 订单号
                    request.add("acct_name", ed_name.getText().toString().trim());//连连支付 姓名
                    request.add("idCard", ed_ID.getText().toString().trim());//连连支付 身份证
                    request.add("phone", ed_phone.getText().toString().trim());//连连支付 手机号
                    request.add("random_key", random_key);//随机密码key
                    maps.put("nonce", random());
                    maps.put("sign", MD5signeasy.Sort(maps));
                } else if (kaihu.equals("kaihu_noId")) {
                    // The header and the type field are set on one line here, the same pair the
                    // other branches set on separate lines.
                    request.addHeader("accountId", (String) SharedPreferencesUtil.get(this, "WJYID", "") + "");        request.add("type", "2");
                    request.add("card_no", ed_bank_num.getText().toString().trim());//连连支付 银行卡号
                    request.add("orderIds", indent_id);//快件订单支付 订单号
                    request.add("acct_name", ed_name.getText().toString().trim());//连连支付 姓名
                    request.add("idCard", ed_ID.getText().toString().trim());//连连支付 身份证
                    request.add("phone", ed_phone.getText().toString().trim());//连连支付 手机号
                    request.add("pwd_pay", pass_edit.getRSAAESCiphertext());//连连支付 随机密码 （设置密码不同密码）
                    request.add("random_key", random_key);//随机密码key
                    maps.put("nonce", random());
                    maps.put("sign", MD5signeasy.Sort(maps));
                } else if (kaihu.equals("kaihu_id")) {
                    request.addHeader("accountId", (String) SharedPreferencesUtil.get(this, "WJYID", "") + "");
                    request.add("type", "2");
                    request.add("orderIds", indent_id);//快件订单支付 订单号
                    request.add("random_key", random_key);//随机密码key
                    request.add("accountId", bank_id);//绑定银行的ID
                    request.add("pwd_pay", pass_edit.getRSAAESCiphertext());//连连支付 随机密码 （输入密码）
                    maps.put("nonce", random());
                    maps.put("sign", MD5signeasy.Sort(maps));
                }
            }

            ////物流订单的支付
            if (indent_pay.equals("wuliu_pay")) {
                Log.i(TAG, "initData: //物流订单的支付");

                if (kaihu.equals("un_kaihu")) {
                    request.addHeader("accountId", (String) SharedPreferencesUtil.get(this, "WJYID", "") + "");
                    request.add("type", "2");
                    request.add("card_no", ed_bank_num.getText().toString().trim());//连连支付 银行卡号
                    request.add("amount", bank_money);//金额
                    request.add("acct_name", ed_name.getText().toString().trim());//连连支付 姓名
                    request.add("idCard", ed_ID.getText().toString().trim());//连连支付 身份证
                    request.add("phone", ed_phone.getText().toString().trim());//连连支付 手机号
                    request.add("random_key", random_key);//随机密码key
                    maps.put("nonce", random());
                    maps.put("sign", MD5signeasy.Sort(maps));
                } else if (kaihu.equals("kaihu_noId")) {
                    request.addHeader("accountId", (String) SharedPreferencesUtil.get(this, "WJYID", "") + "");
                    request.add("type", "2");
                    request.add("card_no", ed_bank_num.getText().toString().trim());//连连支付 银行卡号
                    request.add("amount", bank_money);//金额
                    request.add("acct_name", ed_name.getText().toString().trim());//连连支付 姓名
                    request.add("idCard", ed_ID.getText().toString().trim());//连连支付 身份证
                    request.add("phone", ed_phone.getText().toString().trim());//连连支付 手机号
                    request.add("pwd_pay", pass_edit.getRSAAESCiphertext());//连连支付 随机密码 （设置密码不同密码）
                    request.add("random_key", random_key);//随机密码key
                    maps.put("nonce", random());
                    maps.put("sign", MD5signeasy.Sort(maps));
                } else if (kaihu.equals("kaihu_id")) {
                    request.addHeader("accountId", (String) SharedPreferencesUtil.get(this, "WJYID", "") + "");
                    request.add("type", "2");
                    request.add("amount", bank_money);//金额
                    request.add("random_key", random_key);//随机密码key
                    request.add("accountId", bank_id);//绑定银行的ID
                    request.add("pwd_pay", pass_edit.getRSAAESCiphertext());//连连支付 随机密码 （输入密码）
                    maps.put("nonce", random());
                    maps.put("sign", MD5signeasy.Sort(maps));
                }
            }
            ////打赏快递员的支付
            if (indent_pay.equals("dashang_kdy_pay")) {
                Log.i(TAG, "initData: //打赏快递员的支付");

                if (kaihu.equals("un_kaihu")) {
                    request.addHeader("accountId", (String) SharedPreferencesUtil.get(this, "WJYID", "") + "");
                    request.add("type", "3");
                    request.add("card_no", ed_bank_num.getText().toString().trim());//连连支付 银行卡号
                    request.add("amount", bank_money);//金额
                    request.add("acct_name", ed_name.getText().toString().trim());//连连支付 姓名
                    request.add("idCard", ed_ID.getText().toString().trim());//连连支付 身份证
                    request.add("phone", ed_phone.getText().toString().trim());//连连支付 手机号
                    request.add("random_key", random_key);//随机密码key
                    maps.put("nonce", random());
                    maps.put("sign", MD5signeasy.Sort(maps));
                } else if (kaihu.equals("kaihu_noId")) {
                    request.addHeader("accountId", (String) SharedPreferencesUtil.get(this, "WJYID", "") + "");
                    request.add("type", "3");
                    request.add("card_no", ed_bank_num.getText().toString().trim());//连连支付 银行卡号
                    request.add("amount", bank_money);//金额
                    request.add("acct_name", ed_name.getText().toString().trim());//连连支付 姓名
                    request.add("idCard", ed_ID.getText().toString().trim());//连连支付 身份证
                    request.add("phone", ed_phone.getText().toString().trim());//连连支付 手机号
                    request.add("pwd_pay", pass_edit.getRSAAESCiphertext());//连连支付 随机密码 （设置密码不同密码）
                    request.add("random_key", random_key);//随机密码key
                    maps.put("nonce", random());
                    maps.put("sign", MD5signeasy.Sort(maps));
                } else if (kaihu.equals("kaihu_id")) {
                    request.addHeader("accountId", (String) SharedPreferencesUtil.get(this, "WJYID", "") + "");
                    request.add("type", "3");
                    request.add("amount", bank_money);//金额
                    request.add("random_key", random_key);//随机密码key
                    request.add("accountId", bank_id);//绑定银行的ID
                    request.add("pwd_pay", pass_edit.getRSAAESCiphertext());//连连支付 随机密码 （输入密码）
                    maps.put("nonce", random());
                    maps.put("sign", MD5signeasy.Sort(maps));
                }
            }
            // Adds orderIds once for these two kinds in every kaihu state, including kaihu_id,
            // whose branches above leave it out.
            if (indent_pay.equals("wuliu_pay") || indent_pay.equals("dashang_kdy_pay")) {
                request.add("orderIds", indent_id);//物流订单、打赏的快件订单号
            }
            // Each matching branch put a nonce and sign into maps. If indent_pay matches none of
            // the four kinds, maps is still empty here and the request carries none of the branch
            // fields.
            DataUtil.requestDateContrl(maps, request);
            //加入到请求队列池等待请求，what区分多个请求，在回调中会用到
            CallServer.getRequestInstance().add(this, 1, request, httpListener, true, false);
        }
    }


    /**
     * Asks whether the user already has a provider account. Its header comes from the ACCOUNTID
     * preference rather than WJYID as in the other two requests. The reply arrives as what 0 2.
     */
    private void initData_kaihu() {
        request= NoHttp.createStringRequest("https://admin.shopdemo.example/sunday/mobile/member/judge", RequestMethod.POST);
        //设置缓存模式
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        //设置请求标准
        Map<String, String> jsonparams = new HashMap<String, String>();
        if (request != null) {
            // An empty string is sent as the header value when the preference is absent, because
            // of the "" default.
            request.addHeader("accountId", (String) SharedPreferencesUtil.get(this, "ACCOUNTID", "") + "");
            jsonparams.put("nonce", random());
            jsonparams.put("sign", MD5signeasy.Sort(jsonparams));
            DataUtil.requestDateContrl(jsonparams, request);
            //加入到请求队列池等待请求，what区分多个请求，在回调中会用到
            CallServer.getRequestInstance().add(this, 2, request, httpListener, true, false);
        }
    }




    /**
     * One listener serves all three requests. The what code given to CallServer selects the case.
     */
    private HttpListener<String> httpListener = new HttpListener<String>() {
        @Override
        public void onSucceed(int what, Response<String> responses) throws JSONException {
            Log.i(TAG, "onSucceed: " + responses);
            // 请求成功
            if (responses.getHeaders().getResponseCode() == 200) {
                // Only HTTP 200 responses to non-HEAD requests are parsed; other status codes are
                // ignored. If the body is not valid JSON, jo stays null and every case below does
                // nothing.
                if (RequestMethod.HEAD != responses.request().getRequestMethod()) {

                    JSONObject jo = null;
                    try {
                        jo = new JSONObject(responses.get());
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                    switch (what) {
                        case 0:
                            try {
                                if (jo!=null) {
                                    String code = jo.getString("code");

                                    // On code "0", the result string is mapped to random_bean and
                                    // its four values are stored before initPassGuard runs. This
                                    // makes random_key ready for a later prepay request. Any other
                                    // code shows the server's message in a toast.
                                    if (code.equals("0")){
                                        random_bean person=GsonControl.getPerson(jo.getString("result"),random_bean.class);
                                        if (person!=null)
                                        {
                                            random_key = person.getRandom_key();
                                            license = person.getLicense();
                                            rsa_public_content = person.getRsa_public_content();
                                            random_value = person.getRandom_value();
                                            Log.i(TAG,"随机密码rsa_public_content"+rsa_public_content);
                                            initPassGuard(pass_edit,license,random_value,rsa_public_content);
                                        }
                                    }
                                    else {
                                        String errmsg1 = jo.getString("message");
                                        MyToast.show(wjy_lianlian_pay_Activity.this,errmsg1);
                                    }

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            break;
                        case 1:
                            try {
                                if (jo!=null)
                                {
                                    String code = jo.getString("code");
                                    if (code.equals("0"))
                                    {
                                        // ret_code "0000" shows a success toast and closes the
                                        // activity. "8888" opens a cancelable dialog built from
                                        // the whole response bean with "0.85" passed to builder,
                                        // and the activity stays open. Any other ret_code does
                                        // nothing.
                                        pay_if_bean person_llpay=GsonControl.getPerson(jo.getString("result"),pay_if_bean.class);
                                        if (person_llpay!=null)
                                        {
                                            String ret_code = person_llpay.getRet_code();
                                            if (ret_code.equals("0000"))
                                            {MyToast.show(wjy_lianlian_pay_Activity.this,"支付成功");
                                                finish();
                                            }
                                            else if (ret_code.equals("8888"))
                                            {
                                                wjy_pay_lianlian_dialog dialog1=new wjy_pay_lianlian_dialog(wjy_lianlian_pay_Activity.this,person_llpay).builder("0.85");
                                                dialog1.setCancelable(true);
                                                dialog1.show();
                                            }

                                        }
                                    }
                                    else
                                    {
                                        String errmsg = jo.getString("message");
                                        MyToast.show(wjy_lianlian_pay_Activity.this,errmsg);
                                    }

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            break;
                        case 2:
                            try {
                                if (jo!=null) {
                                    String code = jo.getString("code");

                                    if (code.equals("0")){
                                        // Result "0" gives un_kaihu. Result "1" splits on whether
                                        // a card was picked: an empty text_bank_num gives
                                        // kaihu_noId with the password row shown, otherwise
                                        // kaihu_id. Any other result leaves kaihu unchanged.
                                        if (jo.getString("result").equals("0"))
                                        {
                                            Log.i(TAG,"判断开户3333333");
                                            kaihu ="un_kaihu";
                                        }
                                        if (jo.getString("result").equals("1")&&text_bank_num.getText().toString().equals(""))
                                        {
                                            Log.i(TAG,"判断开户22222222222");
                                            kaihu ="kaihu_noId";
                                            //无支付密码 显示设置密码
                                            rel_mima.setVisibility(View.VISIBLE);
                                            view_4.setVisibility(View.VISIBLE);
                                        }
                                        if (jo.getString("result").equals("1")&&!text_bank_num.getText().toString().equals(""))
                                        {
                                            Log.i(TAG,"判断开户111111111");
                                            //有支付密码 显示输入密码
                                            kaihu ="kaihu_id";
                                            // No code in this activity makes these rows visible
                                            // again, even if a later check returns "0".
                                            rel_mima.setVisibility(View.VISIBLE);
                                            view_4.setVisibility(View.VISIBLE);
                                            rel_chika.setVisibility(View.GONE);
                                            rel_carid.setVisibility(View.GONE);
                                            rel_phone.setVisibility(View.GONE);
                                            view_1.setVisibility(View.GONE);
                                            view_2.setVisibility(View.GONE);
                                            view_3.setVisibility(View.GONE);
                                        }
                                    }
                                    else {
                                        String errmsg = jo.getString("message");
                                        MyToast.show(wjy_lianlian_pay_Activity.this,errmsg);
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
            // Failures are only logged, and kaihu and the password setup keep their current
            // values. If kaihu is still null, the next press of submit repeats the account check.
            Log.e(TAG, "onFailed: " + exception);
        }

    };

}
