/*
 * Edits the user's nickname. onCreate binds the views, initializes NoHttp and fills the title bar
 * and edit box from MyApplication's UserInfo. Pressing save trims the text, stores it in the
 * nickName field and posts it with a signed nonce to the member update endpoint through
 * CallServer. On success httpListener reads that same field, writes it into UserInfo, returns it
 * to the caller under "name_change" with result code 1 and finishes. The back area asks for
 * confirmation before leaving, and onDestroy cancels the latest request.
 */
package com.example.administrator.wangjie.me.activity.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.wangjie.MyApplication;
import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.common.SharedPreferencesUtil;
import com.example.administrator.wangjie.common.util.DataUtil;
import com.example.administrator.wangjie.common.widget.MyToast;
import com.example.administrator.wangjie.md5Over.MD5signeasy;
import com.example.administrator.wangjie.me.activity.bean.UserInfo;
import com.example.administrator.wangjie.me.activity.common.service.dialog.MyAlertDialog;
import com.example.administrator.wangjie.nohttp.CallServer;
import com.example.administrator.wangjie.nohttp.HttpListener;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeNameActivity extends AppCompatActivity {


    @BindView(R.id.tv_button_right)
    TextView tvButtonRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back_button)
    ImageView ivBackButton;
    @BindView(R.id.tv_top_back_button)
    TextView tvTopBackButton;
    @BindView(R.id.rl_back_button)
    RelativeLayout rlBackButton;
    @BindView(R.id.rl_delete)
    RelativeLayout rlDelete;
    @BindView(R.id.et_write_name)
    EditText etWriteName;
    /**
     * Set in onCreate before initView runs, since initView and httpListener both reach the shared
     * UserInfo through it.
     */
    private MyApplication myApplication;
    /**
     * Holds the trimmed name being saved. onClick assigns it just before the request is sent, and
     * httpListener reads it back once the server answers.
     */
    private String nickName;
    private static final String TAG = "6161";
    /**
     * Kept so onDestroy can cancel it. Each save replaces it, so only the newest request is ever
     * cancelled.
     */
    private Request<String> request;

    HttpListener<String> httpListener = new HttpListener<String>() {

        @Override
        public void onSucceed(int what, Response<String> response) {
            Log.i(TAG, "onSucceed: " + response);
            Toast.makeText(ChangeNameActivity.this, "noHttpPostString请求成功" + response.get(), Toast.LENGTH_LONG).show();
            // Only HTTP 200 responses are handled. A HEAD request carries no body, so it returns
            // before any parsing.
            if (response.getHeaders().getResponseCode() == 200) {
                if (RequestMethod.HEAD == response.request().getRequestMethod())
                    return;
                JSONObject jsonObject = null;
                try {
                    // If the body is not valid JSON, the exception is printed and jsonObject stays
                    // null, which sends control to the failure branch with the fallback text 保存失败.
                    jsonObject = new JSONObject(response.get());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // what 0 is the id that changeNickName passes to CallServer, so this branch
                // handles the nickname update reply.
                if (what == 0) {
                    try {
                        // Success means the JSON field code equals the string "0". A missing code
                        // or message key throws JSONException, which is caught below, and then no
                        // notice is shown.
                        if (jsonObject != null && jsonObject.getString("code").equals("0")) {
                            Log.i(TAG, "请求用户名的数值" + jsonObject);
                            myApplication.getUserInfo().setNickName(nickName);
                            Intent intent = new Intent(ChangeNameActivity.this, gerenziliao_Activity.class);
                            intent.putExtra("name_change", nickName);
                            // Result code 1 and the name_change extra go back to the activity that
                            // started this one for a result.
                            setResult(1, intent);
                            finish();
                        } else {
                            sysNotice(jsonObject != null ? jsonObject.getString("message") : "保存失败");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        }

        @Override
        public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {


        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_name);
        ButterKnife.bind(this);
        NoHttp.initialize(this);
        // The cast throws ClassCastException unless the application object is a MyApplication. It
        // has to run before initView reads UserInfo.
        myApplication = (MyApplication) getApplication();

        initView();
        initIMEI();

    }
    //获取手机唯一串号
    public String getPhoneInfo(Context context) {
        String phoneInfo = "";

        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
        phoneInfo += "\nDeviceId(IMEI) = " + tm.getDeviceId();




        return phoneInfo;
    }
    private void initIMEI() {


    }


    private void initView() {
        rlBackButton.setVisibility(View.VISIBLE);
        tvTopBackButton.setText("取消");
        tvTopBackButton.setTextColor(getResources().getColor(R.color.text_detail));
        ivBackButton.setVisibility(View.VISIBLE);

        tvButtonRight.setVisibility(View.VISIBLE);
        tvButtonRight.setText("保存");
        tvTitle.setText("用户名");


        UserInfo userInfo = myApplication.getUserInfo();
        // With no UserInfo, the edit box starts empty.
        if (userInfo != null) {
            etWriteName.setText(userInfo.getNickName());

        }

    }


    @OnClick({R.id.rl_back_button, R.id.rl_delete, R.id.tv_button_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back_button:
                hideKeyboard();
                final MyAlertDialog dialog = new MyAlertDialog(this).builder("0.85")
                        .setMsg("你要放弃本次修改用户名吗？")
                        .setNegativeButton("否", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                // Only the positive button leaves, and it finishes without sending anything; the
                // negative listener does nothing itself.
                dialog.setPositiveButton("是", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        finish();
                    }
                });
                dialog.setCancelable(true);
                dialog.show();
                break;
            case R.id.rl_delete:
                // An already empty box is left as it is.
                if (!"".equals(etWriteName.getText().toString())) {
                    etWriteName.setText("");
                }
                break;
            case R.id.tv_button_right:
                hideKeyboard();
                // Whitespace-only input counts as empty and only raises a notice. Otherwise, for "
                // Tom " the field nickName becomes "Tom", and that same value is sent.
                if (!"".equals(etWriteName.getText().toString().trim())) {
                    changeNickName(nickName = etWriteName.getText().toString().trim());
                } else {
                    sysNotice("请输入用户名");
                }
                break;
            default:
                break;
        }
    }

    //生成随机数
    public String random() {
        return String.valueOf(new SecureRandom().nextInt(1000000));
    }

    /**
     * 修改昵称
     *
     * @param nickName
     */
    private void changeNickName(String nickName) {

        // The nickName parameter here shadows the field. The listener reads the field, which
        // onClick set to the same value.
        request = NoHttp.createStringRequest("https://admin.shop.example/sunday/mobile/member/update", RequestMethod.POST);
        Map<String, String> params = new HashMap<>();
        if (request != null) {
            request.addHeader("accountId", "" + SharedPreferencesUtil.get(this, "ACCOUNTID", ""));
            // nickName goes into the request only as a plain parameter. The sign is computed over
            // a map holding just nonce, so it equals MD5("nonce=<value>").
            request.add("nickName", nickName);
            params.put("nonce", random());
            params.put("sign", MD5signeasy.Sort(params));
            DataUtil.requestDateContrl(params, request);
            // Queued with what 0, which httpListener uses to pick the update branch.
            CallServer.getRequestInstance().add(this, 0, request, httpListener, false, false);
        }
    }

    public void hideKeyboard() {
        // Does nothing when no view has focus or the focused view has no window token.
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            InputMethodManager manager = ((InputMethodManager) this
                    .getSystemService(Context.INPUT_METHOD_SERVICE));
            manager.hideSoftInputFromWindow(getCurrentFocus()
                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void sysNotice(String notice) {

        MyToast.getToast(this);

        MyToast.systemNotice(notice);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (request != null) {
            request.cancel();

        }
    }
}
