/*
 * Shows a map screen where the user plans and then follows a route of check-in shops. After the
 * first location fix it asks the server for the current route; an empty answer switches to
 * planning mode and loads candidate shops as markers, and a non-empty one shows the running route
 * with a countdown. Four POST requests share one HttpListener and are told apart by their what
 * codes 0 to 3, and successful answers start further requests. EventBus events and the listener
 * handed to the route dialog feed shop lists, base points and selections into shared fields, which
 * the marker helpers and request builders then read.
 */
package com.example.administrator.wangjie.quwangjie.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.common.BToast;
import com.example.administrator.wangjie.common.SharedPreferencesUtil;
import com.example.administrator.wangjie.common.util.DataUtil;
import com.example.administrator.wangjie.common.util.GsonControl;
import com.example.administrator.wangjie.common.widget.MyToast;
import com.example.administrator.wangjie.home.bean.dianpu_bean;
import com.example.administrator.wangjie.md5Over.MD5signeasy;
import com.example.administrator.wangjie.nohttp.CallServer;
import com.example.administrator.wangjie.nohttp.HttpListener;
import com.example.administrator.wangjie.quwangjie.DriveRouteActivity;
import com.example.administrator.wangjie.quwangjie.bean.daka_shops_bean;
import com.example.administrator.wangjie.quwangjie.bean.daka_two_bean;
import com.example.administrator.wangjie.quwangjie.bean.daka_two_shops_bean;
import com.example.administrator.wangjie.quwangjie.bean.dakadianpu_bean;
import com.example.administrator.wangjie.quwangjie.bean.eventbus_bean.UserEvent;
import com.example.administrator.wangjie.quwangjie.bean.eventbus_bean.daka_item_bu_event;
import com.example.administrator.wangjie.quwangjie.bean.eventbus_bean.daka_item_bu_new_event;
import com.example.administrator.wangjie.quwangjie.bean.eventbus_bean.daka_list_no_event;
import com.example.administrator.wangjie.quwangjie.bean.eventbus_bean.daka_list_shop_new_no_event;
import com.example.administrator.wangjie.quwangjie.bean.eventbus_bean.ems_ok_event;
import com.example.administrator.wangjie.quwangjie.bean.eventbus_bean.jingweiEvent;
import com.example.administrator.wangjie.quwangjie.bean.eventbus_bean.jingwei_str_event;
import com.example.administrator.wangjie.quwangjie.bean.eventbus_bean.left_button_shop_event;
import com.example.administrator.wangjie.quwangjie.bean.eventbus_bean.left_shops_data_event;
import com.example.administrator.wangjie.quwangjie.bean.eventbus_bean.left_shops_dialogEvent;
import com.example.administrator.wangjie.quwangjie.bean.eventbus_bean.left_shops_dialog_if_noevent;
import com.example.administrator.wangjie.quwangjie.bean.eventbus_bean.left_shops_dialog_ifevent;
import com.example.administrator.wangjie.quwangjie.bean.eventbus_bean.left_youwushuju_event;
import com.example.administrator.wangjie.quwangjie.bean.eventbus_bean.wj_shuoming_event;
import com.example.administrator.wangjie.quwangjie.dialog.daka_list_dialog;
import com.example.administrator.wangjie.quwangjie.dialog.down_shops_dialog;
import com.example.administrator.wangjie.quwangjie.dialog.left_shops_dialog;
import com.example.administrator.wangjie.quwangjie.dialog.wangjieshuoming_dialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.CacheMode;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.lang.reflect.Type;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The map callbacks implemented here (location source, marker click, info window click and the
 * custom info window adapter) are registered on aMap in onCreateView, so the map calls back into
 * this fragment for location and marker interaction.
 */
