/*
 * Screen with two tabs that lets the user scan shop QR codes to claim red packets, check whether
 * they can open an account, pick a location, and share a footprint page. A scan starts from a
 * hongbaoEvent, goes through a camera permission check and the scanner activity, and comes back in
 * onActivityResult, which either sends the shop id straight to the receive request or first sends
 * the QR code id to the transform request to get the shop id. Every network call goes into one
 * shared httpListener, which tells the replies apart by their `what` number and may start the next
 * request. Location arrives from EventBus events or from the search screen, and the receive
 * requests are only sent once a location has arrived.
 */
package com.example.administrator.wangjie.quwangjie;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.common.SharedPreferencesUtil;
import com.example.administrator.wangjie.common.WxShareUtils;
import com.example.administrator.wangjie.common.util.DataUtil;
import com.example.administrator.wangjie.common.util.GsonControl;
import com.example.administrator.wangjie.common.widget.MyToast;
import com.example.administrator.wangjie.home.bean.eventbus_bean.hongbaoEvent;
import com.example.administrator.wangjie.home.bean.jiexi_erweima_bean;
import com.example.administrator.wangjie.home.bean.yaoqianshu_share_bean;
import com.example.administrator.wangjie.md5Over.MD5signeasy;
import com.example.administrator.wangjie.me.activity.common.service.CustomViewPage;
import com.example.administrator.wangjie.nohttp.CallServer;
import com.example.administrator.wangjie.nohttp.HttpListener;
import com.example.administrator.wangjie.pay.add_user_Activity;
import com.example.administrator.wangjie.quwangjie.bean.eventbus_bean.UserEvent;
import com.example.administrator.wangjie.quwangjie.bean.eventbus_bean.ems_ok_event;
import com.example.administrator.wangjie.quwangjie.bean.eventbus_bean.jingweiEvent;
import com.example.administrator.wangjie.quwangjie.bean.eventbus_bean.jingwei_str_event;
import com.example.administrator.wangjie.quwangjie.bean.jiexihongbao_bean;
import com.example.administrator.wangjie.quwangjie.dialog.red_type_qwj_dialog;
import com.example.administrator.wangjie.quwangjie.fragment.quwangjie_fragment;
import com.example.administrator.wangjie.quwangjie.fragment.wangjiezuji_fragment;
import com.example.administrator.wangjie.wangjie_you.addresser.searchActivity;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.github.shenyuanqing.zxingsimplify.zxing.Activity.CaptureActivity;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.CacheMode;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 去往街  界面
 */
public class quwangjie_uiActivity extends AppCompatActivity {
    /**
     * Tab strip linked to viewPager in initTitle. Switching tabs also decides whether the scan or
     * the share button is shown.
     */
    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;
    @BindView(R.id.sao)
    ImageView sao;
    @BindView(R.id.wangjie_dingwei)
    TextView wangjie_dingwei;
    @BindView(R.id.fenxiang)
    ImageView fenxiang;
    @BindView(R.id.view_pager)
    CustomViewPage viewPager;
    /**
     * Tab pages, in the same order as mTitles: index 0 is the quwangjie page and index 1 is the
     * footprint page.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * City id read from the launching Intent. It is only passed on to the first tab's fragment, so
     * it may be null if the caller did not supply it.
     */
    private  String cityid;
    /**
     * Set by the UserEvent subscriber. The "dingdian_type" red packet branch only goes on to scan
     * when this equals "sao_type".
     */
    private String sao_type;
    private static final String TAG="6161";
    /**
     * Activity request codes for the three scanner launches, one per red packet kind.
     * onActivityResult matches on them. They are a separate numbering from the camera permission
     * codes 1 to 3, so the value 1 here does not clash with permission code 1.
     */
    private static final int REQUEST_SCAN = 0;//返回遍历的
    private static final int REQUEST_SCAN_DAODIAN = 1;//返回到店的
    private static final int REQUEST_SCAN_WANGJIE = 2;//返回往街的
    /**
     * One request field that every initData_* method overwrites. It holds only the most recently
     * built request; replies are told apart by `what`, not by this field.
     */
    private Request<String> request;
    private String barCode;
    /**
     * QR code id from a scanned code that has no shop id. It is sent to the transform endpoint to
     * get a shop id back.
     */
    private String QRCodeId;
    /**
     * Shop id used by every receive request. It is filled either straight from the scanned QR JSON
     * or from a transform reply.
     */
    private String ewm_shop_id;
    private String shopid;
    /**
     * Filled only by jingweiEvent. located() refuses to send a receive request while either one is
     * null, and these are the coordinates actually sent to the server.
     */
    private StringBuffer latitude, longitude;
    /**
     * Request code for the location search screen. onActivityResult reads its result codes 100 and
     * 300.
     */
    private static final int FUJIN=257;//获取当前位置
    /**
     * Coordinates picked on the search screen. They are shown and re-posted as a
     * jingwei_str_event, but the receive requests do not read them.
     */
    private double startLongitude = 0;//经度
    private double startLatitude = 0;//纬度
    private AlertView alertView;
    /**
     * Share title, link, description and image URL, copied from the share reply (what 2) and used
     * by intent_share.
     */
    private String name,url,desc,image;

