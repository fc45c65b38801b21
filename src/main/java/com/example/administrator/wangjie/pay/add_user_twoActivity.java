/*
 * Drives the second account-opening screen: on creation it reads userId, mobile and token from the
 * launching intent, posts a random-password request and looks up the external IP on a background
 * thread. The reply to that first request supplies a license, a random value and a public key,
 * which configure both PassGuardEdit password fields. The user then picks a job in a dialog and an
 * ID-card expiry date in a date picker, and the submit button checks each input in turn before
 * posting the account-opening request. Both requests share the request field and one HttpListener,
 * which tells the replies apart by the what code 0 or 1.
 */
package com.example.administrator.wangjie.pay;

import android.content.Intent;
import android.os.Bundle;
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
import com.example.administrator.wangjie.pay.dialog.CustomDatePicker;
import com.example.administrator.wangjie.pay.pay_dialog.add_user_job_dialog;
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

public class add_user_twoActivity extends AppCompatActivity {
    static {
        System.loadLibrary("PassGuard");
    }
    private static final String TAG = "6161";
    /**
     * Intent extras copied in onCreate and sent unchanged with the account-opening request; each
     * is null if the launching intent lacks that extra.
     */
    private String userId;
    private String mobile;
    private String token;
    /**
     * Written from the background thread started in init_ip and read when the submit request is
     * built.
     */
    private String frms_ip_addr;//外网ip
    @BindView(R.id.pass_edit)
    PassGuardEdit pass_edit;
    @BindView(R.id.pass_edit_new)
    PassGuardEdit pass_edit_new;
    @BindView(R.id.ed_name)
    EditText ed_name;
    @BindView(R.id.ed_ID)
    EditText ed_ID;
    @BindView(R.id.ed_site)
    EditText ed_site;
    @BindView(R.id.ed_job)
    TextView ed_job;
    @BindView(R.id.BU_job)
    RelativeLayout BU_job;
    @BindView(R.id.kaihu)
    Button kaihu;
    /**
     * Job id delivered by the job dialog callback and sent as oid_job.
     */
    private String value_id_jingying;
    private int value;
    /**
     * Shared by both request methods; each call replaces it with a new request before adding
     * parameters.
     */
    private Request<String> request;
    private CustomDatePicker customDatePicker1;
    @BindView(R.id.youxiao_time_idcard)
    TextView youxiao_time_idcard;
    @BindView(R.id.youxiaoqi_idcard)
    RelativeLayout youxiaoqi_idcard;
    /**
     * Filled from the random-password reply; random_key is sent back as a parameter on submit,
     * while license, random_value and rsa_public_content configure the password fields.
     */
    private String random_key;//随机密码参数
    private String license;//随机密码参数
    private String publicEncryptedResult;//随机密码参数
    private String rsa_public_content;//随机密码参数
    private String random_value;//随机密码参数
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run before anything touches the bound fields, and NoHttp is
        // initialized before initData_sjmz creates its first request.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_user_two);
        ButterKnife.bind(this);
        NoHttp.initialize(this);
        Intent intent=getIntent();
        userId=intent.getStringExtra("userId");
        mobile=intent.getStringExtra("mobile");
        token=intent.getStringExtra("token");
        // The password fields are configured only when this request's reply arrives, in the
        // listener's what 0 branch.
        initData_sjmz();//发送随机密码数据
        init_ip();
    }
    private void init_ip(){
        // The lookup runs off the main thread; the field stays null until IPutils.GetNetIp
        // returns, and initData_end sends whatever it holds at submit time.
        new Thread(new Runnable() {
            @Override
            public void run() {
                frms_ip_addr= IPutils.GetNetIp();
                Log.i("6161", "run:外网IP：" + frms_ip_addr);
            }
        }).start();
    }
    //控件加密组件初始化
    private void initPassGuard(PassGuardEdit passGuardEdit,String values,String randomvalue,String rsapublic) {
        // Applies one server-issued configuration to a field. The license is set through a static
        // call, so the second call from the listener sets the same value again, while the cipher
        // key and public key are set per field. The regex allows letters, digits, @, _ and dot, up
        // to 20 characters, and initPassGuardKeyBoard comes last, after every setting.
        PassGuardEdit.setLicense(values);//license验证
        passGuardEdit.setCipherKey(randomvalue);//设置随机数,即为上一步获得的随机数
        passGuardEdit.setPublicKey(rsapublic);//设置公钥，即为上一步获得的公钥
        Log.i(TAG, "initView1111111rsa" + rsapublic);
        passGuardEdit.setMaxLength(20);//最大输入长度
        String regex = "[a-zA-Z0-9@_\\.]";
        passGuardEdit.setInputRegex(regex);//设置输入内容的正则表达式
        passGuardEdit.setClip(false);//false代表不可粘贴，默认可以粘贴
        passGuardEdit.setButtonPress(true);//单击屏幕隐藏键盘 true代表输入框为空且失去焦点时隐藏键盘
        passGuardEdit.setButtonPressAnim(true);//单击屏幕隐藏键盘 true代表点击输入框右下角的提示按钮 键盘隐藏
        passGuardEdit.setWatchOutside(false);//单击监听隐藏软键盘
        passGuardEdit.useNumberPad(false);//随机数字键盘
        passGuardEdit.initPassGuardKeyBoard();// 必须调用，初始化键盘
    }
    /**
     * One handler for the four ids wired in add_user_twoActivity_ViewBinding; houtui simply closes
     * the screen.
     */
    @OnClick({R.id.houtui, R.id.BU_job, R.id.kaihu, R.id.youxiaoqi_idcard})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.houtui:
                finish();
                break;
            case R.id.BU_job:                   //职位
                // The dialog callback fills the job text and stores its id; both are needed, since
                // submit checks the text but sends the id.
                add_user_job_dialog dialog = new add_user_job_dialog(this, new add_user_job_dialog.PriorityListener() {
                    @Override
                    public void refreshPriorityUI(String job, String id) {
                        ed_job.setText(job);
                        value_id_jingying=id;
                        Log.i(TAG, "所选;类型" + job);
                        Log.i(TAG, "所选类型ID" + id);
                    }
                }).builder();
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
                break;
            case R.id.kaihu:                  //开户
                // Checks run in order and stop at the first failure, each showing its own toast;
                // only when all pass is initData_end called. The passwords are compared by their
                // MD5 values before length is checked, so two equal 5-character entries pass the
                // match and then fail the length check.
                if (DataUtil.isEmpty(ed_name.getText().toString())) {
                    MyToast.show(this, "请输入姓名");
                } else if (DataUtil.isEmpty(ed_ID.getText().toString())) {
                    MyToast.show(this, "请输入身份证号");
                } else if (DataUtil.isEmpty(ed_site.getText().toString())) {
                    MyToast.show(this, "请填写地址");
                } else if (DataUtil.isEmpty(ed_job.getText().toString())) {
                    MyToast.show(this, "请选择职业");
                } else if (DataUtil.isEmpty(youxiao_time_idcard.getText().toString())) {
                    MyToast.show(this, "请选择身份证有效期");
                } else if (!pass_edit.getMD5().equals(pass_edit_new.getMD5())) {
                    MyToast.show(this, "两次密码输入不相同");
                } else if (pass_edit.getLength() < 6) {
                    MyToast.show(this, "密码设置要在6到20位之间");
                } else {
                    initData_end();
                }
                break;
            case R.id.youxiaoqi_idcard:      //身份证有效期
                // The picker is rebuilt on each tap, which also resets the shown text to today's
                // date before the picker opens at that value.
                initView_time();
                customDatePicker1.show(youxiao_time_idcard.getText().toString());
                break;
        }
    }
    //日期选择
    private void initView_time() {
        // Today's date in yyyy-MM-dd form becomes both the shown text and the picker's start, so
        // the selectable range runs from the current minute to the fixed end passed below.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        String time = format.format(new Date());
        String currentTime = time.split(" ")[0];
        youxiao_time_idcard.setText(time.split(" ")[0]);
        // 通过日期字符串初始化日期，格式请用：yyyy-MM-dd HH:mm
        customDatePicker1 = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                // The chosen value arrives as yyyy-MM-dd HH:mm. Splitting on the space and
                // removing the dashes leaves yyyyMMdd, so substring(0, 8) keeps exactly those
                // eight digits, the form later sent as exp_idcard.
                String currentTime = time.split(" ")[0];
                final String replace = currentTime.replace("-", "");
                // 回调接口，获得选中的时间
                youxiao_time_idcard.setText(replace.substring(0, 8));
                Log.i(TAG, "handle: 字符串年月" + currentTime.substring(0, 10));
            }
        }, time, "2100-01-01 00:00");
        customDatePicker1.showSpecificYMD(false);
        customDatePicker1.setIsLoop(true);//是否有循环滚动功能
    }
    public String random() {
        // nextInt(1000000) gives 0 to 999999 with no zero padding, so 42 becomes "42"; the result
        // is the nonce in both requests.
        String randomstr = String.valueOf(new Random().nextInt(1000000)).toString();
        return randomstr;
    }
    //完成开户
    private void initData_end() {
        //创建请求对象
        request = NoHttp.createStringRequest("https://admin.paycenter.example/sunday/mobile/member/openAccountOne", RequestMethod.POST);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        //添加参数
        Map<String, String> map = new HashMap<String, String>();
        if (request != null) {
            request.addHeader("accountId", "" + ((String) SharedPreferencesUtil.get(this, "ACCOUNTID", "")));
            request.add("userId", userId);
            request.add("name", ed_name.getText().toString().trim());
            request.add("mobile", mobile);
            request.add("frms_ip_addr", frms_ip_addr);
            request.add("token", token);
            // The payment password is sent only as the ciphertext from the widget that was
            // configured from the random-password reply.
            request.add("pwd_pay", pass_edit.getRSAAESCiphertext());
            request.add("idCard", ed_ID.getText().toString().trim());
            request.add("oid_job", value_id_jingying);
            request.add("random_key", random_key);//随机密码参数
            request.add("exp_idcard", youxiao_time_idcard.getText().toString());
            map.put("nonce", random());
            map.put("sign", MD5signeasy.Sort(map));
            DataUtil.requestDateContrl(map, request);
            // what 1 routes the reply to the account-opening branch of httpListener.
            CallServer.getRequestInstance().add(this, 1, request, httpListener, true, false);
        }
    }
    /**
     * Handles both requests; a reply is processed only when the HTTP status is 200 and the request
     * was not HEAD. If the body is not valid JSON, jsonObject stays null and neither branch shows
     * anything.
     */
    private HttpListener<String> httpListener = new HttpListener<String>() {
        @Override
        public void onSucceed(int what, Response<String> response) throws JSONException {
            Log.i(TAG, "onSucceed: " + response);
            if (response.getHeaders().getResponseCode() == 200) { // 请求成功。
                if (RequestMethod.HEAD != response.request().getRequestMethod()) { // 不是获取响应头。
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(response.get());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    switch (what) {
                        case 0://随机密码初始化
                            try {
                                // code is compared as the string "0". A reply missing code, result
                                // or message throws JSONException, which is only printed. A null
                                // bean from GsonControl leaves the fields and password widgets
                                // unset.
                                if (jsonObject != null && jsonObject.getString("code").equals("0")) {
                                    random_bean person = GsonControl.getPerson(jsonObject.getString("result"), random_bean.class);
                                    if (person != null) {
                                        random_key = person.getRandom_key();
                                        license = person.getLicense();
                                        rsa_public_content = person.getRsa_public_content();
                                        random_value = person.getRandom_value();
                                        Log.i(TAG, "随机密码rsa_public_content" + rsa_public_content);
                                        // Both password fields are set up from the same reply
                                        // values.
                                        initPassGuard(pass_edit, license, random_value, rsa_public_content);
                                        initPassGuard(pass_edit_new, license, random_value, rsa_public_content);
                                    }
                                } else if (jsonObject != null) {
                                    MyToast.show(add_user_twoActivity.this, jsonObject.getString("message"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            break;
                        case 1:
                            try {
                                // Success only shows a toast; the screen stays open.
                                if (jsonObject != null && jsonObject.getString("code").equals("0")) {
                                    Log.i(TAG, "随机密码random_value成功");
                                    MyToast.show(add_user_twoActivity.this, "身份认证成功");
                                } else if (jsonObject != null) {
                                    MyToast.show(add_user_twoActivity.this, jsonObject.getString("message"));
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
            // Failures are only logged; the user sees no toast.
            Log.e(TAG, "onFailed: " + exception);
        }
    };
    //随机密码初始化
    private void initData_sjmz() {
        //创建请求对象
        request = NoHttp.createStringRequest("https://admin.paycenter.example/sunday/mobile/member/randomPassword", RequestMethod.POST);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        //添加参数
        Map<String, String> map = new HashMap<String, String>();
        if (request != null) {
            request.addHeader("accountId", "" + ((String) SharedPreferencesUtil.get(this, "ACCOUNTID", "")));
            request.add("type", "2");
            map.put("nonce", random());
            map.put("sign", MD5signeasy.Sort(map));
            DataUtil.requestDateContrl(map, request);
            CallServer.getRequestInstance().add(this, 0, request, httpListener, true, false);
        }
    }
}
