/*
 * Shows an ad image for about three seconds and then opens MainActivity. onCreate reads the image
 * URL from the "ad_image" extra and sets up the status bar, then posts the start of a 3000 ms
 * TimeCount with a 1000 ms interval. Each tick loads that URL with Glide when it is non-null.
 * onFinish starts MainActivity and finishes, while onDestroy cancels the timer if the activity
 * goes away first. init_Data and httpListener form a separate path that fetches the app_start
 * dictionary entry directly and loads the first entry's image into the same view.
 */
package com.example.administrator.wangjie;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.administrator.wangjie.common.other.MyCountDownTimer;
import com.example.administrator.wangjie.common.util.DataUtil;
import com.example.administrator.wangjie.common.widget.MyToast;
import com.example.administrator.wangjie.nohttp.CallServer;
import com.example.administrator.wangjie.nohttp.HttpListener;
import com.example.administrator.wangjie.pay.bean.zidian_bean;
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
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class ad_Activity extends AppCompatActivity {
    private static final String TAG = "6161";
    /**
     * Set by ButterKnife.bind in onCreate; both Sofia and Glide use it afterwards.
     */
    @BindView(R.id.ad_image)
    ImageView ad_image;

    /**
     * Reset to zero when the timer is created.
     */
    private int okCount;
    /**
     * Stays null until the posted runnable runs, which is why onDestroy and onFinish check it
     * first.
     */
    private TimeCount time;
    /**
     * True only between onResume and onPause.
     */
    private boolean isResume;
    /**
     * Null when Splash_Activity passed no image URL; ticks then load nothing.
     */
    private String ad_image_str;
    private Request<String> request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_);
        ButterKnife.bind(this);
        // NoHttp must be initialized before init_Data can create a request.
        NoHttp.initialize(this);
        ad_image_str = getIntent().getStringExtra("ad_image");
        onStatusBar();
        // Posting with a 1 ms delay starts the timer on the main thread after onCreate has
        // returned.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                okCount = 0;
                // Three seconds in total, with a tick interval of 1000 ms.
                time = new ad_Activity.TimeCount(3000, 1000);
                time.start();
            }

        }, 1);
    }


    /**
     * 沉浸式
     */
    private void onStatusBar() {
        Sofia.with(this)
                .statusBarDarkFont()  // 状态栏字体变黑
                .invasionStatusBar()//状态栏浸入屏幕
                .fitsSystemWindowView(ad_image)
                .navigationBarBackground(ContextCompat.getColor(this, R.color.toolbar_btn_nomal_touming))//导航栏背景
                .statusBarBackground(ContextCompat.getColor(this, R.color.toolbar_btn_nomal_touming));//状态栏背景
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResume = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResume = false;
    }

    @Override
    protected void onDestroy() {
        // Cancelled so the timer cannot start MainActivity after this activity is destroyed.
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }

    /** * 生成一个 0-999999 的随机数 */
    public String random() {
        // nextInt(1000000) gives 0 to 999999 inclusive, returned without padding, so 42 becomes
        // "42".
        Random rand = new Random(); //instance of random class
        int upperbound = 1000000;
        int int_random = rand.nextInt(upperbound);
        return String.valueOf(int_random);
    }

    /**
     * 描述：数据请求
     */
    private void init_Data() {
        if (isNetworkAvailable(ad_Activity.this)) {
            request = NoHttp.createStringRequest("https://admin.shop-api.example/sunday/mobile/dictionary/getDictionaryByKey", RequestMethod.POST);
            // NONE_CACHE_REQUEST_NETWORK always asks the network and reads no cache.
            request.setCacheMode(CacheMode.NONE_CACHE_REQUEST_NETWORK);
            HashMap<String, String> map = new HashMap<>();
            if (request != null) {
                request.add("key", "app_start");
                DataUtil.requestDateContrl(map, request);
                // what code 0 matches case 0 in httpListener.
                CallServer.getRequestInstance().add(this, 0, request, httpListener, true, false);
            }
        } else {
            //肯定是网络异常了，这里就是进行提示网络不给力了
            MyToast.show(ad_Activity.this, "请检查网络");
        }
    }


    /**
     * 获取网络数据监听
     */

    private HttpListener<String> httpListener = new HttpListener<String>() {
        @Override
        public void onSucceed(int what, Response<String> response) throws JSONException {
            Log.i(TAG, "onSucceed: " + response);
            // Only HTTP 200 responses to non-HEAD requests are parsed.
            if (response.getHeaders().getResponseCode() == 200 && RequestMethod.HEAD != response.request().getRequestMethod()) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response.get());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                switch (what) {
                    case 0:
                        try {
                            if (jsonObject != null && jsonObject.getString("code").equals("0")) {//错误码0正确
                                Gson gson = new Gson();
                                Type type = new TypeToken<ArrayList<zidian_bean>>() {
                                }.getType();
                                // optString yields an empty string when "result" is absent; Gson
                                // then returns null, and the check below skips loading.
                                List<zidian_bean> mulist = gson.fromJson(jsonObject.optString("result"), type);
                                if (mulist != null) {
                                    // Shows the moren drawable if loading fails;
                                    // DiskCacheStrategy.ALL keeps both the original and the
                                    // cropped image on disk.
                                    Glide.with(ad_Activity.this)
                                            .load(mulist.get(0).getImage())
                                            .error(R.drawable.moren)
                                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                                            .centerCrop()
                                            .into(ad_image);
                                }
                            } else if (jsonObject != null) {
                                // A non-zero code shows the server's message instead of an image.
                                MyToast.show(ad_Activity.this, jsonObject.getString("message"));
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
            // Failures are only logged, and the view keeps whatever it already shows.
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
            // True at the first CONNECTED network; a null or empty array gives false.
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

    class TimeCount extends MyCountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            if (time != null) {
                // Cancelling here stops any further ticks before MainActivity starts.
                time.cancel();
            }


            Intent intent = new Intent(ad_Activity.this, MainActivity.class);
            startActivity(intent);
            finish();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick requests the same URL again; DiskCacheStrategy.SOURCE keeps the original
            // download on disk, so repeat loads can be served from it.
            if (ad_image_str != null) {
                Glide.with(ad_Activity.this)
                        .load(ad_image_str)
                        .error(R.drawable.moren)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .centerCrop()
                        .into(ad_image);
            }
        }
    }


}
