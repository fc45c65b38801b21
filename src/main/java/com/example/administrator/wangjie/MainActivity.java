/*
 * Main screen with five tab pages in a pager, a bottom tab bar kept in step with the pager,
 * double-back-to-exit, and an update check at startup. initData builds the five fragments and
 * initView hands them to the pager adapter, asks for storage permissions, then calls initData_apk.
 * That method posts a signed version request with what 2; its reply, handled in the shared
 * httpListener, compares the server versionCode with the installed one and, if newer, saves
 * downloadUrl and calls init_force. init_force posts a dictionary request with what 3, whose reply
 * value picks which update dialog to show using the saved downloadUrl. The request field is reused
 * by both calls, and a static mainActivity field points to the live instance.
 */
package com.example.administrator.wangjie;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;

import com.example.administrator.wangjie.common.BaseActivity;
import com.example.administrator.wangjie.common.SharedPreferencesUtil;
import com.example.administrator.wangjie.common.util.DataUtil;
import com.example.administrator.wangjie.common.util.GsonControl;
import com.example.administrator.wangjie.common.view.CustomViewPager;
import com.example.administrator.wangjie.common.widget.MyToast;
import com.example.administrator.wangjie.home.bean.apk_if_bean;
import com.example.administrator.wangjie.home.bean.city_dw_children_bean;
import com.example.administrator.wangjie.home.fragment.homepage_ui;
import com.example.administrator.wangjie.indent.fragment.indent_ui;
import com.example.administrator.wangjie.md5Over.MD5signeasy;
import com.example.administrator.wangjie.me.activity.fragment.me_ui;
import com.example.administrator.wangjie.near.fragment.near_ui;
import com.example.administrator.wangjie.news.news_ui;
import com.example.administrator.wangjie.nohttp.CallServer;
import com.example.administrator.wangjie.nohttp.HttpListener;
import com.example.administrator.wangjie.pay.bean.zidian_bean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.barlibrary.ImmersionBar;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.CacheMode;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.ycbjie.ycupdatelib.PermissionUtils;
import com.ycbjie.ycupdatelib.UpdateFragment;
import com.ycbjie.ycupdatelib.UpdateUtils;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    /**
     * Time of the last back press that showed the exit hint; starting at 0 makes the first press
     * always show the hint.
     */
    private long exitTime = 0;
    private static final String TAG = "6161";
    // 多个fragment
    private ArrayList<Fragment> mFragments;
    @BindView(R.id.ll_home)
    LinearLayout llHome;
    @BindView(R.id.ll_category)
    LinearLayout llCategory;
    @BindView(R.id.ll_service)
    LinearLayout llService;
    @BindView(R.id.ll_indent)
    LinearLayout ll_indent;
    @BindView(R.id.ll_mine)
    LinearLayout llMine;
    @BindView(R.id.viewPager)
    CustomViewPager viewPager;

    public static boolean isForeground = false;
    private RadioGroup group;
    /**
     * Static handle to the current instance, set in initView and initView_new and cleared in
     * onDestroy.
     */
    public static MainActivity mainActivity;
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).navigationBarColor(R.color.green).init();
    }

    private Request<String> request;
    /**
     * The loop body runs once, so the result is the decimal string of one int from 0 to 999999,
     * for example "48213"; it is used as the nonce.
     */
    public String random() {
        Random random = new Random();
        String result="";
        for (int i=0;i<1;i++){
            result+=random.nextInt(1000000);
        }
        return String.valueOf(result);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the down action of the back key is handled, and returning true stops default back
        // handling. Presses at 0 ms and 1000 ms apart finish the activity on the second; presses
        // 2000 ms apart each show the hint again.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 1500) {
                MyToast.getToast(this);
                MyToast.systemNotice("再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Cleared only if it still points to this instance, so a newer instance that registered
        // itself is not wiped.
        if (mainActivity == this) {
            mainActivity = null;
        }
        super.onDestroy();
    }
    /**
     * 获取本应用的版本号
     */
    public static int getLocalVersion(Context ctx) {
        // Stays 0 if the package lookup fails, which makes any positive server versionCode compare
        // as newer in the version check.
        int localVersion = 0;
        try {
            PackageInfo packageInfo = ctx.getApplicationContext().getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            localVersion = packageInfo.versionCode;
            Log.i(TAG, "本软件的版本号。。" + localVersion);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return localVersion;
    }
    /**
     * One listener serves every request; the what code passed to CallServer selects the case
     * below: 2 for version info and 3 for the update mode.
     */
    private HttpListener<String> httpListener = new HttpListener<String>() {
        @Override
        public void onSucceed(int what, Response<String> response) throws JSONException {
            Log.i(TAG, "onSucceed: " + response);
            // Non-200 responses and HEAD requests return here without parsing a body.
            if (response.getHeaders().getResponseCode() != 200 || RequestMethod.HEAD == response.request().getRequestMethod()) {
                return;
            }
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(response.get());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (jsonObject == null) {
                return;
            }
            switch (what) {
                case 2:
                    try {
                        // A code of "0" means success, with the version info held as JSON under
                        // "result".
                        if(jsonObject!=null&&jsonObject.getString("code").equals("0")) {
                            apk_if_bean apkInfo = GsonControl.getPerson(jsonObject.getString("result"), apk_if_bean.class);
                            int versionCode=0;
                            if (apkInfo!=null) {
                                versionCode = Integer.parseInt(apkInfo.getVersionCode());
                                int localVersion = getLocalVersion(MainActivity.this);
                                // Saved before the second request so the update dialog in case 3
                                // can use it.
                                downloadUrl = apkInfo.getDownLoadUrl();
                                // With local version 5 and server version 6 the update-mode
                                // request is sent; equal or lower server versions do nothing
                                // further.
                                if (localVersion < versionCode) {
                                    init_force();
                                }
                            }
                        }else{
                            Log.i(TAG, "onSucceed: 版本迭代失败原因"+jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 0:
                    try {
                        if(jsonObject!=null&&jsonObject.getString("code").equals("0")){

                        }else{
                            // Any code other than "0" shows the server's message as a toast.
                            MyToast.show(MainActivity.this,jsonObject.getString("message"));
                            return;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
                case 1:
                    JSONArray provinces = null;
                    try {
                        if(jsonObject!=null&&jsonObject.getString("code").equals("0")) {
                            // Each province's "children" array is decoded into city beans, and the
                            // loop tests whether city_name contains each child's name.
                            provinces = new JSONArray(jsonObject.optString("result"));
                            Gson gson = new Gson();
                            Type type = new TypeToken<ArrayList<city_dw_children_bean>>() {
                            }.getType();
                            if (provinces != null) {
                                for (int i = 0; i < provinces.length(); i++) {
                                    JSONObject jsonObject2 = provinces.getJSONObject(i);
                                    String children = jsonObject2.getString("children");
                                    List<city_dw_children_bean> detailList = gson.fromJson(children, type);
                                    for (int j = 0; j < detailList.size(); j++) {
                                        if (city_name.toString().contains(detailList.get(j).getName())) {

                                        }
                                    }
                                }
                            }
                        }else{
                            MyToast.show(MainActivity.this,jsonObject.getString("message"));
                            return;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                    case 3:

                        try {
                            if(jsonObject!=null&&jsonObject.getString("code").equals("0")){
                                Gson gson = new Gson();
                                Type type = new TypeToken<ArrayList<zidian_bean>>() {}.getType();
                                // The result is decoded as a list of dictionary entries and only
                                // the first is used.
                                List<zidian_bean> apkCheckList = gson.fromJson(jsonObject.optString("result"), type);
                                if(apkCheckList!=null&&!apkCheckList.isEmpty()){
                                    String value = apkCheckList.get(0).getValue();
                                    Log.i(TAG, "onSucceed: 是否强制更新"+value);
                                    // Value "1" passes true and "2" passes false as the second
                                    // showFragment argument, the flag the log above labels as
                                    // forced update; any other value shows no dialog.
                                    if("1".equals(value)){
                                        // The download subpath is set before the dialog is shown,
                                        // giving "apk/downApk" with Android's separator.
                                        UpdateUtils.APP_UPDATE_DOWN_APK_PATH = "apk" + File.separator + "downApk";
                                        getResources().getString(R.string.update_content_info);
                                        UpdateFragment.showFragment(MainActivity.this,true,downloadUrl,"wangjie.apk",apkCheckList.get(0).getDesc(),"com.example.administrator.wangjie");
                                    }else if("2".equals(value)){
                                        UpdateUtils.APP_UPDATE_DOWN_APK_PATH = "apk" + File.separator + "downApk";
                                        getResources().getString(R.string.update_content_info);
                                        UpdateFragment.showFragment(MainActivity.this,false,downloadUrl,"wangjie.apk",apkCheckList.get(0).getDesc(),"com.example.administrator.wangjie");
                                    }
                                }
                            }else{
                                MyToast.show(MainActivity.this,jsonObject.getString("message"));
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
            }
        }

        @Override
        public void onFailed(int what, String url, Object tag, Exception e, int responseCode, long networkMillis) {
            // Failures are only logged, with no retry or message to the user.
            Log.e(TAG, "onFailed: " + e);
        }
    };

    private StringBuffer city_name;

    private void initData_apk() {
        // Without a connected network no request is built and a toast asks the user to check the
        // network.
        if (isNetworkAvailable(this)) {
            request = NoHttp.createStringRequest("https://api.shop.example/sunday/mobile/apk/getApkInfo", RequestMethod.POST);
            /**
             * 这里设置的是只请求网络，如果网络没有，那么久失败了。
             */
            request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
            // The sign is computed over type, versionCode and nonce before "sign" is added, so it
            // does not cover itself.
            Map<String,String> map = new HashMap<>();
            if (request != null) {
                // The account id comes from preferences, falling back to "" when none is stored.
                request.addHeader("accountId", "" + (String)SharedPreferencesUtil.get(this,"ACCOUNTID", ""));
                map.put("type","1");
                map.put("versionCode",String.valueOf(getLocalVersion(MainActivity.this)));
                map.put("nonce",random());
                String md5_sign = MD5signeasy.Sort(map);
                map.put("sign",md5_sign);
                DataUtil.requestDateContrl(map,request);
                // what 2 routes the reply to the version-check case in httpListener.
                CallServer.getRequestInstance().add(this, 2, request, httpListener, true, false);
            }
        } else {
            MyToast.show(this,"请检查网络");
        }
    }
    /**
     * Written by the version-check reply and read when the update dialog is shown.
     */
    private String downloadUrl ;
    /**
     * Called only from the version-check reply when the server version is newer; it overwrites the
     * request field built by initData_apk.
     */
    private void init_force() {
        request = NoHttp.createStringRequest("https://api.shop.example/sunday/mobile/dictionary/getDictionaryByKey", RequestMethod.POST);
        /**
         * 这里设置的是只请求网络，如果网络没有，那么久失败了。
         */
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        HashMap<String,String> map = new HashMap<>();
        if (request != null) {
            request.addHeader("accountId", "" + (String)SharedPreferencesUtil.get(this,"ACCOUNTID", ""));
            // The key goes straight onto the request as a parameter, while the map passed below
            // stays empty.
            request.add("key","app_apk_check");
            DataUtil.requestDateContrl(map,request);
            // what 3 routes the reply to the update-mode case.
            CallServer.getRequestInstance().add(this, 3, request, httpListener, true, false);
        }
    }
    /**
     * Returns true at the first network reported CONNECTED, and false when there is no
     * ConnectivityManager, no entries, or none connected; each entry checked is printed first.
     */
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
     * Replaces whatever fragment is in fl_main, so each call drops the previous one.
     */
    private void  change(Fragment fragment){
         getSupportFragmentManager().beginTransaction().replace(R.id.fl_main, fragment).commit();
    }
    /**
     * Shows the home fragment, then swaps in a new fragment instance each time a different radio
     * button is checked.
     */
    private void initView_new() {
        mainActivity=this;
        change(new homepage_ui());
        group = (RadioGroup) findViewById(R.id.rg_main);
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group,
                                         int checkedId) {
                Fragment fragment = null;
                switch (checkedId) {
                    case R.id.radioButton1:
                        fragment = new homepage_ui();
                        break;

                    case R.id.radioButton2:
                        fragment = new near_ui();
                        break;

                    case R.id.radioButton3:
                        fragment = new news_ui();
                        break;

                    case R.id.radioButton4:
                        fragment = new indent_ui();
                        break;

                    case R.id.radioButton5:
                        fragment = new me_ui();
                        break;
                    default:
                        break;
                }
                change(fragment);
            }

        });
    }

    /**
     * Builds the pages in tab order home 0, near 1, news 2, indent 3, me 4; onClick and
     * onPageSelected rely on these indexes.
     */
    @Override
    protected void initData() {
        //初始化vp
        mFragments = new ArrayList<>();
        homepage_ui homeFragment = new homepage_ui();
        near_ui nearFragment = new near_ui();
        news_ui newsFragment = new news_ui();
        indent_ui indentFragment = new indent_ui();
        me_ui meFragment = new me_ui();
        mFragments.add(homeFragment);
        mFragments.add(nearFragment);
        mFragments.add(newsFragment);
        mFragments.add(indentFragment);
        mFragments.add(meFragment);

    }


    @Override
    protected void initView() {
        mainActivity=this;
        // The adapter reads mFragments, so initData must have run before this.
        viewPager.setAdapter(new MyAdapter(getSupportFragmentManager()));
        // A limit of 4 with five pages keeps every page alive, so switching tabs does not recreate
        // fragments.
        viewPager.setOffscreenPageLimit(4);
        //主页默认选中
        llHome.setSelected(true);

        new Handler().postDelayed(new Runnable() {
            public void run() {
            }
        }, 3000);
        PermissionUtils.init(this);
        // A request is made only when PermissionUtils reports the storage permissions as not
        // granted; a denial opens app settings.
        if(!PermissionUtils.isGranted(this.mPermission)){
            PermissionUtils permissionUtils = PermissionUtils.permission(mPermission);
            permissionUtils.callback(new PermissionUtils.SimpleCallback() {
                @Override
                public void onGranted() {
                }
                @Override
                public void onDenied() {
                    PermissionUtils.openAppSettings();
                    Toast.makeText(MainActivity.this,"请允许权限",Toast.LENGTH_SHORT).show();
                }
            });
            permissionUtils.request();
        }
        // The update check starts right after the permission request is issued; the callbacks
        // above do not trigger it.
        initData_apk();
    }

    private static final String[] mPermission=new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE};

    @Override
    protected void setListener() {

        // Each tab sends its clicks to onClick, and the pager listener sends swipes to
        // onPageSelected, so both paths update the highlighted tab.
        llHome.setOnClickListener(this);
        llCategory.setOnClickListener(this);
        llService.setOnClickListener(this);
        llMine.setOnClickListener(this);
        ll_indent.setOnClickListener(this);
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_new;
    }

    @Override
    public void onClick(View v) {
        // Tabs map to pages as home 0, category 1, service 2, indent 3, mine 4, matching the order
        // of mFragments.
        switch (v.getId()) {
            case R.id.ll_category:
                viewPager.setCurrentItem(1);
                tabSelected(llCategory);
                break;
            case R.id.ll_home:
                viewPager.setCurrentItem(0);
                tabSelected(llHome);
                break;
            case R.id.ll_indent:
                viewPager.setCurrentItem(3);
                tabSelected(ll_indent);
                break;
            case R.id.ll_mine:
                viewPager.setCurrentItem(4);
                tabSelected(llMine);
                break;
            case R.id.ll_service:
                viewPager.setCurrentItem(2);
                tabSelected(llService);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Each page restyles the system bars: pages 1, 3 and 4 enable keyboard handling with dark
        // status bar text, page 1 also passes 0.2f, and page 4 uses the me_ui navigation color
        // instead of green.
        switch (position) {
            case 0:
                tabSelected(llHome);
                ImmersionBar.with(this).keyboardEnable(false).statusBarDarkFont(false).navigationBarColor(R.color.green).init();
                break;
            case 1:
                tabSelected(llCategory);
                ImmersionBar.with(this).keyboardEnable(true).statusBarDarkFont(true,0.2f).navigationBarColor(R.color.green).init();
                break;
            case 2:
                tabSelected(llService);
                ImmersionBar.with(this).keyboardEnable(false).statusBarDarkFont(false).navigationBarColor(R.color.green).init();
                break;
            case 3:
                tabSelected(ll_indent);
                ImmersionBar.with(this).keyboardEnable(true).statusBarDarkFont(true).navigationBarColor(R.color.green).init();
                break;
            case 4:
                tabSelected(llMine);
                ImmersionBar.with(this).keyboardEnable(true).statusBarDarkFont(true).navigationBarColor(R.color.me_ui).init();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Returns the prebuilt fragments from mFragments by index instead of creating new ones.
     */
    private class MyAdapter extends FragmentPagerAdapter {

        MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }

    /**
     * Clears all five tabs before selecting one, so exactly one tab is shown as selected.
     */
    private void tabSelected(LinearLayout tab) {
        llHome.setSelected(false);
        llCategory.setSelected(false);
        llService.setSelected(false);
        ll_indent.setSelected(false);
        llMine.setSelected(false);
        tab.setSelected(true);
    }
}
