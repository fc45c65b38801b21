package com.example.administrator.wangjie;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.example.administrator.wangjie.common.SharedPreferencesUtil;
import com.example.administrator.wangjie.pay.bank_ui_Activity;
import com.example.administrator.wangjie.pay.add_user_Activity;
import com.example.administrator.wangjie.wangjie_you.add_user_three_Activity;
import com.example.administrator.wangjie.wangjie_you.addresser.addresser_ui_Activity;
import com.example.administrator.wangjie.wangjie_you.addresser.fragment.indent_details;
import com.example.administrator.wangjie.wangjie_you.addresser.fragment.indent_plan;
import com.example.administrator.wangjie.wangjie_you.addresser.fragment.kuaijian_addresser;
import com.example.administrator.wangjie.wangjie_you.addresser.fragment.wuliu_addresser;
import com.example.administrator.wangjie.wangjie_you.addresser.searchActivity;
import com.example.administrator.wangjie.wangjie_you.addresser.zhuizong_Activity;
import com.example.administrator.wangjie.wangjie_you.addresser.zhuizong_xiangqing_Activity;
import com.example.administrator.wangjie.wangjie_you.courier.for_indent_Activity;
import com.example.administrator.wangjie.wangjie_you.select_id_Activity;
import com.example.administrator.wangjie.wangjie_you.wangjieyou_pay.wjy_lianlian_pay_Activity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.imageio.ImageIO;

