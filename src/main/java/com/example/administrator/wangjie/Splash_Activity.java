/*
 * Shows the splash screen: a two-second fade-in of the root layout while the app_start dictionary
 * entry is fetched in parallel. When the fade ends, a non-empty stored ACCOUNTID leads to
 * ad_Activity with whatever ad image URL the response has supplied by then. Otherwise the user
 * goes to GuideActivity or loginActivity, depending on the "istrue" flag in the "yindao"
 * preferences. A second route exists through autoLogin, doLogin, the TimeCount timer and goNext,
 * which end in MainActivity or GuideActivity. The request field and httpListener are shared by
 * both network calls, which are told apart by their what code.
 */
package com.example.administrator.wangjie;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.administrator.wangjie.common.SharedPreferencesUtil;
import com.example.administrator.wangjie.common.StringUtils;
import com.example.administrator.wangjie.common.other.MyCountDownTimer;
import com.example.administrator.wangjie.common.util.DataUtil;
import com.example.administrator.wangjie.common.widget.MyToast;
import com.example.administrator.wangjie.login.Activity.Activity.loginActivity;
import com.example.administrator.wangjie.nohttp.CallServer;
import com.example.administrator.wangjie.nohttp.HttpListener;
import com.example.administrator.wangjie.pay.bean.zidian_bean;
import com.example.administrator.wangjie.quwangjie.bean.eventbus_bean.wj_shuoming_event;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.CacheMode;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.sofia.Sofia;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：SplashActivity
 */
public class Splash_Activity extends Activity
{
    /**
     * Set by ButterKnife.bind in onCreate, so it is null before that call; it is both the fade
     * target and the view Sofia fits to the system windows.
     */
    @BindView(R.id.imageView1)
    RelativeLayout mSplashImg;
    /**
     * Tag used for both the success and failure logs of httpListener.
     */
    private static final String TAG = "6161";

    private MyApplication myApplication;
    /**
     * Compared with totalOkCount in TimeCount.onTick; the timer leaves early only when the two are
     * equal.
     */
    private int okCount;
    private int totalOkCount = 1;
    /**
     * Cancelled by goNext before navigating, and only when it is non-null.
     */
    private TimeCount time;
    private Unbinder mUnbinder;
    private int screenWidth = 0;
    /**
     * Chooses goNext's branch: true goes straight to MainActivity, false consults the "istrue"
     * flag in the yindao preferences.
     */
    private boolean loginResult = false;
    /**
     * Opened lazily in autoLogin rather than in onCreate.
     */
    private SharedPreferences recordpreferences;
    /**
     * Opened in onCreate before initView, so onAnimationEnd and goNext can read "istrue" from it.
     */
    private SharedPreferences recordpreferencesyindao;
    /**
     * Shared by init_Data and doLogin; each call replaces the previous request object.
     */
    private Request<String> request;
    /**
     * Filled by httpListener case 1 and read when the fade ends; it is null if the response has
     * not arrived, failed, or held no entries.
     */
    private String ad_image;

