/*
 * Drives the app's red-packet map screen end to end under Robolectric, against an in-process
 * backend whose state the tests read and change directly. Each test starts from a freshly
 * registered, logged-in member with a GPS location set near four packet shops. Screens are built
 * through open, which records their controllers so that closeScreens can tear every one down after
 * the test. Backend calls go through post with the member's id as a header, much as the app sends
 * them. Markers are read as plain View children of the map view, using their content descriptions
 * as titles.
 */
package com.example.administrator.wangjie;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.example.administrator.wangjie.common.SharedPreferencesUtil;
import com.example.administrator.wangjie.merchant.merchant_commodityliebiaoActivity;
import com.example.administrator.wangjie.pay.add_user_Activity;
import com.example.administrator.wangjie.quwangjie.DriveRouteActivity;
import com.example.administrator.wangjie.quwangjie.quwangjie_uiActivity;
import com.example.administrator.wangjie.wangjie_you.addresser.searchActivity;
import com.github.shenyuanqing.zxingsimplify.zxing.Activity.CaptureActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Packets;
import backend.Pay;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RedPacketMapTest extends AppTestBase {
    /**
     * Titles of the four nearby packet shops, in the order the map adds their markers when no
     * route is running.
     */
    private static final List<String> NEAR = Arrays.asList("黑卡奶茶(嘉德广场店)", "鲜果时光", "潮衣阁", "数码小站");
    /**
     * Static, so the counter keeps rising across tests in the same JVM and each test registers a
     * different mobile number.
     */
    private static int next = 1;
    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * Id of the logged-in member; set in loggedInWithFix and sent as the accountId header by post.
     */
    private String member;
    /**
     * Controllers of every screen opened in this test, destroyed in order by closeScreens.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** A call to the backend as the member, as the app makes it. */
    private String post(String path, String body) throws Exception {
        // The path is appended to one base URL, so callers pass only the part after mobile/, for
        // example packet/receive.
        HttpURLConnection h = (HttpURLConnection) new URL("https://api.market.example/sunday/mobile/" + path).openConnection();
        // The header is left out until login has set member; JUnit builds a new instance per test,
        // so the code/send and login calls in loggedInWithFix go without it.
        if (member != null) h.setRequestProperty("accountId", member);
        h.setDoOutput(true);
        try (OutputStream o = h.getOutputStream()) {
            o.write(body.getBytes(UTF_8));
        }
        // Returns the whole response body as one UTF-8 string; callers parse it as JSON or search
        // it as HTML.
        return new String(h.getInputStream().readAllBytes(), UTF_8);
    }

    /** A new member logged in as the login screen leaves it, at a fix near the 南宁 shops. */
    @Before
    public void loggedInWithFix() throws Exception {
        // Clears sticky events so nothing posted during an earlier test reaches the screens opened
        // in this one.
        EventBus.getDefault().removeAllStickyEvents();
        // Pads the counter to four digits, so the first test uses 13913130001 and the second
        // 13913130002.
        String mobile = "1391313" + String.format("%04d", next++);
        post("code/send", "mobile=" + mobile);
        // Reads the code that code/send stored in backend state, logs in with it, and keeps
        // result.id from the reply as the member id.
        member = JsonParser.parseString(post("member/login", "mobile=" + mobile + "&code=" + backend.state.codes.get(mobile).code)).getAsJsonObject().getAsJsonObject("result").get("id").getAsString();
        // Stores the id under ACCOUNTID, the key the app reads to know who is logged in.
        SharedPreferencesUtil.put(ctx, "ACCOUNTID", member);
        // Granting location and camera up front means the map opens without a permission request;
        // locationPermissionAskedByMapOpensNoScanner denies location again to test that request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(22.8200);
        l.setLongitude(108.3600);
        l.setTime(System.currentTimeMillis());
        Bundle place = new Bundle();
        place.putString("city", "南宁市");
        place.putString("poiName", "嘉德广场");
        // The poiName extra is the place name the map shows as its location label, as
        // openMapShowsPacketShopsNearTheFix checks.
        l.setExtras(place);
        LocationManager lm = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Enabling the provider and setting a last known location lets the screen get its location
        // at once; scanBeforeAFixAsksToWait turns the provider off again.
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
    }

    /** Opens a screen; it is closed after the test, so that it leaves the event bus. */
    private <T extends Activity> T open(Class<T> c, Intent i) {
        // setup() runs the full create, start, resume sequence, so the screen is visible and its
        // startup requests are sent before the caller sees it.
        ActivityController<T> a = Robolectric.buildActivity(c, i).setup();
        opened.add(a);
        return a.get();
    }

    private Activity openMap() throws InterruptedException {
        // Opens with the same cityid extra every test uses, then blocks until the first marker
        // appears, so callers see the map after its shop list has loaded.
        Activity a = open(quwangjie_uiActivity.class, new Intent().putExtra("cityid", "45060"));
        waitUntil(() -> !markers(a).isEmpty());
        return a;
    }

    /** The titles of the map's markers, in the order added. */
    private static List<String> markers(Activity a) {
        ViewGroup map = a.findViewById(R.id.map);
        List<String> l = new ArrayList<>();
        // A missing map view yields an empty list rather than an exception, so waitUntil can poll
        // this before the layout exists.
        for (int i = 0; map != null && i < map.getChildCount(); i++)
            if (map.getChildAt(i).getClass() == View.class) l.add(String.valueOf(map.getChildAt(i).getContentDescription()));
        return l;
    }

    private static void clickMarker(Activity a, String title) {
        ViewGroup map = a.findViewById(R.id.map);
        // Searches from the last child backwards, so when a title appears twice, as after ticking
        // route shops, the most recently added marker is clicked.
        for (int i = map.getChildCount() - 1; i >= 0; i--)
            if (map.getChildAt(i).getClass() == View.class && title.equals(map.getChildAt(i).getContentDescription())) {
                map.getChildAt(i).performClick();
                return;
            }
        // Fails the test when no marker carries the title.
        throw new AssertionError("no marker " + title);
    }

    /** A user's tap; ButterKnife takes the next one only after the main looper ran. */
    private static void click(View v) {
        v.performClick();
        // Running the main looper after each tap lets posted work finish before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void closeScreens() {
        // Runs pending main-looper work first so nothing queued by the test is still waiting when
        // its screen is destroyed.
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> a : opened) a.pause().stop().destroy();
    }

    private static List<String> sorted(List<String> l) {
        // Sorts a copy in natural order, leaving the caller's list alone, for checks where marker
        // order does not matter.
        List<String> c = new ArrayList<>(l);
        c.sort(null);
        return c;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        // Looks the id up from the decor view, so views outside the content area are found too.
        return text(a.getWindow().getDecorView(), id);
    }

    private static View latestDialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Clicks the view showing exactly this text under root. */
    private static boolean clickText(View root, String s) {
        // Depth-first search; a matching TextView returns its performClick result, and when that
        // is false the search moves on to later siblings.
        if (root instanceof TextView && s.equals(((TextView) root).getText().toString())) return root.performClick();
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++)
            if (clickText(((ViewGroup) root).getChildAt(i), s)) return true;
        return false;
    }

    /** The list of the packet-shop dialog shown last, once it holds its four shops. */
    private static ListView nearList() throws InterruptedException {
        // The dialog holds a pull-to-refresh wrapper; the inner ListView is the one whose adapter
        // and children are checked.
        ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView) ShadowDialog.getLatestDialog().findViewById(R.id.pfl_near_ui)).getRefreshableView();
        // Waits for both the adapter count and the laid-out children to reach four, so
        // getChildAt(2) on the result is never null.
        waitUntil(() -> list.getAdapter().getCount() == 4 && list.getChildCount() == 4);
        return list;
    }

    private static void waitToast(String s) throws InterruptedException {
        waitUntil(() -> s.equals(ShadowToast.getTextOfLatestToast()));
    }

    private JsonObject current() throws Exception {
        // Asks the backend for the member's current route as seen from the location set in
        // loggedInWithFix; the result holds shops and distance.
        return JsonParser.parseString(post("packet/dingdian/getCurrent", "longitude=108.36&latitude=22.82")).getAsJsonObject().getAsJsonObject("result");
    }

    private static CameraPosition camera(Activity a) throws Exception {
        // Reads the map's private camera field by reflection to learn where the map is centred.
        Field f = AMap.class.getDeclaredField("camera");
        f.setAccessible(true);
        return (CameraPosition) f.get(((MapView) a.findViewById(R.id.map)).getMap());
    }

    @Test
    public void openMapShowsPacketShopsNearTheFix() throws Exception {
        Activity a = openMap();
        // With no route, the four NEAR shops are the only markers, in the order listed.
        assertEquals(NEAR, markers(a));
        assertEquals("嘉德广场", text(a, R.id.wangjie_dingwei));
        assertEquals(22.82, camera(a).target.latitude, 1e-9);
        assertEquals(View.VISIBLE, a.findViewById(R.id.daka_left).getVisibility());
    }

    @Test
    public void planRouteThenMapShowsIt() throws Exception {
        Activity a = openMap();
        // Opens the route-shop dialog; each row's xuanze view ticks or unticks that shop.
        click(a.findViewById(R.id.dianpu_daka));
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
        shadowOf(list).populateItems();
        list.getChildAt(0).findViewById(R.id.xuanze).performClick();
        list.getChildAt(1).findViewById(R.id.xuanze).performClick();
        assertEquals("2", text(a, R.id.gou_num));
        // Ticking the first two shops gives a count of 2 and a total of 5.0 on the screen.
        assertEquals("5.0", text(a, R.id.text_money));
        // Ticked shops get extra markers after the four nearby ones, so indices 4 and 5 are the
        // route shops.
        assertEquals(Arrays.asList("黑卡奶茶(嘉德广场店)", "鲜果时光"), markers(a).subList(4, 6));
        clickMarker(a, "鲜果时光");
        waitUntil(() -> text(latestDialog(), R.id.text_title).equals("鲜果时光"));

        // Starting the route turns the button label to the cancel text and leaves only the two
        // route shops as markers.
        click(a.findViewById(R.id.gogo));
        waitUntil(() -> text(a, R.id.go_text).equals("取消"));
        assertEquals(Arrays.asList("鲜果时光", "黑卡奶茶(嘉德广场店)"), sorted(markers(a)));
        assertEquals("5.00", text(a, R.id.money_two));
        // The distance shown on the screen must match what the backend reports for the current
        // route.
        assertEquals(current().get("distance").getAsString(), text(a, R.id.address_two));
        assertEquals(View.VISIBLE, a.findViewById(R.id.daka_two).getVisibility());
        // The countdown starts just under 24 hours, so its text begins with 23:59.
        assertTrue(text(a, R.id.count_down).startsWith("23:59"));
        // The backend route holds shop ids 2001 and 2002 for the first two rows.
        assertEquals(Arrays.asList("2001", "2002"), sorted(Packets.of(backend.state).routes.get(member).shopIds));
    }

    @Test
    public void routeNeedsShopsTickedAndEnoughOfThem() throws Exception {
        Activity a = openMap();
        click(a.findViewById(R.id.gogo));
        // With nothing ticked the start button only shows a toast.
        assertEquals("请选择打卡店铺", ShadowToast.getTextOfLatestToast());
        click(a.findViewById(R.id.dianpu_daka));
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
        shadowOf(list).populateItems();
        list.getChildAt(2).findViewById(R.id.xuanze).performClick();
        click(a.findViewById(R.id.gogo));
        // One ticked shop is not enough; the toast asks for at least two.
        waitToast("请至少选择2家打卡店铺");
        list.getChildAt(2).findViewById(R.id.xuanze).performClick();
        // Unticking the same row brings the count and total back to zero.
        assertEquals("0", text(a, R.id.gou_num));
        assertEquals("0.0", text(a, R.id.text_money));
        click(a.findViewById(R.id.gogo));
        requestsAnswered();
        assertEquals("请选择打卡店铺", ShadowToast.getTextOfLatestToast());
        // No route reaches the backend when the start is refused.
        assertNull(Packets.of(backend.state).routes.get(member));
    }

    @Test
    public void cancelRunningRoute() throws Exception {
        // Creating the route on the backend before opening the map makes the screen open with a
        // route already running.
        post("packet/dingdian/generate", "shopIds=2001&shopIds=2004");
        Activity a = openMap();
        waitUntil(() -> text(a, R.id.go_text).equals("取消"));
        click(a.findViewById(R.id.gogo));
        // Answering the confirmation with the cancel text keeps the route, still with both shops.
        assertTrue(clickText(latestDialog(), "取消"));
        requestsAnswered();
        assertEquals(2, Packets.of(backend.state).routes.get(member).shopIds.size());
        assertEquals("取消", text(a, R.id.go_text));
        click(a.findViewById(R.id.gogo));
        // Confirming removes the backend route, shows a toast, closes the screen, and leaves the
        // current route without shops.
        assertTrue(clickText(latestDialog(), "确定"));
        requestsAnswered();
        assertNull(Packets.of(backend.state).routes.get(member));
        assertEquals("已取消打卡，请从新选择打卡路径", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        assertEquals(0, current().getAsJsonArray("shops").size());
    }

    @Test
    public void routeIsOverAtItsEndOrWhenAllCheckedIn() throws Exception {
        post("packet/dingdian/generate", "shopIds=2001&shopIds=2002");
        // Moving the route's end into the past makes the map open with all four nearby shops, as
        // if no route existed.
        Packets.of(backend.state).routes.get(member).end = System.currentTimeMillis() - 1;
        assertEquals(NEAR, markers(openMap()));

        post("packet/dingdian/generate", "shopIds=2001&shopIds=2002");
        // Receiving with type=3 at a route shop checks it in, marking isDk as 1 for the first
        // route shop.
        post("packet/receive", "shopId=2001&type=3&longitude=108.36&latitude=22.82");
        assertEquals("1", current().getAsJsonArray("shops").get(0).getAsJsonObject().get("isDk").getAsString());
        post("packet/receive", "shopId=2002&type=3&longitude=108.36&latitude=22.82");
        // Once both route shops are checked in, the current route has no shops and the map shows
        // only the two shops outside the route.
        assertEquals(0, current().getAsJsonArray("shops").size());
        assertEquals(Arrays.asList("潮衣阁", "数码小站"), markers(openMap()));
    }

    @Test
    public void nearbyPacketShopsListAddsMarkerAndOpensCard() throws Exception {
        Activity a = openMap();
        click(a.findViewById(R.id.dianpu_list));
        Dialog d = ShadowDialog.getLatestDialog();
        ListView list = nearList();
        assertEquals("潮衣阁", text(list.getChildAt(2), R.id.title));
        View pull = d.findViewById(R.id.pfl_near_ui);
        // Scrolls to the bottom, then drags upward from y 500 to 100 on the pull view to ask for
        // more shops; the backend has none left, so a toast appears.
        list.scrollListBy(1000);
        pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 500, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 100, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, 100, 0));
        waitToast("方圆50公里内没有更多的打卡店铺");

        // Tapping a row closes the dialog, appends that shop's marker at the end, and opens its
        // card.
        list.getChildAt(2).findViewById(R.id.linea).performClick();
        assertFalse(d.isShowing());
        assertEquals("潮衣阁", markers(a).get(markers(a).size() - 1));
        waitUntil(() -> text(latestDialog(), R.id.text_title).equals("潮衣阁"));
    }

    @Test
    public void markerOpensShopCardAndItsGoods() throws Exception {
        Activity a = openMap();
        clickMarker(a, "数码小站");
        View card = latestDialog();
        waitUntil(() -> text(card, R.id.text_title).equals("数码小站"));
        // The shop title also appears in a view inside the map as well as in the card dialog.
        assertEquals("数码小站", text(a.findViewById(R.id.map), R.id.title));
        // The card's init_pa view opens the goods list for that shop, passing its id as shopId.
        card.findViewById(R.id.init_pa).performClick();
        Intent goods = shadowOf(a).getNextStartedActivity();
        assertEquals(merchant_commodityliebiaoActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("2003", goods.getStringExtra("shopId"));
    }

    @Test
    public void navigateFromFixToShop() throws Exception {
        Activity a = openMap();
        clickMarker(a, "鲜果时光");
        // Ordering matters: the card must finish loading before the map's daohang view is tapped.
        requestsAnswered(); // the shop card's answer loads its picture while the screen is open
        a.findViewById(R.id.map).findViewById(R.id.daohang).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(DriveRouteActivity.class.getName(), i.getComponent().getClassName());
        // qi_qian and qi_hou carry the latitude and longitude of the start location, end_qian and
        // end_hou those of the shop.
        assertEquals(22.82, i.getDoubleExtra("qi_qian", 0), 1e-9);
        assertEquals(108.36, i.getDoubleExtra("qi_hou", 0), 1e-9);
        assertEquals(22.8231, i.getDoubleExtra("end_qian", 0), 1e-9);
        assertEquals(108.3752, i.getDoubleExtra("end_hou", 0), 1e-9);
    }

    @Test
    public void startFromAnotherPlaceThenBackToFix() throws Exception {
        Activity a = openMap();
        // Tapping the location label opens the search screen tagged with the quwangjie extra.
        click(a.findViewById(R.id.wangjie_dingwei));
        Intent search = shadowOf(a).getNextStartedActivity();
        assertEquals(searchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("quwangjie", search.getStringExtra("quwangjie"));
        // Result code 100 with double coordinates sets a new start: the label, an appended marker,
        // and a camera at longitude 108.314.
        shadowOf(a).receiveResult(search, 100, new Intent().putExtra("data_origin", "南宁火车站")
                .putExtra("jingdu_origin", 108.3140).putExtra("weidu_origin", 22.8260));
        assertEquals("南宁火车站", text(a, R.id.wangjie_dingwei));
        assertEquals("南宁火车站", markers(a).get(markers(a).size() - 1));
        assertEquals(108.314, camera(a).target.longitude, 1e-9);
        assertEquals(View.VISIBLE, a.findViewById(R.id.dianpu_xuanze_if).getVisibility());
        // Lists opened from dianpu_xuanze_if and from dianpu_list start with different shops, so
        // only the first follows the new start.
        click(a.findViewById(R.id.dianpu_xuanze_if));
        assertEquals("潮衣阁", text(nearList().getChildAt(0), R.id.title));
        click(a.findViewById(R.id.dianpu_list));
        assertEquals("黑卡奶茶(嘉德广场店)", text(nearList().getChildAt(0), R.id.title));
        // Result code 300 passes the coordinates as strings, and the camera still moves to
        // longitude 108.33.
        shadowOf(a).receiveResult(search, 300, new Intent().putExtra("data_origin", "我的位置")
                .putExtra("jingdu_origin", "108.33").putExtra("weidu_origin", "22.81"));
        assertEquals("我的位置", text(a, R.id.wangjie_dingwei));
        assertEquals(108.33, camera(a).target.longitude, 1e-9);
        // dianpu_xuanze recentres the camera on the original GPS location, 22.82 by 108.36.
        click(a.findViewById(R.id.dianpu_xuanze));
        assertEquals(108.36, camera(a).target.longitude, 1e-9);
        assertEquals(22.82, camera(a).target.latitude, 1e-9);
    }

    private static void assertNoScanner(Activity a) {
        // Drains every intent the screen started and fails on any aimed at the scanner, leaving
        // the queue empty.
        for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; )
            assertFalse(String.valueOf(i.getComponent()).contains(CaptureActivity.class.getName()));
    }

    /** Taps 扫一扫 and the packet kind, and hands the scanner stand-in's code back; returns the scanner's intent (null when none opened). */
    private Intent scan(Activity a, int kind, String code) throws InterruptedException {
        // The kind view exists only once the scan dialog is showing, hence the wait before
        // clicking it.
        click(a.findViewById(R.id.sao));
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(kind) != null);
        click(ShadowDialog.getLatestDialog().findViewById(kind));
        Intent asked = shadowOf(a).getNextStartedActivity();
        // A null intent means the screen refused to open the scanner, for example because a
        // precondition failed.
        if (asked == null) return null;
        assertEquals(CaptureActivity.class.getName(), asked.getComponent().getClassName());
        // Opened through open so the scanner screen is destroyed with the others after the test.
        Activity scanner = open(CaptureActivity.class, asked);
        // The code expects the scanner's content to hold a box whose first child is the text field
        // and second the button that returns the code.
        ViewGroup box = (ViewGroup) ((ViewGroup) scanner.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) box.getChildAt(0)).setText(code);
        click(box.getChildAt(1));
        // Forwards the scanner's result intent to the map screen as RESULT_OK, as the framework
        // would on return.
        shadowOf(a).receiveResult(asked, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
        return asked;
    }

    @Test
    public void scanShopPacketIntoWalletWithOneScanner() throws Exception {
        // A pay account must exist for the member, or tapping scan shows the verification dialog
        // instead of the kind choice.
        Pay.of(backend.state).accounts.put(member, new Pay.Account());
        // Opening the home screen too checks that a scan from the map starts no second scanner
        // there.
        Activity home = open(MainActivity.class, null);
        Activity a = openMap();
        scan(a, R.id.daodianbao, "{\"shopId\":\"2004\"}");
        waitToast("红包领取成功");
        // A shop packet scanned at shop 2004 brings the balance to 6.00, and a later wangjiebao
        // scan adds 2.00 for 8.00.
        assertEquals(new BigDecimal("6.00"), backend.state.wallet.balance(member));
        assertNoScanner(home);
        scan(a, R.id.wangjiebao, "{\"QRCodeId\":\"QR2001\"}");
        waitUntil(() -> new BigDecimal("8.00").equals(backend.state.wallet.balance(member)));
    }

    @Test
    public void scanRouteShopChecksItIn() throws Exception {
        Pay.of(backend.state).accounts.put(member, new Pay.Account());
        post("packet/dingdian/generate", "shopIds=2001&shopIds=2002");
        Activity a = openMap();
        // dizhi shows the next route shop still to be checked in.
        waitUntil(() -> text(a, R.id.dizhi).equals("黑卡奶茶(嘉德广场店)"));
        scan(a, R.id.dingdianbao, "{\"QRCodeId\":\"QR2003\"}");
        // A code for a shop outside the route is refused with a toast.
        waitToast("该店铺不在您的打卡路线中");
        scan(a, R.id.dingdianbao, "{\"QRCodeId\":\"QR2001\"}");
        waitToast("红包领取成功");
        waitUntil(() -> text(a, R.id.dizhi).equals("鲜果时光"));
        // Checking in at the first route shop pays 3.00 and moves dizhi on to the second shop.
        assertEquals(new BigDecimal("3.00"), backend.state.wallet.balance(member));
        assertEquals("1", current().getAsJsonArray("shops").get(0).getAsJsonObject().get("isDk").getAsString());
        click(a.findViewById(R.id.dianpu_daka));
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list);
        waitUntil(() -> list.getChildCount() == 2);
        // In the route dialog the checked-in row shows the flag drawable and the other row none.
        assertEquals(R.drawable.flag, shadowOf(((ImageView) list.getChildAt(0).findViewById(R.id.xuanze)).getDrawable()).getCreatedFromResId());
        assertNull(((ImageView) list.getChildAt(1).findViewById(R.id.xuanze)).getDrawable());

        scan(a, R.id.dingdianbao, "{\"QRCodeId\":\"QR2002\"}");
        // Checking in the last shop ends the route: the button label returns to its start text,
        // the two route shops drop off the map, and the countdown stops.
        waitUntil(() -> text(a, R.id.go_text).equals("开始打卡"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.daka_left).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.daka_two).getVisibility());
        waitUntil(() -> markers(a).equals(Arrays.asList("潮衣阁", "数码小站")));
        String left = text(a, R.id.count_down);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Two seconds of looper time leave the countdown text unchanged, showing its timer no
        // longer ticks.
        assertEquals(left, text(a, R.id.count_down));
        click(a.findViewById(R.id.gogo));
        assertEquals("请选择打卡店铺", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scanBeforeAFixAsksToWait() throws Exception {
        Pay.of(backend.state).accounts.put(member, new Pay.Account());
        // With the provider off there is no location, so the screen is opened without waiting for
        // markers.
        shadowOf((LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        Activity a = open(quwangjie_uiActivity.class, new Intent().putExtra("cityid", "45060"));
        scan(a, R.id.daodianbao, "{\"shopId\":\"2004\"}");
        assertEquals("正在定位，请稍后再试", ShadowToast.getTextOfLatestToast());
        // The scan is refused with a toast asking to wait, and no money is paid.
        assertEquals(BigDecimal.ZERO, backend.state.wallet.balance(member));
    }

    @Test
    public void checkInScanNeedsRouteAndScanNeedsAccount() throws Exception {
        Activity a = openMap();
        click(a.findViewById(R.id.sao));
        // Without a pay account the scan dialog offers verification; clicking it opens
        // add_user_Activity.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && clickText(latestDialog(), "认证"));
        assertEquals(add_user_Activity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        Pay.of(backend.state).accounts.put(member, new Pay.Account());
        // With an account but no route, a check-in scan opens no scanner and a toast asks for a
        // route first.
        assertNull(scan(a, R.id.dingdianbao, "{\"shopId\":\"2001\"}"));
        assertEquals("请先选择打卡路线", ShadowToast.getTextOfLatestToast());
        assertEquals(BigDecimal.ZERO, backend.state.wallet.balance(member));
    }

    @Test
    public void locationPermissionAskedByMapOpensNoScanner() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Activity a = open(quwangjie_uiActivity.class, new Intent().putExtra("cityid", "45060"));
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked.requestedPermissions[0]);
        // Granting through the screen's callback lets it load its markers without opening the
        // scanner.
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertNoScanner(a);
        waitUntil(() -> markers(a).size() == 4);
    }

    @Test
    public void footprintsPageListsReceivedPackets() throws Exception {
        // A type=1 receive at shop 2001 gives a footprint entry worth 5.00.
        post("packet/receive", "shopId=2001&type=1&longitude=108.36&latitude=22.82");
        Activity a = openMap();
        ((ViewGroup) a.findViewById(R.id.tablayout)).getChildAt(1).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.fenxiang).getVisibility());
        WebView web = a.findViewById(R.id.wb_goods);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url.contains("/sunday/mobile/wjFootprint/select"));
        assertEquals(member, shadowOf(web).getLastAdditionalHttpHeaders().get("accountId"));
        // Fetches the same page through post, using the part of the URL from wjFootprint onward,
        // since post adds the base path itself.
        String html = post(url.substring(url.indexOf("wjFootprint")), "");
        assertTrue(html, html.contains("黑卡奶茶(嘉德广场店) 到店红包 5.00元"));
    }

    @Test
    public void shareFootprintsNeedsWeChat() throws Exception {
        Activity a = openMap();
        ((ViewGroup) a.findViewById(R.id.tablayout)).getChildAt(1).performClick();
        click(a.findViewById(R.id.fenxiang));
        // Sharing without the required client installed only shows a toast.
        waitToast("您还未安装微信客户端");
    }

    @Test
    public void introductionShowsOnceAfterAppStart() throws Exception {
        // The intro appears only when the splash screen ran first in this app process.
        open(Splash_Activity.class, null);
        openMap();
        Dialog intro = ShadowDialog.getLatestDialog();
        assertTrue(intro.isShowing());
        assertTrue(intro.findViewById(R.id.RelativeLayout) != null);
        openMap();
        // The second map shows no new dialog, so the latest dialog is still the first intro.
        assertEquals(intro, ShadowDialog.getLatestDialog());
    }
}