    private String[] mTitles = {"去旺街", "旺街足迹"};

    /**
     * Binds the views before anything touches them, then registers for EventBus and reads cityid
     * before initTitle, because initTitle passes cityid into the first fragment's arguments.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quwangjie_ui);
        ButterKnife.bind(this);
        // Registration is undone in onDestroy. Without it the subscriber methods below would never
        // receive events.
        EventBus.getDefault().register(this);
        cityid =getIntent().getStringExtra("cityid");
        initTitle();//初始化tablayout
    }

    /** 接受信息*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userEventBus(UserEvent event){
        // String.valueOf calls the event's toString, so the stored text depends on how UserEvent
        // renders itself. The dingdian branch compares it against "sao_type".
        sao_type=String.valueOf(event);
        Log.i(TAG, "userEventBus:传值的结果 "+sao_type);
    }
    /** 接受经纬度*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void jingweiEvent(jingweiEvent event){
        // Stores the two coordinate buffers that unlock located() and shows the event's readable
        // address in the location label.
        latitude = event.getBuffer1();
        longitude = event.getBuffer2();
        wangjie_dingwei.setText(event.getBuffer());
    }

    /** 接受红包信息，如果用户点击了那个红包就进入提示（只由本界面扫码，首页不再收到）*/
    @Subscribe(threadMode = ThreadMode.POSTING, priority = 1)
    public void userEventBus(hongbaoEvent event){
        // Runs on the posting thread with priority 1 so it can cancel the event before
        // lower-priority subscribers see it. EventBus allows cancelEventDelivery only from
        // POSTING-mode handlers.
        EventBus.getDefault().cancelEventDelivery(event);
        // Each red packet kind starts its own permission check with its own request code. Matching
        // compares strings, so an unknown type does nothing.
        if ("daodian_type".equals(event.getHongbao_type())){
            getRuntimeRight_daodian();
        }
        if ("wangjie_type".equals(event.getHongbao_type())){
            getRuntimeRight_wangjie();
        }
        if ("dingdian_type".equals(event.getHongbao_type())){
            // The scan for this kind is allowed only after a UserEvent has set sao_type to
            // "sao_type". Otherwise the user is asked to choose a route first.
            if ("sao_type".equals(sao_type)){
                Log.i(TAG, "onClick: 开始打卡了可以扫码");
                getRuntimeRight();
            }
            else {
                MyToast.show(this,"请先选择打卡路线");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({ R.id.sao, R.id.wangjie_dingwei,R.id.fenxiang,R.id.fanhui })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sao://开户界面
                initData_kaihu();
                break;
            case R.id.wangjie_dingwei:
                // The "quwangjie" extra is passed to searchActivity. The chosen place comes back
                // through onActivityResult under FUJIN.
                Intent intent=new Intent(this, searchActivity.class);intent.putExtra("quwangjie","quwangjie");
                startActivityForResult(intent, FUJIN);
                break;
            case R.id.fenxiang:
                initData_share();//分享数据
                break;
            case R.id.fanhui:
                finish();
                break;
        }
    }


    /**
     * 初始化TabLayout
     */
    private void initTitle() {
        // The instance created with new is replaced on the next assignment by
        // Fragment.instantiate, which attaches a Bundle holding cityid. The footprint fragment
        // gets no arguments.
        quwangjie_fragment quwangjie_fragment=new quwangjie_fragment();
        wangjiezuji_fragment wangjiezuji_fragment=new wangjiezuji_fragment();
        Bundle bundle = new Bundle();
        bundle.putString("cityid",cityid);
        // Fragment.instantiate builds the fragment through reflection with the bundle as its
        // arguments, so the fragment can read cityid from getArguments().
        quwangjie_fragment = (com.example.administrator.wangjie.quwangjie.fragment.quwangjie_fragment) Fragment.instantiate(quwangjie_uiActivity.this, com.example.administrator.wangjie.quwangjie.fragment.quwangjie_fragment.class.getName(), bundle);
        fragments.add(quwangjie_fragment);
        fragments.add(wangjiezuji_fragment);
        // Titles and fragments are matched by index, so both arrays need the same length and
        // order.
        tablayout.setViewPager(viewPager, mTitles,this, fragments);
        Log.i(TAG, "initTitle: "+tablayout.getCurrentTab());
        tablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                Log.i(TAG, "onTabSelect: 选择的tab"+position);
                // Tab 0 shows the scan button and hides sharing, and tab 1 does the reverse.
                // Reselecting a tab changes nothing.
                if (position==0){
                    sao.setVisibility(View.VISIBLE);
                    fenxiang.setVisibility(View.GONE);
                }
                if (position==1){
                    sao.setVisibility(View.GONE);
                    fenxiang.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onTabReselect(int position) {
            }
        });
    }


