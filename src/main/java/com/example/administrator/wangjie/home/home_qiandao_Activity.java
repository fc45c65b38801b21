/*
 * Runs the sign-in screen. onCreate tints the status bar and calls initData, which posts a signed
 * status request with what 0. httpListener handles that reply and the sign-in reply. Case 0 fills
 * the points count and the signed or unsigned label. Case 1 follows the what 1 request that
 * initData_qiandao sends when the sign-in button is pressed: it marks the label signed, shows a
 * full-screen toast with the points total and calls initData again to reload the status. Both
 * paths overwrite the shared request and home_qiandao_bean fields.
 */
package com.example.administrator.wangjie.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.common.SharedPreferencesUtil;
import com.example.administrator.wangjie.common.util.DataUtil;
import com.example.administrator.wangjie.common.util.GsonControl;
import com.example.administrator.wangjie.common.widget.MyToast;
import com.example.administrator.wangjie.home.bean.home_qiandao_bean;
import com.example.administrator.wangjie.md5Over.MD5signeasy;
import com.example.administrator.wangjie.nohttp.CallServer;
import com.example.administrator.wangjie.nohttp.HttpListener;
import com.example.administrator.wangjie.shiyan.yaoqianshu_shiyanActivity;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.CacheMode;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.sofia.Sofia;

import java.util.HashMap;
import java.util.Map;
import java.security.SecureRandom;

import org.json.JSONException;
import org.json.JSONObject;

public class home_qiandao_Activity extends AppCompatActivity {

