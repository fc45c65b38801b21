/*
 * Runs the app's home screen: it finds the user's position once, turns the located city name into
 * a city id, loads the home page for that id and lets the user scan shop codes to claim red
 * packets. The AMap client built in initData_jw reports a fix to onLocationChanged, which starts
 * the city-list request. The city-list response sets city_id and starts the home page request,
 * whose response fills the category grid, the shop list, four ad images, the marquee and the
 * banner. Every request is sent with its own "what" code and answered by the single httpListener,
 * which dispatches on that code. The request field, city_id, the coordinates, ewm_shop_id and
 * QRCodeId are shared state that the request builders read and the callbacks write.
 */
package com.example.administrator.wangjie.home.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.LocationSource;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.common.BToast;
import com.example.administrator.wangjie.common.GlideImageLoader;
import com.example.administrator.wangjie.common.SharedPreferencesUtil;
import com.example.administrator.wangjie.common.factory.MyLoadViewFactory;
import com.example.administrator.wangjie.common.util.DataUtil;
import com.example.administrator.wangjie.common.util.GsonControl;
import com.example.administrator.wangjie.common.widget.MyToast;
import com.example.administrator.wangjie.home.View.UpView;
import com.example.administrator.wangjie.home.adapter.home_gridview_adapter;
import com.example.administrator.wangjie.home.adapter.home_ui_bellow_item_adapter;
import com.example.administrator.wangjie.home.adapter.shops_source;
import com.example.administrator.wangjie.home.bean.city_dw_children_bean;
import com.example.administrator.wangjie.home.bean.eventbus_bean.home_city_id_event;
import com.example.administrator.wangjie.home.bean.eventbus_bean.hongbaoEvent;
import com.example.administrator.wangjie.home.bean.home_categories;
import com.example.administrator.wangjie.home.bean.home_index_jrtjs;
import com.example.administrator.wangjie.home.bean.home_index_rolls;
import com.example.administrator.wangjie.home.bean.home_recommendShops;
import com.example.administrator.wangjie.home.bean.home_shops;
import com.example.administrator.wangjie.home.bean.home_ui_result;
import com.example.administrator.wangjie.home.bean.jiexi_erweima_bean;
import com.example.administrator.wangjie.home.commmon.MyListview_home;
import com.example.administrator.wangjie.home.commodity_ui_new_Activity;
import com.example.administrator.wangjie.home.commodity_xiangqing_newActivity;
import com.example.administrator.wangjie.home.home_qiandao_Activity;
import com.example.administrator.wangjie.home.home_zhangshangjie_Activity;
import com.example.administrator.wangjie.location.activity.CityPickerActivity;
import com.example.administrator.wangjie.md5Over.MD5signeasy;
import com.example.administrator.wangjie.merchant.merchant_commodityliebiaoActivity;
import com.example.administrator.wangjie.nohttp.CallServer;
import com.example.administrator.wangjie.nohttp.HttpListener;
import com.example.administrator.wangjie.pay.add_user_Activity;
import com.example.administrator.wangjie.quwangjie.bean.jiexihongbao_bean;
import com.example.administrator.wangjie.quwangjie.dialog.red_type_qwj_dialog;
import com.example.administrator.wangjie.quwangjie.quwangjie_uiActivity;
import com.example.administrator.wangjie.shiyan.adapter.Activity_shop_Adapter;
import com.example.administrator.wangjie.shiyan.sousuoActivity;
import com.example.administrator.wangjie.wangjie_you.select_id_Activity;
import com.github.shenyuanqing.zxingsimplify.zxing.Activity.CaptureActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.barlibrary.ImmersionBar;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.shizhefei.mvc.MVCHelper;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.CacheMode;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.lang.reflect.Type;
import java.security.SecureRandom;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements two location interfaces. The LocationSource half, activate and deactivate, only
 * stores or clears the map callback in mListener. The AMapLocationListener half,
 * onLocationChanged, receives the fixes produced by the client that initData_jw builds.
 */
