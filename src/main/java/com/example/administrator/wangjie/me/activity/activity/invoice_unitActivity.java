/*
 * Lets the user save a company invoice title. initView sets input filters, and onClick validates
 * six fields in order before calling updata, which builds a signed POST with all of them and
 * queues it. httpListener reads the JSON reply and closes the screen on success. The request field
 * lives from updata until onDestroy cancels it, and another button swaps to the personal invoice
 * screen.
 */
package com.example.administrator.wangjie.me.activity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.common.SharedPreferencesUtil;
import com.example.administrator.wangjie.common.util.ChineseFilter;
import com.example.administrator.wangjie.common.util.DataUtil;
import com.example.administrator.wangjie.common.widget.MyToast;
import com.example.administrator.wangjie.md5Over.MD5signeasy;
import com.example.administrator.wangjie.nohttp.CallServer;
import com.example.administrator.wangjie.nohttp.HttpListener;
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

public class invoice_unitActivity extends AppCompatActivity {
    private InputMethodManager inputManager; //键盘

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_unit);
        NoHttp.initialize(this);
        // Binding runs after setContentView and before initView, which needs the edit fields
        // already set.
        ButterKnife.bind(this);

        initView();
    }

    @BindView(R.id.save)
    Button save;
    @BindView(R.id.edt_bankNun)
    EditText edt_bankNum;
    @BindView(R.id.edt_bank)
    EditText edt_bank;
    @BindView(R.id.edt_phone)
    EditText edt_phone;
    @BindView(R.id.edt_site)
    EditText edt_site;
    @BindView(R.id.edt_name)
    EditText edt_name;
    @BindView(R.id.edt_shuihao)
    EditText edt_shuihao;

    /**
     * 设置输入过滤
     */
    private void initView() {
        // Returns "" when source equals the empty string and null otherwise. Null keeps the typed
        // text unchanged, so other input passes on to the next filter.
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                       int dstart, int dend) {
                if (source.equals("")) { // for backspace
                    return "";
                }
                return null;
            }
        };
        // setFilters replaces any filters the field already had. The tax number, phone and bank
        // account fields run this filter and then ChineseFilter, in array order.
        edt_shuihao.setFilters(new InputFilter[]{filter, new ChineseFilter()});
        edt_phone.setFilters(new InputFilter[]{filter, new ChineseFilter()});
        edt_bankNum.setFilters(new InputFilter[]{filter, new ChineseFilter()});
    }

    @OnClick({R.id.kongduihao, R.id.fanhui, R.id.save})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fanhui:
                finish();
                break;
            case R.id.kongduihao:
                // Opening the personal screen and finishing this one swaps the two screens rather
                // than stacking them; the personal screen does the reverse.
                Intent intent = new Intent(this, invoice_personActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.save://保存
                // Checks run from top to bottom and stop at the first failure, so only one toast
                // shows. The order is name, tax number, address, phone (empty, then
                // DataUtil.isMobileNO), bank name and bank account. updata is called only when all
                // of them pass.
                if (DataUtil.isEmpty(edt_name.getText().toString()))
                    MyToast.show(this, "请输入准确的抬头名称");

                else if (DataUtil.isEmpty(edt_shuihao.getText().toString()))
                    MyToast.show(this, "请输入税号或社会信用代码");

                else if (DataUtil.isEmpty(edt_site.getText().toString())) {
                    MyToast.show(this, "请输入单位地址");
                } else if (DataUtil.isEmpty(edt_phone.getText().toString())) {
                    MyToast.show(this, "请输入单位电话号码");
                } else if (!DataUtil.isMobileNO(edt_phone.getText().toString())) {
                    MyToast.show(this, "请输入正确的电话号码");
                } else if (DataUtil.isEmpty(edt_bank.getText().toString())) {
                    MyToast.show(this, "请输入单位的开户银行名称");
                } else if (DataUtil.isEmpty(edt_bankNum.getText().toString())) {
                    MyToast.show(this, "请输入单位的银行账户");
                } else
                    updata();
                break;
        }
    }


    private Request<String> request;

    /**
     * Each call replaces the request field, so onDestroy cancels only the newest request.
     */
    private void updata() {
        String url = "https://admin.mall.example/sunday/mobile/invoice/save";
        request = NoHttp.createStringRequest(url, RequestMethod.POST);
        request.setCacheMode(CacheMode.NONE_CACHE_REQUEST_NETWORK);
        Map<String, String> map = new HashMap<String, String>();//保存map

        if (request != null) {
            // Concatenating with "" turns the stored account id into header text, which is empty
            // when the preference is missing.
            request.addHeader("accountId", "" + SharedPreferencesUtil.get(this, "ACCOUNTID", ""));
            // Type "2" marks a company title; the personal screen posts "1" to the same URL.
            map.put("type", "2");
            map.put("name", edt_name.getText().toString());
            map.put("taxNumber", edt_shuihao.getText().toString());//税号
            map.put("mobile", edt_phone.getText().toString());//联系电话
            map.put("address", edt_site.getText().toString());
            map.put("bank", edt_bank.getText().toString());
            map.put("account", edt_bankNum.getText().toString());
            map.put("nonce", random());
            // sign is computed from the map at this point, so it must be put last. All seven
            // fields and the nonce feed it, and any later entry would not.
            map.put("sign", MD5signeasy.Sort(map));
            // 添加到request对象。
            DataUtil.requestDateContrl(map, request);
            // 添加到请求队列
            CallServer.getRequestInstance().add(this, 0, request, httpListener, true, true);
        }
    }


    private HttpListener<String> httpListener = new HttpListener<String>() {
        @Override
        public void onSucceed(int what, Response<String> response) {
            // Replies other than HTTP 200, or replies to a HEAD request, are ignored.
            if (response.getHeaders().getResponseCode() == 200) {
                // 判断请求方式是HEAD，则请求不到数据。
                if (RequestMethod.HEAD != response.request().getRequestMethod()) {
                    JSONObject jsonObject = null;
                    try {
                        // An unparsable body leaves jsonObject null, which leads to a notice with
                        // a null message below.
                        jsonObject = new JSONObject(response.get());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    switch (what) { // 根据what区分是哪个请求的返回。
                        case 0:
                            try {
                                // A code of "0" counts as saved and closes the screen; any other
                                // code shows the reply's message. A missing key throws
                                // JSONException, which the catch prints.
                                if (jsonObject != null && jsonObject.getString("code").equals("0")) {
                                    sysNotice("保存成功");
                                    finish();
                                } else {
                                    sysNotice(jsonObject != null ? jsonObject.getString("message") : null);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                    }

                }
            }
        }


        @Override
        public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
            // Any transport failure shows one fixed toast, and the form stays filled so the user
            // can tap save again.
            MyToast.show(getApplicationContext(), "提交失败");


        }

    };

    /**
     * 随机生成不超过6位的数字
     */
    public String random() {
        // Range is 0 to 999999 without padding, so 7 gives "7". A fresh value is drawn for every
        // request as its nonce.
        return String.valueOf(new SecureRandom().nextInt(1000000));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 退出的时候取消这个请求。
        if (request != null)
            request.cancel();
    }

    /***
     * 系统通知
     */
    public void sysNotice(String msg) {
        MyToast.getToast(this);
        MyToast.systemNotice(msg);
    }
}