    @Override

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash_);

        // Posted as sticky, so subscribers that register after this point still receive the
        // "if_app" event.
        EventBus.getDefault().postSticky(new wj_shuoming_event("if_app"));

        WindowManager windowManager = (WindowManager) getSystemService(this.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        // Display.getWidth gives the width in pixels at the time onCreate runs.
        screenWidth = display.getWidth();
        myApplication = (MyApplication) this.getApplication();

        //注解
        mUnbinder = ButterKnife.bind(this);
        // Must be opened here, before initView starts the animation whose end callback reads it.
        recordpreferencesyindao = getSharedPreferences("yindao", MODE_PRIVATE);

        // onStatusBar and initView both use mSplashImg, so they must run after ButterKnife.bind
        // above.
        onStatusBar();
        // The request is started before the animation, so the network call and the 2000 ms fade
        // run side by side; ad_image is set only if the answer arrives first.
        init_Data();

        initView();
    }


    /**
     * 沉浸式
     */
    private void onStatusBar() {
        Sofia.with(this)
                .statusBarDarkFont()  // 状态栏字体变黑
                .invasionNavigationBar()//导航栏浸入屏幕
                .invasionStatusBar()//状态栏浸入屏幕
                .fitsSystemWindowView(mSplashImg);
    }

    /**
     * 请求启动页广告图片
     */

    private void init_Data() {
        // With no connected network a toast is shown and no request is made, so ad_image stays
        // null.
        if (isNetworkAvailable(Splash_Activity.this)) {
            request = NoHttp.createStringRequest("https://admin.shop-api.example/sunday/mobile/dictionary/getDictionaryByKey", RequestMethod.POST);
            // REQUEST_NETWORK_FAILED_READ_CACHE falls back to a cached response when the network
            // request fails, so a previously fetched ad can still be used offline.
            request.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
            HashMap<String, String> map = new HashMap<>();
            if (request != null) {
                request.add("key", "app_start");
                // The map is empty here; the "key" parameter is already added straight to the
                // request.
                DataUtil.requestDateContrl(map, request);
                // what code 1 routes the response to case 1 in httpListener.
                CallServer.getRequestInstance().add(this, 1, request, httpListener, true, false);
            }
        } else {
            //肯定是网络异常了，这里就是进行提示网络不给力了
            MyToast.show(Splash_Activity.this, "请检查网络");
        }
    }

    /**
     * 初始视图显示动画
     */
    private void initView() {
        // Fades from 30% to full opacity over 2000 ms; navigation happens only in onAnimationEnd.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.3f, 1.0f);
        alphaAnimation.setDuration(2000);
        mSplashImg.startAnimation(alphaAnimation);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                //若有登陆账号直接进入 若无进登陆界面
                if (!StringUtils.isEmpty((String) SharedPreferencesUtil.get(Splash_Activity.this, "ACCOUNTID", ""))) {
                    Intent intent = new Intent(Splash_Activity.this, ad_Activity.class);
                    // Passed as is; ad_Activity skips loading the image when this extra is null.
                    intent.putExtra("ad_image", ad_image);
                    startActivity(intent);
                    finish();
                } else {
                    // "istrue" defaults to true, so a fresh install with no saved flag goes to
                    // GuideActivity; once it is false the user goes to loginActivity.
                    Intent intent = new Intent(Splash_Activity.this, recordpreferencesyindao.getBoolean("istrue", true) ? GuideActivity.class : loginActivity.class);
                    startActivity(intent);
                }

                // Runs after both branches, so the splash never stays on the back stack.
                finish();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }


    //自动登录
    public void autoLogin() {
        // Any exception while reading the "record" preferences falls through to goNext.
        try {
            recordpreferences = getSharedPreferences("record", MODE_PRIVATE);
            String id = recordpreferences.getString("id", "");
            String login_identifier = recordpreferences.getString("login_identifier", "");
            // Continues only when both "id" and "login_identifier" are stored; doLogin then
            // receives the values kept under "user_id" and "login_identifier".
            if (!DataUtil.isEmpty(id) && !DataUtil.isEmpty(login_identifier)) {
                String user_id = recordpreferences.getString("user_id", "");
                String identifier = recordpreferences.getString("login_identifier", "");
                doLogin(user_id, identifier);
            } else {
                goNext();
            }

        } catch (Exception e) {
            goNext();
        }

    }


    /**
     * 描述：用线程的方式控制页面转换
     */
    private void init() {
        // Runs on a background thread: after sleeping 2000 ms it starts MainActivity and finishes
        // the splash.
        new Thread() {
            public void run() {
                try {
                    sleep(2000);
                    jump2();
                    finish();//结束闪屏或欢迎页面
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }


    /**
     * 页面转换
     */
    private void jump2() {
        Intent it = new Intent(this, MainActivity.class);
        startActivity(it);
    }

    /**
     * 页面转换
     * 第一次进入会显示欢迎页面
     */
    private void jump() {
        // "isFirst" defaults to true, so with no saved value the guide page is chosen.
        SharedPreferences sp = getSharedPreferences("data", MODE_PRIVATE);
        //取出保存的布尔值，判断是否为第一次运行，第一次运行表示true
        boolean mIsFirst = sp.getBoolean("isFirst", true);
        if (mIsFirst) {
            //如果第一次运行，需要跳转到欢迎页面
            Intent itt = new Intent(this, GuideActivity.class);
            startActivity(itt);
        } else {
            //如果不是第一次运行，就正常跳转到主页面
            Intent itt = new Intent(this, MainActivity.class);
            startActivity(itt);
        }
    }




    public void goNext() {
        // Cancelled first so the timer's onTick or onFinish cannot call goNext a second time.
        if (time != null) {
            time.cancel();
        }
        if (loginResult) {
            Intent it = new Intent();
            it.setClass(this, MainActivity.class);
            // FLAG_ACTIVITY_CLEAR_TOP clears any activities above an existing instance of the
            // target in the task.
            it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(it);
        } else {
            //上次没登陆
            boolean istrue = recordpreferencesyindao.getBoolean("istrue", true);
            if (istrue) {
                Intent it = new Intent();
                it.setClass(this, GuideActivity.class);
                it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(it);
            } else {
                Intent it = new Intent();
                it.setClass(this, MainActivity.class);
                it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(it);
            }
        }
        // Finishes in every branch, so the splash is removed whichever target was started.
        finish();
    }

    //自动登录请求
    private void doLogin(String userId, String loginIdentifier) {
        request = NoHttp.createStringRequest("https://admin.shop-api.example/user/user_auto_login.do", RequestMethod.GET);
        // ONLY_REQUEST_NETWORK means a cached login answer is never used.
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String, String> map = new HashMap<>();
        if (request != null) {
            map.put("id", userId);
            map.put("login_identifier", loginIdentifier);
            DataUtil.requestDateContrl(map, request);
            // what code 0 has no case in httpListener's switch, so this response is only logged.
            CallServer.getRequestInstance().add(this, 0, request, httpListener, true, false);
        }
    }


    /**
     * 获取网络数据监听
     */

    private HttpListener<String> httpListener = new HttpListener<String>() {
        @Override
        public void onSucceed(int what, Response<String> response) throws JSONException {
            Log.i(TAG, "onSucceed: " + response);
            // Only HTTP 200 responses to non-HEAD requests are parsed; anything else is ignored
            // after logging.
            if (response.getHeaders().getResponseCode() == 200 && RequestMethod.HEAD != response.request().getRequestMethod()) {
                JSONObject jsonObject = null;
                try {
                    // A body that is not valid JSON leaves jsonObject null, and case 1 then does
                    // nothing.
                    jsonObject = new JSONObject(response.get());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                switch (what) {
                    case 1:
                        try {
                            // A missing "code" makes getString throw a JSONException, which the
                            // catch below logs.
                            if (jsonObject != null && jsonObject.getString("code").equals("0")) {//错误码0正确
                                Gson gson = new Gson();
                                // The anonymous TypeToken subclass keeps the generic type
                                // ArrayList<zidian_bean> for Gson at runtime.
                                Type type = new TypeToken<ArrayList<zidian_bean>>() {
                                }.getType();
                                // optString gives an empty string when "result" is absent, and
                                // Gson then returns null, which the check below skips.
                                List<zidian_bean> mulist = gson.fromJson(jsonObject.optString("result"), type);
                                if (mulist != null && !mulist.isEmpty()) {
                                    // Only the first entry's image is used; for example, a result
                                    // of two entries keeps the first one's image URL.
                                    ad_image = mulist.get(0).getImage();
                                }
                            } else if (jsonObject != null) {
                                MyToast.show(Splash_Activity.this, jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    default:
                        break;
                }
            }
        }

        @Override
        public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
            // Failures are only logged, so ad_image keeps its previous value.
            Log.e(TAG, "onFailed: " + exception);
        }
    };


    /**
     * 判断网络是否活跃
     **/
    public boolean isNetworkAvailable(Activity activity) {
        Context context = activity.getApplicationContext();
        // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no connectivity service the device is treated as offline.
        if (connectivityManager == null) {
            return false;
        } else {
            // 获取NetworkInfo对象
            NetworkInfo[] networkInfo = connectivityManager.getAllNetworkInfo();
            // Returns true at the first network whose state is CONNECTED; a null or empty array
            // gives false.
            if (networkInfo != null && networkInfo.length > 0) {
                for (int i = 0; i < networkInfo.length; i++) {
                    System.out.println(i + "===状态===" + networkInfo[i].getState());
                    System.out.println(i + "===类型===" + networkInfo[i].getTypeName());
                    // 判断当前网络状态是否为连接状态
                    if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 描述：防止用户返回键退出程序
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key stops the user from leaving the splash; every other key returns
        // false without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//如果按下的是回退键
            return true; //禁止按返回键
        }
        return false;
    }

    /**
     * Counts down and calls goNext when it finishes; a tick with under 3000 ms left also calls
     * goNext once okCount equals totalOkCount, for example a tick at 2500 ms with both counts at
     * 1.
     */
    class TimeCount extends MyCountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            goNext();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (millisUntilFinished < 3000 && okCount == totalOkCount) {
                // Cancelled before goNext so onFinish cannot fire afterwards.
                time.cancel();
                goNext();
            }
        }
    }

}
