/*
 * Robolectric tests drive the app's home, category, search, sign-in, money-tree, scanning, shop
 * and goods screens against a local HTTP backend, and read or edit that backend's in-memory state
 * directly to check the effects. Before each test, loginInNanning registers a fresh mobile number
 * through the code/send and member/login endpoints, stores the returned id under ACCOUNTID in
 * shared preferences, grants permissions and sets a GPS fix. The helpers open activities, follow
 * the intents they start, flatten view trees into "|"-joined text and tap views with the main
 * looper idled. Tests that change seed data put it back in a finally block so that later tests see
 * the original seed.
 */
package com.example.administrator.wangjie;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.administrator.wangjie.common.SharedPreferencesUtil;
import com.example.administrator.wangjie.home.commodity_ui_new_Activity;
import com.example.administrator.wangjie.home.commodity_xiangqing_newActivity;
import com.example.administrator.wangjie.home.dianpuxiangqingActivity;
import com.example.administrator.wangjie.home.fragment.commodity_fragment;
import com.example.administrator.wangjie.home.fragment.shop_fragment;
import com.example.administrator.wangjie.home.home_qiandao_Activity;
import com.example.administrator.wangjie.home.home_zhangshangjie_Activity;
import com.example.administrator.wangjie.location.activity.CityPickerActivity;
import com.example.administrator.wangjie.merchant.merchant_commodityliebiaoActivity;
import com.example.administrator.wangjie.pay.add_user_Activity;
import com.example.administrator.wangjie.shiyan.gridview_Activity;
import com.example.administrator.wangjie.shiyan.sousuoActivity;
import com.example.administrator.wangjie.shiyan.yaoqianshu_shiyanActivity;
import com.example.administrator.wangjie.wxapi.WXEntryActivity;
import com.github.shenyuanqing.zxingsimplify.zxing.Activity.CaptureActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import backend.Me;
import backend.Orders;
import backend.Pay;
import backend.Shops;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeAndShopsTest extends AppTestBase {
    /**
     * Static, so the count survives JUnit's new instance per test and every login uses a number no
     * earlier test has used; the first test gets "13910000001".
     */
    private static int mobiles;
    /**
     * Account id of the member logged in for the current test; it is sent as the accountId header
     * and used as the key into backend.state maps.
     */
    private String me;

    /** A call to the backend as the app makes it; returns the reply. */
    private static JsonObject call(String path, String accountId, Object... kv) throws Exception {
        // kv alternates keys and values, so its length must be even or kv[i + 1] throws; only
        // values are URL-encoded, e.g. ("mobile", "13910000001") gives "mobile=13910000001".
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2)
            body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(String.valueOf(kv[i + 1]), "UTF-8"));
        // Writing a body after setDoOutput(true) makes HttpURLConnection send a POST rather than a
        // GET.
        HttpURLConnection h = (HttpURLConnection) new URL("http://127.0.0.1:" + backend.port() + "/sunday/mobile/" + path).openConnection();
        h.setDoOutput(true);
        // Login calls pass null because no account exists yet, so the header is left off.
        if (accountId != null) h.setRequestProperty("accountId", accountId);
        try (OutputStream out = h.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // An error status makes getInputStream throw, and a reply that is not a JSON object makes
        // getAsJsonObject throw, so either failure ends the test.
        try (InputStream in = h.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** A new member, logged in on the app, standing in Nanning. */
    @Before
    public void loginInNanning() throws Exception {
        // Pre-increment plus %04d gives 1391000 followed by four digits, e.g. count 12 gives
        // "13910000012".
        String mobile = "1391000" + String.format("%04d", ++mobiles);
        call("code/send", null, "mobile", mobile);
        // The code is read straight from backend.state.codes, so code/send must run first or
        // get(mobile) is null.
        me = call("member/login", null, "mobile", mobile, "code", backend.state.codes.get(mobile).code)
                .getAsJsonObject("result").get("id").getAsString();
        SharedPreferencesUtil.put(RuntimeEnvironment.getApplication(), "ACCOUNTID", me);
        // Without these grants, runtime permission checks for location, the scanner camera and
        // phone calls would fail under Robolectric.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE);
        // Nanning is the default place, and several tests expect its city name, its shops and the
        // distances measured from this point.
        fix(108.37, 22.82, "南宁市");
    }

    /** The location service's fix (and the city its provider names). */
    private static void fix(double lon, double lat, String city) {
        // Builds a GPS Location whose extras carry "city" and "poiName"; the nearby test expects
        // the label "<city>中心", which comes from poiName.
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLongitude(lon);
        l.setLatitude(lat);
        l.setTime(System.currentTimeMillis());
        Bundle place = new Bundle();
        place.putString("city", city);
        place.putString("poiName", city + "中心");
        l.setExtras(place);
        // The provider is enabled and the fix is set as its last known location, so a screen that
        // asks for location after this call gets these coordinates.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
    }

    private static <T extends Activity> T open(Class<T> c, Intent i) {
        // setup() runs create, start, postCreate, resume and visible, so views are laid out and
        // load requests are already issued.
        return Robolectric.buildActivity(c, i).setup().get();
    }

    /** Opens the screen the activity started, checking its class. */
    private static <T extends Activity> T next(Activity from, Class<T> c) {
        // getNextStartedActivity removes the intent from the queue; if nothing was started it
        // returns null and getComponent() throws.
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(c.getName(), i.getComponent().getClassName());
        return open(c, i);
    }

    /** The intent the activity started for a result to open c (a permission request may come first). */
    private static Intent asked(Activity a, Class<?> c) {
        // Drains the started-for-result queue, skipping entries with no component (such as a
        // permission request) and entries for other classes; skipped entries are gone for later
        // callers.
        for (ShadowActivity.IntentForResult r; (r = shadowOf(a).getNextStartedActivityForResult()) != null; )
            if (r.intent.getComponent() != null && c.getName().equals(r.intent.getComponent().getClassName())) return r.intent;
        throw new AssertionError(c.getName() + " not started");
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Every text shown in a view, joined with |. */
    private static String texts(View v) {
        // A TextView (and so a Button or EditText) yields its text plus "|" and is not searched
        // further; a ViewGroup joins its children depth-first; any other view yields "". A row of
        // TextViews "a" and "b" gives "a|b|".
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder b = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    /** A list's row as its adapter draws it. */
    private static String row(ListView l, int i) {
        // Passing null as convertView makes the adapter inflate a fresh row, which the test then
        // reads or taps without it being attached to the list.
        return texts(l.getAdapter().getView(i, null, l));
    }

    private static int count(ListView l) {
        // Returns -1 while no adapter is set, so "not loaded yet" differs from a loaded but empty
        // list (0).
        return l.getAdapter() == null ? -1 : l.getAdapter().getCount();
    }

    private static ListView list(View pull) {
        // The pull-to-refresh widget wraps the real ListView that holds the adapter.
        return ((PullToRefreshListView) pull).getRefreshableView();
    }

    /** A tap, then the main looper idles (ButterKnife takes no second tap before that). */
    private static boolean tap(View v) {
        // Returns whether a click listener was called.
        boolean r = v.performClick();
        // Idling runs the work the click posted to the main looper before the next step looks at
        // the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return r;
    }

    /**
     * Depth-first search for a TextView with exactly this text; a match whose tap calls no
     * listener returns false, and the search then goes on to the next sibling.
     */
    private static boolean clickText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return tap(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
            if (clickText(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    /** Types a word in a search box and presses the keyboard's search key. */
    private static void search(EditText et, String word) {
        // Focus is set on the view and recorded as the activity's current focus before the editor
        // action, so a handler that reads focus or text sees this field.
        et.setText(word);
        et.requestFocus();
        shadowOf((Activity) et.getContext()).setCurrentFocus(et);
        // Calling onEditorAction with IME_ACTION_SEARCH fires the field's editor action listener
        // as the keyboard's search key would.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static void waitToast(String text) throws InterruptedException {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static MainActivity home() throws InterruptedException {
        // The home page counts as loaded once its shop list has at least one row.
        MainActivity main = open(MainActivity.class, null);
        ListView shops = main.findViewById(R.id.my_listView);
        waitUntil(() -> count(shops) > 0);
        return main;
    }

    @Test
    public void homePageShowsTheCitysContentAndReloads() throws Exception {
        MainActivity main = home();
        // The toast names the city taken from the location extras that fix set.
        assertTrue(ShadowToast.showedToast("当前定位城市是南宁市"));
        assertEquals("南宁市", text(main, R.id.chengshi));
        ListView shops = main.findViewById(R.id.my_listView);
        assertEquals(4, count(shops));
        assertTrue(row(shops, 0).startsWith("黑卡奶茶(嘉德广场店)|人气 |   慷慨值 |88|最大红包 |5.00|新店开张，全场5折|"));
        GridView grid = main.findViewById(R.id.gridview_home);
        assertTrue(texts(grid.getAdapter().getView(0, null, grid)).contains("美食"));
        // Position 9 in the category grid is the cell that leads to all categories.
        View all = grid.getAdapter().getView(9, null, grid);
        assertEquals("全部分类|", texts(all));
        ViewGroup ticker = main.findViewById(R.id.upview1);
        // The banner widget's first child is its ViewPager, whose adapter holds one page per
        // banner.
        ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(3, ticker.getChildCount());
        assertEquals(3, banner.getAdapter().getCount());

        // The first ticker child is kept so that a new child object, seen after the pull, shows
        // the ticker was rebuilt.
        View first = ticker.getChildAt(0);
        View pull = main.findViewById(R.id.refresh_scroll_view);
        // A down, a move 790 pixels lower and an up together make a pull-down gesture on the
        // refresh view.
        pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 800, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, 800, 0));
        waitUntil(() -> ticker.getChildAt(0) != first);
        assertEquals(3, ticker.getChildCount());
        assertEquals(3, banner.getAdapter().getCount());
        // The counts match those before the refresh, so a reload replaces the content and does not
        // add to it.
        assertEquals(4, count(shops));

        tap(main.findViewById(R.id.tupian1));
        Intent shop = shadowOf(main).getNextStartedActivity();
        assertEquals(merchant_commodityliebiaoActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("2002", shop.getStringExtra("shopId"));
        // The all-categories cell came from getView, so this tap uses the listener the adapter set
        // on the detached row.
        tap(all.findViewById(R.id.relat));
        assertEquals(gridview_Activity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homePageShowsFewRecommendedShopsAndAShopWithoutNotices() throws Exception {
        // Seed data is changed in place: only the first two recommended shops are kept, and shop
        // 2001 loses its notices.
        JsonObject home = backend.state.seed.getAsJsonObject("home"), shop = Shops.of(backend.state).shop("2001");
        JsonArray recommended = home.getAsJsonArray("recommendShops"), two = new JsonArray();
        JsonElement notices = shop.get("notice");
        two.add(recommended.get(0));
        two.add(recommended.get(1));
        home.add("recommendShops", two);
        shop.add("notice", new JsonArray());
        try {
            MainActivity main = home();
            // The trailing "||" is the notice text of shop 2001's row, now empty.
            assertTrue(row(main.findViewById(R.id.my_listView), 0).startsWith("黑卡奶茶(嘉德广场店)|人气 |   慷慨值 |88|最大红包 |5.00||"));
            tap(main.findViewById(R.id.tupian1));
            assertEquals("2002", shadowOf(main).getNextStartedActivity().getStringExtra("shopId"));
            // With only two recommended shops, tapping the third slot has no assertion; the test
            // passes as long as the tap does not throw.
            tap(main.findViewById(R.id.tupian3));
        } finally {
            // Restoring the originals keeps later tests on the full seed even when an assertion
            // above fails.
            home.add("recommendShops", recommended);
            shop.add("notice", notices);
        }
    }

    /** Picks the city at that place of the home page's city picker; the label then names it. */
    private static void pickCity(MainActivity main, int i, String name) throws Exception {
        tap(main.findViewById(R.id.dingwei));
        // The city picker is started for a result, and the same intent is passed to receiveResult
        // so the request code matches.
        Intent asked = asked(main, CityPickerActivity.class);
        CityPickerActivity picker = open(CityPickerActivity.class, asked);
        ListView cities = picker.findViewById(R.id.city_picker_list);
        waitUntil(() -> count(cities) == 5);
        assertEquals(name, cities.getAdapter().getItem(i));
        // performItemClick with a null view calls the list's item click listener for position i,
        // which should set the result and finish the picker.
        cities.performItemClick(null, i, i);
        assertTrue(picker.isFinishing());
        // The picker's result intent is handed back to the home page as RESULT_OK, as the
        // framework would do on return.
        shadowOf(main).receiveResult(asked, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals(name, text(main, R.id.chengshi));
    }

    @Test
    public void pickingACityReloadsTheHomePage() throws Exception {
        MainActivity main = home();
        pickCity(main, 1, "柳州市");
        ListView shops = main.findViewById(R.id.my_listView);
        waitUntil(() -> count(shops) == 1);
        assertTrue(row(shops, 0).contains("柳州螺蛳粉总店"));
        pickCity(main, 2, "桂林市");
        // After requestsAnswered, the list for 桂林市 must have an adapter with no rows (0, not -1).
        requestsAnswered();
        assertEquals(0, count(shops));
        pickCity(main, 1, "柳州市");
        // Switching back from an empty city fills the list again with 柳州市's single shop.
        waitUntil(() -> count(shops) == 1 && row(shops, 0).contains("柳州螺蛳粉总店"));
    }

    @Test
    public void categoryScreenListsSortsAndSearchesGoodsAndShops() throws Exception {
        // Both tabs load with first category "1" and the city id passed under the key city_id.
        commodity_ui_new_Activity a = open(commodity_ui_new_Activity.class,
                new Intent().putExtra("firstCatId", "1").putExtra("city_id", "45060"));
        View[] tabs = new View[2];
        // The two tab fragments may not have views yet right after setup, so the check runs again
        // until both have been found.
        waitUntil(() -> {
            for (Fragment f : a.getSupportFragmentManager().getFragments())
                if (f instanceof commodity_fragment) tabs[0] = f.getView(); else if (f instanceof shop_fragment) tabs[1] = f.getView();
            return tabs[0] != null && tabs[1] != null;
        });
        View goodsTab = tabs[0], shopsTab = tabs[1];
        ListView goods = list(goodsTab.findViewById(R.id.pfl_shangjia_ui));
        ListView shops = list(shopsTab.findViewById(R.id.pfl_shangjia_ui));
        // Two goods and one shop for this category and city.
        waitUntil(() -> count(goods) == 2 && count(shops) == 1);
        assertEquals("进店|黑卡珍珠奶茶|12.00|黑卡奶茶(嘉德广场店)|第二杯半价|", row(goods, 0));
        assertEquals("黑卡奶茶(嘉德广场店)|人气值 |96|   慷慨值 |88|", row(shops, 0));

        ((Spinner) goodsTab.findViewById(R.id.spinner)).setSelection(1);
        // Spinner choice 1 reorders the goods, so the cheese cake comes first.
        waitUntil(() -> count(goods) == 2 && row(goods, 0).contains("芝士蛋糕"));

        EditText et = a.findViewById(R.id.main_et);
        // One search word filters both tabs: "奶茶" leaves one good and one shop, and "蛋糕" leaves
        // one good and no shop.
        search(et, "奶茶");
        waitUntil(() -> count(goods) == 1 && count(shops) == 1);
        search(et, "蛋糕");
        waitUntil(() -> count(goods) == 1 && row(goods, 0).contains("芝士蛋糕") && count(shops) == 0);
        // An empty search word loads nothing and only shows a toast.
        search(et, "");
        waitToast("请输入搜索内容");
    }

    @Test
    public void searchScreenShowsHotAndRecentWords() throws Exception {
        // Searching as this member through product/select puts the word in the member's recent
        // searches, which the screen must then list.
        call("product/select", me, "name", "荔枝");
        sousuoActivity s = open(sousuoActivity.class, null);
        ViewGroup hot = s.findViewById(R.id.main_label), recent = s.findViewById(R.id.main_label_00);
        waitUntil(() -> hot.getChildCount() == 5);
        assertEquals("奶茶|芒果|螺蛳粉|T恤|耳机|", texts(hot));
        assertEquals("荔枝|", texts(recent));
        // A hot word opens the results screen with that word as the "name" extra.
        tap(hot.getChildAt(1));
        assertEquals("芒果", shadowOf(s).getNextStartedActivity().getStringExtra("name"));
        search(s.findViewById(R.id.main_et), "");
        waitToast("请输入搜索内容");
        search(s.findViewById(R.id.main_et), "螺蛳粉");
        // A typed search opens the category screen with the word as its "name" extra.
        assertEquals("螺蛳粉", next(s, commodity_ui_new_Activity.class).getIntent().getStringExtra("name"));
    }

    @Test
    public void allCategoriesOpenAChildCategory() throws Exception {
        gridview_Activity g = open(gridview_Activity.class, null);
        ListView tops = g.findViewById(R.id.gridview_all_list);
        // Ten top-level categories, of which position 1 is the fruit category.
        waitUntil(() -> count(tops) == 10);
        assertTrue(row(tops, 1).contains("水果"));
        tops.performItemClick(null, 1, 1);
        Activity seek = next(g, com.example.administrator.wangjie.home.seekActivity.class);
        ListView children = seek.findViewById(R.id.gridview_shiyan);
        // The chosen top category has two children, the first being 芒果.
        waitUntil(() -> count(children) == 2);
        View mango = children.getAdapter().getView(0, null, children);
        assertEquals("芒果|", texts(mango));
        // The row's relat view carries the click listener, so it is tapped instead of the row
        // itself.
        tap(mango.findViewById(R.id.relat));
        commodity_ui_new_Activity c = next(seek, commodity_ui_new_Activity.class);
        assertEquals("芒果", c.getIntent().getStringExtra("name"));
    }

    @Test
    public void palmStreetListsTheCitysGoods() throws Exception {
        // This screen takes the city id under the key "cityid", not "city_id".
        Activity a = open(home_zhangshangjie_Activity.class, new Intent().putExtra("cityid", "45060"));
        ListView l = list(a.findViewById(R.id.pfl_shangjia_ui));
        waitUntil(() -> count(l) == 3);
        assertTrue(row(l, 2).contains("蓝牙耳机"));
    }

    @Test
    public void signInOncePerDay() throws Exception {
        Activity a = open(home_qiandao_Activity.class, null);
        // A new member starts unsigned with 0 points.
        waitUntil(() -> "未签到".equals(text(a, R.id.qiandao_type)));
        assertEquals("0", text(a, R.id.chiyoujifen_num));
        tap(a.findViewById(R.id.BU_qiandao));
        // One sign-in adds 5 points.
        waitUntil(() -> "已签到".equals(text(a, R.id.qiandao_type)) && "5".equals(text(a, R.id.chiyoujifen_num)));
        // The success toast uses a custom view with two texts, read here through texts.
        assertEquals("签到成功|当前积分5|", texts(ShadowToast.getLatestToast().getView()));
        // A second tap on the same day gives a toast and leaves the points at 5.
        tap(a.findViewById(R.id.BU_qiandao));
        waitToast("今天已经签到过了，明天再来吧");
        assertEquals("5", text(a, R.id.chiyoujifen_num));
    }

    @Test
    public void moneyTreeDrawsIntoTheWalletUntilUsedUp() throws Exception {
        Activity a = open(yaoqianshu_shiyanActivity.class, null);
        // A new member starts with three draws, each worth at most 2.00.
        waitUntil(() -> "3".equals(text(a, R.id.num)));
        assertEquals("2.00", text(a, R.id.max_money));
        // Each tap must bring the shown count down by one: 3 becomes 2, then 1, then 0; n is
        // copied because the lambda needs an effectively final value.
        for (int left = 2; left >= 0; left--) {
            tap(a.findViewById(R.id.bu_1));
            String n = String.valueOf(left);
            waitUntil(() -> n.equals(text(a, R.id.num)));
        }
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("恭喜您摇到"));
        BigDecimal won = backend.state.wallet.balance(me);
        // Three draws of at most 2.00 each bound the total at 6.00, and it must be above zero.
        assertTrue(won.signum() > 0 && won.compareTo(new BigDecimal("6.00")) <= 0);
        // Each draw adds one wallet record, three in all.
        assertEquals(3, backend.state.wallet.records.get(me).size());
        // With no draws left, a tap gives only a toast and the balance stays the same.
        tap(a.findViewById(R.id.bu_1));
        waitToast("今天的次数已用完，分享可再得一次");
        assertEquals(won, backend.state.wallet.balance(me));
    }

    @Test
    public void aSharedTreeGivesOneMoreDraw() throws Exception {
        Activity a = open(yaoqianshu_shiyanActivity.class, null);
        waitUntil(() -> "3".equals(text(a, R.id.num)));
        tap(a.findViewById(R.id.share));
        // Choosing the WeChat target ends in a toast, so the test then calls the WeChat entry
        // screen's response handler directly.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "微信好友");
        waitToast("您还未安装微信客户端");
        // create() alone is enough to call onResp; errCode 0 is the SDK's success code.
        WXEntryActivity wx = Robolectric.buildActivity(WXEntryActivity.class).create().get();
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = 0;
        wx.onResp(resp);
        assertTrue(wx.isFinishing());
        // A successful share adds one draw, so the count goes from 3 to 4.
        waitUntil(() -> "4".equals(text(a, R.id.num)));
    }

    /** Scans a code through the home page's scanner (到店 or 旺街) and hands the result back. */
    private static void scan(MainActivity main, int type, String code) throws InterruptedException {
        // The scanner button opens a dialog; type is the id of the choice inside it, daodianbao or
        // wangjiebao.
        tap(main.findViewById(R.id.sao));
        View[] choice = new View[1];
        waitUntil(() -> {
            // Every shown dialog is searched, and only one that is still showing and contains the
            // choice counts.
            for (android.app.Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(type) != null) choice[0] = d.findViewById(type);
            return choice[0] != null;
        });
        tap(choice[0]);
        Intent asked = asked(main, CaptureActivity.class);
        Activity scanner = open(CaptureActivity.class, asked);
        // The scanner's root layout holds an EditText at child 0 and, at child 1, the view that
        // sends its text back as the result.
        ViewGroup box = (ViewGroup) ((ViewGroup) scanner.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) box.getChildAt(0)).setText(code);
        tap(box.getChildAt(1));
        // The scan result is handed back to the home page under the same intent it was started
        // with.
        shadowOf(main).receiveResult(asked, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
    }

    @Test
    public void scannedShopPacketsGoToTheWalletOnce() throws Exception {
        MainActivity main = home();
        // The member has no pay account yet, so the scanner dialog offers 认证, which opens
        // add_user_Activity.
        tap(main.findViewById(R.id.sao));
        // clickText runs inside the waiting condition, so it is tried again until the dialog
        // exists and the tap succeeds.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "认证"));
        assertEquals(add_user_Activity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // With a pay account added in backend state, scans now lead to packet payouts.
        Pay.of(backend.state).accounts.put(me, new Pay.Account());
        scan(main, R.id.daodianbao, "{\"shopId\":\"2001\"}");
        waitToast("红包领取成功");
        // The shop packet from shop 2001's code pays 5.00.
        assertEquals(new BigDecimal("5.00"), backend.state.wallet.balance(me));
        scan(main, R.id.wangjiebao, "{\"QRCodeId\":\"QR2002\"}");
        // The second packet type adds 1.00, bringing the balance to 6.00.
        waitUntil(() -> new BigDecimal("6.00").equals(backend.state.wallet.balance(me)));
        scan(main, R.id.daodianbao, "{\"QRCodeId\":\"QR2001\"}");
        // The third scan gets a toast and the balance stays at 6.00.
        waitToast("您已领取过该红包");
        assertEquals(new BigDecimal("6.00"), backend.state.wallet.balance(me));
    }

    @Test
    public void shopGoodsListFollowsCallsAndOpensDetail() throws Exception {
        Activity a = open(merchant_commodityliebiaoActivity.class, new Intent().putExtra("shopId", "2001"));
        ListView goods = list(a.findViewById(R.id.pfl_near_ui));
        // The shop's name and its two goods both have to load before the test goes on.
        waitUntil(() -> "黑卡奶茶(嘉德广场店)".equals(text(a, R.id.dianming)) && count(goods) == 2);
        assertTrue(texts(a.findViewById(R.id.qudianpixiangqing)).contains("|慷慨值 |88|"));
        // The search inside a shop narrows its goods to the one whose name matches.
        search(a.findViewById(R.id.main_et), "蛋糕");
        waitUntil(() -> count(goods) == 1 && row(goods, 0).contains("芝士蛋糕"));
        tap(a.findViewById(R.id.guanzhu));
        waitUntil(() -> "已关注".equals(text(a, R.id.guanzhu)));
        // Following records shop 2001 as this member's first follow in backend state.
        assertEquals("2001", backend.state.members.get(me).me.follows.get(0).id);
        tap(a.findViewById(R.id.dianhua));
        // The phone button starts an intent with a tel: URI for the shop's number.
        assertEquals("tel:07715550101", shadowOf(a).getNextStartedActivity().getData().toString());
        tap(a.findViewById(R.id.qudianpixiangqing));
        assertEquals("2001", shadowOf(a).getNextStartedActivity().getStringExtra("shopId"));
    }

    @Test
    public void shopDetailShowsTheShopAndOpensPayCallAndMap() throws Exception {
        Activity a = open(dianpuxiangqingActivity.class, new Intent().putExtra("shopId", "2001"));
        waitUntil(() -> "黑卡奶茶(嘉德广场店)".equals(text(a, R.id.dianming)));
        // Opening hours, address, generosity score and largest packet come from the seed data for
        // shop 2001.
        assertEquals("09:00", text(a, R.id.startShopTime));
        assertEquals("22:00", text(a, R.id.endShopTime));
        assertEquals("南宁市青秀区民族大道嘉德广场1楼", text(a, R.id.address));
        assertEquals("88", text(a, R.id.kkz));
        assertEquals("5.00", text(a, R.id.zuidahongbao2));
        // The distance is measured from the Nanning fix set in loginInNanning, so a different fix
        // would change this text.
        assertEquals("490m", text(a, R.id.distance));
        assertEquals(3, ((GridView) a.findViewById(R.id.image_Gridview)).getAdapter().getCount());
        tap(a.findViewById(R.id.youhuimaidan));
        Intent pay = shadowOf(a).getNextStartedActivity();
        // The discounted-pay screen gets the shop name and address as extras.
        assertEquals("黑卡奶茶(嘉德广场店)", pay.getStringExtra("dianming"));
        assertEquals("南宁市青秀区民族大道嘉德广场1楼", pay.getStringExtra("dizhi"));
        tap(a.findViewById(R.id.dianhua));
        // Calling the shop goes through a confirm dialog before the tel: intent starts.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "呼叫");
        assertEquals("tel:07715550101", shadowOf(a).getNextStartedActivity().getData().toString());
        tap(a.findViewById(R.id.dingwei));
        // The map intent carries the shop's longitude as a string.
        assertEquals("108.3665", shadowOf(a).getNextStartedActivity().getStringExtra("longitude"));
    }

    @Test
    public void goodsDetailAddsTheChosenSpecToTheCart() throws Exception {
        // A review by this member of product 1001 is written straight into backend state, so the
        // reviews screen has one row.
        Me.reviewed(backend.state, backend.state.members.get(me), "1001", "5", "珍珠很Q", "");
        Activity a = open(commodity_xiangqing_newActivity.class, new Intent().putExtra("id", "1001"));
        waitUntil(() -> "黑卡珍珠奶茶".equals(text(a, R.id.xqn_name)));
        assertEquals("¥12.00", text(a, R.id.xqn_price));
        assertEquals("黑卡奶茶(嘉德广场店)", text(a, R.id.xqn_shop));

        tap(a.findViewById(R.id.xqn_jiaru));
        // The spec popup is fetched before idling, then the looper is idled so its content is
        // ready to click.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        shadowOf(Looper.getMainLooper()).idle();
        View box = pop.getContentView();
        // Picking the spec must succeed; the idle after it lets the popup apply the choice before
        // "+" is pressed.
        assertTrue(clickText(box, "大杯"));
        shadowOf(Looper.getMainLooper()).idle();
        clickText(box, "+");
        clickText(box, "加入购物车");
        waitToast("已加入购物车");
        Orders.Line line = Orders.of(backend.state).carts.get(me).get(0);
        assertEquals("大杯", line.standard);
        // After one "+" press, the cart line holds the chosen spec with a count of 1.
        assertEquals(1, line.num);

        tap(a.findViewById(R.id.xqn_shoucang));
        waitToast("收藏成功");
        // Adding a favourite records product 1001 first in this member's favourites.
        assertEquals("1001", backend.state.members.get(me).me.favourites.get(0).productId);

        tap(a.findViewById(R.id.xqn_desc));
        Activity desc = next(a, com.example.administrator.wangjie.home.commodity_xiangqingActivity.class);
        // The description screen loads its WebView from a URL; the test fetches that URL itself
        // and checks the page names the product.
        String url = shadowOf((WebView) desc.findViewById(R.id.web_View)).getLastLoadedUrl();
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<h3>黑卡珍珠奶茶</h3>"));
        }
        tap(a.findViewById(R.id.xqn_pingjia));
        Activity reviews = next(a, com.example.administrator.wangjie.home.evaluate_allActivity.class);
        ListView l = list(reviews.findViewById(R.id.pfl_me_waller_list));
        // The reviews screen lists only the single review written at the start.
        waitUntil(() -> count(l) == 1);
        assertTrue(row(l, 0).contains("珍珠很Q"));
    }

    @Test
    public void nearbyShopsByDistanceReloadForAChosenPlace() throws Exception {
        MainActivity main = home();
        ListView near = list(main.findViewById(R.id.pfl_near_ui));
        waitUntil(() -> count(near) == 4);
        // The nearby list is sorted by distance, so the Nanning shop 490m away comes first.
        assertEquals("黑卡奶茶(嘉德广场店)|人气值 |96|   慷慨值 |88|490m|", row(near, 0));
        assertTrue(row(near, 1).contains("鲜果时光"));
        // The place label comes from the poiName extra that fix set: city plus "中心".
        assertEquals("南宁市中心", text(main, R.id.fujin));
        tap(main.findViewById(R.id.fujin));
        Intent asked = asked(main, com.example.administrator.wangjie.wangjie_you.addresser.searchActivity.class);
        // The fix moves before the place screen opens, so that screen reads the 柳州市 location.
        fix(109.41, 24.33, "柳州市");
        Activity place = open(com.example.administrator.wangjie.wangjie_you.addresser.searchActivity.class, asked);
        // Idling lets the place screen finish its location work before refresh is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        tap(place.findViewById(R.id.refresh));
        // The place screen's result comes back with result code 300, not RESULT_OK.
        shadowOf(main).receiveResult(asked, 300, shadowOf(place).getResultIntent());
        assertEquals("柳州市中心", text(main, R.id.fujin));
        // With the new place, the nearby list reloads to the single 柳州市 shop.
        waitUntil(() -> count(near) == 1 && row(near, 0).contains("柳州螺蛳粉总店"));
    }
}
