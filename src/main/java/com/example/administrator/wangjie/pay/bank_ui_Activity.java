/*
 * Lets the user pick one of their bank cards and hands the choice back to the screen that launched
 * it. Each onResume posts a verification check with request code 1. If the server's result is "0",
 * a non-cancelable dialog offers to open add_user_Activity; otherwise the card list request, code
 * 0, is sent. Both replies go through the shared httpListener, which switches on the request code.
 * Launch extras are copied into five TextViews in onCreate, and the row click handler reads those
 * texts back to choose which result code and extras to return before finishing.
 */
package com.example.administrator.wangjie.pay;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.common.SharedPreferencesUtil;
import com.example.administrator.wangjie.common.util.DataUtil;
import com.example.administrator.wangjie.common.widget.MyToast;
import com.example.administrator.wangjie.md5Over.MD5signeasy;
import com.example.administrator.wangjie.nohttp.CallServer;
import com.example.administrator.wangjie.nohttp.HttpListener;
import com.example.administrator.wangjie.pay.adapter.bank_ui_adapter;
import com.example.administrator.wangjie.pay.bean.my_account_bean;
import com.example.administrator.wangjie.wangjie_you.wangjieyou_pay.wjy_lianlian_pay_Activity;
import com.example.administrator.wangjie.wangjie_you.wangjieyou_pay.wjy_pay_tixian_Activity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.CacheMode;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.security.SecureRandom;

import org.json.JSONException;
import org.json.JSONObject;

public class bank_ui_Activity extends AppCompatActivity implements OnItemClickListener {

