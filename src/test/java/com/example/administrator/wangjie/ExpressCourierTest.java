/*
 * Robolectric tests that drive the courier side of the parcel app against an in-process backend. A
 * login creates a fresh member and stores its ids in shared preferences, so the screen being
 * tested acts as that member. Helpers post form requests to the backend and also edit its state
 * directly to set up members, orders, deposits and payment accounts. The tests then build
 * activities, tap views, wait for dialogs and toasts, and check both the screens and the backend
 * records. Most scenarios begin with `courierWith`, which leaves the device logged in as the
 * courier; `paidOrder` and `taken` keep that login in place.
 */
package com.example.administrator.wangjie;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.wangjie.common.SharedPreferencesUtil;
import com.example.administrator.wangjie.pay.bank_ui_Activity;
import com.example.administrator.wangjie.wangjie_you.addresser.searchActivity;
import com.example.administrator.wangjie.wangjie_you.courier.courier_indent_details_Activity;
import com.example.administrator.wangjie.wangjie_you.courier.courier_ui_Activity;
import com.example.administrator.wangjie.wangjie_you.courier.distribution_ui_Activity;
import com.example.administrator.wangjie.wangjie_you.courier.for_indent_Activity;
import com.example.administrator.wangjie.wangjie_you.courier.fragment.me_courier;
import com.example.administrator.wangjie.wangjie_you.courier.fragment.ok_distribution_fragment;
import com.example.administrator.wangjie.wangjie_you.courier.fragment.ordet_courier;
import com.example.administrator.wangjie.wangjie_you.courier.fragment.un_distribution_fragment;
import com.example.administrator.wangjie.wangjie_you.courier.indent_courier_Activity;
import com.example.administrator.wangjie.wangjie_you.courier.lanjian_Activity;
import com.example.administrator.wangjie.wangjie_you.courier.lanjian_two_Activity;
import com.example.administrator.wangjie.wangjie_you.courier.panjian_Activity;
import com.example.administrator.wangjie.wangjie_you.courier.site.common_site_Activity;
import com.example.administrator.wangjie.wangjie_you.wangjieyou_pay.wjy_baozhengjin_Activity;
import com.example.administrator.wangjie.wangjie_you.wangjieyou_pay.wjy_jiaobzj_pay_Activity;
import com.example.administrator.wangjie.wangjie_you.wangjieyou_pay.wjy_jiaoyijilu_Activity;
import com.example.administrator.wangjie.wangjie_you.wangjieyou_pay.wjy_lianlian_pay_Activity;
import com.example.administrator.wangjie.wangjie_you.wangjieyou_pay.wjy_pay_tixian_Activity;
import com.example.administrator.wangjie.wangjie_you.wangjieyou_pay.wjy_yue_Activity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import backend.Courier;
import backend.Express;
import backend.Pay;
import backend.State;
import butterknife.internal.DebouncingOnClickListener;
import cn.passguard.PassGuardEdit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ExpressCourierTest extends AppTestBase {
    /**
     * Source of unique mobile numbers. Each `login` takes the next one, so the first call uses
     * "13600000100" and the second "13600000101". This keeps members distinct across the whole
     * test class.
     */
    private static long mobiles = 13600000100L;

    private static Express express() {
        return Express.of(backend.state);
    }

    private static Courier courier() {
        return Courier.of(backend.state);
    }

    /**
     * Sends a form-encoded POST to the local backend under `/sunday/mobile/` and returns the
     * response parsed as a JSON object. `kv` holds alternating keys and values, so it must have an
     * even length or the loop reads past the end. Only the values are URL-encoded; for example
     * ("mobile","1","code","a b") becomes `mobile=1&code=a+b`. A non-success status makes
     * `getInputStream` throw instead of returning a body.
     */
    private static JsonObject post(String path, String accountId, String... kv) throws Exception {
        // `Proxy.NO_PROXY` keeps any system proxy setting from intercepting requests to the
        // loopback port.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + backend.port() + "/sunday/mobile/" + path).openConnection(Proxy.NO_PROXY);
        c.setDoOutput(true);
        c.setRequestProperty("accountId", accountId);
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // The whole body is read as UTF-8 and must be a JSON object; a JSON array or plain text at
        // the top level makes `getAsJsonObject` throw.
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** A new member, logged in on the device as login saves the account. */
    private static State.Member login() throws Exception {
        // The verification code is read back from the backend state rather than received, so the
        // login request can run straight after the send request.
        String mobile = String.valueOf(mobiles++);
        post("code/send", "", "mobile", mobile);
        post("member/login", "", "mobile", mobile, "code", backend.state.codes.get(mobile).code);
        State.Member m = backend.state.memberByMobile(mobile);
        use(m);
        return m;
    }

    /**
     * Switches the device to member `m` by writing both preference keys that the screens read.
     * Every later request from the app carries these ids.
     */
    private static void use(State.Member m) {
        SharedPreferencesUtil.put(RuntimeEnvironment.getApplication(), "ACCOUNTID", m.id);
        SharedPreferencesUtil.put(RuntimeEnvironment.getApplication(), "WJYID", m.wjyId);
    }

    /** A courier with their real name known and a paid deposit. */
    private static State.Member courierWith(String deposit) throws Exception {
        State.Member m = login();
        // Real-name status and the deposit are written straight into backend state, which skips
        // the screens that would normally set them. A deposit of "0" still records a paid deposit,
        // only with an amount of zero.
        express().autonym.put(m.id, "1");
        courier().depositPaid(m.id, new BigDecimal(deposit));
        return m;
    }

    /** A paid parcel order from a new sender; the device stays logged in as before. */
    private static Express.Order paidOrder() throws Exception {
        // The current device identity is saved first because `login` below switches the device to
        // the sender.
        String me = (String) SharedPreferencesUtil.get(RuntimeEnvironment.getApplication(), "WJYID", "");
        State.Member sender = login();
        // The coordinates put the start point roughly 3 km from the stubbed device location set in
        // `deviceReady`. The later rows and distance checks expect the value "3.0" for this
        // reason.
        String id = post("express/create", sender.wjyId, "expressType", "1", "productWeight", "2", "startLongitude", "108.32",
                "startLatitude", "22.82", "endLongitude", "108.37", "endLatitude", "22.81", "productType", "2",
                "productTypeValue", "食品", "startTime", "2030-01-01 09:00", "endTime", "2030-01-01 11:00",
                "startName", "张三", "startMobile", "13811112222", "startProvinceName", "广西壮族自治区", "startAddress", "民族大道1号",
                "endName", "李四", "endMobile", "13933334444", "endProvinceName", "广西壮族自治区", "endAddress", "青秀路8号")
                .getAsJsonObject("result").get("orderIds").getAsString();
        Express.Order o = express().orders.get(id);
        // Marking the order paid in the backend is what makes it open to couriers. The create
        // request alone does not do this.
        express().paid(o);
        // Restores the saved identity by matching `wjyId`. If no member matches, for example when
        // no one was logged in, the device stays logged in as the new sender.
        for (State.Member m : backend.state.members.values()) if (m.wjyId.equals(me)) use(m);
        return o;
    }

    /** An order the courier m has taken (and, with pickedUp, picked up). */
    private static Express.Order taken(State.Member m, boolean pickedUp) throws Exception {
        Express.Order o = paidOrder();
        // Type "2" takes the order for courier `m`; type "3" with the sender's start code marks it
        // picked up. Elsewhere in these tests, type "5" with the end code completes delivery.
        post("courier/order", m.wjyId, "expressId", o.id, "type", "2");
        if (pickedUp) post("courier/order", m.wjyId, "expressId", o.id, "type", "3", "code", o.startCode);
        return o;
    }

    /**
     * Runs before each test. It re-enables click handling, grants the location and call
     * permissions, and gives the GPS provider a last-known location so screens that need a
     * position can continue.
     */
    @Before
    public void deviceReady() throws Exception {
        // ButterKnife's debouncing listener turns off a static `enabled` flag after a click and
        // turns it back on through a posted task. Forcing the flag to true stops a click from
        // being dropped when an earlier test left the flag off.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(22.80);
        l.setLongitude(108.30);
        // A current timestamp keeps this location from looking stale to code that checks how old a
        // location is.
        l.setTime(System.currentTimeMillis());
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
    }

    /**
     * `performClick` runs the listener synchronously. Idling the main looper afterwards runs any
     * work the listener posted, such as showing a dialog or starting an activity.
     */
    private static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search for the first `TextView` (which includes buttons and edit fields) whose
     * text exactly equals `text`. Returns null when nothing matches, and `click` relies on that
     * null while it waits.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /**
     * Returns the root view of the most recent dialog. It throws if no dialog has been shown yet,
     * so the callers wait for one first.
     */
    private static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Waits for a dialog showing text and taps it. */
    private static void click(String text) throws Exception {
        // The check covers both that the dialog is showing and that it contains the text. A dialog
        // left over from an earlier step would not match unless it held the same text.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing() && find(dialog(), text) != null);
        tap(find(dialog(), text));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /**
     * Uses the same pattern and default time zone as the order times compared against it. For
     * example, a timestamp 30 minutes after 10:00:00 formats as "...10:30:00".
     */
    private static String time(long t) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t));
    }

    private static void toast(String text) throws Exception {
        // The wait ends only when the latest toast has exactly this text. Tests that expect the
        // same toast twice call `ShadowToast.reset` first so the old toast cannot satisfy the
        // wait.
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Builds the activity and runs it fully through `setup`, passing the order id under
     * `indent_id`. A null order puts a null extra.
     */
    private static <T extends Activity> T open(Class<T> c, Express.Order o) {
        return Robolectric.buildActivity(c, new Intent().putExtra("indent_id", o == null ? null : o.id)).setup().get();
    }

    /**
     * Returns the view of the first attached fragment of the requested type. It fails with the
     * class name when none is attached, for instance if a tab's fragment was never created.
     */
    private static View fragment(AppCompatActivity a, Class<? extends Fragment> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f.getView();
        throw new AssertionError(type.getName());
    }

    private static ListView list(View v, int id, int atLeast) throws Exception {
        // The pull-to-refresh wrapper holds the real `ListView`. The wait ends only once its
        // adapter exists and holds at least `atLeast` rows, which covers lists that load
        // asynchronously.
        ListView l = ((PullToRefreshListView) v.findViewById(id)).getRefreshableView();
        waitUntil(() -> l.getAdapter() != null && l.getAdapter().getCount() >= atLeast);
        return l;
    }

    private static View row(ListView l, int i) {
        // Builds a fresh, unattached row view through the adapter with no recycled view. Click
        // listeners set inside `getView` still fire on it.
        return l.getAdapter().getView(i, null, l);
    }

    private static String started(Activity a) {
        // `getNextStartedActivity` removes the intent from Robolectric's queue, so two calls in a
        // row report two successive launches.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void courierHomeShowsOrdersAndMeTabs() throws Exception {
        // A zero deposit is enough here because this test only checks tabs and navigation, not
        // taking orders.
        courierWith("0");
        AppCompatActivity a = Robolectric.buildActivity(courier_ui_Activity.class).setup().get();
        fragment(a, ordet_courier.class);
        assertTrue(find(a.findViewById(R.id.tablayout), "我是快递员") != null);
        View me = fragment(a, me_courier.class);
        tap(me.findViewById(R.id.me_courier_peisong));
        assertEquals(distribution_ui_Activity.class.getName(), started(a));
        tap(me.findViewById(R.id.me_courier_baozhengjin));
        assertEquals(wjy_baozhengjin_Activity.class.getName(), started(a));
    }

    @Test
    public void openOrdersListOthersPaidOrdersNewestFirst() throws Exception {
        State.Member m = courierWith("100");
        // The courier takes one paid order first, at the device's own coordinates. Only the second
        // order, created afterwards, is expected at the top of the open list.
        post("courier/order", m.wjyId, "expressId", paidOrder().id, "type", "2", "longitude", "108.30", "latitude", "22.80");
        Express.Order o = paidOrder();
        AppCompatActivity a = Robolectric.buildActivity(courier_ui_Activity.class).setup().get();
        ListView l = list(fragment(a, ordet_courier.class), R.id.pfl_red_ui, 1);
        View r = row(l, 0);
        assertEquals("民族大道1号", text(r, R.id.startAddress));
        assertEquals("青秀路8号", text(r, R.id.endAddress));
        assertEquals(o.distance, text(r, R.id.songjian_juli));
        assertEquals(o.amount, text(r, R.id.choulao));
        // The row shows the pickup window built from `startTime` and `endTime` of the created
        // order: 2030-01-01 09:00 and 11:00 become "01-01 09:00至11:00".
        assertEquals("01-01 09:00至11:00", text(r, R.id.lanjian_time));
        // The distance from the stubbed device location to the order's start point, about 3 km,
        // shown as "3.0".
        assertEquals("3.0", text(r, R.id.juliwo));
        tap(r.findViewById(R.id.linea));
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(indent_courier_Activity.class.getName(), i.getComponent().getClassName());
        assertEquals(o.id, i.getStringExtra("indent_id"));
    }

    @Test
    public void acceptAnOrder() throws Exception {
        State.Member m = courierWith("100");
        Express.Order o = paidOrder();
        Activity a = open(indent_courier_Activity.class, o);
        waitUntil(() -> o.expressNo.equals(text(a, R.id.expressNo)));
        assertEquals("民族大道1号", text(a, R.id.address));
        tap(a.findViewById(R.id.ok));
        // Accepting takes two steps: a tap on the button, then confirming in a dialog. The backend
        // checks below confirm that the courier and status actually changed.
        click("确定");
        toast("接单成功，请前往派送");
        assertTrue(a.isFinishing());
        assertEquals(m.id, o.courier);
        assertEquals(Express.TO_PICK_UP, o.status);
    }

    @Test
    public void acceptNeedsRealNameAndDepositAndAnOpenOrder() throws Exception {
        // `m` is logged in last, so the device acts as `m`, which starts with no real name and no
        // deposit. `other` is a fully set-up courier kept aside to take `o` later.
        State.Member other = courierWith("100"), m = login();
        Express.Order o = paidOrder();
        Activity a = open(indent_courier_Activity.class, o);
        tap(a.findViewById(R.id.ok));
        toast("没有实名认证");
        express().autonym.put(m.id, "1");
        tap(a.findViewById(R.id.ok));
        toast("保证金不足，请充值保证金");
        courier().depositPaid(m.id, new BigDecimal("100"));
        // `m` now holds one order. The next step gives an order a `twoMargin` of 95 to test a
        // deposit check that counts the orders already held, not only a deposit above zero.
        taken(m, false);
        Express.Order big = paidOrder();
        big.twoMargin = "95";
        Activity b = open(indent_courier_Activity.class, big);
        // The same deposit toast appeared earlier, so it is cleared; otherwise the wait below
        // would end at once.
        ShadowToast.reset();
        tap(b.findViewById(R.id.ok));
        click("确定");
        toast("保证金不足，请充值保证金");
        // Another courier takes `o` through the backend while `m` still has its detail screen
        // open. `m`'s stale screen must then get the server's already-taken refusal.
        post("courier/order", other.wjyId, "type", "2", "expressId", o.id);
        tap(a.findViewById(R.id.ok));
        click("确定");
        toast("该快件已被接单");
        assertEquals(other.id, o.courier);
    }

    @Test
    public void myDeliveriesSplitUnfinishedAndFinished() throws Exception {
        State.Member m = courierWith("100");
        // One order is only taken, and the other is picked up and then delivered with its end
        // code. Each tab of the delivery screen should therefore list exactly one of them.
        Express.Order open = taken(m, false), done = taken(m, true);
        post("courier/order", m.wjyId, "type", "5", "expressId", done.id, "code", done.endCode);
        AppCompatActivity a = Robolectric.buildActivity(distribution_ui_Activity.class).setup().get();
        ListView un = list(fragment(a, un_distribution_fragment.class), R.id.pfl_red_ui, 1);
        assertEquals(1, un.getAdapter().getCount());
        assertEquals(open.expressNo, text(row(un, 0), R.id.expressNo));
        assertEquals("待揽件", text(row(un, 0), R.id.statuses));
        tap(row(un, 0).findViewById(R.id.linea));
        assertEquals(lanjian_Activity.class.getName(), started(a));
        ListView ok = list(fragment(a, ok_distribution_fragment.class), R.id.pfl_red_ui, 1);
        assertEquals(1, ok.getAdapter().getCount());
        assertEquals("已送达", text(row(ok, 0), R.id.statuses));
        tap(row(ok, 0).findViewById(R.id.linea));
        assertEquals(courier_indent_details_Activity.class.getName(), started(a));
    }

    @Test
    public void listsStopLoadingWhenTheServerRefuses() throws Exception {
        // Empty account ids make the backend refuse the list requests. Each of the three lists
        // must then show its retry text instead of loading forever.
        for (String k : new String[]{"ACCOUNTID", "WJYID"}) SharedPreferencesUtil.put(RuntimeEnvironment.getApplication(), k, "");
        View orders = fragment(Robolectric.buildActivity(courier_ui_Activity.class).setup().get(), ordet_courier.class);
        View mine = fragment(Robolectric.buildActivity(distribution_ui_Activity.class).setup().get(), un_distribution_fragment.class);
        View records = Robolectric.buildActivity(wjy_jiaoyijilu_Activity.class).setup().get().getWindow().getDecorView();
        for (View v : new View[]{orders, mine, records}) waitUntil(() -> find(v, "加载失败，点击重试") != null);
    }

    @Test
    public void confirmingBeforeAFixAsksToWait() throws Exception {
        Express.Order o = taken(courierWith("100"), false);
        // With the GPS provider off, no location is available. Each confirm action below must stop
        // with the waiting toast before it sends anything.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        // The four screens are paired by index with the button array on the next line: cancel,
        // pickup confirm, delivery confirm and the delay request's submit.
        Activity[] screens = {open(lanjian_Activity.class, o), open(lanjian_two_Activity.class, o), open(panjian_Activity.class, o), request(o, "yanshi_shenqing")};
        int[] buttons = {R.id.un_indent, R.id.confirm, R.id.confirm, R.id.ok};
        for (int i = 0; i < screens.length; i++) {
            ShadowToast.reset();
            tap(screens[i].findViewById(buttons[i]));
            assertEquals("正在定位，请稍后再试", ShadowToast.getTextOfLatestToast());
        }
        // No action reached the backend, so the order is still waiting for pickup.
        assertEquals(Express.TO_PICK_UP, o.status);
    }

    @Test
    public void pickUpWithTheSendersCode() throws Exception {
        State.Member m = courierWith("100");
        Express.Order o = taken(m, false);
        Activity a = open(lanjian_Activity.class, o);
        waitUntil(() -> "张三".equals(text(a, R.id.couriers)));
        assertEquals("揽件", text(a, R.id.title_aa));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ok).getVisibility());
        tap(a.findViewById(R.id.ok));
        assertEquals(lanjian_two_Activity.class.getName(), started(a));
        Activity two = open(lanjian_two_Activity.class, o);
        waitUntil(() -> "民族大道1号".equals(text(two, R.id.address)));
        ((EditText) two.findViewById(R.id.ed_code)).setText("000000".equals(o.startCode) ? "111111" : "000000");
        tap(two.findViewById(R.id.confirm));
        toast("取件码错误");
        ((EditText) two.findViewById(R.id.ed_code)).setText(o.startCode);
        tap(two.findViewById(R.id.confirm));
        click("确定");
        assertTrue(two.isFinishing());
        assertEquals(Express.DELIVERING, o.status);
        assertEquals("3.0", courier().row(new JsonObject(), o, m.id).get("distanceByme").getAsString());
    }

    @Test
    public void deliverWithTheRecipientsCodeEarnsTheMoneyLessLatePenalty() throws Exception {
        State.Member m = courierWith("100");
        Express.Order o = taken(m, true);
        // The expected arrival is set 90 minutes ahead, so the countdown reads 01:29:xx or
        // 01:30:xx depending on how much time has passed before the screen renders.
        o.arriveTime = time(System.currentTimeMillis() + 90 * 60000);
        Activity a = open(lanjian_Activity.class, o);
        waitUntil(() -> "派件".equals(text(a, R.id.title_aa)));
        assertEquals("李四", text(a, R.id.couriers));
        String left = text(a, R.id.count_down);
        assertTrue(left, left.startsWith("01:29:") || left.startsWith("01:30:"));
        tap(a.findViewById(R.id.paijian));
        assertEquals(panjian_Activity.class.getName(), started(a));

        // The arrival time is moved 30 minutes into the past before the delivery screen opens, so
        // this delivery counts as late.
        o.arriveTime = time(System.currentTimeMillis() - 30 * 60000);
        Activity p = open(panjian_Activity.class, o);
        ((EditText) p.findViewById(R.id.ed_code)).setText(o.startCode);
        tap(p.findViewById(R.id.confirm));
        toast("收件码错误");
        ((EditText) p.findViewById(R.id.ed_code)).setText(o.endCode);
        tap(p.findViewById(R.id.confirm));
        // The expected penalty is 10% of the order amount, rounded half-up to cents. An amount of
        // 12.35 gives 1.235, which rounds to 1.24, so the courier's balance should be 11.11.
        BigDecimal money = new BigDecimal(o.amount), penalty = money.multiply(new BigDecimal("0.1")).setScale(2, java.math.RoundingMode.HALF_UP);
        String said = "赚到配送费 " + o.amount + "元,因为您迟到了，所以迟到罚金为" + penalty + "元";
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && find(dialog(), said) != null);
        assertEquals(Express.DELIVERED, o.status);
        assertEquals(0, money.subtract(penalty).compareTo(backend.state.wallet.balance(m.id)));
    }

    @Test
    public void callTheSender() throws Exception {
        Express.Order o = taken(courierWith("100"), false);
        Activity a = open(lanjian_Activity.class, o);
        waitUntil(() -> "张三".equals(text(a, R.id.couriers)));
        // The call goes through a confirmation dialog. The call permission granted in
        // `deviceReady` lets the screen fire `ACTION_CALL` directly with the sender's number.
        tap(a.findViewById(R.id.call));
        click("呼叫");
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13811112222", call.getData().toString());
    }

    /** Opens the handover box; its code, checked against what its QR picture decodes to. */
    private static String handoverCode(Activity a) throws Exception {
        // Opens the handover dialog from the order screen. Each call asks for a new code, which
        // the test later relies on to show that the previous code no longer works.
        tap(a.findViewById(R.id.zhuanyun));
        click("转单");
        ImageView qr = dialog().findViewById(R.id.qr_code);
        waitUntil(() -> !text(dialog(), R.id.zhuandan_code).isEmpty() && qr.getDrawable() != null);
        // `idleFor` gives the image time to finish loading; drawing before that could capture a
        // partly faded picture.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // Glide's cross-fade
        // Draws the `ImageView` into an ARGB bitmap and feeds its pixels to ZXing's QR reader. The
        // decoded text must equal the code shown as text. This needs native graphics mode, because
        // otherwise Robolectric does not paint real pixels.
        Bitmap b = Bitmap.createBitmap(qr.getWidth(), qr.getHeight(), Bitmap.Config.ARGB_8888);
        qr.draw(new Canvas(b));
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        String code = text(dialog(), R.id.zhuandan_code);
        assertEquals(code, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText());
        return code;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void handOverToAnotherCourier() throws Exception {
        State.Member first = courierWith("100");
        Express.Order o = taken(first, true);
        Activity a = open(lanjian_Activity.class, o);
        waitUntil(() -> "派件".equals(text(a, R.id.title_aa)));
        // Calling `handoverCode` twice leaves `old` as the replaced code and `code` as the current
        // one.
        String old = handoverCode(a), code = handoverCode(a);

        // Logging in the second courier switches the device to them, so the home screen and the
        // handover dialog act as the receiving courier.
        State.Member next = courierWith("100");
        AppCompatActivity home = Robolectric.buildActivity(courier_ui_Activity.class).setup().get();
        tap(fragment(home, me_courier.class).findViewById(R.id.me_courier_zhuandan));
        View d = dialog();
        ((EditText) d.findViewById(R.id.ed_code)).setText(old);
        tap(d.findViewById(R.id.ok));
        toast("转单码无效");
        ((EditText) d.findViewById(R.id.ed_code)).setText(code);
        tap(d.findViewById(R.id.ok));
        toast("转单成功");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(next.id, o.courier);
        // After the handover, the order's distance is computed for the new courier, and it is
        // still the same 3.0 from the stubbed location.
        assertEquals("3.0", courier().row(new JsonObject(), o, next.id).get("distanceByme").getAsString());
        assertEquals(Express.DELIVERING, o.status);
        // A handover code that has already been used is refused when sent again, even by the
        // courier who used it.
        assertEquals("转单码无效", post("courier/handover", next.wjyId, "code", code).get("message").getAsString());
    }

    @Test
    public void cancelBeforePickUpShowsTheTermsThenReopensTheOrder() throws Exception {
        State.Member m = courierWith("100");
        Express.Order o = taken(m, false);
        Activity a = open(lanjian_Activity.class, o);
        waitUntil(() -> "张三".equals(text(a, R.id.couriers)));
        tap(a.findViewById(R.id.un_indent));
        // Before pickup, cancelling first shows a toast starting with the time left until the
        // pickup deadline, then a confirmation dialog. The test waits on that prefix because the
        // remaining time varies.
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("距取件截止还有"));
        click("确定撤单");
        toast("撤单成功");
        assertTrue(a.isFinishing());
        // After the cancel is confirmed, the order returns to open with no courier, so other
        // couriers can take it again.
        assertEquals(Express.OPEN, o.status);
        assertNull(o.courier);

        Express.Order picked = taken(m, true);
        Activity b = open(lanjian_Activity.class, picked);
        waitUntil(() -> "派件".equals(text(b, R.id.title_aa)));
        tap(b.findViewById(R.id.un_indent));
        // Once an order is picked up, cancelling is refused and the courier on the order stays
        // unchanged.
        toast("快件已揽收，不能撤单");
        assertEquals(m.id, picked.courier);
    }

    /**
     * Opens the shared request form. The `tepe_intent` extra chooses the form: a delay request,
     * second delivery, failed delivery, or the sender's complaint, as the title checks show.
     */
    private static Activity request(Express.Order o, String type) {
        return Robolectric.buildActivity(for_indent_Activity.class,
                new Intent().putExtra("indent_id", o.id).putExtra("tepe_intent", type)).setup().get();
    }

    private static void reason(Activity a) throws Exception {
        tap(a.findViewById(R.id.xuanze_yuanyin));
        ListView l = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list);
        waitUntil(() -> l.getAdapter() != null && l.getAdapter().getCount() > 0);
        // Chooses the second reason in the dialog's list (position 1). The assertions that follow
        // expect that entry's text.
        l.performItemClick(null, 1, 1);
    }

    @Test
    public void askForADelayTheSenderSees() throws Exception {
        State.Member m = courierWith("100");
        Express.Order o = taken(m, true);
        Activity a = request(o, "yanshi_shenqing");
        assertEquals("申请延时", text(a, R.id.title));
        tap(a.findViewById(R.id.ok));
        // Submitting before a reason is chosen is rejected locally by the form.
        toast("请选择原因");
        reason(a);
        assertEquals("距离太远", text(a, R.id.text_yuanyin));
        ((EditText) a.findViewById(R.id.ed_time)).setText("30");
        ((EditText) a.findViewById(R.id.ed_text)).setText("堵车");
        tap(a.findViewById(R.id.ok));
        toast("提交申请成功");
        assertTrue(a.isFinishing());
        Express.Step st = o.steps.get(o.steps.size() - 1);
        assertEquals("2", st.handle);
        // The stored step joins the requested minutes, the chosen reason and the free-text note
        // into one line, and its handle is "2" for a delay request.
        assertEquals("快递员申请延时30分钟：距离太远：堵车", st.content);
        // The requested delay time equals the current arrival time plus 30 minutes (1,800,000 ms).
        // For example, an arrival at 10:00:00 gives 10:30:00.
        assertEquals(time(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(o.arriveTime).getTime() + 1800000), st.delayTime);
        // The sender sees the same content as the first entry of the progress feed for this order.
        assertEquals(st.content, post("express/progress", o.sender, "expressId", o.id).getAsJsonArray("result").get(0).getAsJsonObject().get("content").getAsString());

        Activity again = request(o, "yanshi_shenqing");
        reason(again);
        ((EditText) again.findViewById(R.id.ed_time)).setText("30");
        tap(again.findViewById(R.id.ok));
        // A second delay request is refused while the first one still waits for the sender.
        toast("已有待寄件人处理的申请");
    }

    @Test
    public void secondDeliveryAndFailedDeliveryAndTheSendersComplaint() throws Exception {
        State.Member m = courierWith("100");
        Express.Order o = taken(m, true);
        Activity two = request(o, "ercipaisong_shenqing");
        reason(two);
        tap(two.findViewById(R.id.ok));
        toast("提交申请成功");
        // A second-delivery request is recorded as a step with handle "1".
        assertEquals("1", o.steps.get(o.steps.size() - 1).handle);

        Activity failed = request(o, "paijianshibai");
        assertEquals("派件失败", text(failed, R.id.title));
        reason(failed);
        ShadowToast.reset(); // the same toast as before: wait for this answer's
        tap(failed.findViewById(R.id.ok));
        toast("提交申请成功");
        // A failed-delivery report changes the order status itself, not only its list of steps.
        assertEquals(Express.FAILED, o.status);

        // Switches the device to the sender by matching the order's `sender` id, because only the
        // sender files the complaint.
        for (State.Member s : backend.state.members.values()) if (s.id.equals(o.sender)) use(s);
        Activity complaint = request(o, "indent_plan");
        assertEquals("申请投诉", text(complaint, R.id.title));
        reason(complaint);
        ShadowToast.reset();
        tap(complaint.findViewById(R.id.ok));
        toast("提交申请成功");
        assertEquals("寄件人投诉快递员：距离太远", o.steps.get(o.steps.size() - 1).content);
    }

    @Test
    public void finishedOrderDetail() throws Exception {
        State.Member m = courierWith("100");
        Express.Order o = taken(m, true);
        // Delivery is completed through the backend with the end code, so the detail screen opens
        // on a finished order.
        post("courier/order", m.wjyId, "type", "5", "expressId", o.id, "code", o.endCode);
        Activity a = open(courier_indent_details_Activity.class, o);
        waitUntil(() -> o.expressNo.equals(text(a, R.id.expressNo)));
        assertEquals("已送达", text(a, R.id.type_str));
        assertEquals("13933334444", text(a, R.id.phone_shou));
        assertEquals(o.money, text(a, R.id.money));
    }

    @Test
    public void frequentRouteSaveShowAndDelete() throws Exception {
        State.Member m = courierWith("0");
        Activity a = Robolectric.buildActivity(common_site_Activity.class).setup().get();
        // With nothing saved, delete is refused. Opening the start-address search before choosing
        // a region is refused as well.
        tap(a.findViewById(R.id.delete));
        toast("请选择地址");
        tap(a.findViewById(R.id.site));
        toast("请选择所在地区");
        // For both origin and destination, the region dialog opens three cascading lists. The test
        // chooses the first entry in each, and each list waits until it has loaded.
        for (int id : new int[]{R.id.origin, R.id.destination}) {
            tap(a.findViewById(id));
            for (int listId : new int[]{R.id.list_item, R.id.list_item2, R.id.list_item3}) {
                ListView l = dialog().findViewById(listId);
                waitUntil(() -> l.getAdapter() != null && l.getAdapter().getCount() > 0);
                l.performItemClick(null, 0, 0);
            }
        }
        String[] ends = {"origin", "end"}, names = {"南宁火车站", "青秀山"};
        // The result codes 500 and 600 are paired by index with the start and end fields. The
        // screen tells the two searches apart by these values, and the extras use matching
        // "origin" or "end" suffixes.
        int[] ids = {R.id.site, R.id.that_site}, codes = {500, 600};
        for (int i = 0; i < 2; i++) {
            tap(a.findViewById(ids[i]));
            Intent asked = shadowOf(a).getNextStartedActivityForResult().intent;
            assertEquals(searchActivity.class.getName(), asked.getComponent().getClassName());
            shadowOf(a).receiveResult(asked, codes[i], new Intent().putExtra("data_" + ends[i], names[i])
                    .putExtra("jingdu_" + ends[i], 108.3).putExtra("weidu_" + ends[i], 22.8));
        }
        tap(a.findViewById(R.id.save));
        toast("地址保存成功");
        // Saving stores one route per member, keyed by member id, with the coordinates kept as
        // strings such as "22.8".
        assertEquals("青秀山", courier().routes.get(m.id).get("endAddress"));
        assertEquals("22.8", courier().routes.get(m.id).get("startLatitude"));
        Activity again = Robolectric.buildActivity(common_site_Activity.class).setup().get();
        // A new screen instance loads the saved route from the backend, proving that the route
        // survives leaving the screen.
        waitUntil(() -> "南宁火车站".equals(text(again, R.id.site_text)));
        tap(again.findViewById(R.id.delete));
        toast("地址删除成功");
        assertNull(courier().routes.get(m.id));
    }

    @Test
    public void balanceAndRecords() throws Exception {
        State.Member m = courierWith("100");
        Express.Order o = taken(m, true);
        post("courier/order", m.wjyId, "type", "5", "expressId", o.id, "code", o.endCode);
        Activity a = Robolectric.buildActivity(wjy_yue_Activity.class).setup().get();
        // The delivered order's fee becomes the balance shown. The record list then shows the same
        // amount with a "+" sign, along with the order number.
        waitUntil(() -> o.money.equals(text(a, R.id.ed_amount)));
        tap(a.findViewById(R.id.jiaoyijilu));
        assertEquals(wjy_jiaoyijilu_Activity.class.getName(), started(a));
        Activity records = Robolectric.buildActivity(wjy_jiaoyijilu_Activity.class).setup().get();
        ListView l = list(records.getWindow().getDecorView(), R.id.pfl_me_waller_list, 1);
        assertEquals("+" + o.money, text(row(l, 0), R.id.num));
        assertEquals("快件" + o.expressNo + "配送费", text(row(l, 0), R.id.ding1));
        tap(records.findViewById(R.id.fanhui));
        assertTrue(records.isFinishing());
        tap(a.findViewById(R.id.tixian));
        assertEquals(wjy_pay_tixian_Activity.class.getName(), started(a));
    }

    @Test
    public void depositExtractAndTopUp() throws Exception {
        State.Member m = courierWith("300");
        Express.Order o = taken(m, false);
        Activity a = Robolectric.buildActivity(wjy_baozhengjin_Activity.class).setup().get();
        waitUntil(() -> "300".equals(text(a, R.id.baozhengjin)));
        tap(a.findViewById(R.id.tibao));
        click("确认");
        // A held order blocks taking out the deposit. Cancelling that order through the backend
        // removes the block.
        toast("有未完成的快件，保证金不能提取");
        post("express/cancellations", m.wjyId, "expressId", o.id);
        tap(a.findViewById(R.id.tibao));
        click("确认");
        toast("已提取到余额中");
        waitUntil(() -> "0".equals(text(a, R.id.baozhengjin)));
        // The whole deposit of 300 moves into the wallet balance, and the deposit shown drops to
        // 0.
        assertEquals(0, new BigDecimal("300").compareTo(backend.state.wallet.balance(m.id)));

        tap(a.findViewById(R.id.jiaobao));
        assertEquals(wjy_jiaobzj_pay_Activity.class.getName(), started(a));
        Activity pay = Robolectric.buildActivity(wjy_jiaobzj_pay_Activity.class).setup().get();
        waitUntil(() -> "0".equals(text(pay, R.id.dq_baozhengjin)));
        tap(pay.findViewById(R.id.jia));
        tap(pay.findViewById(R.id.jia));
        tap(pay.findViewById(R.id.jian));
        // Two increments and one decrement leave the new amount at 200. That amount is passed on
        // to the payment screen as `bank_money`, together with the pay type.
        assertEquals("200", text(pay, R.id.money_new));
        tap(pay.findViewById(R.id.ok));
        Intent i = shadowOf(pay).getNextStartedActivity();
        assertEquals(wjy_lianlian_pay_Activity.class.getName(), i.getComponent().getClassName());
        assertEquals("jiaobzj", i.getStringExtra("pay_type"));
        assertEquals("200", i.getStringExtra("bank_money"));
    }

    /**
     * Runs after each test. `billingPays` is static, so a test that turns it on would otherwise
     * leave it on for the tests that follow.
     */
    @After
    public void billingOff() {
        Pay.billingPays = false;
    }

    /** A LianLian account (张三, pay password pay123) with one card, as opening it and binding the card leave them. */
    private static void lianLian(State.Member m) {
        Pay.Account acc = new Pay.Account();
        acc.name = "张三";
        acc.password = "pay123";
        Pay.of(backend.state).accounts.put(m.id, acc);
        Pay.Card k = new Pay.Card();
        k.id = "k" + m.id;
        k.cardNo = "6228480000000021";
        k.bankName = "中国农业银行";
        k.mobile = m.mobile;
        // The card list is copied into an `ArrayList` because `List.of` returns an immutable list.
        // Backend code that adds cards to this list would otherwise fail.
        Pay.of(backend.state).cards.put(m.id, new java.util.ArrayList<>(java.util.List.of(k)));
    }

    private static void password(Activity a, String pw) throws Exception {
        PassGuardEdit e = a.findViewById(R.id.pass_edit);
        // The base class's `keyed` step runs on the guarded password field before the text is set.
        keyed(e);
        e.setText(pw);
    }

    @Test
    public void depositTopUpPaidByCardGrowsTheDeposit() throws Exception {
        State.Member m = courierWith("100");
        lianLian(m);
        Activity l = Robolectric.buildActivity(wjy_lianlian_pay_Activity.class,
                new Intent().putExtra("pay_type", "jiaobzj").putExtra("bank_money", "200")).setup().get();
        // The password row becomes visible only once the payment account has been looked up, so
        // the form is filled only after that.
        waitUntil(() -> l.findViewById(R.id.rel_mima).getVisibility() == View.VISIBLE);
        ((EditText) l.findViewById(R.id.ed_bank_num)).setText("6222020000000013");
        ((EditText) l.findViewById(R.id.ed_name)).setText("张三");
        ((EditText) l.findViewById(R.id.ed_ID)).setText("450102199001011234");
        ((EditText) l.findViewById(R.id.ed_phone)).setText("13900000013");
        password(l, "pay123");
        // Payments are allowed to go through only from this point, after the form is filled.
        Pay.billingPays = true;
        tap(l.findViewById(R.id.bt_yzm));
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("13900000013", ((TextView) dialog().findViewById(R.id.phone)).getText().toString());
        ((EditText) dialog().findViewById(R.id.icv_1)).setText(backend.state.codes.get("13900000013").code);
        tap(dialog().findViewById(R.id.ok));
        toast("支付成功");
        // A deposit of 100 plus a top-up of 200 comes to 300. The wallet balance stays at zero
        // because the card paid, not the wallet.
        assertEquals(0, new BigDecimal("300").compareTo(backend.state.wallet.deposit.get(m.id)));
        assertEquals(0, backend.state.wallet.balance(m.id).signum());
    }

    @Test
    public void depositPayTappedBeforeTheAccountIsKnownAsksAgain() throws Exception {
        lianLian(courierWith("100"));
        Activity l = Robolectric.buildActivity(wjy_lianlian_pay_Activity.class,
                new Intent().putExtra("pay_type", "jiaobzj").putExtra("bank_money", "200")).create().get();
        tap(l.findViewById(R.id.bt_yzm));
        waitUntil(() -> l.findViewById(R.id.rel_mima).getVisibility() == View.VISIBLE);
    }

    @Test
    public void withdrawIsRefusedAsBillingUnlessTestCodePays() throws Exception {
        State.Member m = courierWith("0");
        lianLian(m);
        backend.state.wallet.change(m.id, new BigDecimal("100.00"), "配送费");
        Activity t = Robolectric.buildActivity(wjy_pay_tixian_Activity.class).setup().get();
        // The form must show the available 100.00 and the fee field before the test goes on.
        waitUntil(() -> "100.00".equals(text(t, R.id.keti_money)) && "1".equals(text(t, R.id.shouxufei2)));
        tap(t.findViewById(R.id.init_bank));
        Intent ask = shadowOf(t).getNextStartedActivityForResult().intent;
        // Runs the card picker on the intent that the withdrawal screen started, chooses the first
        // card, and passes the picker's result code and data back to the withdrawal screen.
        ActivityController<bank_ui_Activity> cards = Robolectric.buildActivity(bank_ui_Activity.class, ask).setup();
        ListView l = cards.get().findViewById(R.id.list_view);
        waitUntil(() -> l.getAdapter() != null && l.getAdapter().getCount() > 0);
        l.performItemClick(null, 0, 0);
        shadowOf(t).receiveResult(ask, shadowOf(cards.get()).getResultCode(), shadowOf(cards.get()).getResultIntent());
        assertEquals("中国农业银行", text(t, R.id.yinhangming));
        tap(t.findViewById(R.id.time_type));
        click("快速到账");
        ((EditText) t.findViewById(R.id.ed_money)).setText("50");
        password(t, "pay123");
        tap(t.findViewById(R.id.tixian));
        toast("提现失败：银行卡代付暂不可用");
        // With payments off, the refused withdrawal leaves the balance untouched at 100.
        assertEquals(0, new BigDecimal("100").compareTo(backend.state.wallet.balance(m.id)));
        Pay.billingPays = true;
        tap(t.findViewById(R.id.tixian));
        toast("提现成功");
        // Withdrawing 50 from 100 leaves 49.50, so 0.50 is taken on top of the 50 withdrawn.
        assertEquals(0, new BigDecimal("49.50").compareTo(backend.state.wallet.balance(m.id)));
    }
}