    /** 得到运行时权限（遍历）*/
    private void getRuntimeRight() {
        // Uses permission request code 1. If the camera is already granted, the scanner opens at
        // once; otherwise onRequestPermissionsResult opens it after the user agrees.
        if (ContextCompat.checkSelfPermission(quwangjie_uiActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(quwangjie_uiActivity.this, new String[]{Manifest.permission.CAMERA}, 1);
        } else {//有权限
            jumpScanPage();
        }
    }
    /** 得到运行时权限（到店）*/
    private void getRuntimeRight_daodian() {
        // Same check as getRuntimeRight, but with permission request code 2, which leads to the
        // shop-visit scanner.
        if (ContextCompat.checkSelfPermission(quwangjie_uiActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(quwangjie_uiActivity.this, new String[]{Manifest.permission.CAMERA}, 2);
        } else {//有权限
            jumpScanPage_daodian();
        }
    }

    /** 得到运行时权限（扫码打奖）*/
    private void getRuntimeRight_wangjie() {
        // Same check with permission request code 3, which leads to the prize scanner.
        if (ContextCompat.checkSelfPermission(quwangjie_uiActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(quwangjie_uiActivity.this, new String[]{Manifest.permission.CAMERA}, 3);
        } else {//有权限
            jumpScanPage_wangjie();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The switch value is the permission request code from the three getRuntimeRight methods.
        // An empty grantResults array, which happens when the request is interrupted, counts as a
        // refusal and shows the "拒绝" toast.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1://遍历的权限回调
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//同意
                    jumpScanPage();
                } else {//不同意
                    Toast.makeText(quwangjie_uiActivity.this, "拒绝", Toast.LENGTH_LONG).show();
                }
                break;
            case 2://到店的二维码权限回调
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//同意
                    jumpScanPage_daodian();
                } else {//不同意
                    Toast.makeText(quwangjie_uiActivity.this, "拒绝", Toast.LENGTH_LONG).show();
                }
                break;
            case 3://街店的二维码权限回调
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//同意
                    jumpScanPage_wangjie();
                } else {//不同意
                    Toast.makeText(quwangjie_uiActivity.this, "拒绝", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /** 跳到扫描页面(遍历专用)*/
    private void jumpScanPage() {
        // All three jump methods open the same CaptureActivity. Only the request code differs, and
        // it decides which flow handles the scanned text.
        Intent scanIntent = new Intent(this, CaptureActivity.class);
        startActivityForResult(scanIntent, REQUEST_SCAN);
    }
    /** 跳到扫描页面(到店专用)*/
    private void jumpScanPage_daodian() {
        Intent scanIntent = new Intent(this, CaptureActivity.class);
        startActivityForResult(scanIntent, REQUEST_SCAN_DAODIAN);
    }
    /** 跳到扫描页面(扫码打奖专用)*/
    private void jumpScanPage_wangjie() {
        Intent scanIntent = new Intent(this, CaptureActivity.class);
        startActivityForResult(scanIntent, REQUEST_SCAN_WANGJIE);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The search screen reports two result codes: 100 with the coordinates as doubles, and 300
        // with the coordinates as strings. The three scan codes then share the same
        // parse-and-branch logic.
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case FUJIN://获取当前位置
                // With getDoubleExtra, a missing coordinate becomes 0 instead of failing.
                if (resultCode==100){//输入
                    if (data!=null){
                        String dingwei_str= data.getStringExtra("data_origin");
                        wangjie_dingwei.setText(dingwei_str);
                        startLongitude=data.getDoubleExtra("jingdu_origin",0);
                        startLatitude=data.getDoubleExtra("weidu_origin",0);
                        EventBus.getDefault().post(new jingwei_str_event(startLongitude,startLatitude,dingwei_str));
                        Log.i(TAG, "onActivityResult: 经度"+startLongitude);
                        Log.i(TAG, "onActivityResult: 纬度度"+startLatitude);
                    }
                }if (resultCode==300){//搜索
                    Log.i(TAG, "onActivityResult: 进入到通过搜索地址111111返回的");
                    // Here the coordinates come as strings, and Double.parseDouble throws when an
                    // extra is missing or not numeric. For example, "116.40" parses to 116.4.
                    if (data!=null) {
                        String dingwei_str = data.getStringExtra("data_origin");
                        wangjie_dingwei.setText(dingwei_str);
                        startLongitude=Double.parseDouble( data.getStringExtra("jingdu_origin"));
                        startLatitude=Double.parseDouble( data.getStringExtra("weidu_origin"));
                        Log.i(TAG, "onActivityResult: 进入到通过搜索地址返回的");
                        Log.i(TAG, "onActivityResult: 经度"+startLongitude);
                        Log.i(TAG, "onActivityResult: 纬度度"+startLatitude);
                        EventBus.getDefault().post(new jingwei_str_event(startLongitude,startLatitude,dingwei_str));
                    }
                }
                break;
            case REQUEST_SCAN://返回遍历
                // Only a successful scan with data is handled. The barCode text must be JSON that
                // GsonControl can map to jiexi_erweima_bean; if it yields null, nothing more
                // happens.
                if (resultCode == RESULT_OK && data != null) {
                    barCode = data.getStringExtra("barCode");
                    Log.i(TAG, "onActivityResult: 二维码返回的是"+barCode);
                    jiexi_erweima_bean jiexi_erweima_bean= GsonControl.getPerson(barCode, com.example.administrator.wangjie.home.bean.jiexi_erweima_bean.class);
                    if (jiexi_erweima_bean!=null){
                        // A code that carries a shop id skips the transform step and goes straight
                        // to receive with type "3". A code without one sends its QRCodeId to
                        // transform (what 0), whose reply supplies the shop id.
                        if (jiexi_erweima_bean.getShopId()!=null){
                            ewm_shop_id=jiexi_erweima_bean.getShopId();
                            initData_zxing_two();
                            Log.i(TAG, "onActivityResult: 获取的id"+ewm_shop_id);
                        }else{
                            QRCodeId=jiexi_erweima_bean.getQRCodeId();
                            initData_zxing();
                        }
                    }
                }break;
            case REQUEST_SCAN_DAODIAN://返回到店
                if (resultCode == RESULT_OK && data != null) {
                    barCode = data.getStringExtra("barCode");
                    Log.i(TAG, "onActivityResult: 二维码返回的是"+barCode);
                    jiexi_erweima_bean jiexi_erweima_bean= GsonControl.getPerson(barCode, com.example.administrator.wangjie.home.bean.jiexi_erweima_bean.class);
                    if (jiexi_erweima_bean!=null){
                        // Same branching as the REQUEST_SCAN case, but it goes to the shop-visit
                        // pair: receive with type "1", or transform with what 3.
                        if (jiexi_erweima_bean.getShopId()!=null){
                            ewm_shop_id=jiexi_erweima_bean.getShopId();
                            initData_zxing_two_daodian();
                            Log.i(TAG, "onActivityResult: 获取的id"+ewm_shop_id);
                        }else{
                            QRCodeId=jiexi_erweima_bean.getQRCodeId();
                            initData_zxing_daodian();
                        }
                    }
                }break;
            case REQUEST_SCAN_WANGJIE://返回往街
                if (resultCode == RESULT_OK && data != null) {
                    barCode = data.getStringExtra("barCode");
                    Log.i(TAG, "onActivityResult: 二维码返回的是"+barCode);
                    jiexi_erweima_bean jiexi_erweima_bean= GsonControl.getPerson(barCode, com.example.administrator.wangjie.home.bean.jiexi_erweima_bean.class);
                    if (jiexi_erweima_bean!=null){
                        // Same branching again for the prize pair: receive with type "2", or
                        // transform with what 5.
                        if (jiexi_erweima_bean.getShopId()!=null){
                            ewm_shop_id=jiexi_erweima_bean.getShopId();
                            initData_zxing_two_wangjie();
                            Log.i(TAG, "onActivityResult: 获取的id"+ewm_shop_id);
                        }else{
                            QRCodeId=jiexi_erweima_bean.getQRCodeId();
                            initData_zxing_wangjie();
                        }
                    }
                }break;
        }
    }

    /** 进店开户*/
    private void initData_kaihu() {
        // Asks the server whether the account is ready. The reply is handled under what 7, which
        // either shows the identity prompt or shows red_type_qwj_dialog.
        request = NoHttp.createStringRequest("https://api.market.example/sunday/mobile/member/judge", RequestMethod.POST);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);// 请求网络方式
        // Each request method follows the same pattern: the accountId header comes from
        // SharedPreferences, with "" when missing; a fresh nonce is added; a sign is computed; and
        // the request is queued with its own what number.
        Map<String, String> map = new HashMap<>();if (request != null) {
            request.addHeader("accountId",   (String) SharedPreferencesUtil.get(this, "ACCOUNTID", "") + "");// 添加Header
            map.put("nonce", random());
            // MD5signeasy.Sort is evaluated before put, so it sees a map holding only the nonce.
            // Parameters added with request.add are not in the map.
            map.put("sign", MD5signeasy.Sort(map));// 添加签名
            DataUtil.requestDateContrl(map, request);
            // The what value 7 is how httpListener tells this reply apart from the others.
            CallServer.getRequestInstance().add(this, 7, request, httpListener, true, false);// 添加到请求队列
        }
    }
    /** 分享数据*/
    private void initData_share() {
        // Fetches the share card data with type "4". A successful reply (what 2) fills name, desc,
        // image and url and then calls intent_share.
        request = NoHttp.createStringRequest("https://api.market.example/sunday/mobile/wjFootprint/share", RequestMethod.POST);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);// 请求网络方式
        Map<String, String> map = new HashMap<>();if (request != null) {
            request.addHeader("accountId",  (String) SharedPreferencesUtil.get(this, "ACCOUNTID", "") + "");// 添加Header
            request.add("type", "4");
            map.put("nonce", random());
            map.put("sign", MD5signeasy.Sort(map));// 添加签名
            DataUtil.requestDateContrl(map, request);
            CallServer.getRequestInstance().add(this, 2, request, httpListener, true, false);// 添加到请求队列
        }
    }


    /** 扫码遍历*/
    private void initData_zxing() {
        // Turns a scanned QRCodeId into a shop id. On code "0", the reply under what 0 stores the
        // shop id and then calls initData_zxing_two.
        request = NoHttp.createStringRequest("https://api.market.example/sunday/mobile/packet/transform", RequestMethod.POST);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);// 请求网络方式
        Map<String, String> map = new HashMap<>();if (request != null) {
            request.addHeader("accountId",  (String) SharedPreferencesUtil.get(this, "ACCOUNTID", "") + "");// 添加Header
            request.add("QRCodeId",QRCodeId);
            map.put("nonce", random());
            map.put("sign", MD5signeasy.Sort(map));// 添加签名
            DataUtil.requestDateContrl(map, request);
            CallServer.getRequestInstance().add(this, 0, request, httpListener, true, false);// 添加到请求队列
        }
    }