    private static final String TAG = "6161";
    @BindView(R.id.chiyoujifen_num)
    TextView chiyoujifen_num;
    @BindView(R.id.qiandao_type)
    TextView qiandao_type;
    /**
     * Reassigned by both initData and initData_qiandao, so it holds whichever request was built
     * last.
     */
    private Request<String> request;
    /**
     * Starts as an empty bean and is replaced on each successful parse; the parse result can be
     * null, and both cases check for that before use.
     */
    private home_qiandao_bean home_qiandao_bean = new home_qiandao_bean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_home_qiandao_);
        ButterKnife.bind(this);
        // Initialized before onStatusBar and initData, so NoHttp is ready when the first request
        // is created and queued.
        NoHttp.initialize(this);
        onStatusBar();
        initData();
    }

    private void onStatusBar() {
        Sofia.with(this).statusBarBackground(ContextCompat.getDrawable(this, R.color.blue_home));
    }

    /**
     * Returns a decimal string from 0 to 999999 with no padding, for example "42"; a new
     * SecureRandom is created on each call.
     */
    public String random() {//nonce参数
        SecureRandom random = new SecureRandom();
        return String.valueOf(random.nextInt(1000000));

    }


    private void initData() {
        // Status query; the accountId header is built from the stored ACCOUNTID value, and "" is
        // passed as that lookup's default.
        request = NoHttp.createStringRequest("https://api.shop.example/sunday/mobile/member/sign/index", RequestMethod.POST);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);  //缓存标记
        Map<String, String> parameters = new HashMap<>();
        if (request != null) {
            request.addHeader("accountId", "" + SharedPreferencesUtil.get(home_qiandao_Activity.this, "ACCOUNTID", ""));
            parameters.put("nonce", random());
            // The sign is taken over the map while it holds only the nonce, and is then added to
            // the same map.
            parameters.put("sign", MD5signeasy.Sort(parameters));
            DataUtil.requestDateContrl(parameters, request);
            // what 0 routes the reply to case 0, the status case.
            CallServer.getRequestInstance().add(home_qiandao_Activity.this, 0, request, httpListener, true, false);//第二个参数是区间标识
        }

    }



    private HttpListener<String> httpListener = new HttpListener<String>() {
        @Override
        public void onSucceed(int what, Response<String> response) throws JSONException {
            Log.i(TAG, "onSucceed: " + response);
            // Only HTTP 200 replies are handled; others are logged above and dropped.
            if (response.getHeaders().getResponseCode() == 200) {  //连接服务器成功
                if (RequestMethod.HEAD == response.request().getRequestMethod()) { //请求头
                } else {//返回正确的数据
                    // Stays null when the body is not valid JSON, and then neither case does
                    // anything.
                    JSONObject object = null;
                    try {
                        object = new JSONObject(response.get());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    switch (what) {//通过标示识别是那个请求返回的数据
                        case 0:
                            try {
                                if (object != null) {
                                    if (object.getString("code").equals("0")) {
                                        // Parses "result" into a new bean that replaces the
                                        // previous one.
                                        home_qiandao_bean = GsonControl.getPerson(object.getString("result"), home_qiandao_bean.class);
                                        if(home_qiandao_bean != null){
                                            chiyoujifen_num.setText(home_qiandao_bean.getCurrentIntegral());
                                            // isSign "0" shows the not-signed-in label and "1" the
                                            // signed-in label; any other value leaves the label
                                            // unchanged.
                                            if(home_qiandao_bean.getIsSign().equals("0")){
                                                qiandao_type.setText("未签到");
                                            }else if(home_qiandao_bean.getIsSign().equals("1")){
                                                qiandao_type.setText("已签到");
                                            }
                                        }

                                    } else {
                                        MyToast.show(home_qiandao_Activity.this, object.getString("message"));
                                        return;//弹出没有数据
                                    }

                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                            break;

                        // Reply to the sign-in request from initData_qiandao, queued with what 1.
                        case 1:
                            try {
                                if (object != null) {
                                    if (object.getString("code").equals("0")) {


                                        home_qiandao_bean = GsonControl.getPerson(object.getString("result"), home_qiandao_bean.class);
                                        if(home_qiandao_bean != null){
                                            // The label is set to signed in from this reply alone,
                                            // before the status reload below returns.
                                            qiandao_type.setText("已签到");

                                            // Builds a custom toast from R.layout.toast_qiandao.
                                            // text2 shows the points from this reply after a fixed
                                            // prefix, so a currentIntegral of 120 appears as
                                            // "当前积分120".
                                            Toast toast = new Toast(home_qiandao_Activity.this);//这是气泡
                                            LayoutInflater inflater = LayoutInflater.from(home_qiandao_Activity.this);
                                            View view = inflater.inflate(R.layout.toast_qiandao, null);
                                            ImageView image = (ImageView) view.findViewById(R.id.image);
                                            TextView textv1 = (TextView) view.findViewById(R.id.text1);
                                            TextView textv2 = (TextView) view.findViewById(R.id.text2);
                                            textv1.setText("签到成功");
                                            textv2.setText("当前积分" + home_qiandao_bean.getCurrentIntegral());
                                            toast.setView(view);
                                            // Gravity.FILL with zero offsets stretches the toast
                                            // view across the screen in both directions.
                                            toast.setGravity(Gravity.FILL, 0, 0);
                                            toast.show();
                                            // Sends the status request again with what 0, so case
                                            // 0 reloads the points and label from the server.
                                            initData();
                                        }

                                    } else {
                                        // A non-"0" code shows the server message, and handling
                                        // stops before any label or toast update.
                                        MyToast.show(home_qiandao_Activity.this, object.getString("message"));
                                        return;//弹出没有数据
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
            Log.e(TAG, "onFailed: " + exception);
        }
    };


    /**
     * One handler serves both buttons: the first opens yaoqianshu_shiyanActivity and the second
     * sends the sign-in request.
     */
    @OnClick({R.id.BU_yaoqianshu, R.id.BU_qiandao})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.BU_yaoqianshu:
                Intent intent = new Intent(this, yaoqianshu_shiyanActivity.class);
                startActivity(intent);
                break;
            case R.id.BU_qiandao:
                initData_qiandao();
                break;
        }
    }


    //签到
    private void initData_qiandao() {
        // Uses the same header and nonce signing as initData, but a different endpoint.
        request = NoHttp.createStringRequest("https://api.shop.example/sunday/mobile/member/sign", RequestMethod.POST);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);  //缓存标记
        Map<String, String> parameters = new HashMap<>();
        if (request != null) {
            request.addHeader("accountId", "" + SharedPreferencesUtil.get(home_qiandao_Activity.this, "ACCOUNTID", ""));
            parameters.put("nonce", random());
            parameters.put("sign", MD5signeasy.Sort(parameters));
            DataUtil.requestDateContrl(parameters, request);
            // what 1 routes the reply to case 1, the sign-in case.
            CallServer.getRequestInstance().add(home_qiandao_Activity.this, 1, request, httpListener, true, false);//第二个参数是区间标识
        }

    }

}
