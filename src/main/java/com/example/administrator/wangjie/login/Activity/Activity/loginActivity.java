/*
 * Signs a user in with a phone number and an SMS code. The send-code button checks the number,
 * starts a 60-second countdown on itself and posts a signed code request. The login button shows a
 * loading dialog, posts phone, code and an optional referrer phone, and starts a 10-second timer
 * that closes any open dialog. Both requests report to one HttpListener, told apart by the what
 * value: 0 for the code, 1 for login. A successful login stores the account in SharedPreferences,
 * starts IM registration and login and the push alias from the stored ACCOUNTID, then finishes
 * after a one-second success dialog and opens MainActivity.
 */
package com.example.administrator.wangjie.login.Activity.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.api.BasicCallback;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.example.administrator.wangjie.MainActivity;
import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.common.SharedPreferencesUtil;
import com.example.administrator.wangjie.common.other.MyCountDownTimer;
import com.example.administrator.wangjie.common.util.DataUtil;
import com.example.administrator.wangjie.common.util.GsonControl;
import com.example.administrator.wangjie.common.util.LoadingUtil;
import com.example.administrator.wangjie.common.widget.MyToast;
import com.example.administrator.wangjie.jiguangIM.jgim.SharePreferenceManager;
import com.example.administrator.wangjie.login.Activity.Activity.bean.login_bean;
import com.example.administrator.wangjie.md5Over.MD5signeasy;
import com.example.administrator.wangjie.me.activity.activity.wj_xieyi_Activity;
import com.example.administrator.wangjie.nohttp.CallServer;
import com.example.administrator.wangjie.nohttp.HttpListener;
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

/**
 * 手机验证码登陆
 */