public class quwangjie_fragment extends Fragment implements LocationSource, AMapLocationListener,
        AMap.OnMarkerClickListener, AMap.OnInfoWindowClickListener, AMap.OnMapLoadedListener, AMap.InfoWindowAdapter {
    /**
     * Looked up from the inflated view. Its lifecycle is forwarded by onCreateView, onResume,
     * onPause and onDestroy, and each marker helper reads its map again through getMap().
     */
    private MapView mapView;
    /**
     * Started in case 3 of onSucceed with the milliseconds left until the route's end time, and
     * stopped when the server reports no route in progress.
     */
    @BindView(R.id.count_down)
    CountdownView count_down;
    @BindView(R.id.money_two)
    TextView money_two;
    /**
     * Sum of the amounts of the shops picked in the route dialog, written by
     * refreshPriority_moneyUI.
     */
    @BindView(R.id.text_money)
    TextView text_money;
    @BindView(R.id.address_two)
    TextView address_two;
    /**
     * Sum of the distances of the picked shops, written by refreshPriority_kmUI.
     */
    @BindView(R.id.text_km)
    TextView text_km;
    @BindView(R.id.dianpu_daka)
    TextView dianpu_daka;
    /**
     * Number of picked shops, i.e. the size of the distance list given to refreshPriority_kmUI.
     */
    @BindView(R.id.gou_num)
    TextView gou_num;
    /**
     * Holds the nickname of the first route shop whose isDk is "0". Case 3 clears it and then
     * fills it once.
     */
    @BindView(R.id.dizhi)
    TextView dizhi;
    @BindView(R.id.dianpu_xuanze)
    TextView dianpu_xuanze;
    /**
     * Label of the gogo button, switched between the start and cancel texts in case 3 together
     * with gogo's click listener.
     */
    @BindView(R.id.go_text)
    TextView go_text;
    /**
     * Planning panel. Case 3 makes it visible when no route is running and hides it when one is,
     * so that it and daka_two are never shown together after a response.
     */
    @BindView(R.id.daka_left)
    RelativeLayout daka_left;
    /**
     * Button that recentres on the base point. It is made visible once a jingwei_str_event brings
     * a non-zero latitude.
     */
    @BindView(R.id.dianpu_xuanze_if)
    TextView dianpu_xuanze_if;
    @BindView(R.id.daka_two)
    RelativeLayout daka_two;
    /**
     * Hidden as soon as the candidate-shop request (case 0) succeeds.
     */
    @BindView(R.id.rel_no_sings)
    RelativeLayout rel_no_sings;
    /**
     * Main action button. ButterKnife binds it to onClick; case 3 may replace that listener with
     * one that calls ask(), and later restores it.
     */
    @BindView(R.id.gogo)
    RelativeLayout gogo;
    private View view;
    private AlertView alertView;
    private LatLng latlng = new LatLng(30.239672, 120.263276);
    private AMap aMap;
    /**
     * nickName is the title used by addMarkersToMap and is overwritten in each loop over shops, so
     * it holds the name of the last shop handled.
     */
    private String address, nickName;
    private String market_id;
    /**
     * Set once a running route has been loaded in case 3.
     */
    private String sao_type;
    /**
     * marker holds the most recently added shop marker, and onInfoWindowClick compares against it.
     * market_red is the single base-point marker, which is removed before a new one is placed.
     */
    private Marker marker, market_red;
    private MarkerOptions markerOption;
    private List<Marker> mList = new ArrayList<>();
    /**
     * Shops of the route in progress, parsed in case 3. They are drawn with
     * addMarkersToMap_add_if_daka and passed to daka_list_dialog.
     */
    private List<daka_two_shops_bean> home_categories_shop = new ArrayList<>();
    private String image;
    /**
     * City id from the fragment arguments under "cityid". It is sent as cityId when loading
     * candidates and passed to the shop dialogs, and stays null if no arguments were given.
     */
    private String cityid;
    /**
     * qian and hou are the latitude and longitude that addMarkersToMap reads, so they must be set
     * before each call. qian_add and hou_add keep the last coordinate parsed from an event's lists
     * and are only logged.
     */
    private double qian = 0, hou = 0, qian_add = 0, hou_add = 0;
    /**
     * Coordinates of the first successful location fix. They serve as the recentre target for
     * dianpu_xuanze and as the start point passed to route navigation.
     */
    private double qian_dingwei, hou_dingwei;
    /**
     * Base point taken from jingwei_str_event. It stays 0.0 until such an event arrives, which the
     * dianpu_xuanze_if click checks.
     */
    private double red_startLatitude, red_startLongitude;
    /**
     * Shop id from the last left_shops_dialogEvent. It is attached to the marker that
     * addMarkersToMap_add draws.
     */
    private String red_name, dd_shopid;
    private static final String TAG = "6161", TAG2 = "616161";
    /**
     * One shared SecureRandom used by random() to produce the nonce for every request.
     */
    private static final SecureRandom NONCE_RANDOM = new SecureRandom();
    /**
     * Created only by initData_jw. A non-null value means location updates have already started,
     * which makes later calls to initData_jw return at once.
     */
    private AMapLocationClient mLocationClient = null;
    private AMapLocationClientOption mLocationOption = null;
    /**
     * Callback handed over by the map through activate and cleared in deactivate. The first
     * location fix is forwarded to it so the map's location layer shows the position.
     */
    private OnLocationChangedListener mListener = null;
    /**
     * True until the first successful fix has moved the camera and started the current-route
     * request; later fixes skip that block.
     */
    private boolean isFirstLoc = true;
    private HashSet<String> shopsid, shopsqian, shopshou, shopname;
    /**
     * Text forms of the first fix, sent as the latitude and longitude request parameters. They are
     * empty until that fix arrives, at which point onLocationChanged replaces them with new
     * buffers.
     */
    private StringBuffer latitude = new StringBuffer(), longitude = new StringBuffer(), poiName = new StringBuffer();
    /**
     * Each initData_ method overwrites this with its new request before queuing it.
     */
    private Request<String> request;
    private down_shops_dialog down_shops_dialog;
    /**
     * setList holds the shop ids picked in the route dialog and is sent as shopIds by initData_go;
     * gogo refuses to start while it is empty. jingdu_list and weidu_list collect candidate
     * longitudes and latitudes in the same order, and onMapLoaded reads them.
     */
    private List<String> setList = new ArrayList<>(), jingdu_list = new ArrayList<>(), weidu_list = new ArrayList<>();
    /**
     * Appended with every candidate list loaded in case 0, so it grows across reloads.
     */
    private List<daka_shops_bean> listView_list = new ArrayList<>();
    /**
     * Candidate shops from case 0. daka_shop and daka_shop_no index into it by position, so those
     * positions refer to the most recent load.
     */
    private List<daka_shops_bean> home_categories = new ArrayList<>();
    /**
     * Coordinate and name lists received from the shop dialog events. Case 3 rebuilds the first
     * three from the running route.
     */
    private List<String> qianList = new ArrayList<>(), houList = new ArrayList<>(), nameList = new ArrayList<>(), shopname_list = new ArrayList<>(), shopimage_list = new ArrayList<>(), shopaddress_list = new ArrayList<>(), shopid_list = new ArrayList<>();
    private List<String> shopname_list_if = new ArrayList<>(), shopimage_list_if = new ArrayList<>(), shopaddress_list_if = new ArrayList<>(), shopid_list_if = new ArrayList<>();
    private List<String> shopname_list_if_no = new ArrayList<>(), shopimage_list_no = new ArrayList<>(), shopaddress_list_no = new ArrayList<>(), shopid_list_no = new ArrayList<>();
    private int shop_id_left;
    private int flage_ding = 1;
    int flage_if = 1;
    private List<dianpu_bean> dianpu_beans = new ArrayList<>();
    private List<dianpu_bean> dianpu_beans_new = new ArrayList<>();
    private dianpu_bean dianpu_bean_new;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife.bind must follow the inflate so that the @BindView fields point into this
        // view before anything touches them.
        view = inflater.inflate(R.layout.quwangjie_fragment, null);
        ButterKnife.bind(this, view);
        //用于NoHttp初始化
        NoHttp.initialize(getContext());
        //注册eventbus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            cityid = bundle.getString("cityid");
            Log.i(TAG, "onCreateView: 城市id" + cityid);
        }
        mapView = (MapView) view.findViewById(R.id.map);
        // The MapView must receive onCreate with the saved state before getMap is used below.
        mapView.onCreate(savedInstanceState);
        // Map setup happens only while aMap is still null, so listeners, the location source and
        // the location start are configured only once per fragment instance.
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.setOnMarkerClickListener(this);
            aMap.setOnInfoWindowClickListener(this);
            aMap.setInfoWindowAdapter(this);// 设置自定义InfoWindow样式
            aMap.getUiSettings();
            aMap.setLocationSource(this);// 设置定位监听
            // Enabling the location layer makes the map call activate with the listener that
            // onLocationChanged later feeds.
            aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
            aMap.getUiSettings().setZoomControlsEnabled(false);
            aMap.getUiSettings().setScaleControlsEnabled(true);
            // When the permission is missing this only asks for it. The initData_jw call right
            // after then starts the location client in any case, and the null guard inside
            // initData_jw keeps the two paths from creating two clients.
            getRuntimeRight3();
            initData_jw();
        }
        return view;
    }

    /**
     * 显示旺街说明弹框
     *
     * @param event
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void if_app_Event(final wj_shuoming_event event) {
        // The event is sticky, so it still reaches this subscriber if it was posted before
        // registration. Removing it once handled stops the explanation dialog from reappearing on
        // the next registration.
        Log.i(TAG, "if_app_Event: 进入旺街说明");
        if ("if_app".equals(event.getIf_app())) {
            EventBus.getDefault().removeStickyEvent(event);
            init_shuoming();
            Log.i(TAG, "if_ok_str_Event: 扫完第一个打卡，进行刷新");
        }
    }

    private void init_shuoming() {
        // The string passed to builder is handed to the dialog as given.
        wangjieshuoming_dialog dialog = new wangjieshuoming_dialog(getContext()).builder("0.85");
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * 周边没有更多打卡店铺时提示
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void if_data_Event(left_youwushuju_event event) {
        // Only the value "if_data" triggers the toast; any other value is ignored.
        if ("if_data".equals(event.getIf_data())) {
            BToast.showText(getContext(), "方圆50公里内没有更多的打卡店铺");
        }
    }

    /**
     * Stores the base point sent by another component. If its latitude is non-zero the recentre
     * button is shown, and the base-point marker is redrawn there in every case.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void jingwei_str_Event(final jingwei_str_event event) {
        red_startLatitude = event.getStartLatitude();
        red_startLongitude = event.getStartLongitude();
        red_name = event.getName();
        Log.i(TAG, "用jingweiEvent:传的经度值 " + red_startLatitude + "纬度值" + red_startLongitude + "地点名字" + red_name);
        // The button is shown only for a non-zero latitude. A zero latitude still gets a marker
        // drawn at that position.
        if (red_startLatitude != 0.0) {
            dianpu_xuanze_if.setVisibility(View.VISIBLE);
        }
        addMarkersToMap_add_red();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void if_ok_str_Event(final ems_ok_event event) {
        // Once the server confirms the first scan, the current route is fetched again (what code
        // 3), which redraws the route markers and totals.
        if ("if_ems_ok".equals(event.getIf_ems())) {
            initData_daka_two();
            Log.i(TAG, "if_ok_str_Event: 扫完第一个打卡，进行刷新");
        }
    }


    /**
     * 在地图上标出列表中点击的店铺
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void left_button_shop_Event(final left_button_shop_event event) {
        // The id is stored, but init_shop_left places the marker from the event's shop data.
        shop_id_left = event.getBu_id();
        init_shop_left(shop_id_left, event.getInfo_new());
    }


    /**
     * 点击打卡店铺，在地图上标出并查看详情
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void daka_button_shop_Event(final daka_item_bu_event event) {
        init_shop_daka(event.getAppInfo());
    }

    /**
     * 点击进行中的打卡店铺，在地图上标出并查看详情
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void daka_new_button_shop_Event(final daka_item_bu_new_event event) {
        init_shop_daka_new(event.getAppInfo());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void left_shop_data_Event(final left_shops_data_event event) {
        // The list reference from the event is stored as given.
        dianpu_beans = event.getDianpu_beans();
    }

    /**
     * 自己点击商户，添加地图
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void jingweiEvent(final left_shops_dialogEvent event) {
        // The event's lists replace the fields outright. shopname_list and nameList end up
        // referring to the same list.
        qianList = event.getShopqian_list();
        houList = event.getShophou_list();
        nameList = event.getShopname_list();
        shopname_list = event.getShopname_list();
        shopaddress_list = event.getShopaddress_list();
        shopimage_list = event.getShopimage_list();
        shopid_list = event.getShopid_list();
        dd_shopid = event.getShops_id();
        dianpu_bean_new = event.getInfo_new();
        dianpu_beans_new = event.getActivityInfos();
        // After each loop the field holds the value of the last element. For example qianList
        // ["30.1", "30.2"] leaves qian_add at 30.2. A null list leaves the previous value in
        // place.
        if (qianList != null) {
            for (int i = 0; i < qianList.size(); i++) {
                qian_add = Double.parseDouble(qianList.get(i));
            }
        }
        if (houList != null) {
            for (int i = 0; i < houList.size(); i++) {
                hou_add = Double.parseDouble(houList.get(i));
            }
        }
        if (nameList != null) {
            for (int i = 0; i < nameList.size(); i++) {
                nickName = nameList.get(i);
            }
        }
        // The marker is placed from the event's shop bean, not from the coordinates parsed above,
        // and it carries dd_shopid as its object.
        addMarkersToMap_add(dd_shopid, dianpu_bean_new, dianpu_beans_new);
        Log.e(TAG2, "jingweiEvent: 店内红包的id是" + dd_shopid);
    }

    /**
     * 自己点击商户，添加地图
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void jingweiEvent_if(final left_shops_dialog_ifevent event) {
        // Same handling as jingweiEvent, but it fills the _if lists and draws the marker with the
        // red_new icon through addMarkersToMap_add_if.
        qianList = event.getShopqian_list();
        houList = event.getShophou_list();
        nameList = event.getShopname_list();
        shopname_list_if = event.getShopname_list();
        shopaddress_list_if = event.getShopaddress_list();
        shopimage_list_if = event.getShopimage_list();
        shopid_list_if = event.getShopid_list();
        if (qianList != null) {
            for (int i = 0; i < qianList.size(); i++) {
                qian_add = Double.parseDouble(qianList.get(i));
            }
        }
        if (houList != null) {
            for (int i = 0; i < houList.size(); i++) {
                hou_add = Double.parseDouble(houList.get(i));
            }
        }
        if (nameList != null) {
            for (int i = 0; i < nameList.size(); i++) {
                nickName = nameList.get(i);
            }
        }
        addMarkersToMap_add_if(event.getInfo_new());
        Log.i(TAG, "用jingweiEvent:传的值 " + qianList);
    }

    /**
     * 自己点击商户，添加地图
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void jingweiEvent_if_no(final left_shops_dialog_if_noevent event) {
        // Same handling again for the _no lists, drawing the marker with the wu_red icon through
        // addMarkersToMap_add_if_no.
        qianList = event.getShopqian_list();
        houList = event.getShophou_list();
        nameList = event.getShopname_list();
        shopname_list_if_no = event.getShopname_list();
        shopaddress_list_no = event.getShopaddress_list();
        shopimage_list_no = event.getShopimage_list();
        shopid_list_no = event.getShopid_list();
        if (qianList != null) {
            for (int i = 0; i < qianList.size(); i++) {
                qian_add = Double.parseDouble(qianList.get(i));
            }
        }
        if (houList != null) {
            for (int i = 0; i < houList.size(); i++) {
                hou_add = Double.parseDouble(houList.get(i));
            }
        }
        if (nameList != null) {
            for (int i = 0; i < nameList.size(); i++) {
                nickName = nameList.get(i);
                Log.i(TAG, "jingweiEvent:最后的店铺没有红包数量id是 " + nameList.size());
            }
        }
        Log.i(TAG, "用jingweiEvent:传的值 " + qianList);
        addMarkersToMap_add_if_no(event.getInfo_new());
    }

    /**
     * 标出选中的打卡店铺
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void daka_list_no(final daka_list_no_event event) {
        // The event carries a position in home_categories, not a server id. daka_shop reads the
        // shop at that index.
        daka_shop(event.getShop_id());
    }

    /**
     * 没有被选中的打卡店铺
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void daka_list_new_no(final daka_list_shop_new_no_event event) {
        // Draws the shop at this home_categories position with the unselected icon.
        daka_shop_no(event.getShop());
    }

    /**
     * Repeats the event handlers' parsing on the current lists, leaving qian_add, hou_add and
     * nickName at the values of their last elements.
     */
    private void init_view_isPathShop() {
        if (qianList != null) {
            for (int i = 0; i < qianList.size(); i++) {
                qian_add = Double.parseDouble(qianList.get(i));
            }
        }
        if (houList != null) {
            for (int i = 0; i < houList.size(); i++) {
                hou_add = Double.parseDouble(houList.get(i));
            }
        }
        if (nameList != null) {
            for (int i = 0; i < nameList.size(); i++) {
                nickName = nameList.get(i);
            }
        }
        Log.i(TAG, "用jingweiEvent:传的值 " + qianList);
    }

    /**
     * Checks the fine-location permission. It requests it with request code 3 when missing and
     * starts location updates directly when granted.
     */
    private void getRuntimeRight3() {
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 3);
        } else {
            initData_jw();
        }
    }

    /**
     * The map view and the location client are released here, and the EventBus registration made
     * in onCreateView is removed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // mLocationClient is created in onCreateView through initData_jw, so it is set by the time
        // the fragment is destroyed after a normal view creation.
        mapView.onDestroy();
        mLocationClient.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // MapView needs these lifecycle calls forwarded to resume and pause its rendering.
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * Creates and starts the location client once. Updates are continuous (setOnceLocation false)
     * and arrive about every 5000 ms, in high-accuracy mode with address lookup and mock locations
     * disabled.
     */
    private void initData_jw() {
        if (mLocationClient != null) {
            return;
        }
        //初始化定位
        mLocationClient = new AMapLocationClient(getContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(this);
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        //高精度定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setNeedAddress(true);
        mLocationOption.setOnceLocation(false);
        mLocationOption.setWifiActiveScan(true);
        mLocationOption.setMockEnable(false);
        mLocationOption.setInterval(5000);
        mLocationClient.setLocationOption(mLocationOption);//设置定位参数
        mLocationClient.startLocation();//启动定位

    }

    /**
     * Receives every location update. Only the first successful one (error code 0 while isFirstLoc
     * is true) centres the map at zoom level 12, stores the coordinates, notifies other
     * subscribers and starts the current-route request. Failed updates are only logged.
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {

        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息
                amapLocation.getLocationType();
                amapLocation.getLatitude();
                amapLocation.getLongitude();
                amapLocation.getAccuracy();
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = new Date(amapLocation.getTime());
                df.format(date);
                amapLocation.getAddress();
                amapLocation.getCountry();
                amapLocation.getProvince();
                amapLocation.getCity();
                amapLocation.getDistrict();
                amapLocation.getStreet();
                amapLocation.getStreetNum();
                amapLocation.getCityCode();
                amapLocation.getAdCode();
                // Later fixes arriving every 5000 ms skip this block, so the request coordinates
                // and the navigation start point stay at the first fix.
                if (isFirstLoc) {
                    //设置缩放级别
                    aMap.moveCamera(CameraUpdateFactory.zoomTo(12));
                    //将地图移动到定位点
                    aMap.animateCamera(CameraUpdateFactory.changeLatLng(new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude())));
                    //点击定位按钮 能够将地图的中心移动到定位点
                    mListener.onLocationChanged(amapLocation);
                    // New buffers are created instead of clearing the old ones, so objects that
                    // already received the old buffers keep their old contents.
                    poiName = new StringBuffer();
                    latitude = new StringBuffer();
                    longitude = new StringBuffer();

                    poiName.append(amapLocation.getPoiName());

                    latitude.append(amapLocation.getLatitude());

                    longitude.append(amapLocation.getLongitude());

                    qian_dingwei = amapLocation.getLatitude();
                    hou_dingwei = amapLocation.getLongitude();

                    Log.i(TAG, "onLocationChanged: 经度" + latitude);
                    Log.i(TAG, "onLocationChanged: 经度" + longitude);
                    Log.i(TAG, "onLocationChanged: 名字" + poiName);

                    // Other subscribers get the fix as text buffers. The request that follows
                    // reads the same buffers, so it must run after they are filled.
                    EventBus.getDefault().post(new jingweiEvent(latitude, longitude, poiName));
                    initData_daka_two();
                    isFirstLoc = false;
                }

            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                Log.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
                Log.i(TAG, "onLocationChanged: 定位失败");
            }
        }
    }

    /**
     * Animates the camera over 1000 ms with no completion callback. The shop helpers use it with
     * zoom 12, and the recentre buttons with zoom 18 and tilt and bearing of 30.
     */
    private void changeCamera(CameraUpdate update) {
        aMap.animateCamera(update, 1000, null);
    }

    /**
     * Called by the map once setMyLocationEnabled(true) is set on this location source.
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        mListener = onLocationChangedListener;
    }

    @Override
    public void deactivate() {
        mListener = null;
    }

    /**
     * Returns a number from 0 to 999999 as plain decimal text without zero padding, for example
     * "482031" or "42". It is used as each request's nonce.
     */
    public String random() {
        return String.valueOf(NONCE_RANDOM.nextInt(1000000));
    }


    /**
     * Asks for the route in progress (what code 3), sending the first fix's coordinates. It is
     * called after the first fix, after a route is generated and after the scan confirmation
     * event.
     */
    private void initData_daka_two() {
        request = NoHttp.createStringRequest("https://shop-api.example/sunday/mobile/packet/dingdian/getCurrent", RequestMethod.POST);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String, String> mapBody = new HashMap<>();
        Map<String, Object> list_body = new HashMap<>();
        if (request != null) {
            // The account id comes from shared preferences, with an empty default if none is
            // stored.
            request.addHeader("accountId", (String) SharedPreferencesUtil.get(getContext(), "ACCOUNTID", "") + "");
            request.add("longitude", longitude.toString());
            request.add("latitude", latitude.toString());
            Log.i(TAG, "initData_confirm: 最后的经度" + latitude.toString());
            Log.i(TAG, "initData_confirm: 最后的纬度" + longitude.toString());
            // The nonce must be in the map before the sign line runs, because the sign is computed
            // by MD5signeasy.Sort from the map as it stands, which at this point holds only the
            // nonce.
            mapBody.put("nonce", random());
            mapBody.put("sign", MD5signeasy.Sort(mapBody));
            Log.i(TAG, "initData_go: 传值的打卡" + setList);
            // The signed map and the list map are both handed to DataUtil together with the
            // request before it is queued.
            DataUtil.requestDateContrl(mapBody, request);
            DataUtil.requestDateContrl_list(list_body, request);
            CallServer.getRequestInstance().add(getContext(), 3, request, httpListener, true, false);
        }
    }

    /**
     * Cancels the running route (what code 2). On success onSucceed closes the hosting activity.
     */
    private void initData_undaka() {
        request = NoHttp.createStringRequest("https://shop-api.example/sunday/mobile/packet/cancel", RequestMethod.POST);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String, String> mapBody = new HashMap<>();
        if (request != null) {
            request.addHeader("accountId", (String) SharedPreferencesUtil.get(getContext(), "ACCOUNTID", "") + "");
            mapBody.put("nonce", random());
            mapBody.put("sign", MD5signeasy.Sort(mapBody));
            DataUtil.requestDateContrl(mapBody, request);
            CallServer.getRequestInstance().add(getContext(), 2, request, httpListener, true, false);
        }
    }

    /**
     * Creates a route from the picked shop ids in setList (what code 1). On success the current
     * route is fetched again. onClick calls this only when setList is not empty.
     */
    private void initData_go() {
        request = NoHttp.createStringRequest("https://shop-api.example/sunday/mobile/packet/dingdian/generate", RequestMethod.POST);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String, String> mapBody = new HashMap<>();
        Map<String, Object> list_body = new HashMap<>();
        if (request != null) {
            request.addHeader("accountId", (String) SharedPreferencesUtil.get(getContext(), "ACCOUNTID", "") + "");
            // The list goes into list_body, which DataUtil receives separately from the signed
            // mapBody.
            list_body.put("shopIds", setList);
            mapBody.put("nonce", random());
            mapBody.put("sign", MD5signeasy.Sort(mapBody));
            Log.i(TAG, "initData_go: 传值的打卡" + setList);
            DataUtil.requestDateContrl(mapBody, request);
            DataUtil.requestDateContrl_list(list_body, request);
            CallServer.getRequestInstance().add(getContext(), 1, request, httpListener, true, false);
        }
    }

    /**
     * Loads candidate shops near the first fix for cityid (what code 0). Case 3 calls it when no
     * route is running, after clearing the map.
     */
    private void initData_daka() {
        request = NoHttp.createStringRequest("https://shop-api.example/sunday/mobile/packet/dingdian/getShops", RequestMethod.POST);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String, String> mapBody = new HashMap<>();
        if (request != null) {
            request.addHeader("accountId", (String) SharedPreferencesUtil.get(getContext(), "ACCOUNTID", "") + "");
            request.add("cityId", cityid);
            Log.i(TAG, "initData_daka: 获取可打卡的店铺" + cityid);
            request.add("longitude", longitude.toString());
            request.add("latitude", latitude.toString());
            Log.i(TAG, "initData_confirm: 最后的经度" + latitude.toString());
            Log.i(TAG, "initData_confirm: 最后的纬度" + longitude.toString());
            mapBody.put("nonce", random());
            mapBody.put("sign", MD5signeasy.Sort(mapBody));
            DataUtil.requestDateContrl(mapBody, request);
            CallServer.getRequestInstance().add(getContext(), 0, request, httpListener, true, false);
        }
    }

    /**
     * 取消打卡前的确认弹框
     */
    private void ask() {
        // The cancel button only dismisses the dialog, and the confirm button sends the
        // cancellation request. setCancelable(false) means the dialog can be closed only through
        // one of the two buttons.
        alertView = new AlertView("提示", "取消后，已打卡店铺将失效并可以重新规划！", "取消", new String[]{"确定"}, null, getContext(), AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // 判断position是否等于AlertView.CANCELPOSITION --> 取消
                if (AlertView.CANCELPOSITION == position) {
                    // 取消的处理
                    alertView.dismiss();
                } else {
                    initData_undaka();
                }
            }
        }).setCancelable(false).setOnDismissListener(null);
        alertView.show();
    }

    /**
     * 添加可打卡店铺的标记
     *
     * @param
     */
    private void addMarkersToMap(String shops_id) {
        // Draws one candidate marker at qian/hou titled with nickName, so the case 0 loop sets
        // those fields just before each call. The shop id is stored as the marker's object, which
        // onMarkerClick reads back.
        if (aMap != null) {
            aMap = mapView.getMap();
            markerOption = new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.dd_new_red))
                    .title(nickName)
                    .position(new LatLng(qian, hou))
                    .draggable(true);
            marker = aMap.addMarker(markerOption);
            marker.setObject(shops_id);
        }
    }

    /**
     * Keeps exactly one base-point marker: the old one is removed before the new one is added at
     * the red_ coordinates. The camera then pans there without changing zoom.
     */
    private void addMarkersToMap_add_red() {
        if (aMap != null) {
            if (market_red != null) {
                market_red.remove();
            }
            aMap = mapView.getMap();
            markerOption = new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.qwj_that_new))
                    .title(red_name)
                    .position(new LatLng(red_startLatitude, red_startLongitude))
                    .draggable(true);
            market_red = aMap.addMarker(markerOption);
            aMap.animateCamera(CameraUpdateFactory.changeLatLng(new LatLng(red_startLatitude, red_startLongitude)));
            Log.i(TAG, "addMarkersToMap_最前终:" + qian_add);
            Log.i(TAG, "addMarkersToMap_最后终:" + hou_add);
        }
    }

    /**
     * 标出打卡店铺，点击马克去查看详情
     *
     * @param
     */
    private void init_shop_daka(daka_shops_bean appInfo) {
        // Marks a candidate shop, animates to it at zoom 12, shows its info window and opens the
        // shop detail dialog with the shop id. Latitude and longitude are parsed from the bean's
        // strings.
        if (aMap != null) {
            double latitude = Double.parseDouble(appInfo.getLatitude());
            double longitude = Double.parseDouble(appInfo.getLongitude());
            aMap = mapView.getMap();
            markerOption = new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.dd_new_red))
                    .title(appInfo.getNickName())
                    .position(new LatLng(latitude, longitude))
                    .draggable(true);
            marker = aMap.addMarker(markerOption);
            changeCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(latitude, longitude), 12, 0, 0)));
            marker.setObject(appInfo.getId());
            // The view inflated here receives render's bindings, while the info window that is
            // actually shown comes from getInfoWindow.
            View view = getLayoutInflater().inflate(R.layout.custom_info_window, null);
            render(marker, view);
            marker.showInfoWindow();
            down_shops_dialog = new down_shops_dialog(getContext(), appInfo.getId()).builder();
            down_shops_dialog.setCanceledOnTouchOutside(true);
            down_shops_dialog.show();
        }
    }

    /**
     * 标出进行中的打卡店铺，点击马克去查看详情
     *
     * @param
     */
    private void init_shop_daka_new(daka_two_shops_bean appInfo) {
        // Same steps as init_shop_daka for a shop of the running route, using the route shop icon.
        if (aMap != null) {
            double latitude = Double.parseDouble(appInfo.getLatitude());
            double longitude = Double.parseDouble(appInfo.getLongitude());
            aMap = mapView.getMap();
            markerOption = new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.dd_new_shops))
                    .title(appInfo.getNickName())
                    .position(new LatLng(latitude, longitude))
                    .draggable(true);
            marker = aMap.addMarker(markerOption);
            changeCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(latitude, longitude), 12, 0, 0)));
            marker.setObject(appInfo.getId());
            View view = getLayoutInflater().inflate(R.layout.custom_info_window, null);
            render(marker, view);
            marker.showInfoWindow();
            down_shops_dialog = new down_shops_dialog(getContext(), appInfo.getId()).builder();
            down_shops_dialog.setCanceledOnTouchOutside(true);
            down_shops_dialog.show();
        }
    }

    /**
     * 自己选择店铺进行添加地图
     *
     * @param
     */
    private void addMarkersToMap_add(String shops_id, dianpu_bean dianpubean, List<dianpu_bean> dianpuBeans) {
        // Adds a marker for a shop picked in the shop dialog. The marker uses the bean's
        // coordinates and name but carries the separately passed shops_id as its object. The list
        // argument is received but not read here.
        if (aMap != null) {
            double latitude = Double.parseDouble(dianpubean.getLatitude());
            double longitude = Double.parseDouble(dianpubean.getLongitude());
            aMap = mapView.getMap();
            markerOption = new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.dd_new_red))
                    .title(dianpubean.getNickName())
                    .position(new LatLng(latitude, longitude))
                    .draggable(true);
            marker = aMap.addMarker(markerOption);
            Log.i(TAG, "addMarkersToMap_最前终:" + qian_add);
            Log.i(TAG, "addMarkersToMap_最后终:" + hou_add);
            marker.setObject(shops_id);
        }
    }

    /**
     * 自己选择店铺进行添加地图
     *
     * @param
     */
    private void addMarkersToMap_add_if(dianpu_bean dianpubean) {
        // Marks a picked shop with the red_new icon and stores the bean's own id as the marker
        // object.
        if (aMap != null) {
            double latitude = Double.parseDouble(dianpubean.getLatitude());
            double longitude = Double.parseDouble(dianpubean.getLongitude());
            aMap = mapView.getMap();
            markerOption = new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.red_new))
                    .title(dianpubean.getNickName())
                    .position(new LatLng(latitude, longitude))
                    .draggable(true);
            marker = aMap.addMarker(markerOption);
            marker.setObject(dianpubean.getId());
        }
    }

    /**
     * Marks a picked shop with the wu_red icon and stores the bean's own id as the marker object.
     */
    private void addMarkersToMap_add_if_no(dianpu_bean dianpubean) {
        if (aMap != null) {
            double latitude = Double.parseDouble(dianpubean.getLatitude());
            double longitude = Double.parseDouble(dianpubean.getLongitude());
            aMap = mapView.getMap();
            markerOption = new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.wu_red))
                    .title(dianpubean.getNickName())
                    .position(new LatLng(latitude, longitude))
                    .draggable(true);
            marker = aMap.addMarker(markerOption);
            marker.setObject(dianpubean.getId());
        }
    }

    /**
     * Draws route shop i from home_categories_shop. The case 3 loop calls it for i = 0, 1, 2 and
     * so on, so the whole map is cleared once at i = 0 (when a marker exists) and the later shops
     * are added on top, replacing any earlier markers.
     */
    private void addMarkersToMap_add_if_daka(int i) {
        if (aMap != null) {
            double latitude = Double.parseDouble(home_categories_shop.get(i).getLatitude());
            double longitude = Double.parseDouble(home_categories_shop.get(i).getLongitude());
            // Both checks can pass for i = 0. aMap.clear then runs twice, which leaves the map
            // empty just as one call would.
            if (i == 0 && marker != null) {
                Log.i(TAG, "addMarkersToMap_add_if_daka: 进入到取消marker点");
                marker.destroy();
                aMap.clear();
            }
            if (i == 0 && market_red != null) {
                Log.i(TAG, "addMarkersToMap_add_if_daka: 进入到取消marker_red点");
                market_red.destroy();
                aMap.clear();
            }
            aMap = mapView.getMap();
            markerOption = new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.dd_new_shops))
                    .title(home_categories_shop.get(i).getNickName())
                    .position(new LatLng(latitude, longitude))
                    .draggable(true);
            marker = aMap.addMarker(markerOption);
            marker.setObject(home_categories_shop.get(i).getId());
        }
    }

    /**
     * Marks a shop from the shop list with an icon chosen by its flags, then animates to it at
     * zoom 12, shows its info window and opens the detail dialog. For example isddhb "0" with ishb
     * "1" picks red_new, while isddhb "1" picks dd_new_red.
     */
    private void init_shop_left(int shop_id_left, dianpu_bean appInfo) {
        if (aMap != null) {
            double latitude = Double.parseDouble(appInfo.getLatitude());
            double longitude = Double.parseDouble(appInfo.getLongitude());
            aMap = mapView.getMap();
            if ("1".equals(appInfo.getIsddhb())) {
                markerOption = new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.dd_new_red))
                        .title(appInfo.getNickName())
                        .position(new LatLng(latitude, longitude))
                        .draggable(true);
                marker = aMap.addMarker(markerOption);
            }
            if ("1".equals(appInfo.getIshb()) && "0".equals(appInfo.getIsddhb())) {
                markerOption = new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.red_new))
                        .title(appInfo.getNickName())
                        .position(new LatLng(latitude, longitude))
                        .draggable(true);
                marker = aMap.addMarker(markerOption);
            }
            // This test is independent of the first one, so isddhb "1" with ishb "0" adds two
            // markers at the same point, and the field keeps the second.
            if ("0".equals(appInfo.getIshb())) {
                markerOption = new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.wu_red))
                        .title(appInfo.getNickName())
                        .position(new LatLng(latitude, longitude))
                        .draggable(true);
                marker = aMap.addMarker(markerOption);
            }
            changeCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(latitude, longitude), 12, 0, 0)));
            marker.setObject(appInfo.getId());
            View view = getLayoutInflater().inflate(R.layout.custom_info_window, null);
            render(marker, view);
            marker.showInfoWindow();
            down_shops_dialog = new down_shops_dialog(getContext(), appInfo.getId()).builder();
            down_shops_dialog.setCanceledOnTouchOutside(true);
            down_shops_dialog.show();
        }
    }


    /**
     * One handler for the ButterKnife-bound buttons. gogo falls through to initData_go only when
     * shops have been picked, and case 3 reinstates this method as gogo's listener.
     */
    @OnClick({R.id.dianpu_xuanze, R.id.dianpu_list, R.id.dianpu_xuanze_if, R.id.gogo, R.id.dianpu_daka})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dianpu_xuanze_if:
                // Needs both base-point coordinates to be non-zero. It then zooms in on the base
                // point and opens the shop list around it, giving the coordinates as new text
                // buffers.
                if (red_startLatitude != 0 && red_startLongitude != 0) {
                    changeCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(red_startLatitude, red_startLongitude), 18, 30, 30)));
                    new left_shops_dialog(getContext(), cityid, new StringBuffer().append(red_startLatitude), new StringBuffer().append(red_startLongitude)).builder().show();
                    Log.i(TAG, "onClick: 有基点的flag2");
                }
                break;
            case R.id.dianpu_xuanze:
                // Recentres on the first location fix. Before that fix both values are 0.0.
                changeCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(qian_dingwei, hou_dingwei), 18, 30, 30)));
                break;
            case R.id.dianpu_list:
                // The shop list dialog receives the shared latitude and longitude buffers of the
                // first fix.
                left_shops_dialog left_shops_dialog = new left_shops_dialog(getContext(), cityid, latitude, longitude).builder();
                left_shops_dialog.setCanceledOnTouchOutside(true);
                left_shops_dialog.show();
                break;
            case R.id.dianpu_daka:
                // The route dialog gets the running route's shops and a listener. Through that
                // listener it reports the picked ids, distances and amounts, which fill setList
                // and the totals shown in the panel.
                daka_list_dialog dialogBuilder = new daka_list_dialog(getContext(), cityid, longitude, latitude, home_categories_shop,
                        new daka_list_dialog.PriorityListener() {
                            @Override
                            public void refreshPriorityUI(HashSet<String> shopsid) {
                                quwangjie_fragment.this.shopsid = shopsid;
                                // The set is copied into a list because initData_go sends setList
                                // as shopIds. Its order follows the HashSet's iteration order.
                                setList = new ArrayList<>(shopsid);
                                Log.i(TAG, "refreshPriorityUI: 使用的商户id" + String.valueOf(quwangjie_fragment.this.shopsid));
                                Log.i(TAG, "refreshPriorityUI: 使用的6161商户id" + String.valueOf(setList));
                            }

                            @Override
                            public void refreshPriority_kmUI(List<String> shopsqian) {
                                // Adds up the distance strings, for example ["1.5", "2.25"] gives
                                // 3.75 shown as "3.75" and a count of 2. An empty list shows "0.0"
                                // and "0".
                                double km = 0.0;
                                for (int i = 0; i < shopsqian.size(); i++) {
                                    km += Double.parseDouble(shopsqian.get(i));
                                }
                                text_km.setText(km + "");
                                gou_num.setText(shopsqian.size() + "");
                                Log.i(TAG, "refreshPriority_kmUI: 使用的商户距离" + shopsqian);
                            }

                            @Override
                            public void refreshPriority_moneyUI(List<String> shopshou) {
                                // Same summing for amounts, for example ["2", "0.5"] gives "2.5".
                                double money = 0.0;
                                for (int i = 0; i < shopshou.size(); i++) {
                                    money += Double.parseDouble(shopshou.get(i));
                                }
                                text_money.setText(money + "");
                                Log.i(TAG, "refreshPriority_kmUI: 使用的商户获得金钱" + shopshou);
                            }
                        }).builder();
                dialogBuilder.setCanceledOnTouchOutside(true);
                dialogBuilder.show();
                break;
            case R.id.gogo:
                if (setList.isEmpty()) {
                    MyToast.show(getContext(), "请选择打卡店铺");
                } else {
                    initData_go();
                }
                break;
        }
    }

    /**
     * Reads the shop id stored as the marker's object, shows its info window and opens the detail
     * dialog for that id. A marker with no object passes the text "null". Returning false leaves
     * the map's own click handling in place.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        if (aMap != null) {
            String shopId = String.valueOf(marker.getObject());
            Log.e(TAG2, "全局的进入onMarkerClick: " + shopId);
            View view = getLayoutInflater().inflate(R.layout.custom_info_window, null);
            render(marker, view);
            marker.showInfoWindow();
            down_shops_dialog = new down_shops_dialog(getContext(), shopId).builder();
            down_shops_dialog.setCanceledOnTouchOutside(true);
            down_shops_dialog.show();
            Log.e(TAG2, "全局的进入2的是onMarkerClick: " + shopId);
        }
        return false;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        // Only reacts for the most recently added marker, rebinding a fresh info window view.
        if (marker.equals(this.marker)) {
            View view = getLayoutInflater().inflate(R.layout.custom_info_window, null);
            render(marker, view);
        }
    }


    /**
     * 自定义infowinfow窗口
     */
    private void render(Marker marker, View view) {
        // Binds the marker's title and the navigation button. Navigation starts DriveRouteActivity
        // with the first fix as start point and the marker position as end point, under the extras
        // qi_qian, qi_hou, end_qian and end_hou.
        Log.i(TAG, "onMarkerClick: 进入2");
        String title = marker.getTitle();
        TextView titleUi = ((TextView) view.findViewById(R.id.title));

        // A marker without a title leaves the layout's default text.
        if (title != null) {
            SpannableString titleText = new SpannableString(title);
            titleUi.setText(titleText);

        }
        String snippet = marker.getSnippet();
        RelativeLayout daohang = ((RelativeLayout) view.findViewById(R.id.daohang));
        daohang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), DriveRouteActivity.class);
                intent.putExtra("qi_qian", qian_dingwei);
                intent.putExtra("qi_hou", hou_dingwei);
                intent.putExtra("end_qian", marker.getPosition().latitude);
                intent.putExtra("end_hou", marker.getPosition().longitude);
                startActivity(intent);
                Log.i(TAG, "onClick: 点击导航");
            }
        });
        // The green span is applied to a local copy of the snippet only.
        if (snippet != null) {
            SpannableString snippetText = new SpannableString(snippet);
            snippetText.setSpan(new ForegroundColorSpan(Color.GREEN), 0, snippetText.length(), 0);
        }
    }

    @Override
    public void onMapLoaded() {
        // Fits the camera to the first home_categories.size() entries of the candidate coordinate
        // lists, with 150 pixels of padding. weidu_list supplies the latitudes and jingdu_list the
        // longitudes at the same index.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (int i = 0; i < home_categories.size(); i++) {
            builder.include(new LatLng(Double.parseDouble(weidu_list.get(i)), Double.parseDouble(jingdu_list.get(i))));
        }
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 150));
    }

    @Override
    public View getInfoWindow(final Marker marker) {
        // The map shows this view as the whole info window. Because a view is returned here,
        // getInfoContents is not used for the frame.
        View view = getLayoutInflater().inflate(R.layout.custom_info_window, null);
        Log.i(TAG, "onInfoWindowClick: 利用");
        render(marker, view);
        return view;
    }
    /**
     * 监听自定义infowindow窗口的contents事件回调。
     */
    @Override
    public View getInfoContents(Marker marker) {
        // Returns null, leaving the window to getInfoWindow.
        return null;
    }

    /**
     * Draws the candidate at position shop_id of home_categories with the route shop icon, the
     * icon used for shops that are selected. A position beyond the current list throws
     * IndexOutOfBoundsException.
     */
    private void daka_shop(int shop_id) {
        if (aMap != null) {
            double latitude = Double.parseDouble(home_categories.get(shop_id).getLatitude());
            double longitude = Double.parseDouble(home_categories.get(shop_id).getLongitude());
            aMap = mapView.getMap();
            markerOption = new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.dd_new_shops))
                    .title(home_categories.get(shop_id).getNickName())
                    .position(new LatLng(latitude, longitude))
                    .draggable(true);
            marker = aMap.addMarker(markerOption);
            marker.setObject(home_categories.get(shop_id).getId());
        }
    }

    /**
     * Draws the same candidate with the candidate icon, for a shop that is not selected. Markers
     * are only added, so the previous icon stays underneath.
     */
    private void daka_shop_no(int shop_id) {
        if (aMap != null) {
            double latitude = Double.parseDouble(home_categories.get(shop_id).getLatitude());
            double longitude = Double.parseDouble(home_categories.get(shop_id).getLongitude());
            aMap = mapView.getMap();
            markerOption = new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.dd_new_red))
                    .title(home_categories.get(shop_id).getNickName())
                    .position(new LatLng(latitude, longitude))
                    .draggable(true);
            marker = aMap.addMarker(markerOption);
            marker.setObject(home_categories.get(shop_id).getId());
        }
    }

    /**
     * Shared listener for all four requests. The what code picks the branch: 0 candidate shops, 1
     * route creation, 2 route cancellation, 3 current route. Within each branch only a "code" of
     * "0" counts as success, and otherwise the server's "message" is shown as a toast.
     */
    private HttpListener<String> httpListener = new HttpListener<String>() {
        @Override
        public void onSucceed(int what, Response<String> response) throws JSONException {
            Log.i(TAG, "onSucceed: " + response);
            // Only HTTP 200 answers to non-HEAD requests are handled. Any other status, or a body
            // that is not valid JSON, ends here without a message to the user.
            if (response.getHeaders().getResponseCode() == 200
                    && RequestMethod.HEAD != response.request().getRequestMethod()) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response.get());
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }

                switch (what) {
                    case 0:
                        try {
                            if (null != jsonObject && jsonObject.getString("code").equals("0")) {
                                JSONObject result = new JSONObject(jsonObject.optString("result"));
                                // The result is parsed twice: as dakadianpu_bean for shopNumNeed
                                // and as a JSON object whose "shops" array Gson turns into the
                                // candidate list.
                                dakadianpu_bean dakabean = GsonControl.getPerson(jsonObject.getString("result"), dakadianpu_bean.class);
                                rel_no_sings.setVisibility(View.GONE);

                                Gson gson = new Gson();
                                Type type1 = new TypeToken<ArrayList<daka_shops_bean>>() {
                                }.getType();
                                home_categories = gson.fromJson(result.optString("shops"), type1);
                                if (home_categories != null && !home_categories.isEmpty()) {
                                    // Adds up the amounts of the first shopNumNeed shops, capped
                                    // at the list size, and only logs the total. For example a
                                    // need of 3 with amounts 1.5, 2 and 0.5 gives 4.0.
                                    int minShops_num = Integer.parseInt(dakabean.getShopNumNeed());
                                    Log.i(TAG, "onSucceed: 获取的最少打卡店铺数量" + minShops_num);
                                    double amout = 0.0;
                                    for (int i = 0; i < minShops_num && i < home_categories.size(); i++) {
                                        amout += Double.parseDouble(home_categories.get(i).getAmount());
                                        double distance_one = Double.parseDouble(home_categories.get(i).getDistance());
                                    }
                                    listView_list.addAll(home_categories);
                                    // For each candidate the coordinates are appended to the
                                    // shared lists, and qian, hou and nickName are set before
                                    // addMarkersToMap reads them.
                                    for (int i = 0; i < home_categories.size(); i++) {
                                        jingdu_list.add(home_categories.get(i).getLongitude());
                                        weidu_list.add(home_categories.get(i).getLatitude());
                                        qian = Double.parseDouble(home_categories.get(i).getLatitude());
                                        hou = Double.parseDouble(home_categories.get(i).getLongitude());
                                        nickName = home_categories.get(i).getNickName();
                                        address = home_categories.get(i).getAddress();
                                        image = home_categories.get(i).getImage();
                                        addMarkersToMap(home_categories.get(i).getId());
                                    }
                                    Log.i(TAG, "onSucceed: 全部打卡的钱" + amout);
                                }

                            } else {
                                MyToast.show(getContext(), jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 1:
                        try {
                            if (null != jsonObject && jsonObject.getString("code").equals("0")) {
                                Log.i(TAG, "onSucceed: 打卡出发");
                                // A created route is confirmed by fetching the current route,
                                // which switches the screen into route mode.
                                initData_daka_two();


                            } else {
                                MyToast.show(getContext(), jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;

                    case 2:
                        try {
                            if (null != jsonObject && jsonObject.getString("code").equals("0")) {
                                MyToast.show(getContext(), "已取消打卡，请从新选择打卡路径");
                                // On a successful cancellation the hosting activity is closed, and
                                // with it this screen.
                                getActivity().finish();
                            } else {
                                MyToast.show(getContext(), jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;

                    case 3:
                        try {
                            if (null != jsonObject && jsonObject.getString("code").equals("0")) {
                                Gson gson = new Gson();
                                Type type1 = new TypeToken<ArrayList<daka_two_shops_bean>>() {
                                }.getType();
                                JSONObject result = new JSONObject(jsonObject.optString("result"));
                                daka_two_bean beanback = GsonControl.getPerson(jsonObject.getString("result"), daka_two_bean.class);
                                // A null or empty shops array means no route is running and sends
                                // the flow back to planning.
                                home_categories_shop = gson.fromJson(result.optString("shops"), type1);
                                if (home_categories_shop == null || home_categories_shop.isEmpty()) {
                                    //没有进行中的打卡时回到规划，重新获取可打卡的店铺
                                    go_text.setText("开始打卡");
                                    // Restores the fragment's onClick on gogo, replacing the
                                    // cancel listener that a running route may have installed.
                                    gogo.setOnClickListener(quwangjie_fragment.this::onClick);
                                    count_down.stop();
                                    daka_left.setVisibility(View.VISIBLE);
                                    daka_two.setVisibility(View.GONE);
                                    // Removes all markers before initData_daka loads the
                                    // candidates and draws them again.
                                    aMap.clear();
                                    initData_daka();
                                    Log.i(TAG, "onSucceed: 进入了重新获取店铺的接口");
                                } else {

                                    // With a route running, gogo asks for confirmation and then
                                    // cancels instead of starting a route.
                                    go_text.setText("取消");
                                    gogo.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ask();
                                        }
                                    });

                                    if (beanback != null) {
                                        // Posts a UserEvent with the text "sao_type" for other
                                        // subscribers.
                                        EventBus.getDefault().post(new UserEvent("sao_type"));
                                        sao_type = "sao_type";
                                        address_two.setText(beanback.getDistance());
                                        money_two.setText(beanback.getTotalAmount());
                                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                        try {
                                            Date endDate = sdf.parse(beanback.getEndTime());
                                            Date now = new Date(System.currentTimeMillis());
                                            // Counts down the milliseconds until endTime, for
                                            // example an end time ten minutes away starts at
                                            // 600000. If the time cannot be parsed, the exception
                                            // is swallowed and the countdown is not started.
                                            count_down.start(endDate.getTime() - now.getTime());
                                        } catch (Exception e) {
                                        }
                                        if (home_categories_shop != null && !home_categories_shop.isEmpty()) {
                                            dizhi.setText("");
                                            qianList = new ArrayList<>();
                                            houList = new ArrayList<>();
                                            nameList = new ArrayList<>();
                                            // The coordinate and name lists are rebuilt from the
                                            // route shops, and each shop is drawn in order so that
                                            // index 0 clears the map first. dizhi receives the
                                            // first shop with isDk "0": with isDk values "1", "0",
                                            // "0" it shows the second shop.
                                            for (int i = 0; i < home_categories_shop.size(); i++) {
                                                qianList.add(home_categories_shop.get(i).getLatitude());
                                                houList.add(home_categories_shop.get(i).getLongitude());
                                                nameList.add(home_categories_shop.get(i).getNickName());
                                                if ("0".equals(home_categories_shop.get(i).getIsDk()) && dizhi.length() == 0) {
                                                    dizhi.setText(home_categories_shop.get(i).getNickName());
                                                }
                                                addMarkersToMap_add_if_daka(i);
                                            }
                                            Log.i(TAG, "onSucceed: 与到这里就是停");
                                        }
                                        // The route panel replaces the planning panel only when
                                        // the result parsed into a daka_two_bean.
                                        daka_left.setVisibility(View.GONE);
                                        daka_two.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else {
                                MyToast.show(getContext(), jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                }

            }
        }

        // Failed requests are only logged. Nothing is shown to the user and nothing is retried.
        @Override
        public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
            Log.e(TAG, "onFailed: " + exception);
        }
    };
}