    /** Before the first fix has filled latitude and longitude, asks the user to wait and answers false. */
    private boolean located() {
        // Both buffers are set only by jingweiEvent. Until that event arrives, every receive
        // request stops here with a toast.
        if (latitude == null || longitude == null) {
            MyToast.show(this, "正在定位，请稍后再试");
            return false;
        }
        return true;
    }

    /** 扫描遍历成功以后的接口*/
    private void initData_zxing_two() {
        // Returns early with no request sent when there is no location yet, so the scan is used up
        // and has to be done again.
        if (!located()) {
            return;
        }
        request = NoHttp.createStringRequest("https://api.market.example/sunday/mobile/packet/receive", RequestMethod.POST);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);// 请求网络方式
        Map<String, String> map = new HashMap<>();if (request != null) {
            request.addHeader("accountId",  (String) SharedPreferencesUtil.get(this, "ACCOUNTID", "") + "");// 添加Header
            // ewm_shop_id must already be set, either from the QR JSON or from the transform
            // reply. type "3" marks this flow; the shop-visit flow sends "1" and the prize flow
            // sends "2".
            request.add("shopId",ewm_shop_id);
            request.add("type","3");
            // StringBuffer.toString gives the text exactly as the location event filled it.
            request.add("longitude",longitude.toString());
            request.add("latitude",latitude.toString());
            Log.i(TAG, "initData_confirm: 最后的经度"+latitude.toString());
            Log.i(TAG, "initData_confirm: 最后的纬度"+longitude.toString());
            map.put("nonce", random());
            map.put("sign", MD5signeasy.Sort(map));// 添加签名
            DataUtil.requestDateContrl(map, request);
            // what 1: on success it shows a toast and posts ems_ok_event("if_ems_ok"). The other
            // two receive replies (4 and 6) only show a toast.
            CallServer.getRequestInstance().add(this, 1, request, httpListener, true, false);// 添加到请求队列
        }
    }


    /** 扫码到店*/
    private void initData_zxing_daodian() {
        // Same transform call as initData_zxing, but queued as what 3, so the reply continues into
        // initData_zxing_two_daodian.
        request = NoHttp.createStringRequest("https://api.market.example/sunday/mobile/packet/transform", RequestMethod.POST);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);// 请求网络方式
        Map<String, String> map = new HashMap<>();if (request != null) {
            request.addHeader("accountId",  (String) SharedPreferencesUtil.get(this, "ACCOUNTID", "") + "");// 添加Header
            request.add("QRCodeId",QRCodeId);
            map.put("nonce", random());
            map.put("sign", MD5signeasy.Sort(map));// 添加签名
            DataUtil.requestDateContrl(map, request);
            CallServer.getRequestInstance().add(this, 3, request, httpListener, true, false);// 添加到请求队列
        }
    }

    /** 扫描到店成功以后回调*/
    private void initData_zxing_two_daodian() {
        if (!located()) {
            return;
        }
        // Receive for the shop-visit flow, with type "1", queued as what 4. It needs located() and
        // ewm_shop_id like the other receive requests.
        request = NoHttp.createStringRequest("https://api.market.example/sunday/mobile/packet/receive", RequestMethod.POST);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);// 请求网络方式
        Map<String, String> map = new HashMap<>();if (request != null) {
            request.addHeader("accountId",  (String) SharedPreferencesUtil.get(this, "ACCOUNTID", "") + "");// 添加Header
            request.add("shopId",ewm_shop_id);
            request.add("type","1");
            request.add("longitude",longitude.toString());
            request.add("latitude",latitude.toString());
            Log.i(TAG, "initData_confirm: 最后的经度"+latitude.toString());
            Log.i(TAG, "initData_confirm: 最后的纬度"+longitude.toString());
            map.put("nonce", random());
            map.put("sign", MD5signeasy.Sort(map));// 添加签名
            DataUtil.requestDateContrl(map, request);
            CallServer.getRequestInstance().add(this, 4, request, httpListener, true, false);// 添加到请求队列
        }
    }

    /**  扫描打奖*/
    private void initData_zxing_wangjie() {
        // Transform for the prize flow, queued as what 5. Its reply continues into
        // initData_zxing_two_wangjie.
        request = NoHttp.createStringRequest("https://api.market.example/sunday/mobile/packet/transform", RequestMethod.POST);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);// 请求网络方式
        Map<String, String> map = new HashMap<>();if (request != null) {
            request.addHeader("accountId",  (String) SharedPreferencesUtil.get(this, "ACCOUNTID", "") + "");// 添加Header
            request.add("QRCodeId",QRCodeId);
            map.put("nonce", random());
            map.put("sign", MD5signeasy.Sort(map));// 添加签名
            DataUtil.requestDateContrl(map, request);
            CallServer.getRequestInstance().add(this, 5, request, httpListener, true, false);// 添加到请求队列
        }
    }

    /** 扫描打奖成功以后回调*/
    private void initData_zxing_two_wangjie() {
        if (!located()) {
            return;
        }
        // Receive for the prize flow, with type "2", queued as what 6.
        request = NoHttp.createStringRequest("https://api.market.example/sunday/mobile/packet/receive", RequestMethod.POST);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);// 请求网络方式
        Map<String, String> map = new HashMap<>();if (request != null) {
            request.addHeader("accountId",  (String) SharedPreferencesUtil.get(this, "ACCOUNTID", "") + "");// 添加Header
            request.add("shopId",ewm_shop_id);
            request.add("type","2");
            request.add("longitude",longitude.toString());
            request.add("latitude",latitude.toString());
            Log.i(TAG, "initData_confirm: 最后的经度"+latitude.toString());
            Log.i(TAG, "initData_confirm: 最后的纬度"+longitude.toString());
            map.put("nonce", random());
            map.put("sign", MD5signeasy.Sort(map));// 添加签名
            DataUtil.requestDateContrl(map, request);
            CallServer.getRequestInstance().add(this, 6, request, httpListener, true, false);// 添加到请求队列
        }
    }


    /**
     * One listener for every request in this activity. The what numbers are 0/1 for the route
     * flow, 2 for share, 3/4 for shop visit, 5/6 for prize, and 7 for the account check.
     */
    private HttpListener<String> httpListener = new HttpListener<String>() {
        @Override
        public void onSucceed(int what, Response<String> response) throws JSONException {
            Log.i(TAG, "onSucceed: "+response);
            // Only HTTP 200 replies are read. Any other status is dropped silently here, since
            // onFailed is not called for it from this code.
            if (response.getHeaders().getResponseCode() == 200) {// 响应成功// 服务器响应码
                // HEAD replies have no body to parse, so they are ignored. Every request built
                // here uses POST.
                if ((RequestMethod.HEAD == response.request().getRequestMethod())) {//responseCode:200

                } else {//responseCode:200
                    // If the body is not valid JSON, jsonObject stays null and each case below
                    // skips its work, so no toast is shown.
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(response.get());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    switch (what) {
                        case 0:// 扫描遍历
                            try {
                                if (jsonObject != null) {
                                    // A "code" of "0" means success. Any other code shows the
                                    // server's "message". getString throws JSONException when a
                                    // key is missing, and the catch around each case only logs it.
                                    if (jsonObject.getString("code").equals("0")) {
                                        jiexihongbao_bean jiexihongbao_bean= GsonControl.getPerson(jsonObject.getString("result"), com.example.administrator.wangjie.quwangjie.bean.jiexihongbao_bean.class);
                                        if (jiexihongbao_bean!=null){
                                                // The transform result provides the shop id that the
                                                // follow-up receive request sends.
                                                ewm_shop_id = jiexihongbao_bean.getShopId();
                                                initData_zxing_two();
                                                Log.i(TAG, "onSucceed: 进入解析二维码");
                                        }
                                    }else{
                                        MyToast.show(quwangjie_uiActivity.this,jsonObject.getString("message"));
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                           break;
                        case 1:// 扫描成功以后回调
                            try {
                                if (jsonObject != null) {
                                    if (jsonObject.getString("code").equals("0")) {
                                        MyToast.show(quwangjie_uiActivity.this,"红包领取成功");
                                        // Only the route flow posts this event after a successful
                                        // claim.
                                        EventBus.getDefault().post(new ems_ok_event("if_ems_ok"));
                                    }else{
                                        MyToast.show(quwangjie_uiActivity.this,jsonObject.getString("message"));
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            break;
                        case 2:// 分享数据
                            try {
                                if (jsonObject != null) {
                                    if (jsonObject.getString("code").equals("0")) {
                                       // The share result is mapped to yaoqianshu_share_bean.
                                       // intent_share runs only when the mapping succeeds.
                                       yaoqianshu_share_bean yaoqianshu_share_bean= GsonControl.getPerson(jsonObject.getString("result"), com.example.administrator.wangjie.home.bean.yaoqianshu_share_bean.class);
                                        if (yaoqianshu_share_bean!=null){
                                            name = yaoqianshu_share_bean.getName();
                                            desc = yaoqianshu_share_bean.getDesc();
                                            image = yaoqianshu_share_bean.getImage();
                                            url = yaoqianshu_share_bean.getUrl();
                                            intent_share();
                                        }
                                    }
                                    else{
                                        MyToast.show(quwangjie_uiActivity.this,jsonObject.getString("message"));
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            break;
                        case 3://扫码到店
                            try {
                                if (jsonObject != null) {
                                    if (jsonObject.getString("code").equals("0")) {
                                        jiexihongbao_bean jiexihongbao_bean= GsonControl.getPerson(jsonObject.getString("result"), com.example.administrator.wangjie.quwangjie.bean.jiexihongbao_bean.class);
                                        if (jiexihongbao_bean!=null){
                                            ewm_shop_id = jiexihongbao_bean.getShopId();
                                            // The same transform-then-receive chain as case 0,
                                            // continuing into the shop-visit receive.
                                            initData_zxing_two_daodian();
                                            Log.i(TAG, "onSucceed: 进入解析二维码");
                                        }
                                    }else{
                                        MyToast.show(quwangjie_uiActivity.this,jsonObject.getString("message"));
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            break;
                        case 4:// 扫描到店红包成功以后回调
                            try {
                                if (jsonObject != null) {
                                    if (jsonObject.getString("code").equals("0")) {
                                        // Success only shows a toast here; no event is posted.
                                        MyToast.show(quwangjie_uiActivity.this,"红包领取成功");
                                    }else{
                                        MyToast.show(quwangjie_uiActivity.this,jsonObject.getString("message"));
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            break;
                        case 5://扫码打奖
                            try {
                                if (jsonObject != null) {
                                    if (jsonObject.getString("code").equals("0")) {
                                        jiexihongbao_bean jiexihongbao_bean= GsonControl.getPerson(jsonObject.getString("result"), com.example.administrator.wangjie.quwangjie.bean.jiexihongbao_bean.class);
                                        if (jiexihongbao_bean!=null){
                                            ewm_shop_id = jiexihongbao_bean.getShopId();
                                            // The same chain for the prize flow.
                                            initData_zxing_two_wangjie();
                                            Log.i(TAG, "onSucceed: 进入解析二维码");
                                        }
                                    }else{
                                        MyToast.show(quwangjie_uiActivity.this,jsonObject.getString("message"));
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            break;
                        case 6:// 扫码打奖红包成功以后回调
                            try {
                                if (jsonObject != null) {
                                    if (jsonObject.getString("code").equals("0")) {
                                        MyToast.show(quwangjie_uiActivity.this,"红包领取成功");
                                    }else{
                                        MyToast.show(quwangjie_uiActivity.this,jsonObject.getString("message"));
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            break;
                        case 7:// 进店开户。
                            try {
                                if (jsonObject != null) {
                                    if (jsonObject.getString("code").equals("0")) {
                                        // The check is done on the string "result": "0" opens the
                                        // identity prompt, and any other value shows
                                        // red_type_qwj_dialog.
                                        if (jsonObject.getString("result").equals("0")) {
                                            ask();
                                        } else {
                                            // The dialog can be closed by touching outside it.
                                            red_type_qwj_dialog red_type_yqs_dialog = new red_type_qwj_dialog(quwangjie_uiActivity.this).builder();
                                            red_type_yqs_dialog.setCanceledOnTouchOutside(true);
                                            red_type_yqs_dialog.show();
                                        }
                                    }else{
                                        MyToast.show(quwangjie_uiActivity.this,jsonObject.getString("message"));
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
        public void onFailed(int what,  String url,  Object tag,  Exception exception,int responseCode, long networkMillis) {// 响应失败
            // Failures are only logged. The user gets no toast, and any chained follow-up request
            // never starts.
            Log.e(TAG, "onFailed: "+exception);
        }
    };/** 产生0到999999之间的随机数*/
    public String random() {
        // Returns a nonce from 0 to 999999 inclusive, because nextInt(1000000) excludes its bound.
        // For example, 42 becomes "42", with no zero padding.
        SecureRandom rand = new SecureRandom();
        int randNum = rand.nextInt(1000000);
        return String.valueOf(randNum);

    }
    /** 实名认证弹框*/
    private void ask() {
        // The user cannot close the prompt by touching outside it or pressing back, because
        // setCancelable is false. They have to pick "取消" or "认证". alertView is kept in a field so
        // the listener can dismiss it.
        alertView = new AlertView("实名认证","  尚未实名认证，是否立即认证?", "取消", new String[]{"认证"}, null, this, AlertView.Style.Alert, new OnItemClickListener(){
            @Override
            public void onItemClick( Object o,  int position) {
                // The cancel position only dismisses the dialog. Any other button opens
                // add_user_Activity and leaves the dialog open.
                if (AlertView.CANCELPOSITION == position) {
                    alertView.dismiss();
                }
                else{
                    Intent intent = new Intent(quwangjie_uiActivity.this,add_user_Activity.class);
                    startActivity(intent);
                }
            }
        }).setCancelable(false).setOnDismissListener(null);
        // show is called only after the builder chain finishes, so the cancelable setting and the
        // dismiss listener are already applied.
        alertView.show();
    }

    /**
     * Loads the share image with Glide and waits for the bitmap before calling
     * WxShareUtils.shareWeb with url, name and desc from the share reply. If the image fails to
     * load, onResourceReady is not called and nothing is shared.
     */
    private void intent_share() {
            //获取bitmap
            Glide.with(quwangjie_uiActivity.this)
                    .load(image)
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>() {
                        // This runs only after Glide has decoded the image, so the share gets a
                        // ready bitmap for its icon.
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            //第一个参数为上下文，第二个参数为你应用的AppID，第三个参数为要跳转到微信的地址,最后一个Bitmap是你所要分享的内容图标
                            WxShareUtils.shareWeb(quwangjie_uiActivity.this, "YOUR_WX_APP_ID", url,
                                    name, desc, resource);
                        }
                    });
    }
}