public class loginActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Bound by the generated loginActivity_ViewBinding, so it is null until ButterKnife.bind runs
     * in onCreate.
     */
    @BindView(R.id.edt_register_phone)
    EditText edtRegisterPhone;
    /**
     * Holds only the latest request: getValidationCode and loginAuthentication both overwrite it,
     * so onDestroy can cancel only the one sent last.
     */
    private Request<String> request;
    /**
     * The "record" preferences file; initData reads its "mobile" entry to prefill the phone field.
     */
    private SharedPreferences recordPreferences;
    @BindView(R.id.edt_register_sryzm)
    EditText edtRegisterSryzm;
    @BindView(R.id.tev_fs1)
    TextView tevFs;
    private Dialog dialog;
    private Dialog successDialog;
    /**
     * Started on each login attempt as a fallback that closes the loading and success dialogs
     * after 10 seconds.
     */
    private TimeFaile timeFaile;
    private TimeOver timeOver;
    private String phone;

    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tevFs.setText(millisUntilFinished / 1000 + "秒后可重发");
        }

        @Override
        public void onFinish() {
            tevFs.setEnabled(true);
            tevFs.setText("获取验证码");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loginlayout);
        // Must follow setContentView and precede initData, because initData sets filters and text
        // on the bound EditTexts.
        ButterKnife.bind(this);
        // NoHttp has to be initialized before getValidationCode or loginAuthentication build a
        // request.
        NoHttp.initialize(this);
        recordPreferences = getSharedPreferences("record", Context.MODE_PRIVATE);
        initData();
    }

    private boolean validatePhone() {
        String phone = edtRegisterPhone.getText().toString().trim();

        return true;

    }
    /**
     * 生成签名
     */
    public String md5this() {
        // The signature is computed over a map holding only a fresh nonce, so each call gives a
        // different value.
        Map<String, String> map = new HashMap<>();
        map.put("nonce", random());
        String Md5 = MD5signeasy.Sort(map);
        System.out.println("生成的签名" + Md5);

        return Md5;
    }
    private Object callback;
    private Object mAliasCallback;
    private static final String TAG = "6161";
    private static final int MSG_SET_ALIAS = 1001;

    /**
     * 初始化极光IM  注册（如果老用户  直接返回注册失败）
     */
    private void initData_JGIM_ZC() {

        // Derives the IM account from the stored ACCOUNTID, so it must run after the login
        // response has saved it. For example, ACCOUNTID "42" gives user "wangjie42" with password
        // "pwd_42". Both outcomes go on to initData_JGIM, because an account that already exists
        // is reported as a failed registration but can still log in.
        JMessageClient.register("wangjie" + (String) SharedPreferencesUtil.get(loginActivity.this, "ACCOUNTID", ""), "pwd_" + (String) SharedPreferencesUtil.get(loginActivity.this, "ACCOUNTID", ""), new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage) {
                if (responseCode == 0) {
                    //注册成功,一般终端调用注册之后，调用登录接口登录成功之后进入自己的用户系统
                    SharePreferenceManager.setRegisterName("wangjie" + (String) SharedPreferencesUtil.get(loginActivity.this, "ACCOUNTID", ""));
                    SharePreferenceManager.setRegistePass("pwd_" + (String) SharedPreferencesUtil.get(loginActivity.this, "ACCOUNTID", ""));
                    Log.i(TAG, "gotResult: 注册成功");
                    initData_JGIM();
                } else {
                    //注册失败
                    Log.i(TAG, "gotResult: 注册失败，原因是" + responseMessage);
                    initData_JGIM();
                }
            }
        });

    }

    /**
     * (注册成功后) 然后初始化极光 登陆
     */
    private void initData_JGIM() {

        // Uses the same name and password derivation as initData_JGIM_ZC, so the two must stay in
        // step. The result is only logged.
        JMessageClient.login("wangjie" + (String) SharedPreferencesUtil.get(loginActivity.this, "ACCOUNTID", ""), "pwd_" + (String) SharedPreferencesUtil.get(loginActivity.this, "ACCOUNTID", ""), new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage) {
                if (responseCode == 0) {

                    Log.i(TAG, "gotResult: 极光im的登陆成功");

                } else {
                    Log.i(TAG, "gotResult: 极光im的登陆失败" + responseMessage);
                }
            }
        });

    }
    private void initData() {
        String mobile = recordPreferences.getString("mobile", "");
        // The filter replaces an insertion that is exactly one space with nothing. Returning null
        // keeps any other input as typed, so a pasted "1 2" still passes.
        InputFilter filter = new InputFilter() {
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.equals(" ")) return "";

                return null;
            }
        };
        edtRegisterPhone.setFilters(new InputFilter[]{filter});
        edtRegisterSryzm.setFilters(new InputFilter[]{filter});

        // Prefills the last saved mobile and moves the cursor to its end, so the user can edit it
        // at once.
        if (!DataUtil.isEmpty(mobile)) {
            edtRegisterPhone.setText(mobile);
            edtRegisterPhone.setSelection(edtRegisterPhone.getText().toString().length());
        }

    }

    /**
     * The generated binding forwards clicks on these five ids here.
     */
    @OnClick({R.id.tv_register_denglu, R.id.tev_fs1, R.id.user_tj,R.id.log_wjxy,R.id.log_yszc})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.log_wjxy:
                startActivity(new Intent(this, wj_xieyi_Activity.class));
                 break;
            case R.id.log_yszc:
                startActivity(new Intent(this, wj_privacy.class));
                break;
            case R.id.tv_register_denglu:
                // The checks run in order (phone empty, phone format, code empty), and the first
                // that fails shows its toast and stops.
                if (DataUtil.isEmpty(edtRegisterPhone.getText().toString())) {
                    MyToast.show(this, "请输入手机号");
                } else if (!DataUtil.isMobileNO(edtRegisterPhone.getText().toString())) {
                    MyToast.show(this, "请输入正确的手机号");
                } else if (DataUtil.isEmpty(edtRegisterSryzm.getText().toString())) {
                    MyToast.show(this, "请输入验证码");
                } else {
                    // The dialog is shown before the request. loginAuthentication dismisses it
                    // itself when there is no network.
                    dialog = LoadingUtil.createLoadingDialog(this, "正在登录...", 0, 0, true);
                    dialog.show();
                    loginAuthentication(edtRegisterPhone.getText().toString(), edtRegisterSryzm.getText().toString());
                    // A 10 s timer with 500 ms ticks that only acts in onFinish, closing dialogs
                    // if the response never comes.
                    timeFaile = new TimeFaile(10000, 500);
                    timeFaile.start();
                }
                break;
            case R.id.tev_fs1:
                if (DataUtil.isEmpty(edtRegisterPhone.getText().toString())) {
                    MyToast.show(this, "请输入手机号");
                    return;
                } else if (!DataUtil.isMobileNO(edtRegisterPhone.getText().toString())) {
                    MyToast.show(this, "请输入正确的手机号");
                    return;
                } else {
                    // The text is set at once because the countdown's first tick may not be
                    // immediate. TimeCount1 then disables clicks and updates the label each
                    // second.
                    tevFs.setText("60s后重发");
                    timeCount = new TimeCount1(60000, 1000);
                    timeCount.start();
                }
                // Reached only after both checks pass, since the failing branches return.
                getValidationCode(edtRegisterPhone.getText().toString());
                //生成签名和随机数，拿签名和手机号去获取验证码
                System.out.println("注册信息" + md5this() + "随机数" + random());
                break;
                case R.id.user_tj:
                    user_tj();
                break;
        }
    }
    private AlertView mAlertViewExt;
    /**
     * Asks for a referrer phone. It is kept in user_tj_phone and sent as tjMobile by the next
     * loginAuthentication, so it has to be entered before logging in.
     */
    private void user_tj() {
        final InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        ViewGroup extView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.my_age_dialog, null);
        final EditText edit_phone = (EditText) extView.findViewById(R.id.ed_age);
        edit_phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                boolean open = imm.isActive();
                // Lifts the dialog 120 while the keyboard is active and the field has focus, so
                // the field stays visible; otherwise the margin is 0.
                mAlertViewExt.setMarginBottom(open && hasFocus ? 120 : 0);
            }
        });

        mAlertViewExt = new AlertView("请输入推荐人的手机号", null, "取消", new String[]{"完成"}, null, this, AlertView.Style.Alert, new OnItemClickListener() {
            public void onItemClick(Object o, int position) {
                String referrerPhone = edit_phone.getText().toString();
                // Empty input returns at once: nothing is stored and the dialog is not dismissed
                // from here.
                if (TextUtils.isEmpty(referrerPhone)) {
                    return;
                }
                // Position 0 stores the number. Any other position dismisses the dialog without
                // storing it.
                if (position == 0) {
                    user_tj_phone = referrerPhone;
                    Log.i(TAG, "onItemClick: 推荐人的手机号"+referrerPhone);
                }else {mAlertViewExt.dismiss();}
            }

        });
        mAlertViewExt.show();
        // The input view is attached after show, inside the already displayed alert.
        mAlertViewExt.addExtView(extView);
    }
    /**
     * 点击输入框以外的区域时隐藏软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a finger-down outside the focused EditText, the keyboard is hidden before normal
        // dispatch continues, so the touch still reaches its target.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();

            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }


    /**
     * Compares the touch point with the view's bounds in window coordinates, using strict
     * comparisons. For a view at (100, 200) sized 300×50, only 100<x<400 and 200<y<250 count as
     * inside, so a touch on the edge hides the keyboard. Non-EditText or null focus never hides
     * it.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] location = {0, 0};
            v.getLocationInWindow(location);
            int left = location[0],
                    top = location[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }
    //检查app的网络状态
    public boolean isNetworkAvailable(Activity activity) {
        Context context = activity.getApplicationContext();
        // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        } else {
            // 获取网络连接管理的对象
            NetworkInfo[] info = connectivityManager.getAllNetworkInfo();
            if (info != null && info.length > 0) {
                for (int i = 0; i < info.length; i++) {
                    System.out.println(i + "===状态===" + info[i].getState());
                    System.out.println(i + "===类型===" + info[i].getTypeName());
                    // 判断当前网络状态是否为连接状态
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
    /**
     * Sends the login as request what=1. The sign is computed over the nonce alone, while mobile,
     * thirdType "4", tjMobile and code go on the request directly. tjMobile is null unless the
     * referrer dialog stored a number.
     */
    public void loginAuthentication(String mobile, String code) {
        if (isNetworkAvailable(this)) {
            request = NoHttp.createStringRequest("https://admin.service.example/sunday/mobile/member/login", RequestMethod.POST);
            request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
            Map<String, String> map = new HashMap<>();
            if (request != null) {
                request.add("mobile", mobile);
                request.add("thirdType", "4");
                request.add("tjMobile", user_tj_phone);
                request.add("code", code);
                map.put("nonce", random());
                // The sign is computed before its own key is added, so it covers only the entries
                // already in the map.
                map.put("sign", MD5signeasy.Sort(map));
                DataUtil.requestDateContrl(map, request);
                CallServer.getRequestInstance().add(loginActivity.this, 1, request, httpListener, true, false);
            }
        } else {
            MyToast.show(this, "请检查网络");
            // Offline, the dialog shown by onClick is closed here; the TimeFaile started
            // afterwards still runs and finds nothing to close.
            dialog.dismiss();
        }
    }
    /**
     * 登录成功后调取获取极光别名方法
     */
    private void initData_JG_FACE() {
        // Uses the stored ACCOUNTID as the push alias, so it must run after the login response has
        // saved it.
        JPushInterface.setAlias(this, (String) SharedPreferencesUtil.get(this, "ACCOUNTID", ""), (TagAliasCallback) mAliasCallback);

    }
    public void getValidationCode(String mobile) {

        // Sends the code request as what=0 with type "8".
        request = NoHttp.createStringRequest("https://admin.service.example/sunday/mobile/code/send", RequestMethod.POST);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String, String> map = new HashMap<>();
        if (request != null) {
            map.put("mobile", mobile);
            map.put("type", "8");
            map.put("nonce", random());
            // Computed before "sign" is added, so it covers mobile, type and nonce.
            map.put("sign", MD5signeasy.Sort(map));
            DataUtil.requestDateContrl(map, request);
            CallServer.getRequestInstance().add(loginActivity.this, 0, request, httpListener, true, false);
        }
    }

    /**
     * A decimal string from 0 to 999999 with no zero padding, for example "4821".
     */
    public String random() {
        return String.valueOf(new Random().nextInt(1000000));
    }

    public static String MD5sign(Map<String, Object> map, String form) {
        String md5 = "";
        try {
            String[] key = {"mobile", "type", "nonce"};

        } catch (Exception e) {
            e.printStackTrace();
        }
        return md5;
    }

    public static String MD5sign_login(Map<String, Object> map, String form) {
        String md5 = "";
        try {
            String[] key = {"nonce"};

        } catch (Exception e) {
            e.printStackTrace();
        }
        return md5;
    }
    public static int random(String form) {
        Random random = new Random();
        return random.nextInt(100000);
    }
    private TimeCount1 timeCount;

    /**
     * Shows whole seconds by integer division (45 500 ms gives "45s后重发"). It blocks clicks on
     * every tick and restores them only in onFinish, so a second code request cannot start during
     * the countdown.
     */
    class TimeCount1 extends MyCountDownTimer {
        /**
         * @param millisInFuture    总时长
         * @param countDownInterval 间隔时间
         */
        public TimeCount1(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            tevFs.setText("重新发送");
            tevFs.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tevFs.setClickable(false);
            tevFs.setText(millisUntilFinished / 1000 + "s后重发");
        }
    }

    /**
     * Null until the referrer dialog confirms a non-empty number.
     */
    private String user_tj_phone;
    private HttpListener<String> httpListener = new HttpListener<String>() {
        @Override
        public void onSucceed(int what, Response<String> response) {
            Log.i(TAG, "onSucceed: " + response);
            // Only HTTP 200 responses to non-HEAD requests are handled. Anything else leaves the
            // loading dialog to TimeFaile.
            if (response.getHeaders().getResponseCode() == 200 && RequestMethod.HEAD != response.request().getRequestMethod()) {
                JSONObject jsonObject = null;
                try {
                    // If the body is not JSON, jsonObject stays null and every branch below skips
                    // its work.
                    jsonObject = new JSONObject(response.get());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                switch (what) {
                    case 0:
                        try {
                            // A code of "0" means the server accepted the request. Any other code
                            // shows the server's message.
                            if (jsonObject != null && jsonObject.getString("code").equals("0")) {

                                Log.i(TAG, "验证码是" + jsonObject);
                            } else if (jsonObject != null) {
                                MyToast.show(loginActivity.this, jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            if (dialog != null){
                                dialog.dismiss();
                            }
                            e.printStackTrace();
                        }
                        break;
                    case 1:
                        try {
                            if (jsonObject != null && jsonObject.getString("code").equals("0")) {
                                // Stores the account fields before the IM and alias calls, because
                                // both read ACCOUNTID back from preferences. SEX is written only
                                // when non-empty, so an earlier stored value stays otherwise.
                                login_bean loginInfo = GsonControl.getPerson(jsonObject.getString("result"), login_bean.class);
                                SharedPreferencesUtil.put(loginActivity.this, "ACCOUNTID", loginInfo.getId());
                                SharedPreferencesUtil.put(loginActivity.this, "NAME", loginInfo.getNickName());
                                SharedPreferencesUtil.put(loginActivity.this, "IMAGE", loginInfo.getImage());
                                if (loginInfo.getSex() != null && !loginInfo.getSex().isEmpty()) {
                                    SharedPreferencesUtil.put(loginActivity.this, "SEX", loginInfo.getSex());
                                }
                                SharedPreferencesUtil.put(loginActivity.this, "PHONE", loginInfo.getMobile());
                                SharedPreferencesUtil.put(loginActivity.this, "WJYID", loginInfo.getWjyId());
                                //初始化极光IM  注册（如果老用户  直接返回注册失败）

                                initData_JGIM_ZC();
                                //极光的别名
                                initData_JG_FACE();
                                if (dialog != null){
                                    dialog.dismiss();
                                }
                                // The success dialog stays for the one-second TimeOver, whose
                                // onFinish closes it and leaves the screen.
                                successDialog = LoadingUtil.createLoadingDialog(loginActivity.this, "登录成功", 1, 0, false);
                                successDialog.show();
                                timeOver = new TimeOver(1000, 500);
                                timeOver.start();

                            } else {
                                if (jsonObject != null) {
                                    MyToast.show(loginActivity.this, jsonObject.getString("message"));
                                }
                                if (dialog != null){
                                    dialog.dismiss();
                                }

                            }
                        } catch (JSONException e) {
                            dialog.dismiss();
                            e.printStackTrace();
                        }
                        break;
                }
            }
        }

        @Override
        public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
            if (dialog != null) {
                dialog.dismiss();
            }
            MyToast.show(loginActivity.this, "登陆错误，请重试");
        }
    };

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Only onFinish does work: it closes whichever of the loading and success dialogs exists.
     */
    class TimeFaile extends MyCountDownTimer {
        /**
         * @param millisInFuture    总时长
         * @param countDownInterval 间隔时间
         */
        public TimeFaile(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            if (dialog !=null){
                dialog.dismiss();
            }

            if (successDialog !=null){
                successDialog.dismiss();
            }

        }

        @Override
        public void onTick(long millisUntilFinished) {
        }
    }

    @Override
    public void onDestroy() {
        // Cancels the pending request and every started timer, so no response or timer callback
        // reaches this activity's views after it is destroyed.
        super.onDestroy();
        if (request != null) {
            request.cancel();
        }
        if (timeCount != null) {
            timeCount.cancel();
        }
        if (timeFaile != null) {
            timeFaile.cancel();
        }
        if (timeOver != null) {
            timeOver.cancel();
        }
    }

    /**
     * After one second it closes the success dialog, reports RESULT_OK to the caller, finishes
     * this screen and opens MainActivity.
     */
    class TimeOver extends MyCountDownTimer {

        /**
         * @param millisInFuture    总时长
         * @param countDownInterval 间隔时间
         */
        public TimeOver(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            successDialog.dismiss();
            setResult(RESULT_OK);
            finish();
            Intent intent = new Intent(loginActivity.this, MainActivity.class);
            startActivity(intent);

        }

        @Override
        public void onTick(long millisUntilFinished) {
        }
    }


}