    /**
     * Launch extras. Each one is copied into a TextView, and only those TextView texts, not these
     * fields, are read when a card is tapped.
     */
    private String pay_tixian;
    private AlertView alertView;
    /**
     * Shared by both requests. Each init method overwrites it, so it holds only the most recently
     * created request.
     */
    private Request<String> request;
    /**
     * Replaced with a fresh list on every successful card-list reply; the adapter is built on this
     * list.
     */
    private List<my_account_bean> accounts = new ArrayList<>();
    /**
     * Holds the card rows from the server followed by the two footer rows added in initView.
     */
    @BindView(R.id.list_view)
    ListView list_viewUI;
    /**
     * zheli, nali, wuli, wjy_lianlian and forget carry the launch extras; the card click handler
     * compares their text with fixed marker strings.
     */
    @BindView(R.id.zheli)
    TextView zheli;
    @BindView(R.id.nali)
    TextView nali;
    @BindView(R.id.wuli)
    TextView wuli;
    @BindView(R.id.wjy_lianlian)
    TextView wjy_lianlian;
    private String wjy_pay_tixian;
    private Dialog dialog;
    private String pay_lianlian;
    private String wjy_pay_lianlian;
    @BindView(R.id.forget)
    TextView forget;
    private String forget_password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_ui_);
        // Must follow setContentView, because the views are looked up in the inflated layout and a
        // missing id makes bind throw.
        ButterKnife.bind(this);
        // NoHttp is initialized with this context before onResume creates any request.
        NoHttp.initialize(this);
        Intent bank_intent = getIntent();
        pay_lianlian = bank_intent.getStringExtra("url_pay_lianlian");
        pay_tixian = bank_intent.getStringExtra("pay_tixian");
        wjy_pay_tixian = bank_intent.getStringExtra("wjy_pay_tixian");
        wjy_pay_lianlian = bank_intent.getStringExtra("wjy_url_pay_lianlian");
        forget_password = bank_intent.getStringExtra("forget_password");
        // An extra missing from the intent is null, which setText shows as empty text, so that
        // marker check can never match.
        zheli.setText(pay_tixian);
        nali.setText(pay_lianlian);
        wuli.setText(wjy_pay_tixian);
        wjy_lianlian.setText(wjy_pay_lianlian);
        forget.setText(forget_password);
        // Footers are added here, before any adapter is set by a later card-list reply.
        initView();
    }

    /**
     * Asks the server about the stored account. The reply reaches httpListener as request code 1
     * and decides between ask() and initData().
     */
    private void initData_kaihu() {
        String acountUrl = "https://api.payapp.example/sunday/mobile/member/judge";
        request = NoHttp.createStringRequest(acountUrl, RequestMethod.POST);
        //缓存模式
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String, String> param = new HashMap<>();
        if (request != null) {
            // Account id saved in SharedPreferences; when absent the header is sent as an empty
            // string.
            String accountID = (String) SharedPreferencesUtil.get(this, "ACCOUNTID", "");
            request.addHeader("accountId", accountID + "");
            // The nonce is put first so the signature covers it; sign is added only after Sort has
            // run, so it is not part of its own input.
            param.put("nonce", random());
            param.put("sign", MD5signeasy.Sort(param));
            DataUtil.requestDateContrl(param, request);
            // Queued with request code 1 so httpListener routes the reply to the verification
            // branch.
            CallServer.getRequestInstance().add(this, 1, request, httpListener, true, false);
        }
    }

    //弹出dialog实名认证
    private void ask() {
        // Non-cancelable alert with a cancel label and one further button; this activity is both
        // its context and its click listener, so presses arrive in onItemClick below.
        alertView = new AlertView("\u5b9e\u540d\u8ba4\u8bc1", "  \u5c1a\u672a\u5b9e\u540d\u8ba4\u8bc1\uff0c\u662f\u5426\u7acb\u5373\u8ba4\u8bc1?", "\u53d6\u6d88",
                new String[]{"\u53bb\u5f00\u6237"},
                null,
                this,
                AlertView.Style.Alert, this)
                .setCancelable(false).setOnDismissListener(null);
        alertView.show();
    }

    //取消则关闭弹窗，否则跳转开户页面
    @Override
    public void onItemClick(Object o, int position) {
        // CANCELPOSITION identifies the cancel button; the only other button sits at index 0 and
        // starts add_user_Activity.
        if (AlertView.CANCELPOSITION==position){
            alertView.dismiss();
        }else {
            Intent intent = new Intent(this, add_user_Activity.class);
            startActivity(intent);
        }
    }

    /**
     * Nonce for signing: a value from 0 to 999999 as a plain decimal string without padding, e.g.
     * 42 gives "42".
     */
    public String random() {
        SecureRandom random = new SecureRandom();
        return String.valueOf(random.nextInt(1000000));
    }

    /**
     * Fetches the user's card list, handled as request code 0. It is called only when the
     * verification reply's result is anything other than "0".
     */
    private void initData() {
        String lay_url = "https://api.payapp.example/sunday/mobile/account/select";
        request = NoHttp.createStringRequest(lay_url, RequestMethod.POST);
        //缓存模式
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);

        Map<String, String> param = new HashMap<>();

        if (request != null) {
            String accountID = (String) SharedPreferencesUtil.get(this, "ACCOUNTID", "");
            request.addHeader("accountId", accountID + "");
            //设置参数
            param.put("nonce", random());
            param.put("sign", MD5signeasy.Sort(param));
            DataUtil.requestDateContrl(param, request);
            CallServer.getRequestInstance().add(this, 0, request, httpListener, true, false);
        }
    }

    /**
     * Handles both requests. Only HTTP 200 replies to non-HEAD requests are parsed, and the
     * request code given at queuing time (0 for the card list, 1 for the check) picks the branch.
     */
    private HttpListener<String> httpListener = new HttpListener<String>() {
        @Override
        public void onSucceed(int what, Response<String> response) throws JSONException {
            Log.i("6161", "onSucceed: " + response);
            int responseCode = response.getHeaders().getResponseCode();// 服务器响应码。
            if (responseCode == 200) {
                if (RequestMethod.HEAD == response.request().getRequestMethod()) {
                    // 请求方法为Head时服务器可能没有返回Body，所以这里不用关心。
                } else {//请求成功
                    JSONObject jsonObject = null;
                    try {
                        // If the body is not valid JSON, jsonObject stays null and both branches
                        // below do nothing, showing no message.
                        jsonObject = new JSONObject(response.get());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    switch (what) {
                        case 0: {
                            try {
                                // Code "0" means success; any other code shows the server's
                                // message. getString throws when code is missing, and the catch
                                // below only logs that.
                                if (jsonObject != null && jsonObject.getString("code").equals("0")) {
                                    Gson gson = new Gson();
                                    Type listType = new TypeToken<ArrayList<my_account_bean>>() {
                                    }.getType();
                                    // Gson maps the JSON text under result into my_account_bean
                                    // objects; a missing result gives an empty string, which Gson
                                    // turns into null, so nothing is shown.
                                    final List<my_account_bean> activityList = gson.fromJson(jsonObject.optString("result"), listType);
                                    if (activityList != null) {
                                        accounts = new ArrayList<>();
                                        accounts.addAll(activityList);
                                        // A new adapter is set on each reply. The footers come
                                        // after the data rows, so a click position equals the
                                        // index in activityList.
                                        bank_ui_adapter bank_adapter = new bank_ui_adapter(bank_ui_Activity.this, accounts);
                                        list_viewUI.setAdapter(bank_adapter);
                                        // 按启动时传入的标记，把所选银行卡返回给对应页面
                                        list_viewUI.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                // The five marker checks are independent ifs, not
                                                // else-if. Each match sets a result and calls
                                                // finish, so when several texts match, the last
                                                // setResult before the activity closes is what the
                                                // caller receives.
                                                if (nali.getText().toString().equals("111")) {
                                                    // The target class only labels the returned Intent;
                                                    // setResult does not start it, and the caller reads
                                                    // the extras.
                                                    Intent intent = new Intent(bank_ui_Activity.this, pay_lianlian_Activity.class);
                                                    intent.putExtra("pay_bank_id", activityList.get(position).getId());
                                                    intent.putExtra("pay_bank_cardNo", activityList.get(position).getCardNo());
                                                    // Returns result code 2 with id and card number,
                                                    // while the next three branches return 1 and add the
                                                    // bank name.
                                                    setResult(2, intent);
                                                    finish();
                                                }
                                                if (zheli.getText().toString().equals("222")) {

                                                    Intent intent = new Intent(bank_ui_Activity.this, pay_tixian_Activity.class);
                                                    intent.putExtra("bank_id", activityList.get(position).getId());
                                                    intent.putExtra("bank_name", activityList.get(position).getBankName());
                                                    intent.putExtra("bank_cardNo", activityList.get(position).getCardNo());
                                                    setResult(1, intent);
                                                    finish();
                                                }
                                                if (wuli.getText().toString().equals("333")) {
                                                    Intent intent = new Intent(bank_ui_Activity.this, wjy_pay_tixian_Activity.class);
                                                    intent.putExtra("bank_id", activityList.get(position).getId());
                                                    intent.putExtra("bank_name", activityList.get(position).getBankName());
                                                    intent.putExtra("bank_cardNo", activityList.get(position).getCardNo());
                                                    setResult(1, intent);
                                                    finish();
                                                }
                                                if (wjy_lianlian.getText().toString().equals("444")) {
                                                    Intent intent = new Intent(bank_ui_Activity.this, wjy_lianlian_pay_Activity.class);
                                                    intent.putExtra("bank_id", activityList.get(position).getId());
                                                    intent.putExtra("bank_name", activityList.get(position).getBankName());
                                                    intent.putExtra("bank_cardNo", activityList.get(position).getCardNo());
                                                    setResult(1, intent);
                                                    finish();
                                                }
                                                //忘记密码
                                                if (forget.getText().toString().equals("6161")) {
                                                    Intent intent = new Intent(bank_ui_Activity.this, llpay_forget_password_Activity.class);
                                                    intent.putExtra("bank_id", activityList.get(position).getId());
                                                    intent.putExtra("bank_cardNo", activityList.get(position).getCardNo());
                                                    // Same result code as the "111" branch, but the id
                                                    // and card number use the keys bank_id and
                                                    // bank_cardNo.
                                                    setResult(2, intent);
                                                    Log.i("6161", "onItemClick: 6161");
                                                    finish();
                                                }
                                            }
                                        });

                                    }
                                } else if (jsonObject != null) {
                                    // For a non-success code the server's message is shown as a
                                    // toast and the current list is left unchanged.
                                    MyToast.show(bank_ui_Activity.this, jsonObject.getString("message"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            break;
                        }
                        case 1: {
                            try {
                                if (jsonObject != null && jsonObject.getString("code").equals("0")) {
                                    // A result of "0" opens the verification dialog; any other
                                    // value loads the card list, so the list is requested only
                                    // after this check.
                                    String judgeMsg = jsonObject.getString("result");
                                    if (judgeMsg.equals("0")) {
                                        ask();
                                    } else {
                                        initData();
                                    }
                                } else if (jsonObject != null) {
                                    MyToast.show(bank_ui_Activity.this, jsonObject.getString("message"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            break;
                        }
                    }
                }
            }
        }

        @Override
        public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
            // Failures are only logged: no message is shown and the list stays as it was.
            Log.e("6161", "onFailed: " + exception);
        }

    };

    /**
     * Adds two footer rows under the card list. They are added as not selectable, so they never
     * reach the list's item click listener; only the second gets its own handler, which opens
     * addyinhangka_Activity.
     */
    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.add_view_, null);
        View layout_1 = inflater.inflate(R.layout.list_my_account_1, null);

        list_viewUI.addFooterView(layout, null, false);
        list_viewUI.addFooterView(layout_1, null, false);
        layout_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_list = new Intent(bank_ui_Activity.this, addyinhangka_Activity.class);
                startActivity(intent_list);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The check runs on every resume, so returning from the verification or add-card screen
        // reloads the list.
        initData_kaihu();
    }
}
