/*
 * Process-wide application object that sets up HTTP, chat, push, WeChat API and multidex support,
 * and also acts as a shared store. onCreate publishes the instance in a static field and then
 * initializes libraries in a fixed order. Later screens reach it through getInstance. The getters
 * and setters keep cart, payment, tag, user and token state in instance fields without copying, so
 * every caller sees and mutates the same objects. Static fields carry chat request and result
 * codes, intent keys, directories and lists shared across the process.
 */
package com.example.administrator.wangjie;

import android.content.Context;
import android.os.Handler;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;

import com.activeandroid.ActiveAndroid;
import com.example.administrator.wangjie.community.bean.bean.UserDynamicCommentInfo;
import com.example.administrator.wangjie.community.bean.bean.UserDynamicTypeBean;
import com.example.administrator.wangjie.config.AppConfig;
import com.example.administrator.wangjie.jiguangIM.jgim.SharePreferenceManager;
import com.example.administrator.wangjie.jiguangIM.jgim.StorageUtil;
import com.example.administrator.wangjie.jiguangIM.jgim.database.UserEntry;
import com.example.administrator.wangjie.jiguangIM.jgim.entity.NotificationClickEventReceiver;
import com.example.administrator.wangjie.me.activity.bean.result;
import com.example.administrator.wangjie.me.activity.common.service.LocationService;
import com.example.administrator.wangjie.store.common.bean.NewGoodsInfo;
import com.example.administrator.wangjie.store.common.bean.ShopCartInfo;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.NoHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyApplication extends MultiDexApplication {

    /**
     * Assigned at the start of onCreate; getInstance and get_instance both return null if called
     * before that.
     */
    private static MyApplication _instance;
    /**
     * Application context captured in onCreate; null until then, and StorageUtil.init reads it
     * right after assignment.
     */
    public static Context context;
    private com.example.administrator.wangjie.me.activity.bean.UserInfo userInfo = new com.example.administrator.wangjie.me.activity.bean.UserInfo();
    /**
     * Starts as an empty string, so getToken returns non-null until someone calls setToken(null).
     */
    private String token = "";

    /**
     * This list and tagList and taginfoList start empty rather than null; getters hand out the
     * live list, so a caller's add or clear changes what every other caller sees.
     */
    private List<NewGoodsInfo> tuijianNewGoodsList = new ArrayList<NewGoodsInfo>();

    private int tagIndex = 0;
    private List<String> tagList = new ArrayList<>();
    private List<String> taginfoList = new ArrayList<>();
    private boolean isTure = false;

    /**
     * Public and null until initLocationSdk runs; onCreate never creates it.
     */
    public LocationService locationService;
    private String isFirst = "1";

    private String dianhua1;
    private String dianhua2;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    private String num= "";

    public List<UserDynamicTypeBean> getListBean() {
        return listBean;
    }

    public void setListBean(List<UserDynamicTypeBean> listBean) {
        this.listBean = listBean;
    }

    /**
     * This field, listBean1, list, resultItem, upShopList, totalPrice, downList and cartCount all
     * start null, so readers must handle null until a setter has run.
     */
    private List<UserDynamicTypeBean> listBean;
    private List<UserDynamicTypeBean> listBean1;


    public void setListBean1(List<UserDynamicTypeBean> listBean1) {
        this.listBean1 = listBean1;
    }

    public List<UserDynamicTypeBean> getListBean1() {
        return listBean1;
    }

    public String getIsFirst() {
        return isFirst;
    }

    public void setIsFirst(String isFirst) {
        this.isFirst = isFirst;
    }

    public String getDianhua1() {
        return dianhua1;
    }

    public void setDianhua1(String dianhua1) {
        this.dianhua1 = dianhua1;
    }

    public String getDianhua2() {
        return dianhua2;
    }

    public void setDianhua2(String dianhua2) {
        this.dianhua2 = dianhua2;
    }

    public String getDianhua3() {
        return dianhua3;
    }

    public void setDianhua3(String dianhua3) {
        this.dianhua3 = dianhua3;
    }

    private String dianhua3;


    public List<UserDynamicCommentInfo> getList() {
        return list;
    }

    public void setList(List<UserDynamicCommentInfo> list) {
        this.list = list;
    }

    private List<UserDynamicCommentInfo> list;


    public result getResultItem() {
        return resultItem;
    }

    public void setResultItem(result resultItem) {
        this.resultItem = resultItem;
    }

    private result resultItem;

    public List<ShopCartInfo> getUpShopList() {
        return upShopList;
    }

    public void setUpShopList(List<ShopCartInfo> upShopList) {
        this.upShopList = upShopList;
    }

    private List<ShopCartInfo> upShopList;

    public boolean isTure() {
        return isTure;
    }

    public void setTure(boolean ture) {
        isTure = ture;
    }

    private String totalPrice;

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    private List<ShopCartInfo> downList;

    public List<ShopCartInfo> getDownList() {
        return downList;
    }

    public void setDownList(List<ShopCartInfo> downList) {
        this.downList = downList;
    }

    public String getCartCount() {
        return cartCount;
    }

    public void setCartCount(String cartCount) {
        this.cartCount = cartCount;
    }

    private String cartCount;

    public boolean isWeixinPay() {
        return isWeixinPay;
    }

    public void setWeixinPay(boolean weixinPay) {
        isWeixinPay = weixinPay;
    }

    /**
     * isWeixinPay and isOnPay default to false, while retCode, retMsg, resulPay and moneyOrder
     * default to empty strings.
     */
    private boolean isWeixinPay = false;

    public boolean isOnPay() {
        return isOnPay;
    }

    public void setOnPay(boolean onPay) {
        isOnPay = onPay;
    }

    private boolean isOnPay = false;

    public String getRetCode() {
        return retCode;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    private String retCode = "";

    public String getRetMsg() {
        return retMsg;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }

    public String getResulPay() {
        return resulPay;
    }

    public void setResulPay(String resulPay) {
        this.resulPay = resulPay;
    }

    public String getMoneyOrder() {
        return moneyOrder;
    }

    public void setMoneyOrder(String moneyOrder) {
        this.moneyOrder = moneyOrder;
    }

    private String retMsg = "";
    private String resulPay = "";
    private String moneyOrder = "";

    /**
     * Returns the same field as get_instance.
     */
    public static MyApplication getInstance() {
        return _instance;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any library init, so code reached from those inits can already call
        // getInstance.
        _instance = this;
        NoHttp.initialize(this);
        AppConfig.getInstance();
        // A Handler created in onCreate posts to the main looper. The logger tag and debug flag
        // are applied only after 200 ms, so NoHttp logging in that window uses its defaults.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                Logger.setTag("NoHttpSample");// 设置调试模式。
                Logger.setDebug(true);
            }
        }, 200);
        new Handler().postDelayed(new Runnable() {
            public void run() {
            }
        }, 2000);
        new Handler().postDelayed(new Runnable() {
            public void run() {
            }
        }, 1000);
        // Must be assigned before StorageUtil.init below, which receives it.
        context = getApplicationContext();

        StorageUtil.init(context, null);
        // The chat client is initialized before its debug and notification settings are applied on
        // the next lines.
        JMessageClient.init(getApplicationContext(), true);
        JMessageClient.setDebugMode(true);
        // Opens the JCHAT_CONFIGS preference store. setPicturePath reads the cached app key from
        // it, so that method only works after onCreate.
        SharePreferenceManager.init(getApplicationContext(), JCHAT_CONFIGS);
        JMessageClient.setNotificationFlag(7);
        // Constructed only for its side effects; the reference is not kept.
        new NotificationClickEventReceiver(getApplicationContext());
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        // The id passed to createWXAPI and to registerApp must be the same string.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID_PLACEHOLDER", true);
        msgApi.registerApp("WECHAT_APP_ID_PLACEHOLDER");

    }

    /**
     * 初始化定位sdk
     */
    public void initLocationSdk() {
        // Each call builds a new LocationService and replaces the one stored here.
        locationService = new LocationService(getApplicationContext());
    }

    public static MyApplication get_instance() {
        return _instance;
    }

    /**
     * Overwrites the singleton, so getInstance returns the argument from then on.
     */
    public static void set_instance(MyApplication _instance) {
        MyApplication._instance = _instance;
    }

    public LocationService getLocationService() {
        return locationService;
    }

    public void setLocationService(LocationService locationService) {
        this.locationService = locationService;
    }

    public com.example.administrator.wangjie.me.activity.bean.UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(com.example.administrator.wangjie.me.activity.bean.UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public List<String> getTagList() {
        return tagList;
    }

    public void setTagList(List<String> tagList) {
        this.tagList = tagList;
    }

    public List<String> getTaginfoList() {
        return taginfoList;
    }

    public void setTaginfoList(List<String> taginfoList) {
        this.taginfoList = taginfoList;
    }

    public int getTagIndex() {
        return tagIndex;
    }

    public void setTagIndex(int tagIndex) {
        this.tagIndex = tagIndex;
    }

    public List<NewGoodsInfo> getTuijianNewGoodsList() {
        return tuijianNewGoodsList;
    }

    public void setTuijianNewGoodsList(List<NewGoodsInfo> tuijianNewGoodsList) {
        this.tuijianNewGoodsList = tuijianNewGoodsList;
    }

    /**
     * 项目JChat_configs配置文件
     */
    private static final String JCHAT_CONFIGS = "JChat_configs";
    /**
     * Codes are not unique across this block: TACK_VOICE and REQUEST_CODE_SELECT_PICTURE are both
     * 6, and RESULT_BUTTON and TAKE_PHOTO_MESSAGE are both 2. Compare a code only against the
     * constants meant for the same exchange.
     */
    public static final int REQUEST_CODE_TAKE_PHOTO = 4;
    public static final int TACK_VIDEO = 5;
    public static final int TACK_VOICE = 6;
    public static final int REQUEST_CODE_SELECT_PICTURE = 6;
    public static final int RESULT_CODE_SELECT_PICTURE = 8;
    public static final int TAKE_PHOTO_MESSAGE = 2;
    public static final int BUSINESS_CARD = 7;
    public static final int IMAGE_MESSAGE = 1;
    public static final int FILE_MESSAGE = 4;
    public static final int TAKE_LOCATION = 3;
    public static final int REQUEST_CODE_SELECT_ALBUM = 10;
    public static final int RESULT_CODE_SELECT_ALBUM = 11;
    public static final int REQUEST_CODE_BROWSER_PICTURE = 12;
    public static final int RESULT_CODE_BROWSER_PICTURE = 13;
    public static final int REQUEST_CODE_FRIEND_INFO = 16;
    public static final int RESULT_CODE_FRIEND_INFO = 17;

    public static final int REQUEST_CODE_CROP_PICTURE = 18;
    public static final int RESULT_BUTTON = 2;

    public static final int RESULT_CODE_ME_INFO = 20;
    public static final int REQUEST_CODE_ALL_MEMBER = 21;
    public static final int RESULT_CODE_ALL_MEMBER = 22;
    public static final int RESULT_CODE_SELECT_FRIEND = 23;
    public static final int RESULT_CODE_EDIT_NOTENAME = 29;
    public static final int REQUEST_CODE_AT_MEMBER = 30;
    public static final int RESULT_CODE_AT_MEMBER = 31;
    public static final int REQUEST_CODE_CHAT_DETAIL = 14;
    public static final int RESULT_CODE_CHAT_DETAIL = 15;

    public static final int ON_GROUP_EVENT = 3004;

    /**
     * These static lists and maps live for the whole process and have no locking; each one is a
     * single shared instance unless a caller reassigns it.
     */
    public static List<Message> forwardMsg = new ArrayList<Message>();
    /**
     * PICTURE_DIR is rewritten by setPicturePath, while VIDEO_DIR and FILE_DIR keep these values
     * unless assigned elsewhere.
     */
    public static String PICTURE_DIR = "sdcard/JChatDemo/pictures/";
    public static String VIDEO_DIR = "sdcard/JChatDemo/sendFiles/";
    public static String FILE_DIR = "sdcard/JChatDemo/recvFiles/";
    public static List<GroupInfo> mGroupInfoList = new ArrayList<>();
    public static List<UserInfo> mFriendInfoList = new ArrayList<>();
    public static List<UserInfo> mSearchGroup = new ArrayList<>();
    public static List<UserInfo> mSearchAtMember = new ArrayList<>();
    /**
     * String keys shared between screens, so the sender and the reader of a value must use the
     * same constant.
     */
    public static final String TARGET_ID = "targetId";
    public static final String TARGET_APP_KEY = "targetAppKey";
    public static final String GROUP_ID = "groupId";
    public static final String GROUP_NAME = "groupName";
    public static final String MEMBERS_COUNT = "membersCount";
    public static final String CONV_TITLE = "conv_title";
    public static final int RESULT_CODE_SEND_LOCATION = 25;
    public static final int REQUEST_CODE_SEND_LOCATION = 24;
    public static final int REQUEST_CODE_SEND_FILE = 26;
    public static final int RESULT_CODE_SEND_FILE = 27;
    public static final String POSITION = "position";
    public static final String DELETE_MODE = "deleteMode";
    public static final int SEARCH_AT_MEMBER_CODE = 33;
    public static final String SEARCH_AT_MEMBER_NAME = "search_at_member_name";
    public static final String SEARCH_AT_MEMBER_USERNAME = "search_at_member_username";
    public static final String SEARCH_AT_APPKEY = "search_at_appkey";
    public static final String ATUSER = "atuser";
    public static final String ATALL = "atall";
    public static final String MsgIDs = "msgIDs";
    public static final String DRAFT = "draft";
    public static final String NOTENAME = "notename";
    public static final String NAME = "name";
    public static final int RESULT_CODE_AT_ALL = 32;
    public static List<Message> ids = new ArrayList<Message>();
    public static long registerOrLogin = 1;
    public static Map<Long, Boolean> isAtMe = new HashMap<>();
    public static Map<Long, Boolean> isAtall = new HashMap<>();
    public static List<UserInfo> alreadyRead = new ArrayList<UserInfo>();
    public static List<UserInfo> unRead = new ArrayList<UserInfo>();
    public static List<String> forAddFriend = new ArrayList<String>();
    /**
     * Defaults to 0 until some caller assigns it.
     */
    public static int maxImgCount;

    /**
     * Fixed lower and upper year bounds exposed as constants.
     */
    public static final int START_YEAR = 1900;
    public static final int END_YEAR = 2050;

    /**
     * 给图片目录地址加入 appkey 区分
     *
     * @param appkey The appkey of current user
     */
    public static void setPicturePath(String appkey) {
        // The path is rebuilt only when the key differs from the cached one. For example, cached
        // "a" with appkey "b" stores "b" and sets the path to "sdcard/JChatDemo/pictures/b/". With
        // an equal key, neither the cache nor PICTURE_DIR is touched.
        String currentAppKey = SharePreferenceManager.getCachedAppKey();
        if (!currentAppKey.equals(appkey)) {
            SharePreferenceManager.setCachedAppKey(appkey);
            PICTURE_DIR = "sdcard/JChatDemo/pictures/" + appkey + "/";
        }
    }

    public static UserEntry getUserEntry() {
        // Reads the current chat user's name and app key through two separate getMyInfo calls,
        // then looks up the matching UserEntry record.
        String currentUsername = JMessageClient.getMyInfo().getUserName();
        String currentAppKey = JMessageClient.getMyInfo().getAppKey();
        return UserEntry.getUser(currentUsername, currentAppKey);
    }



    @Override
    public void onTerminate() {
        super.onTerminate();
        // Releases the ActiveAndroid database setup. Android calls onTerminate only in emulated
        // processes, so this release is not reached on ordinary devices.
        ActiveAndroid.dispose();
    }

    @Override

    protected void attachBaseContext(Context base) {

        super.attachBaseContext(base);

        // Runs before onCreate, so classes in secondary dex files are loadable by the time
        // onCreate initializes the SDKs.
        MultiDex.install(this);

    }
}
