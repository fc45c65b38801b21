/*
 * Lets the user set a new payment password once the forgot-password verification has passed.
 * onCreate reads accountId_next and token_next from the launching intent, starts a background
 * lookup of the public IP, and posts the randomPassword request with what 0. Its response supplies
 * random_key, license, public key and random value, which set up both PassGuardEdit fields.
 * Pressing ok validates the two fields and posts findPassword with what 1, carrying the
 * ciphertext, token, random_key and IP. Both requests share the request field and httpListener,
 * and the what value picks the branch.
 */
package com.example.administrator.wangjie.pay;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;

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
import com.example.administrator.wangjie.pay.bean.random_bean;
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

public class llpay_change_password_Activity extends AppCompatActivity {

    /**
     * New-password input. Together with pass_edit_new it only yields ciphertext after
     * initPassGuard has run from the what 0 response.
     */
    @BindView(R.id.pass_edit)
    PassGuardEdit pass_edit;
    @BindView(R.id.pass_edit_new)
    PassGuardEdit pass_edit_new;
    /**
     * Overwritten by each initData_ method, so it always holds the most recently built request.
     */
    private Request<String> request;
    private static final String TAG = "6161";
    private String accountId_next;  //  获取保存在里面的 accountID
    private String token_next;  //Token
    //接口需要
    private String random_key;
    private String license;
    private String rsa_public_content;
    private String random_value;
    /**
     * Written by the thread in init_ip and read on the UI thread in initData_ok; it stays null
     * until that thread finishes.
     */
    private String frms_ip_addr;  // ip  需要

    static {    //调用SDK提供的JNI方法需要装载的动态链接库
        System.loadLibrary("PassGuard");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_llpay_change_password_);