public class homepage_ui extends Fragment implements LocationSource,AMapLocationListener {

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.upview1)
    UpView upview1;
    @BindView(R.id.gridview_home)
    GridView gridview_home;
    @BindView(R.id.my_listView)
    MyListview_home my_listView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.chengshi)
    TextView chengshi;
    @BindView(R.id.tupian1)
    ImageView shop_tu1;
    @BindView(R.id.tubiao2)
    ImageView shop_tu2;
    @BindView(R.id.tupian3)
    ImageView shop_tu3;
    @BindView(R.id.tubiao4)
    ImageView shop_tu4;
    /**
     * The scroll view can be pulled from both ends, and initLv makes both gestures do the same
     * full home page reload.
     */
    @BindView(R.id.refresh_scroll_view)
    PullToRefreshScrollView pull;
    @BindView(R.id.sao)
    ImageView sao;
    private AlertView alertView;
    /**
     * Stays null until a city-list match in case 5 or a cityEventBus event sets it. It is sent as
     * cityId with the home page request, handed to the category grid adapter and passed as
     * "cityid" to two of the screens that onClick opens.
     */
    private String city_id;
    private ViewFlipper mViewFlipper;
    private home_ui_result homepage_result = new home_ui_result();
    /**
     * Shared by every request builder, and each new request overwrites it. onResume treats a
     * non-null value as proof that at least one request has already been built and only reloads
     * the home page in that case.
     */
    private Request<String> request;

    private List<home_categories> categoryList = new ArrayList<>();
    private  List<home_recommendShops> recommendShops = new ArrayList<>();
    private List<home_shops> shopList = new ArrayList<>();
    private List<home_recommendShops> home_recommendShopsList =new ArrayList<>();
    /**
     * Log tag used by every Log call in this class except the location-error line.
     */
    private static final String TAG = "6161";
    /**
     * Request code for the city picker. onActivityResult compares against it to recognise the
     * picker's reply and read its "picked_city" extra.
     */
    private static final int REQUEST_CODE_PICK_CITY = 233;
    private shops_source source;
    private  Activity_shop_Adapter adapter;
    //定位
    private AMapLocationClient mLocationClient = null;
    private AMapLocationClientOption mLocationOption = null;
    private OnLocationChangedListener mListener = null;
    /**
     * Set to false after the first successful fix, so only that fix stores coordinates, shows the
     * city and starts the city-list lookup. Later fixes pass through unused.
     */
    private boolean isFirstLoc = true;
    private MVCHelper<List<home_shops>> mvcHelper = null;
    private MyLoadViewFactory myLoadViewFactory = new MyLoadViewFactory();
    /**
     * city_name, latitude and longitude stay null until the first successful fix, when
     * onLocationChanged creates and fills all three together. located() tests for that null state
     * before the receive requests read them.
     */
    private StringBuffer city_name;
    private StringBuffer latitude;
    private StringBuffer longitude;
    //扫描二维码
    private static final int REQUEST_SCAN = 0,REQUEST_SCAN_WANGJIE=1;
    private String barCode;
    private String shopid;
    /**
     * Holds the shop id taken from a scanned code or from a transform response. Both receive
     * builders read it, so it must be set before either of them is called.
     */
    private String ewm_shop_id;
    /**
     * Set only when the scanned JSON carries no shop id. The two transform requests send it so the
     * server can resolve it to a shop id.
     */
    private String QRCodeId;
    private String barCode_wangjie;
    private String shopid_wangjie;





    /**
     * Order matters here. Views are bound before anything touches them, NoHttp is initialised
     * before any request is built, and EventBus is registered before events can arrive. Location
     * then starts, and pull-to-refresh is wired last.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_homepage, null);
        ButterKnife.bind(this,view);
        NoHttp.initialize(getContext());
        ImmersionBar.setTitleBar(getActivity(), mToolbar);
        // Guarded because EventBus throws if the same subscriber registers twice. That would
        // happen if this instance builds its view again while it is still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        //6.0权限请求
        getRuntimeRight3();
        // Runs whatever the permission state. When permission was already granted, location has
        // just been started by getRuntimeRight3, but initData_jw destroys any previous client
        // before building a new one, so only this second client stays active.
        initData_jw();
        initViewpaomadeng();
        //设置下拉刷新
        initLv();
        return view;
    }

    /**
     * Asks for the province and city list with what code 5. The request carries only the signed
     * nonce, and case 5 searches the reply for the located city name. onLocationChanged calls it
     * once, after the first fix has filled city_name.
     */
    private void initData_location() {
        //限制网络请求
        if (isNetworkAvailable(getActivity())){
            request = NoHttp.createStringRequest("https://app.mall.example/sunday/mobile/area/getCityByPy", RequestMethod.POST);
            request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
            Map<String, String> map = new HashMap<>();
            if (request != null) {
                request.addHeader("accountId", SharedPreferencesUtil.get(getContext(), "ACCOUNTID", "") + "");
                // The nonce must be in the map before Sort runs, because the signature is computed
                // from the map's contents at that moment. The sign entry is put afterwards, so it
                // is not part of its own input.
                map.put("nonce", random());
                map.put("sign", MD5signeasy.Sort(map));
                DataUtil.requestDateContrl(map, request);
                CallServer.getRequestInstance().add(getContext(), 5, request, httpListener, true, false);
            }
        }else{
            MyToast.show(getContext(),"请检查网络");
        }

    }

    /**
     * Checks fine location permission. When it is missing, it asks with code 3 and returns, and
     * the grant path in onRequestPermissionsResult calls initData_jw later.
     */
    private void getRuntimeRight3() {
        int locationPermission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION);
        if (locationPermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION,}, 3);
            return;
        }else{
            initData_jw();
        }
    }
    /**
     * Answers true as soon as any network reported by ConnectivityManager is in the CONNECTED
     * state. It answers false when there is no manager, no network list, or no connected entry.
     * Both home page loading and the city lookup skip their request and show a toast when this
     * answers false.
     */
    public boolean isNetworkAvailable(Activity activity)
    {
        Context context = activity.getApplicationContext();
        // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        } else {
            // 获取网络连接管理的对象
            NetworkInfo[] networkInfo = connectivityManager.getAllNetworkInfo();
            if (networkInfo != null && networkInfo.length > 0) {
                for (int i = 0; i < networkInfo.length; i++) {
                    // Prints the state and type name of each network it inspects, up to and
                    // including the first connected one.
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

    //设置下拉刷新
    private void initLv() {
        pull.setMode(PullToRefreshBase.Mode.BOTH);
        ILoadingLayout startLabels = pull.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("下拉刷新");// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel("正在刷新");// 刷新时
        startLabels.setReleaseLabel("放开刷新");// 下来达到一定距离时，显示的提示
        ILoadingLayout endLabels = pull.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("上拉加载");// 刚上拉时，显示的提示
        endLabels.setRefreshingLabel("正在载入...");// 刷新时
        endLabels.setReleaseLabel("放开加载...");// 上拉达到一定距离时，显示的提示

        // Both the pull-down and the pull-up handler reload the whole home page. Neither one pages
        // in more data.
        pull.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public  void onPullDownToRefresh(final PullToRefreshBase<ScrollView> refreshView) {
                paomadengData();
                // Runs right after the request is queued, not when its reply comes back, so the
                // spinner stops one second after the gesture whether the data has arrived or not.
                refreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                paomadengData();
                refreshComplete();

            }
        });

    }
    /**
     * Stops the refresh animation 1000 ms later. The Handler is created on the calling thread, and
     * the refresh callbacks call it from the UI thread, so the Runnable runs there too.
     */
    public void refreshComplete() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 结束刷新状态
                pull.onRefreshComplete();
            }
        }, 1000);
    }

    /**
     * Draws a uniform integer from 0 to 999999 and returns it as plain decimal with no padding.
     * For example, a draw of 42 gives "42" and a draw of 999999 gives "999999".
     */
    public String random() {
        int radomNum = new SecureRandom().nextInt(1000000);
        return String.valueOf(radomNum);
    }

    /**
     * Sends the membership check with what code 7 and no parameters beyond the signed nonce. Case
     * 7 then shows the real-name prompt when the result is "0" and the red-packet type dialog for
     * any other result.
     */
    private void initData_kaihu() {
        request = NoHttp.createStringRequest("https://app.mall.example/sunday/mobile/member/judge", RequestMethod.POST);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String, String> map = new HashMap<>();
        if (request!=null){
            request.addHeader("accountId", SharedPreferencesUtil.get(getContext(), "ACCOUNTID", "")+"");
            map.put("nonce", random());
            map.put("sign", MD5signeasy.Sort(map));
            DataUtil.requestDateContrl(map, request);
            CallServer.getRequestInstance().add(getContext(), 7, request, httpListener, true, false);
        }
    }

    /** Before the first fix has filled latitude and longitude, asks the user to wait and answers false. */
    private boolean located() {
        // Both coordinates are created together on the first fix, so testing each one for null
        // covers the time before that fix.
        if (latitude == null || longitude == null) {
            MyToast.show(getContext(), "正在定位，请稍后再试");
            return false;
        }
        return true;
    }

    /**
     * Claims a red packet of type "2" for ewm_shop_id at the stored coordinates, and case 4
     * answers. It is reached from a REQUEST_SCAN_WANGJIE scan, either directly or after the
     * transform in case 2.
     */
    private void initData_zxing_two_wangjie() {
        if (!located()) {
            return;
        }
        request = NoHttp.createStringRequest("https://app.mall.example/sunday/mobile/packet/receive", RequestMethod.POST);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String, String> map = new HashMap<>();
        if (request!=null){
            request.addHeader("accountId", SharedPreferencesUtil.get(getContext(), "ACCOUNTID", "")+"");
            // shopId, type and the coordinates are added straight to the request and not to the
            // signed map, so the signature covers only the nonce.
            request.add("shopId",ewm_shop_id);
            request.add("type","2");
            request.add("longitude",longitude.toString());
            request.add("latitude",latitude.toString());
            Log.i(TAG, "initData_confirm: 最后的经度"+latitude.toString());
            Log.i(TAG, "initData_confirm: 最后的纬度"+longitude.toString());
            map.put("nonce", random());
            map.put("sign", MD5signeasy.Sort(map));
            DataUtil.requestDateContrl(map, request);
            CallServer.getRequestInstance().add(getContext(), 4, request, httpListener, true, false);
        }
    }

    /**
     * Same as the type "2" claim, but it sends type "1" with what code 3. It is reached from a
     * REQUEST_SCAN scan, either directly or after the transform in case 1.
     */
    private void initData_zxing_two() {
        if (!located()) {
            return;
        }
        request = NoHttp.createStringRequest("https://app.mall.example/sunday/mobile/packet/receive", RequestMethod.POST);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String, String> map = new HashMap<>();
        if (request!=null){
            request.addHeader("accountId", SharedPreferencesUtil.get(getContext(), "ACCOUNTID", "")+"");
            request.add("shopId",ewm_shop_id);
            request.add("type","1");
            request.add("longitude",longitude.toString());
            request.add("latitude",latitude.toString());
            Log.i(TAG, "initData_confirm: 最后的经度"+latitude.toString());
            Log.i(TAG, "initData_confirm: 最后的纬度"+longitude.toString());
            map.put("nonce", random());
            map.put("sign", MD5signeasy.Sort(map));
            DataUtil.requestDateContrl(map, request);
            CallServer.getRequestInstance().add(getContext(), 3, request, httpListener, true, false);
        }
    }
    //扫描二维码获取shopid
    private void  initData_zxing_wangjie(){
        // Asks the server to turn QRCodeId into a shop id, using what code 2. Case 2 stores that
        // id and continues with the type "2" claim.
        request = NoHttp.createStringRequest("https://app.mall.example/sunday/mobile/packet/transform", RequestMethod.POST);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String, String> map = new HashMap<>();
        if (request!=null){
            request.addHeader("accountId", SharedPreferencesUtil.get(getContext(), "ACCOUNTID", "")+"");
            request.add("QRCodeId",QRCodeId);
            map.put("nonce", random());
            map.put("sign", MD5signeasy.Sort(map));
            DataUtil.requestDateContrl(map, request);
            CallServer.getRequestInstance().add(getContext(), 2, request, httpListener, true, false);
        }
    }
    /**
     * Same transform as the request above, but with what code 1. Case 1 stores the shop id and
     * continues with the type "1" claim.
     */
    private void  initData_zxing(){
        request = NoHttp.createStringRequest("https://app.mall.example/sunday/mobile/packet/transform", RequestMethod.POST);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String, String> map = new HashMap<>();
        if (request!=null){
            request.addHeader("accountId", SharedPreferencesUtil.get(getContext(), "ACCOUNTID", "")+"");
            request.add("QRCodeId",QRCodeId);
            map.put("nonce", random());
            map.put("sign", MD5signeasy.Sort(map));
            DataUtil.requestDateContrl(map, request);
            CallServer.getRequestInstance().add(getContext(), 1, request, httpListener, true, false);
        }
    }
    /**
     * Loads the home page for city_id with what code 0, and case 0 renders the reply.
     * Pull-to-refresh, onResume, a city match in case 5 and cityEventBus all call it. Without a
     * network it only shows a toast.
     */
    private void paomadengData() {
        //限制网络请求
        if (isNetworkAvailable(getActivity())){
            request = NoHttp.createStringRequest("https://app.mall.example/sunday/mobile/index/member", RequestMethod.POST);
            // NoHttp tries the network first and serves the cached copy of this request only when
            // the network attempt fails, so the home page can still render offline after one
            // earlier success.
            request.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
            Map<String, String> map = new HashMap<>();
            if (request!=null){
                request.addHeader("accountId", SharedPreferencesUtil.get(getContext(), "ACCOUNTID", "")+"");
                // type goes into the signed map, while cityId is added to the request only. A null
                // city_id is passed along as it is.
                map.put("type","1");
                request.add("cityId",city_id);
                map.put("nonce", random());
                map.put("sign", MD5signeasy.Sort(map));
                DataUtil.requestDateContrl(map, request);
                CallServer.getRequestInstance().add(getContext(), 0, request, httpListener, true, false);
            }
        }
        else{
            MyToast.show(getContext(),"请检查网络");
        }
    }

    /**
     * The one callback shared by every request in this class, dispatched on the what code: 0 home
     * page, 1 and 2 code transforms, 3 and 4 red-packet claims, 5 city list, 7 membership check.
     * For each, a "code" of "0" means success, and any other value shows the server's "message" as
     * a toast.
     */
    private HttpListener<String> httpListener = new HttpListener<String>() {
        @Override
        public void onSucceed(int what, Response<String> response) throws JSONException {
            Log.i(TAG, "onSucceed: " + response);
            int responseCode = response.getHeaders().getResponseCode();// 服务器响应码
            // Replies with any status other than 200 are dropped without a message, and HEAD
            // replies are skipped because they have no body to parse.
            if(responseCode==200){
                if (RequestMethod.HEAD != response.request().getRequestMethod()) {// 不是HEAD请求
                    JSONObject object = null;
                    try {
                        object = new JSONObject(response.get());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // A body that is not a JSON object has already been logged by the catch above
                    // and stops here.
                    if (object == null) {
                        return;
                    }
                    switch (what) {
                        case 0:
                            try {
                                if (object != null && object.getString("code").equals("0")) {
                                    Gson gson = new Gson();
                                    Type type = new TypeToken<ArrayList<home_categories>>() {
                                    }.getType();
                                    Type jrtjsType = new TypeToken<ArrayList<home_index_jrtjs>>() {
                                    }.getType();
                                    Type rollsType = new TypeToken<ArrayList<home_index_rolls>>() {
                                    }.getType();
                                    Type recommendShopsType = new TypeToken<ArrayList<home_recommendShops>>() {
                                    }.getType();
                                    Type shopsType = new TypeToken<ArrayList<home_shops>>() {
                                    }.getType();
                                    // "result" arrives as a nested JSON string. It is parsed
                                    // again, and Gson reads each named array from it by TypeToken.
                                    JSONObject result = new JSONObject(object.optString("result"));
                                    List<home_categories> categories = gson.fromJson(result.optString("categories"), type);
                                    // The recommended shops, marquee entries and banner entries
                                    // replace their fields outright, so click listeners set
                                    // earlier read the newest lists.
                                    home_recommendShopsList = gson.fromJson(result.optString("recommendShops"), recommendShopsType);
                                    home_index_jrtjs = gson.fromJson(result.optString("index_jrtjs"), jrtjsType);
                                    home_index_rolls = gson.fromJson(result.optString("index_rolls"), rollsType);
                                    List<home_shops> list = gson.fromJson(result.optString("shops"), shopsType);
                                    Log.i(TAG, "onSucceed: 数据" + categories);
                                    // The grid list is cleared and refilled, then wrapped in a new
                                    // adapter on every reply. A missing or empty categories array
                                    // leaves the grid empty.
                                    categoryList.clear();
                                    if (categories != null && !categories.isEmpty()) {
                                        for (int i = 0; i < categories.size(); i++) {
                                            categoryList.add(categories.get(i));
                                        }
                                    }
                                    home_gridview_adapter adapter = new home_gridview_adapter(getContext(), categoryList,city_id);
                                    gridview_home.setAdapter(adapter);

                                    // A missing "shops" array clears the list instead of keeping
                                    // the previous shops.
                                    shopList.clear();
                                    if (list != null) {
                                        shopList.addAll(list);
                                    }
                                    home_ui_bellow_item_adapter shopAdapter = new home_ui_bellow_item_adapter(getContext(), shopList);
                                    my_listView.setAdapter(shopAdapter);

                                    //广告栏
                                    if (home_recommendShopsList != null && !home_recommendShopsList.isEmpty()) {
                                        while (home_recommendShopsList.size() < 4) {
                                            home_recommendShopsList.add(new home_recommendShops());
                                        }
                                        // Each pass of this loop loads the same four images and
                                        // sets the same four listeners, so the end state equals
                                        // that of a single pass.
                                        for (int i = 0; i < home_recommendShopsList.size(); i++) {
                                            Glide.with(getContext()).load(home_recommendShopsList.get(0).getImage()).error(R.drawable.moren).centerCrop().into(shop_tu1);
                                            Glide.with(getContext()).load(home_recommendShopsList.get(1).getImage()).error(R.drawable.moren).centerCrop().into(shop_tu2);
                                            Glide.with(getContext()).load(home_recommendShopsList.get(2).getImage()).error(R.drawable.moren).centerCrop().into(shop_tu3);
                                            Glide.with(getContext()).load(home_recommendShopsList.get(3).getImage()).error(R.drawable.moren).centerCrop().into(shop_tu4);
                                            shop_tu1.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    Log.i(TAG, "onClick: ");
                                                    // Every ad slot routes on its page type. "0" opens
                                                    // its URL with ACTION_VIEW, "1" opens the goods
                                                    // detail with the page id as "id", "2" opens the
                                                    // category list with it as "firstCatId", and "3"
                                                    // opens the shop's goods list with it as "shopId".
                                                    // Any other value, such as that of a padding bean,
                                                    // only logs.
                                                    if (!home_recommendShopsList.isEmpty() && home_recommendShopsList.size() > 0 && "0".equals(home_recommendShopsList.get(0).getPageType())) {
                                                        if (home_recommendShopsList != null) {
                                                            Uri uri = Uri.parse(home_recommendShopsList.get(0).getUrl());
                                                            Intent intent = new Intent();
                                                            intent.setAction("android.intent.action.VIEW");
                                                            intent.setData(uri);
                                                            startActivity(intent);

                                                        }
                                                    }
                                                    if (!home_recommendShopsList.isEmpty() && "1".equals(home_recommendShopsList.get(0).getPageType())) {
                                                        if (!"".equals(home_recommendShopsList.get(0).getPageType())) {
                                                            Intent intent = new Intent(getContext(), commodity_xiangqing_newActivity.class);
                                                            intent.putExtra("id", home_recommendShopsList.get(0).getPageId());
                                                            startActivity(intent);
                                                        }

                                                    }
                                                    if (!home_recommendShopsList.isEmpty() && "2".equals(home_recommendShopsList.get(0).getPageType())) {
                                                        if (!"".equals(home_recommendShopsList.get(0).getPageType())) {
                                                            Intent intent = new Intent(getContext(), commodity_ui_new_Activity.class);
                                                            intent.putExtra("firstCatId",home_recommendShopsList.get(0).getPageId());
                                                            startActivity(intent);
                                                        }

                                                    }
                                                    if (!home_recommendShopsList.isEmpty() && "3".equals(home_recommendShopsList.get(0).getPageType())) {
                                                        if (!"".equals(home_recommendShopsList.get(0).getPageType())) {
                                                            Intent intent = new Intent(getContext(), merchant_commodityliebiaoActivity.class);
                                                            intent.putExtra("shopId", home_recommendShopsList.get(0).getPageId());
                                                            startActivity(intent);
                                                        }

                                                    }

                                                    Log.i(TAG, "onClick: 点击了图片一");
                                                }
                                            });
                                            shop_tu2.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    if (!home_recommendShopsList.isEmpty() && "0".equals(home_recommendShopsList.get(1).getPageType())) {
                                                        Uri uri = Uri.parse(home_recommendShopsList.get(1).getUrl());
                                                        Intent intent = new Intent();
                                                        intent.setAction("android.intent.action.VIEW");
                                                        intent.setData(uri);
                                                        startActivity(intent);
                                                    }
                                                    if (!home_recommendShopsList.isEmpty() && "1".equals(home_recommendShopsList.get(1).getPageType())) {
                                                        Intent intent = new Intent(getContext(), commodity_xiangqing_newActivity.class);
                                                        intent.putExtra("id", home_recommendShopsList.get(1).getPageId());
                                                        startActivity(intent);
                                                    }
                                                    if (!home_recommendShopsList.isEmpty() && "2".equals(home_recommendShopsList.get(1).getPageType())) {
                                                        Intent intent = new Intent(getContext(), commodity_ui_new_Activity.class);
                                                        intent.putExtra("firstCatId",home_recommendShopsList.get(1).getPageId());
                                                        startActivity(intent);
                                                    }
                                                    if (!home_recommendShopsList.isEmpty() && "3".equals(home_recommendShopsList.get(1).getPageType())) {
                                                        Intent intent = new Intent(getContext(), merchant_commodityliebiaoActivity.class);
                                                        intent.putExtra("shopId", home_recommendShopsList.get(1).getPageId());
                                                        startActivity(intent);
                                                    }
                                                    Log.i(TAG, "onClick: 点击了图片2");
                                                }
                                            });
                                            shop_tu3.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    if (!home_recommendShopsList.isEmpty() && "0".equals(home_recommendShopsList.get(2).getPageType())) {
                                                        Uri uri = Uri.parse(home_recommendShopsList.get(2).getUrl());
                                                        Intent intent = new Intent();
                                                        intent.setAction("android.intent.action.VIEW");
                                                        intent.setData(uri);
                                                        startActivity(intent);
                                                    }
                                                    if (!home_recommendShopsList.isEmpty() && "1".equals(home_recommendShopsList.get(2).getPageType())) {
                                                        Intent intent = new Intent(getContext(), commodity_xiangqing_newActivity.class);
                                                        intent.putExtra("id", home_recommendShopsList.get(2).getPageId());
                                                        startActivity(intent);
                                                    }
                                                    if (!home_recommendShopsList.isEmpty() && "2".equals(home_recommendShopsList.get(2).getPageType())) {
                                                        Intent intent = new Intent(getContext(), commodity_ui_new_Activity.class);
                                                        intent.putExtra("firstCatId",home_recommendShopsList.get(2).getPageId());
                                                        startActivity(intent);
                                                    }
                                                    if (!home_recommendShopsList.isEmpty() && "3".equals(home_recommendShopsList.get(2).getPageType())) {
                                                        Intent intent = new Intent(getContext(), merchant_commodityliebiaoActivity.class);
                                                        intent.putExtra("shopId", home_recommendShopsList.get(2).getPageId());
                                                        startActivity(intent);
                                                    }
                                                    Log.i(TAG, "onClick: 点击了图片3");
                                                }
                                            });
                                            shop_tu4.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    if (!home_recommendShopsList.isEmpty() && "0".equals(home_recommendShopsList.get(3).getPageType())) {
                                                        Uri uri = Uri.parse(home_recommendShopsList.get(3).getUrl());
                                                        Intent intent = new Intent();
                                                        intent.setAction("android.intent.action.VIEW");
                                                        intent.setData(uri);
                                                        startActivity(intent);
                                                    }
                                                    if (!home_recommendShopsList.isEmpty() && "1".equals(home_recommendShopsList.get(3).getPageType())) {
                                                        Intent intent = new Intent(getContext(), commodity_xiangqing_newActivity.class);
                                                        intent.putExtra("id", home_recommendShopsList.get(3).getPageId());
                                                        startActivity(intent);
                                                    }
                                                    if (!home_recommendShopsList.isEmpty() && "2".equals(home_recommendShopsList.get(3).getPageType())) {
                                                        Intent intent = new Intent(getContext(), commodity_ui_new_Activity.class);
                                                        intent.putExtra("firstCatId",home_recommendShopsList.get(3).getPageId());
                                                        startActivity(intent);
                                                    }
                                                    if (!home_recommendShopsList.isEmpty() && "3".equals(home_recommendShopsList.get(3).getPageType())) {
                                                        Intent intent = new Intent(getContext(), merchant_commodityliebiaoActivity.class);
                                                        intent.putExtra("shopId", home_recommendShopsList.get(3).getPageId());
                                                        startActivity(intent);
                                                    }
                                                    Log.i(TAG, "onClick: 点击了图片4");
                                                }
                                            });

                                        }
                                        // Logs the recommendShops field, which this method never
                                        // fills, not the list that was just parsed.
                                        Log.i(TAG, "广告栏的数据" + recommendShops.toString());
                                    }
                                    // The marquee is rebuilt only when there is at least one
                                    // entry. An empty reply keeps the old marquee views.
                                    if (home_index_jrtjs != null && !home_index_jrtjs.isEmpty()) {
                                        setView();
                                        upview1.setViews(views);
                                    }
                                    // Rebuilds the banner after every successful home page reply,
                                    // even when no roll images came back.
                                    initData();
                                } else {
                                    MyToast.show(getContext(), object.getString("message"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            break;
                        // Turns a transformed code into a shop id and chains straight into the
                        // type "1" claim. A null bean leaves ewm_shop_id unchanged and sends
                        // nothing.
                        case 1:
                            try {
                                if (object != null && object.getString("code").equals("0")) {
                                    jiexihongbao_bean jiexihongbao_bean = GsonControl.getPerson(object.getString("result"), jiexihongbao_bean.class);
                                    if(jiexihongbao_bean!=null){
                                        ewm_shop_id=jiexihongbao_bean.getShopId();
                                        initData_zxing_two();
                                    }
                                } else {
                                    MyToast.show(getContext(), object.getString("message"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            break;
                        // Same as case 1, but it chains into the type "2" claim.
                        case 2:
                            try {
                                if (object != null && object.getString("code").equals("0")) {
                                    jiexihongbao_bean jiexihongbao_bean = GsonControl.getPerson(object.getString("result"), jiexihongbao_bean.class);
                                    if(jiexihongbao_bean!=null){
                                        ewm_shop_id=jiexihongbao_bean.getShopId();
                                        initData_zxing_two_wangjie();
                                    }
                                } else {
                                    MyToast.show(getContext(), object.getString("message"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            break;
                        // Cases 3 and 4 treat success the same way, with one toast. Only the claim
                        // type sent in the request told them apart.
                        case 3:
                            try {
                                if (object != null && object.getString("code").equals("0")) {
                                    MyToast.show(getContext(),"红包领取成功");
                                } else {
                                    MyToast.show(getContext(), object.getString("message"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            break;
                        case 4:
                            try {
                                if (object != null && object.getString("code").equals("0")) {
                                    MyToast.show(getContext(),"红包领取成功");
                                } else {
                                    MyToast.show(getContext(), object.getString("message"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            break;
                        // The reply is a JSON array of provinces, and each one holds a "children"
                        // array of cities. Each child whose name appears inside the located city
                        // name sets city_id and reloads the home page.
                        case 5:
                            try {
                                if (object != null && object.getString("code").equals("0")) {
                                    JSONArray provinces = new JSONArray(object.optString("result"));
                                    Gson gson = new Gson();
                                    Type type = new TypeToken<ArrayList<city_dw_children_bean>>() {
                                    }.getType();
                                    if(provinces!=null){
                                        for (int i =0;i<provinces.length();i++){
                                            JSONObject item = provinces.getJSONObject(i);
                                            List<city_dw_children_bean> items = gson.fromJson(item.getString("children"), type);
                                            for (int j = 0;j<items.size();j++){
                                                String cityName  = city_name.toString();
                                                // Matching is by substring, not equality. For
                                                // example, a located city_name of "南京市" matches a
                                                // child named "南京". If several children match, each
                                                // one sends a home page request, and the last
                                                // match's id is what stays in city_id.
                                                if (cityName.contains(items.get(j).getName())){
                                                    city_id = items.get(j).getId();
                                                    Log.i(TAG, "onSucceed: 最终显示的城市的id是"+city_id);
                                                    paomadengData();
                                                }
                                            }
                                        }
                                    }




                                } else {
                                    MyToast.show(getContext(), object.getString("message"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            break;
                        // The result string "0" leads to the real-name prompt. Any other value
                        // shows the red-packet type dialog, which is where the two scan flows are
                        // picked.
                        case 7:
                            try {
                                if (object != null && object.getString("code").equals("0")) {
                                    String result = object.getString("result");
                                    if("0".equals(result)){
                                        ask();
                                    }else{
                                        red_type_qwj_dialog builder = new red_type_qwj_dialog(getContext()).builder();
                                        builder.setCanceledOnTouchOutside(true);
                                        builder.show();
                                    }
                                } else {
                                    MyToast.show(getContext(), object.getString("message"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            break;
                    }
                }
            }
        }

        // Failures are only logged, so the user sees no message and any running refresh is stopped
        // by its own timer.
        @Override
        public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
            Log.e(TAG, "onFailed: "+exception );
        }
    };
    /**
     * Builds a modal prompt that cannot be cancelled from outside. Choosing cancel dismisses it,
     * and the confirm button opens add_user_Activity.
     */
    private void ask() {
        alertView =new AlertView("实名认证", "  尚未实名认证，是否立即认证?", "取消",
                new String[]{"认证"}, null, getContext(), AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if(AlertView.CANCELPOSITION==position){
                    alertView.dismiss();
                }else{
                    Intent intent = new Intent(getContext(),add_user_Activity.class);
                    startActivity(intent);
                }
            }
        }).setCancelable(false).setOnDismissListener(null);
        alertView.show();

    }

    //listView填满scrolllview
    public void setListViewHeightBasedOnChildren(ListView listView) {

        //1. 获取列表项的ListAdapter

        if (adapter == null) {

            // Measures the adapter field, not listView's own adapter, and returns at once while
            // that field is null.
            return;

        }

        //2. listAdapter.getCount() 返回数据项的数目

        int totalHeight = 0;

        // Each row is inflated fresh and measured unconstrained. The height then adds the dividers
        // between rows. For example, three rows of 100 px with a 2 px divider give 300 + 2 × (3 −
        // 1) = 304 px.
        for (int i = 0, len = adapter.getCount(); i < len; i++) {

            //3. listAdapter.getView(i, null, listView) 动态创建每一项并且计算所占的像素高度

            //0, 0 其实是MeasureSpec.UNSPECIFIED, 未指明 0, 0可以换成View.MeausreSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)

            View listItem = adapter.getView(i, null, listView);

            listItem.measure(0, 0);

            //4. 返回子项的高度, getMeasuredHeight()用于获取View完全展开后真实的高度

            totalHeight += listItem.getMeasuredHeight();

        }

        //5. 获取ListView布局参数

        ViewGroup.LayoutParams params = listView.getLayoutParams();

        //6. ListView的高度

        params.height = totalHeight + (listView.getDividerHeight() * (adapter.getCount() - 1));

        //7. getDividerHeight()得到分割线的高度，乘以(numberOfItems - 1)就是分割线总共的高度

        //8. 设置listview.setLayoutParams(param)

        listView.setLayoutParams(params);

    }

    /**
     * Marquee item views handed to upview1. setView empties and refills this same list on each
     * reload.
     */
    List<View> views = new ArrayList<>();
    /**
     * Inflates one item_view per marquee entry, puts the entry's name in tv1 and makes the rl area
     * route by page type in the same way as the ad slots.
     */
    private void   setView (){
        Log.i(TAG, "解析的数据: "+home_index_jrtjs_itme);
        // Cleared first, so a reload replaces the items instead of appending to them.
        views.clear();
        for (int i = 0; i < home_index_jrtjs.size(); i++) {
            //设置View
            LinearLayout inflate = (LinearLayout) View.inflate(getContext(), R.layout.item_view, null);
            final TextView textView = (TextView) inflate.findViewById(R.id.tv1);
            // The loop index is copied into a final local so that each click handler keeps its own
            // entry.
            final int position =i;
            View rl = inflate.findViewById(R.id.rl);
            rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!home_index_jrtjs.isEmpty() && "0".equals(home_index_jrtjs.get(position).getPageType())) {
                        Uri uri = Uri.parse(home_index_jrtjs.get(position).getUrl());
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        intent.setData(uri);
                        startActivity(intent);
                    }
                    if (!home_index_jrtjs.isEmpty() && "1".equals(home_index_jrtjs.get(position).getPageType())) {
                        Intent intent = new Intent(getContext(), commodity_xiangqing_newActivity.class);
                        intent.putExtra("id", home_index_jrtjs.get(position).getPageId());
                        startActivity(intent);
                    }
                    if (!home_index_jrtjs.isEmpty() && "2".equals(home_index_jrtjs.get(position).getPageType())) {
                        Intent intent = new Intent(getContext(), commodity_ui_new_Activity.class);
                        intent.putExtra("firstCatId",home_index_jrtjs.get(position).getPageId());
                        startActivity(intent);
                    }
                    if (!home_index_jrtjs.isEmpty() && "3".equals(home_index_jrtjs.get(position).getPageType())) {
                        Intent intent = new Intent(getContext(), merchant_commodityliebiaoActivity.class);
                        intent.putExtra("shopId", home_index_jrtjs.get(position).getPageId());
                        startActivity(intent);
                    }
                    Log.i(TAG, "onClick: 点击了跑马灯");
                }
            });
            textView.setText(home_index_jrtjs.get(i).getName());
            //添加到循环滚动数组里面去
            views.add(inflate);
        }
    }

    /**
     * Image URLs for the banner. initData rebuilds them from home_index_rolls, in the same order,
     * so a banner position matches a list index.
     */
    private List<String> images = new ArrayList<>();
    ArrayList<String> ts = new ArrayList<>();
    ArrayList<View> vs = new ArrayList<>();
    /**
     * Its body is empty, so the call from onCreateView has no effect.
     */
    private void initViewpaomadeng() {

    }


    List<String> data = new ArrayList<>();
    /**
     * Replaces data with a new list of four fixed headline strings.
     */
    private void initDatapaomadeng(){
        data = new ArrayList<>();
        data.add("嘉德广场新店开张！黑卡奶茶全场5折，活动持续三天!！");
        data.add("2017四月新番动画全预览！你期待那部");
        data.add("汽车开空调耗油？只因为按错了一个键");
        data.add("心疼S7 edge 三星官方‘虐机’视频上线");
    }
    /**
     * Handles three request codes: the city picker and the two scanner flows. A scan that is
     * cancelled or returns no data does nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the city label changes here; city_id and the loaded data stay as they were.
        if (requestCode == REQUEST_CODE_PICK_CITY) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    String city = data.getStringExtra("picked_city");
                    chengshi.setText(city);
                }
            }
        }
        //商家扫二维码拿到的结果
        if (requestCode == REQUEST_SCAN && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // The scanned text is expected to be JSON. It holds either a shop id, which leads
                // to a direct type "1" claim, or a code id, which is transformed first through
                // case 1.
                barCode = data.getStringExtra("barCode");
                Log.i(TAG, "onActivityResult: 到店红包的"+barCode);
                //json解析店员的码或者商家的id
                jiexi_erweima_bean entity = GsonControl.getPerson(barCode, jiexi_erweima_bean.class);
                // A scan that does not parse to a bean is ignored without a message.
                if(entity!=null){
                    if(entity.getShopId()!=null){
                        ewm_shop_id=entity.getShopId();
                        initData_zxing_two();
                        Log.i(TAG, "onActivityResult: 获取的id"+ewm_shop_id);
                    }else{
                        QRCodeId = entity.getQRCodeId();
                        initData_zxing();

                    }
                }

            }
        }
        if (requestCode ==REQUEST_SCAN_WANGJIE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // Same branching as the other scan result, but it ends in type "2" claims,
                // directly or through case 2.
                barCode_wangjie = data.getStringExtra("barCode");
                Log.i(TAG, "onActivityResult: 旺街红包的"+barCode_wangjie);
                //json解析店员的码或者商家的id
                jiexi_erweima_bean entity = GsonControl.getPerson(barCode_wangjie, jiexi_erweima_bean.class);
                if(entity!=null){
                    if(entity.getShopId()!=null){
                        ewm_shop_id=entity.getShopId();
                        initData_zxing_two_wangjie();
                        Log.i(TAG, "onActivityResult: 获取的id"+ewm_shop_id);
                    }else{
                        QRCodeId = entity.getQRCodeId();
                        initData_zxing_wangjie();
                    }
                }

            }
        }



    }

    /**
     * Bound by ButterKnife to seven views. Most open a screen, and two of them pass city_id as
     * "cityid".
     */
    @OnClick({R.id.dingwei,R.id.quwangjie,R.id.wangjieyou,R.id.zhangshangjie,R.id.qiandao,R.id.sousuoshouye,R.id.sao})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.dingwei:
                Intent intent = new Intent(getContext(), CityPickerActivity.class);
                startActivityForResult(intent, REQUEST_CODE_PICK_CITY);
                break;
            case R.id.quwangjie:
                Intent intent1 = new Intent(getContext(),quwangjie_uiActivity.class);
                intent1.putExtra("cityid",city_id);
                Log.i(TAG, "onClick: 传去旺街的id"+city_id);
                startActivity(intent1);
                break;
            case R.id.wangjieyou:
                Intent intent2 = new Intent(getContext(),select_id_Activity.class);
                startActivity(intent2);
                break;
            case R.id.zhangshangjie:
                Intent intent3 = new Intent(getContext(),home_zhangshangjie_Activity.class);
                intent3.putExtra("cityid",city_id);
                startActivity(intent3);
                break;
            case R.id.qiandao:
                //签到功能
                Intent intent4 = new Intent(getContext(),home_qiandao_Activity.class);
                startActivity(intent4);
                break;
            case R.id.sousuoshouye:
                Intent intent5 = new Intent(getContext(),sousuoActivity.class);
                startActivity(intent5);
                break;
            // The scan icon does not open the camera. It starts the membership check, and the
            // camera is reached later through a hongbaoEvent.
            case R.id.sao:
                //扫一扫的
                initData_kaihu();
                break;
        }

    }


    /**
     * Both lists are replaced by each successful home page reply in case 0. home_index_jrtjs_itme
     * is only logged in setView.
     */
    private List<home_index_jrtjs> home_index_jrtjs_itme = new ArrayList<>();
    List<home_index_jrtjs> home_index_jrtjs = new ArrayList<>();
    List<home_index_rolls> home_index_rolls = new ArrayList<>();
    /**
     * Collects the roll images into images and sets the banner click handler. setBanner then runs
     * in every case, even with an empty image list.
     */
    private void initData() {
        Log.i(TAG, "图的数据" + home_index_rolls.toString());
        images.clear();
        if (home_index_rolls!=null && !home_index_rolls.isEmpty()){
            for (int i=0;i<home_index_rolls.size();i++){
                images.add(home_index_rolls.get(i).getImage());
                // Set once per roll entry, but each call replaces the last one, so exactly one
                // listener remains. It looks up the clicked position in home_index_rolls.
                banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        if (!home_index_rolls.isEmpty() && "0".equals(home_index_rolls.get(position).getPageType())) {
                            Uri uri = Uri.parse(home_index_rolls.get(position).getUrl());
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            intent.setData(uri);
                            startActivity(intent);
                        }
                        if (!home_index_rolls.isEmpty() && "1".equals(home_index_rolls.get(position).getPageType())) {
                            Intent intent = new Intent(getContext(), commodity_xiangqing_newActivity.class);
                            intent.putExtra("id", home_index_rolls.get(position).getPageId());
                            startActivity(intent);
                        }
                        if (!home_index_rolls.isEmpty() && "2".equals(home_index_rolls.get(position).getPageType())) {
                            Intent intent = new Intent(getContext(), commodity_ui_new_Activity.class);
                            intent.putExtra("firstCatId",home_index_rolls.get(position).getPageId());
                            startActivity(intent);
                        }
                        if (!home_index_rolls.isEmpty() && "3".equals(home_index_rolls.get(position).getPageType())) {
                            Intent intent = new Intent(getContext(), merchant_commodityliebiaoActivity.class);
                            intent.putExtra("shopId", home_index_rolls.get(position).getPageId());
                            startActivity(intent);
                        }
                        Log.i(TAG, "onClick: 轮播图点击了");
                    }
                });
            }
        }
        setBanner();
    }

    /**
     * Configures style, Glide loading, the depth-page transition, autoplay with a 2500 ms delay
     * and indicator gravity, then start() shows the current images list.
     */
    private void setBanner() {
        banner.setBannerStyle(1);
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(images);
        banner.setBannerAnimation(Transformer.DepthPage);
        banner.isAutoPlay(true);
        banner.setDelayTime(2500);
        banner.setIndicatorGravity(7);
        banner.start();
    }
    /**
     * Receives the type chosen for a red-packet scan on the main thread. "daodian_type" leads to
     * the REQUEST_SCAN flow, "wangjie_type" to the REQUEST_SCAN_WANGJIE flow, and other values are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userEventBus(hongbaoEvent entity) {
        if("daodian_type".equals(entity.getHongbao_type())){
            getRuntimeRight();
        }
        if("wangjie_type".equals(entity.getHongbao_type())){
            getRuntimeRight_wangjie();
        }



    }
    /**
     * Sets the city label and city_id from the event and reloads the home page for that city. It
     * runs on the main thread because it touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cityEventBus(home_city_id_event entity) {
        chengshi.setText(entity.getCity_name());
        city_id = entity.getCity_id();
        Log.i(TAG, "cityEventBus: 城市的id"+city_id);
        paomadengData();

    }




    //动态权限的
    private void getRuntimeRight() {
        // Opens the store scanner when camera permission is held. Otherwise it asks with request
        // code 1.
        int cameraPermission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA);
        if (cameraPermission == PackageManager.PERMISSION_GRANTED) {
            jumpScanPage();
            return;
        }
        //没有授权，申请相机权限
        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA,}, 1);


    }
    private void getRuntimeRight_wangjie() {
        // Opens the other scanner flow when camera permission is held. It asks with the same
        // request code 1 as the method above.
        int cameraPermission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA);
        if (cameraPermission == PackageManager.PERMISSION_GRANTED) {
            jumpScanPage_wangjie();
            return;
        }
        //没有授权，申请相机权限
        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA,}, 1);


    }
    /**
     * Code 1 is the camera request from either scan flow, and code 3 is the location request from
     * getRuntimeRight3. A denial of either one only shows a toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:{
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Both camera requests share code 1, so a grant here always opens the scanner
                    // with REQUEST_SCAN.
                    jumpScanPage();
                } else {
                    MyToast.show(getContext(),"权限被拒绝可能一些功能就不能使用");
                }
                break;
            }
            case 3:{
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // A late location grant starts a fresh location client.
                    initData_jw();
                }else{
                    MyToast.show(getContext(),"权限被拒绝可能一些功能就不能使用");
                }
                break;
            }


        }
    }

    /**
     * Opens the scanner under REQUEST_SCAN, and onActivityResult reads its "barCode" extra.
     */
    private void jumpScanPage() {
        Intent intent;
        intent=new Intent(getContext(), CaptureActivity.class);
        startActivityForResult(intent, REQUEST_SCAN);

    }  private void jumpScanPage_wangjie() {
        // Opens the same scanner under REQUEST_SCAN_WANGJIE, so its result takes the type "2"
        // branch.
        Intent intent;
        intent=new Intent(getContext(), CaptureActivity.class);
        startActivityForResult(intent, REQUEST_SCAN_WANGJIE);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mLocationClient is not null here, because onCreateView always calls initData_jw. The
        // client is stopped and then released.
        EventBus.getDefault().unregister(this);
        mLocationClient.stopLocation();
        mLocationClient.onDestroy();
    }
    @Override
    public void onResume() {
        super.onResume();
        // The first resume after creation finds request still null and skips the call. Later
        // resumes reload the home page once any request has been built.
        if(request!=null){
            paomadengData();
        }

    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // An error code of 0 means a good fix. Any other code is only logged, and isFirstLoc
            // stays true, so a later good fix can still start the lookup.
            if (aMapLocation.getErrorCode() == 0) {

                // These getter calls, including the date formatting, keep no result. Only the
                // isFirstLoc block below stores anything.
                aMapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                aMapLocation.getLatitude();//获取纬度
                aMapLocation.getLongitude();//获取经度
                aMapLocation.getAccuracy();//获取精度信息
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = new Date(aMapLocation.getTime());
                df.format(date);//定位时间
                aMapLocation.getAddress();//地址，如果option中设置isNeedAddress为false，则没有此结果，网络定位结果中会有地址信息，GPS定位不返回地址信息。
                aMapLocation.getCountry();//国家信息
                aMapLocation.getProvince();//省信息
                aMapLocation.getCity();//城市信息
                aMapLocation.getDistrict();//城区信息
                aMapLocation.getStreet();//街道信息
                aMapLocation.getStreetNum();//街道门牌号信息
                aMapLocation.getCityCode();//城市编码
                aMapLocation.getAdCode();//地区编码
                // Creates new buffers for the coordinates and city name, shows the city and a
                // toast, then starts the city-list lookup.
                if(isFirstLoc){
                    StringBuffer poiName = new StringBuffer();
                    latitude = new StringBuffer();
                    longitude = new StringBuffer();
                    city_name = new StringBuffer();
                    poiName.append(aMapLocation.getPoiName());
                    latitude.append(aMapLocation.getLatitude());
                    longitude.append(aMapLocation.getLongitude());
                    city_name.append(aMapLocation.getCity());
                    chengshi.setText(city_name.toString());
                    Log.i(TAG, "onLocationChanged: 经度"+latitude);
                    Log.i(TAG, "onLocationChanged: 经度"+longitude);
                    Log.i(TAG, "onLocationChanged: 名字"+poiName);
                    Log.i(TAG, "onLocationChanged: 城市"+aMapLocation.getCity());
                    BToast.showText(getContext(),"当前定位城市是"+city_name);

                    // Cleared before the lookup, so later fixes from the same or a rebuilt client
                    // cannot start it again.
                    isFirstLoc = false;
                    initData_location();
                }
            } else {
                //定位失败
                Log.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
                Log.i(TAG, "onLocationChanged: 定位失败");
            }
        }
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // Stores the map's callback for when this class is used as a map location source.
        // deactivate clears it.
        mListener = onLocationChangedListener;
    }

    @Override
    public void deactivate() {
        mListener = null;
    }

    /**
     * Builds a new high-accuracy, single-shot client that requests addresses, runs active Wi-Fi
     * scans and rejects mock locations. onDestroy depends on this having run, since it uses the
     * client without a null check.
     */
    private void  initData_jw(){
        // Releases any earlier client first, so calling this twice leaves only one client running.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        mLocationClient = new AMapLocationClient(getContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(this);
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //用来显示地址信息
        mLocationOption.setNeedAddress(true);
        //该方法默认为false，是否只定位一次,默认为false
        mLocationOption.setOnceLocation(true);
        mLocationOption.setWifiActiveScan(true);
        mLocationOption.setMockEnable(false);
        //设置定位间隔,单位毫秒,默认为2000ms
        mLocationOption.setInterval(5000);
        //设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        // With single-shot mode on, the client delivers one result to onLocationChanged.
        mLocationClient.startLocation();//启动定位
    }
}