import backend.Express;
import backend.Pay;
import backend.State;
import cn.passguard.PassGuardEdit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ExpressSenderTest extends AppTestBase {
    /**
     * Each login takes the current value and then increments it, so every member in one test run
     * gets a distinct mobile: the first gets 13700000100 and the next 13700000101.
     */
    private static long mobiles = 13700000100L;

    /**
     * Every test reads and changes orders through this view of backend.state.
     */
    private static Express express() {
        return Express.of(backend.state);
    }

    /** Logs a new member in (code/send, member/login) and saves the account as login does. */
    private static State.Member login() throws Exception {
        // The post-increment returns the current number before advancing the counter.
        String mobile = String.valueOf(mobiles++);
        post("code/send", "", "mobile", mobile);
        // The code comes from the backend's codes map under this mobile, where the preceding
        // code/send put it, so the two posts must stay in this order.
        post("member/login", "", "mobile", mobile, "code", backend.state.codes.get(mobile).code);
        State.Member m = backend.state.memberByMobile(mobile);
        // Both keys are written before the caller builds any activity, so the values are already
        // stored when a screen starts.
        SharedPreferencesUtil.put(RuntimeEnvironment.getApplication(), "ACCOUNTID", m.id);
        SharedPreferencesUtil.put(RuntimeEnvironment.getApplication(), "WJYID", m.wjyId);
        // Granting these on the shadow application makes permission checks for camera, storage and
        // location pass, so screens take their normal path instead of asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
        return m;
    }

    /**
     * Sends a form-encoded POST to /sunday/mobile/ plus path on the backend's port, with accountId
     * as a header, and returns the response body parsed as a JSON object. kv alternates key and
     * value, and an odd count throws ArrayIndexOutOfBoundsException at kv[i + 1]. Proxy.NO_PROXY
     * keeps the request off any system proxy.
     */
    private static JsonObject post(String path, String accountId, String... kv) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + backend.port() + "/sunday/mobile/" + path).openConnection(Proxy.NO_PROXY);
        c.setDoOutput(true);
        c.setRequestProperty("accountId", accountId);
        StringBuilder body = new StringBuilder();
        // Only values are URL-encoded, keys are not. For example, kv of "mobile", "13700000100",
        // "code", "1" gives the body mobile=13700000100&code=1.
        for (int i = 0; i < kv.length; i += 2) body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws on an HTTP error status, so a failing call fails the test. A body
        // that is not a JSON object fails in getAsJsonObject.
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** An order sent by m as the parcel form sends it. */
    private static Express.Order order(State.Member m) throws Exception {
        // The accountId header carries the member's wjyId, not its id. The returned
        // result.orderIds string is the key for the order in the backend's map.
        String id = post("express/create", m.wjyId, "expressType", "1", "productWeight", "2", "startLongitude", "108.32",
                "startLatitude", "22.82", "endLongitude", "108.37", "endLatitude", "22.81", "productType", "2",
                "productTypeValue", "食品", "startTime", "2030-01-01 09:00", "endTime", "2030-01-01 11:00",
                "startName", "张三", "startMobile", "13811112222", "startProvinceName", "广西壮族自治区", "startAddress", "民族大道1号",
                "endName", "李四", "endMobile", "13933334444", "endProvinceName", "广西壮族自治区", "endAddress", "青秀路8号")
                .getAsJsonObject("result").get("orderIds").getAsString();
        // Returns null if the backend has no order under that id.
        return express().orders.get(id);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** A user's tap; ButterKnife's click guard lets the next one through once the main looper has run. */
    private static void tap(View v) {
        v.performClick();
        // Idling the main looper runs whatever the click posted before the next step looks at
        // views or toasts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps the view whose text is exactly text, and fails with "no " plus text if none exists.
     */
    private static void click(View root, String text) {
        View v = find(root, text);
        assertTrue("no " + text, v != null);
        tap(v);
    }

    /**
     * Depth-first search that checks the root first, then the children in index order, and returns
     * the first TextView whose text equals text exactly. Buttons are TextViews, so they match too.
     * Returns null when nothing matches.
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

    private static View dialog() {
        // getLatestDialog returns null when no dialog has been shown, so calling this before any
        // dialog throws NullPointerException.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Returns the first fragment of the given type in the support fragment manager, or fails with
     * an AssertionError carrying the class name.
     */
    private static <T extends Fragment> T fragment(AppCompatActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError(type.getName());
    }

    /**
     * Writes an 8×8 PNG into the external storage directory under name, even when the name ends in
     * .jpg, and creates the parent directory first.
     */
    private static File png(String name) throws Exception {
        File f = new File(Environment.getExternalStorageDirectory(), name);
        f.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", f);
        return f;
    }

    /** Picks the first row of a list that the network fills. */
    private static void pickFirst(ListView list) throws Exception {
        // The list fills from the network, so this waits for an adapter with at least one row
        // before clicking position 0 with a null view and id 0.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        list.performItemClick(null, 0, 0);
    }

    /** Region through ActionSheetDialog2: the first province, city and district. */
    private static void region(View form, int id) throws Exception {
        // Opens the region dialog. All three picks below are made on that one dialog, in order:
        // province, then city, then district.
        tap(form.findViewById(id));
        View d = dialog();
        pickFirst(d.findViewById(R.id.list_item));
        pickFirst(d.findViewById(R.id.list_item2));
        // After the city pick, the third tab label must be visible before a district can be
        // chosen.
        assertEquals(View.VISIBLE, d.findViewById(R.id.qingxuanze3).getVisibility());
        pickFirst(d.findViewById(R.id.list_item3));
    }

    /** A place from searchActivity: the form asks it for a place and gets back its pick under the given result code. */
    private static void place(AppCompatActivity a, View form, int id, String name, double lat, double lon, int code) {
        tap(form.findViewById(id));
        // Reading the next started-for-result request consumes it. Passing that same intent back
        // to receiveResult matches the form's request code.
        Intent asked = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(searchActivity.class.getName(), asked.getComponent().getClassName());
        String end = code == 200 || code == 400 ? "end" : "origin";
        shadowOf(a).receiveResult(asked, code, new Intent().putExtra("data_" + end, name)
                .putExtra("jingdu_" + end, lon).putExtra("weidu_" + end, lat));
    }

    /** The device's media store, which scans the camera's file Uri into a content Uri. */
    public static class MediaStoreProvider extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
            return out;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues v) {
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    /** Names, phones, regions, places, goods type, weight and a pickup window ending a year on. */
    private static void fill(AppCompatActivity a, View form, int start, int end, String weight) throws Exception {
        ((EditText) form.findViewById(R.id.ed_name)).setText("张三");
        ((EditText) form.findViewById(R.id.ed_phone)).setText("13811112222");
        ((EditText) form.findViewById(R.id.that_ed_name)).setText("李四");
        ((EditText) form.findViewById(R.id.that_ed_phone)).setText("13933334444");
        // Regions are picked before places. Each region step waits on its own dialog lists, and
        // each place step consumes one searchActivity request.
        region(form, R.id.origin);
        region(form, R.id.destination);
        // start and end are the result codes that decide which extras place uses: origin for this
        // call's start and end for the next call's end under the codes fill is given.
        place(a, form, R.id.site, "南宁火车站", 22.8276, 108.3097, start);
        place(a, form, R.id.that_site, "青秀山", 22.7856, 108.3894, end);
        // Takes the first goods type in the dialog. sendParcel expects this to be stored as 文件.
        tap(form.findViewById(R.id.bu_goods_type));
        pickFirst(dialog().findViewById(R.id.dialog_list));
        ((EditText) form.findViewById(R.id.ed_goods_kg)).setText(weight);
        tap(form.findViewById(R.id.time_select));
        List<View> pickers = new java.util.ArrayList<>();
        // Gathers the time dialog's NumberPickers in depth-first view order. At least six are
        // needed, or get(5) throws.
        collect(dialog(), pickers);
        NumberPicker endYear = (NumberPicker) pickers.get(5);
        // Moves the sixth picker, read here as the end year, on by one, which gives the pickup
        // window that ends a year later.
        endYear.setValue(endYear.getValue() + 1);
        click(dialog(), "确定");
    }

    private static void collect(View v, List<View> pickers) {
        // A NumberPicker is added without searching its own children, so only the pickers
        // themselves are collected.
        if (v instanceof NumberPicker) pickers.add(v);
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), pickers);
    }

    /**
     * Returns the last order in the orders map's iteration order, or null if there are none. The
     * tests use it as the order just placed.
     */
    private static Express.Order last() {
        Express.Order o = null;
        for (Express.Order x : express().orders.values()) o = x;
        return o;
    }

    @Test
    public void chooseSenderWithoutLianLianAccountOffersToOpenOne() throws Exception {
        login();
        Activity a = Robolectric.buildActivity(select_id_Activity.class).setup().get();
        tap(a.findViewById(R.id.fajian));
        // The dialog appears only after a network reply, so this waits for both the dialog and its
        // button.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && find(dialog(), "去开户") != null);
        click(dialog(), "去开户");
        assertEquals(add_user_Activity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void submitIdPhotos() throws Exception {
        State.Member m = login();
        // The provider must exist before the activity starts, because taking a photo goes through
        // its call.
        Robolectric.buildContentProvider(MediaStoreProvider.class).create(MediaStore.AUTHORITY);
        Activity a = Robolectric.buildActivity(add_user_three_Activity.class).setup().get();
        View submit = a.findViewById(R.id.tijiaoid);
        tap(submit);
        assertEquals("请拍摄正面身份证照", toast());
        tap(a.findViewById(R.id.font));
        // The file is written after the camera request and before the result arrives, so it exists
        // when the result is handled.
        png("head.jpg");
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        // Submit is retried inside the condition until the toast turns to the back-photo message,
        // which shows the front photo has been taken in.
        waitUntil(() -> {
            tap(submit);
            return "请拍摄反面身份证照".equals(toast());
        });
        tap(a.findViewById(R.id.bank));
        png("headbank.jpg");
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        waitUntil(() -> {
            tap(submit);
            return "提交身份认证".equals(toast());
        });
        assertTrue(a.isFinishing());
        assertEquals("1", express().autonym.get(m.id));
    }

    /** The parcel form, with one photo picked from the album. */
    private static View parcelWithAlbumPhoto(AppCompatActivity a) throws Exception {
        View form = fragment(a, kuaijian_addresser.class).getView();
        // The + entry in the image box opens a chooser dialog. Picking the album option starts a
        // request for result, which is answered with a PNG path under data1.
        click(form.findViewById(R.id.zz_image_box), "+");
        click(dialog(), "从相册中选取");
        Intent album = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(album, Activity.RESULT_OK, new Intent().putExtra("data1", png("parcel.png").getPath()));
        return form;
    }

    @Test
    public void sendParcel() throws Exception {
        State.Member m = login();
        AppCompatActivity a = Robolectric.buildActivity(addresser_ui_Activity.class).setup().get();
        View form = parcelWithAlbumPhoto(a);
        // The order assertions below expect expressType "2" after this tap. sendFreight taps the
        // view with id 5 and expects "5".
        tap(form.findViewById(2));
        fill(a, form, 100, 200, "3");
        // Ordering waits until both a price and a non-zero distance have been filled in, so the
        // distance read next is the one that gets sent.
        waitUntil(() -> !text(form, R.id.money).isEmpty() && !"0".equals(text(form, R.id.juli)));
        String distance = text(form, R.id.juli);
        tap(form.findViewById(R.id.ok));
        waitUntil(() -> "下单成功".equals(toast()));
        Express.Order o = last();
        assertEquals(m.id, o.sender);
        assertEquals("2", o.expressType);
        assertEquals(Express.UNPAID, o.status);
        assertEquals("张三", o.startName);
        assertEquals("13933334444", o.endMobile);
        assertEquals("南宁火车站", o.startAddress);
        assertEquals("文件", o.productTypeValue);
        assertEquals(distance, o.distance);
        // The stored amount must equal the price shown on the form when the order was placed.
        assertEquals(text(form, R.id.money), o.amount);
        assertEquals(1, o.images.size());
        assertTrue(a.isFinishing());
        // After placing the order the form closes and opens the pay screen with the new order's id
        // and pay type kuaijian_pay.
        Intent pay = shadowOf(a).getNextStartedActivity();
        assertEquals(wjy_lianlian_pay_Activity.class.getName(), pay.getComponent().getClassName());
        assertEquals(o.id, pay.getStringExtra("indent_id"));
        assertEquals("kuaijian_pay", pay.getStringExtra("pay_type"));
    }

    @Test
    public void aPhotoDeletedBeforeOrderingIsNotSent() throws Exception {
        login();
        AppCompatActivity a = Robolectric.buildActivity(addresser_ui_Activity.class).setup().get();
        View form = parcelWithAlbumPhoto(a);
        requestsAnswered();
        // The × in the image box removes the picked photo, so the order that follows must carry no
        // images.
        click(form.findViewById(R.id.zz_image_box), "×");
        fill(a, form, 100, 200, "3");
        waitUntil(() -> !text(form, R.id.money).isEmpty());
        tap(form.findViewById(R.id.ok));
        waitUntil(() -> "下单成功".equals(toast()));
        assertEquals(0, last().images.size());
    }

    @Test
    public void placeSearchRefreshBeforeTheFirstFixDoesNotCrash() throws Exception {
        login();
        // The nearby extra opens searchActivity in nearby mode. The refresh tap comes straight
        // after setup, before any location fix. An exception would fail the tap, and the activity
        // must still be open afterwards.
        Activity s = Robolectric.buildActivity(searchActivity.class, new Intent().putExtra("nearby", "nearby")).setup().get();
        tap(s.findViewById(R.id.refresh));
        assertFalse(s.isFinishing());
    }

    @Test
    public void sendFreight() throws Exception {
        login();
        AppCompatActivity a = Robolectric.buildActivity(addresser_ui_Activity.class).setup().get();
        View form = fragment(a, wuliu_addresser.class).getView();
        tap(form.findViewById(5));
        ((EditText) form.findViewById(R.id.ed_goods_bulk)).setText("0.5");
        // Weight 60 with result codes 300 and 400, which place still maps to origin and end.
        fill(a, form, 300, 400, "60");
        waitUntil(() -> !text(form, R.id.money).isEmpty());
        tap(form.findViewById(R.id.ok));
        waitUntil(() -> "下单成功".equals(toast()));
        assertTrue(a.isFinishing());
        Express.Order o = last();
        assertEquals("5", o.expressType);
        assertEquals("0.5", o.productVolume);
        assertEquals("60", o.productWeight);
        assertEquals("青秀山", o.endAddress);
        Intent pay = shadowOf(a).getNextStartedActivity();
        assertEquals("wuliu_pay", pay.getStringExtra("pay_type"));
        assertEquals(o.id, pay.getStringExtra("indent_id"));
        // The freight pay screen is given the order's amount as bank_money, and the parcel flow
        // above does not check this.
        assertEquals(o.amount, pay.getStringExtra("bank_money"));
    }

    @Test
    public void myShipmentsListOnlyMineNewestFirst() throws Exception {
        // The first order belongs to another member, logged in before m, so the tracking list must
        // leave it out.
        Express.Order others = order(login());
        State.Member m = login();
        order(m);
        Express.Order newest = order(m);
        Activity a = Robolectric.buildActivity(zhuizong_Activity.class).setup().get();
        ListView list = ((PullToRefreshListView) a.findViewById(R.id.pfl_red_ui)).getRefreshableView();
        // Waits for exactly two rows, which are m's two orders.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // Row 0 must be the newest order, shown as awaiting payment. A null convertView makes the
        // adapter build a fresh row.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(newest.expressNo, text(row, R.id.zhuizong_no));
        assertEquals("待支付", text(row, R.id.zhuizong_status));
        assertFalse(others.expressNo.equals(text(list.getAdapter().getView(1, null, list), R.id.zhuizong_no)));
        // Tapping a row opens the detail screen with that order's id under indent_id.
        tap(row);
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(zhuizong_xiangqing_Activity.class.getName(), detail.getComponent().getClassName());
        assertEquals(newest.id, detail.getStringExtra("indent_id"));
    }

    /**
     * Opens the shipment detail screen for o. The tests then reach its indent_details or
     * indent_plan fragment.
     */
    private static AppCompatActivity shipment(Express.Order o) {
        return Robolectric.buildActivity(zhuizong_xiangqing_Activity.class,
                new Intent().putExtra("indent_id", o.id)).setup().get();
    }

    @Test
    public void shipmentDetailShowsTheOrderAndItsCodes() throws Exception {
        Express.Order o = order(login());
        View v = fragment(shipment(o), indent_details.class).getView();
        // Waits for the order number to appear, since details arrive over the network.
        waitUntil(() -> o.expressNo.equals(text(v, R.id.expressNo)));
        assertEquals("待支付", text(v, R.id.type_str));
        assertEquals("李四", text(v, R.id.name_shou));
        assertEquals(o.startCode, text(v, R.id.start_code));
        assertEquals(o.endCode, text(v, R.id.end_code));
        assertEquals(o.distance, text(v, R.id.distance));
        assertEquals("食品", text(v, R.id.type));
        // The start time was sent as 2030-01-01 09:00 and must be shown with seconds appended.
        assertEquals("2030-01-01 09:00:00", text(v, R.id.time_1));
        assertEquals(o.amount, text(v, R.id.money));
    }

    @Test
    public void cancelAPaidShipment() throws Exception {
        Express.Order o = order(login());
        // The order is marked paid before the screen opens, so the progress page shows the cancel
        // button and hides the courier-tip button.
        express().paid(o);
        AppCompatActivity a = shipment(o);
        View v = fragment(a, indent_plan.class).getView();
        View cancel = v.findViewById(R.id.quxiaofajian);
        waitUntil(() -> cancel.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, v.findViewById(R.id.dashangkuaidiyuna).getVisibility());
        tap(cancel);
        waitUntil(() -> "已取消发件".equals(toast()));
        assertTrue(a.isFinishing());
        // Cancelling closes the screen and leaves the backend order in CANCELLED.
        assertEquals(Express.CANCELLED, o.status);
    }

    @Test
    public void longProgressLoadsItsNextPageOnce() throws Exception {
        Express.Order o = order(login());
        while (o.steps.size() < 12) o.step("0", "进度" + o.steps.size());
        View v = fragment(shipment(o), indent_plan.class).getView();
        View pull = v.findViewById(R.id.pfl_red_ui);
        ListView list = ((PullToRefreshListView) pull).getRefreshableView();
        // The first page shows ten of the twelve steps.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10);
        // Scrolling 300 px ten times, 3000 px in all, reaches the bottom before the pull-up drag.
        for (int i = 0; i < 10; i++) list.scrollListBy(300);
        // A drag from y 500 up to y 100, over 10 and 20 ms timestamps, is the pull-up gesture that
        // asks for the next page.
        pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 500, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 100, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, 100, 0));
        waitUntil(() -> list.getAdapter().getCount() >= 12);
        // Exactly twelve rows show the two remaining steps were added once and not twice.
        assertEquals(12, list.getAdapter().getCount());
        // The last row shows the first step, so the list runs newest first.
        assertEquals(o.steps.get(0).content, text(list.getAdapter().getView(11, null, list), R.id.indent_plan_text));
    }

    @Test
    public void answerACouriersDelayTipAndComplain() throws Exception {
        Express.Order o = order(login());
        express().paid(o);
        o.status(Express.DELIVERING, "快递员已揽件");
        // A type "2" step with a delayTime is the courier's delay request that the sender can
        // accept.
        o.step("2", "快递员申请延时45分钟：雨太大").delayTime = "2030-01-02 12:00:00";
        AppCompatActivity a = shipment(o);
        View v = fragment(a, indent_plan.class).getView();
        ListView list = ((PullToRefreshListView) v.findViewById(R.id.pfl_red_ui)).getRefreshableView();
        // Four rows are expected once the order has four steps. Row 0 is the delay request, and
        // its time matches steps.get(3).
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("快递员申请延时45分钟：雨太大", text(row, R.id.indent_plan_text));
        assertEquals(o.steps.get(3).createTime, text(row, R.id.indent_plan_time));
        assertEquals("快递员已揽件", text(list.getAdapter().getView(1, null, list), R.id.indent_plan_text));
        // Accepting the delay makes the backend copy its delayTime into the order's arriveTime and
        // add a step, so the list grows to five rows.
        tap(row.findViewById(R.id.indent_plan_ok));
        waitUntil(() -> "提交成功".equals(toast()));
        assertEquals("2030-01-02 12:00:00", o.arriveTime);
        waitUntil(() -> list.getAdapter().getCount() == 5);
        // The accepted request, now row 1, no longer shows its buttons.
        assertEquals(View.GONE, list.getAdapter().getView(1, null, list).findViewById(R.id.indent_plan_buttons).getVisibility());

        tap(v.findViewById(R.id.dashangkuaidiyuna));
        Dialog tip = ShadowDialog.getLatestDialog();
        tap(tip.findViewById(R.id.ok));
        // Confirming a tip with no amount is refused with a toast and starts nothing.
        assertEquals("请输入打赏金额", toast());
        ((TextView) tip.findViewById(R.id.ed_money)).setText("5");
        tap(tip.findViewById(R.id.ok));
        Intent pay = shadowOf(a).getNextStartedActivity();
        assertEquals(wjy_lianlian_pay_Activity.class.getName(), pay.getComponent().getClassName());
        assertEquals("dashang_kdy_pay", pay.getStringExtra("pay_type"));
        // A tip of 5 starts the pay screen with pay type dashang_kdy_pay and bank_money 5.
        assertEquals("5", pay.getStringExtra("bank_money"));

        // The complaint button opens for_indent_Activity with the order id and tepe_intent set to
        // indent_plan.
        tap(v.findViewById(R.id.woyaotousu));
        Intent complain = shadowOf(a).getNextStartedActivity();
        assertEquals(for_indent_Activity.class.getName(), complain.getComponent().getClassName());
        assertEquals("indent_plan", complain.getStringExtra("tepe_intent"));
        assertEquals(o.id, complain.getStringExtra("indent_id"));
    }

    @After
    public void billingOff() {
        Pay.billingPays = false;
    }

    /** The SMS dialog the pay screen opens after old: the code sent to mobile, then 确定. */
    private static void confirmCode(Dialog old, String mobile) throws Exception {
        // Waits for a dialog that is not old. With old null, any dialog will do. The code entered
        // is the backend's latest code for mobile.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != old);
        ((EditText) dialog().findViewById(R.id.icv_1)).setText(backend.state.codes.get(mobile).code);
        tap(dialog().findViewById(R.id.ok));
    }

    @Test
    public void payAParcelByCardOpensItToCouriers() throws Exception {
        State.Member m = login();
        Express.Order o = order(m);
        // The member gets a pay account with a password and one card whose mobile is the member's
        // own.
        Pay.Account acc = new Pay.Account();
        acc.password = "pay123";
        Pay.of(backend.state).accounts.put(m.id, acc);
        Pay.Card k = new Pay.Card();
        k.id = "k" + m.id;
        k.cardNo = "6228480000000011";
        k.mobile = m.mobile;
        Pay.of(backend.state).cards.put(m.id, new java.util.ArrayList<>(List.of(k)));
        Activity l = Robolectric.buildActivity(wjy_lianlian_pay_Activity.class,
                new Intent().putExtra("indent_id", o.id).putExtra("pay_type", "kuaijian_pay")).setup().get();
        // The password row appears once the pay screen has loaded the account.
        waitUntil(() -> l.findViewById(R.id.rel_mima).getVisibility() == View.VISIBLE);
        tap(l.findViewById(R.id.bank_init));
        Intent ask = shadowOf(l).getNextStartedActivityForResult().intent;
        // The card list is built from the request the pay screen made, and its result code and
        // intent are handed straight back. The phone row then hides.
        ActivityController<bank_ui_Activity> cards = Robolectric.buildActivity(bank_ui_Activity.class, ask).setup();
        pickFirst(cards.get().findViewById(R.id.list_view));
        shadowOf(l).receiveResult(ask, shadowOf(cards.get()).getResultCode(), shadowOf(cards.get()).getResultIntent());
        waitUntil(() -> l.findViewById(R.id.rel_phone).getVisibility() == View.GONE);
        PassGuardEdit pw = l.findViewById(R.id.pass_edit);
        keyed(pw);
        pw.setText("pay123");
        tap(l.findViewById(R.id.bt_yzm));
        // With billingPays still false, the charge is refused after the code is confirmed, and the
        // order stays unpaid.
        confirmCode(null, m.mobile);
        waitUntil(() -> "银行卡扣款未成功，本次未支付".equals(toast()));
        assertEquals(Express.UNPAID, o.status);
        Pay.billingPays = true;
        // The dialog showing now is captured so that the next confirmCode waits for a new one.
        Dialog refused = ShadowDialog.getLatestDialog();
        tap(l.findViewById(R.id.bt_yzm));
        confirmCode(refused, m.mobile);
        waitUntil(() -> "支付成功".equals(toast()));
        // A successful charge moves the order to OPEN. A further payment attempt is then refused
        // because the order no longer awaits payment.
        assertEquals(Express.OPEN, o.status);
        tap(l.findViewById(R.id.bt_yzm));
        waitUntil(() -> "快件不是待支付状态".equals(toast()));
    }

    @Test
    public void tipTheCourierByCardWithAResentCode() throws Exception {
        // The courier logs in first and the sender second. The tip is checked against the
        // courier's wallet.
        State.Member courier = login(), m = login();
        Express.Order o = order(m);
        express().paid(o);
        o.courier = courier.id;
        o.status(Express.DELIVERING, "快递员已揽件");
        AppCompatActivity a = shipment(o);
        tap(fragment(a, indent_plan.class).getView().findViewById(R.id.dashangkuaidiyuna));
        Dialog tip = ShadowDialog.getLatestDialog();
        ((TextView) tip.findViewById(R.id.ed_money)).setText("5");
        tap(tip.findViewById(R.id.ok));
        // The pay screen is built from the intent the tip dialog started, so it gets the tip's
        // type and amount.
        Activity l = Robolectric.buildActivity(wjy_lianlian_pay_Activity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        ((EditText) l.findViewById(R.id.ed_bank_num)).setText("6222020000000012");
        ((EditText) l.findViewById(R.id.ed_name)).setText("王五");
        ((EditText) l.findViewById(R.id.ed_ID)).setText("450102199001011234");
        ((EditText) l.findViewById(R.id.ed_phone)).setText("13900000012");
        // Payment waits until the screen's private kaihu field has been set. It is read by
        // reflection, and an IllegalAccessException becomes an AssertionError.
        Field kaihu = wjy_lianlian_pay_Activity.class.getDeclaredField("kaihu");
        kaihu.setAccessible(true);
        waitUntil(() -> {
            try {
                return kaihu.get(l) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        Pay.billingPays = true;
        tap(l.findViewById(R.id.bt_yzm));
        // The code dialog is the first dialog after the tip dialog.
        waitUntil(() -> ShadowDialog.getLatestDialog() != tip);
        State.Code sent = backend.state.codes.get("13900000012");
        tap(dialog().findViewById(R.id.bt_yzm));
        // A resent code replaces the map entry with a new object, so an identity check shows the
        // resend has reached the backend.
        waitUntil(() -> backend.state.codes.get("13900000012") != sent);
        // The code entered is the resent one, read again from the map.
        confirmCode(tip, "13900000012");
        waitUntil(() -> "支付成功".equals(toast()));
        // The courier's wallet holds exactly 5, and the last step records the tip.
        assertEquals(new BigDecimal("5"), backend.state.wallet.balance(courier.id));
        assertEquals("寄件人打赏快递员5元", o.steps.get(o.steps.size() - 1).content);
    }

    @Test
    public void incompleteParcelFormIsRefusedWithItsMessage() throws Exception {
        login();
        AppCompatActivity a = Robolectric.buildActivity(addresser_ui_Activity.class).setup().get();
        View form = fragment(a, kuaijian_addresser.class).getView();
        tap(form.findViewById(R.id.ok));
        // An empty form is refused first for the sender's name.
        waitUntil(() -> "请输入寄件人姓名".equals(toast()));
        ((EditText) form.findViewById(R.id.ed_name)).setText("张三");
        ((EditText) form.findViewById(R.id.ed_phone)).setText("1381111");
        tap(form.findViewById(R.id.ok));
        // A seven-digit phone is refused as an invalid mobile, and the form stays open.
        waitUntil(() -> "请输入正确的寄件人手机号".equals(toast()));
        assertFalse(a.isFinishing());
    }

    @Test
    public void regionTabsTappedAgainDoNotRepeatEntries() throws Exception {
        login();
        AppCompatActivity a = Robolectric.buildActivity(addresser_ui_Activity.class).setup().get();
        tap(fragment(a, kuaijian_addresser.class).getView().findViewById(R.id.origin));
        View d = dialog();
        // Only the province and city lists of the region dialog are used here.
        ListView provinces = d.findViewById(R.id.list_item), cities = d.findViewById(R.id.list_item2);
        pickFirst(provinces);
        waitUntil(() -> cities.getAdapter() != null && cities.getAdapter().getCount() > 0);
        // The current adapters are kept so that the later wait can see both lists get new
        // adapters.
        Object p = provinces.getAdapter(), c = cities.getAdapter();
        int cityCount = cities.getAdapter().getCount();
        // Tapping the province tab and then the city tab reloads both lists.
        tap(d.findViewById(R.id.qingxuanze1));
        tap(d.findViewById(R.id.qingxuanze2));
        waitUntil(() -> provinces.getAdapter() != p && cities.getAdapter() != c);
        // After the reload, provinces match the seed's area count and cities match the earlier
        // count, so no entries are repeated.
        assertEquals(backend.state.seed.getAsJsonArray("areas").size(), provinces.getAdapter().getCount());
        assertEquals(cityCount, cities.getAdapter().getCount());
    }
}