        // Must follow setContentView so the bound views already exist in the layout.
        ButterKnife.bind(this);
        NoHttp.initialize(this);
        //获取穿过来的值
        Intent intent = getIntent();
        // Both extras are put by llpay_forget_password_Activity after the verification code is
        // accepted, and are sent with findPassword.
        accountId_next = intent.getStringExtra("accountId_next");
        token_next = intent.getStringExtra("token_next");
        //请求数据
        initData_sjmz();
        init_ip();

    }

    /**
     * Runs IPutils.GetNetIp on a new thread because Android forbids network calls on the main
     * thread; nothing is notified when the result arrives.
     */
    private void init_ip() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                frms_ip_addr = IPutils.GetNetIp();
                Log.i(TAG, "run:外网IP："+frms_ip_addr);
            }
        }).start();
    }
    @OnClick({R.id.houtui, R.id.ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.houtui:
                finish();
                break;
            case R.id.ok:

                // The checks run in order: empty new password, empty confirmation, mismatch, too
                // short. The first failure shows its toast and returns without sending anything.
                if(DataUtil.isEmpty(pass_edit.getRSAAESCiphertext())){
                    MyToast.show(llpay_change_password_Activity.this, "请输入新密码");
                    return;
                }
                if(DataUtil.isEmpty(pass_edit_new.getRSAAESCiphertext())){
                    MyToast.show(llpay_change_password_Activity.this, "请输入确认密码");
                    return;
                }
                // The two fields are compared by the MD5 values the controls report, not by
                // plaintext.
                if(!pass_edit.getMD5().equals(pass_edit_new.getMD5())){
                    MyToast.show(llpay_change_password_Activity.this, "两次密码输入不相同");
                    return;
                }
                // Only the lower bound is checked here; the upper bound of 20 comes from
                // setMaxLength in initPassGuard. For example, a 5-character entry is rejected.
                if(pass_edit.getLength()<6) {
                    MyToast.show(llpay_change_password_Activity.this, "密码设置要在6到20位之间");
                    return;
                }
                // findPassword needs random_key from the earlier what 0 response; before that
                // response the field is still null.
                initData_ok();
                break;
        }
    }

    /**
     * Applies the server-issued license, cipher key and RSA public key to one field, then
     * configures input rules. initPassGuardKeyBoard is called last so the keyboard is built with
     * the settings above.
     */
    private void initPassGuard(PassGuardEdit editText, String license, String value, String rsa ) {
        //SDK控件使用：初始化 passGuardEdit 控件（必要）
        PassGuardEdit.setLicense(license);
        editText.setCipherKey(value);
        editText.setPublicKey(rsa);
        Log.i(TAG, "initView1111111rsa"+rsa);
        // 0x14 is 20 characters, matching the "6 to 20" toast in onClick.
        editText.setMaxLength(0x14);
        editText.setInputRegex("[a-zA-Z0-9@_\\.]");//限制可输入的正则表达式。例如：只可以输入数字、数字与字母等。
        editText.setClip(false);//是否可以复制
        editText.setButtonPress(true);
        editText.setButtonPressAnim(true);
        editText.setWatchOutside(false);
        editText.useNumberPad(false);
        editText.initPassGuardKeyBoard();
    }
    /**
     * 随机数
     *
     */
    public String random() {
        SecureRandom r = new SecureRandom();
        return String.valueOf(r.nextInt(1000000)).toString();
    }
    /**
     * 重置密码  下一步
     *
     */
    private void initData_ok() {
        //地址
        request = NoHttp.createStringRequest("https://admin.server.example/sunday/mobile/member/findPassword", RequestMethod.POST);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        // Holds only nonce and sign; the form fields go straight onto the request.
        Map<String,String>  sing_Map=new HashMap<>();
        if (request != null) {
            request.addHeader("accountId", "" + (String) SharedPreferencesUtil.get(llpay_change_password_Activity.this,"ACCOUNTID",""));
            request.add("pwdNew",pass_edit.getRSAAESCiphertext());
            request.add("token",token_next);
            request.add("random_key",random_key);
            request.add("accountId",accountId_next);
            request.add("frms_ip_addr",frms_ip_addr);
            sing_Map.put("nonce",random());
            // The sign is computed while the map holds only the nonce, then stored, so it is not
            // part of its own input.
            sing_Map.put("sign", MD5signeasy.Sort(sing_Map));
            DataUtil.requestDateContrl(sing_Map,request);
            // what 1 sends the response to the findPassword branch of httpListener.
            CallServer.getRequestInstance().add(llpay_change_password_Activity.this, 1, request, httpListener, true, false);
        }
    }
    /**
     * 获取RSA/AES加密密码所需的参数
     *
     */
    private void initData_sjmz() {
        request = NoHttp.createStringRequest("https://admin.server.example/sunday/mobile/member/randomPassword", RequestMethod.POST);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String,String>  sing_Map=new HashMap<>();
        if (request != null) {
            request.addHeader("accountId", "" + (String) SharedPreferencesUtil.get(llpay_change_password_Activity.this,"ACCOUNTID",""));
            request.add("type","4");
            sing_Map.put("nonce",random());
            sing_Map.put("sign", MD5signeasy.Sort(sing_Map));
            DataUtil.requestDateContrl(sing_Map,request);
            // what 0 sends the response to the branch that configures the password fields.
            CallServer.getRequestInstance().add(llpay_change_password_Activity.this, 0, request, httpListener, true, false);
        }
    }
    /**
     * Shared by both requests. Only HTTP 200 responses to non-HEAD requests are handled; other
     * codes are ignored without any message.
     */
    private HttpListener<String> httpListener = new HttpListener<String>() {
        @Override
        public void onSucceed(int what, Response<String> response) throws JSONException {
            Log.i(TAG, "onSucceed: "+response);
            if (response.getHeaders().getResponseCode() == 200) {//成功
                if (RequestMethod.HEAD != response.request().getRequestMethod()) {

                    JSONObject obj = null;
                    try {
                        // If the body is not JSON, a toast is shown and the method returns before
                        // the switch.
                        obj = new JSONObject(response.get());
                    } catch (JSONException e) {
                        e.printStackTrace();
                        MyToast.show(llpay_change_password_Activity.this, "数据解析失败");
                        return;
                    }
                    switch (what) {
                        case  0:
                            try {
                                if (obj != null) {
                                    // A code of "0" means success; any other code shows the
                                    // server's message. A missing key throws JSONException, which
                                    // is caught and only logged.
                                    if (obj.getString("code").equals("0")) {
                                        //数据解析
                                        random_bean mBean = GsonControl.getPerson(obj.getString("result"),random_bean.class);
                                        if(mBean!=null) {
                                            random_key = mBean.getRandom_key();
                                            license = mBean.getLicense();
                                            rsa_public_content = mBean.getRsa_public_content();
                                            random_value = mBean.getRandom_value();
                                            Log.i(TAG, "随机密码rsa_public_content"+rsa_public_content);
                                            // Both fields get the same license, key and random
                                            // value, so their outputs come from one setup.
                                            initPassGuard(pass_edit,license,random_value,rsa_public_content);
                                            initPassGuard(pass_edit_new,license,random_value,rsa_public_content);

                                        }

                                    } else {
                                        MyToast.show(llpay_change_password_Activity.this, obj.getString("message"));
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
                                        MyToast.show(llpay_change_password_Activity.this,"密码设置成功");
                                        // Closing ends the flow; llpay_forget_password_Activity
                                        // already finished itself before starting this screen.
                                        finish();
                                    } else {
                                        MyToast.show(llpay_change_password_Activity.this, obj.getString("message"));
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
            // Failures are only logged here, and the user sees no toast.
            Log.e(TAG, "onFailed: "+exception );
        }
    };
}
