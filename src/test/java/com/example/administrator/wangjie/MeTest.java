/*
 * Robolectric tests that drive the app's member screens against the backend reached through
 * backend.port(), then check both what the screens show and what ended up in backend.state. Each
 * test starts with login, which registers a fresh mobile over HTTP through call and stores the
 * member id and phone in SharedPreferences, so the screens act for that member. Screens are built
 * with open and tapped through click, which idles the main looper between taps. Screens they start
 * are read from the activity's shadow with next. Answers that arrive later are awaited with
 * waitUntil, toast and rows rather than a fixed idle.
 */
package com.example.administrator.wangjie;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.wangjie.common.SharedPreferencesUtil;
import com.example.administrator.wangjie.home.commodity_xiangqing_newActivity;
import com.example.administrator.wangjie.login.Activity.Activity.loginActivity;
import com.example.administrator.wangjie.me.activity.activity.*;
import com.example.administrator.wangjie.me.activity.bean.me_zuji_bean;
import com.example.administrator.wangjie.merchant.merchant_commodityliebiaoActivity;
import com.example.administrator.wangjie.pay.add_user_Activity;
import com.example.administrator.wangjie.pay.chongzhi_two_Activity;
import com.example.administrator.wangjie.pay.pay_tixian_Activity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import backend.Me;
import backend.Pay;
import backend.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MeTest extends AppTestBase {
    /**
     * Bumped by each login so every member gets a distinct mobile; being static, the count carries
     * over from test to test.
     */
    private static int mobiles = 0;

    /** ButterKnife lets one click through per looper turn; a test that ended before that turn leaves clicks off. */
    @Before
    public void clicksOn() throws Exception {
        // The flag is static on the listener class, so it is set by reflection before every test
        // rather than through any view.
        java.lang.reflect.Field f = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        f.setAccessible(true);
        f.set(null, true);
    }

    private static JsonObject call(String path, String accountId, String... kv) throws Exception {
        StringBuilder body = new StringBuilder();
        // Turns kv, read as alternating name and value, into a form body: ("mobile",
        // "13600120001") becomes mobile=13600120001. Only the values are URL-encoded, and an odd
        // number of kv fails on kv[i + 1].
        for (int i = 0; i < kv.length; i += 2) body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        HttpURLConnection h = (HttpURLConnection) new URL("http://127.0.0.1:" + backend.port() + "/sunday/mobile/" + path).openConnection();
        // Writing a body makes HttpURLConnection send a POST.
        h.setDoOutput(true);
        // Null sends no accountId header, as for the code and login requests made before a member
        // exists.
        if (accountId != null) h.setRequestProperty("accountId", accountId);
        try (OutputStream out = h.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws on an HTTP error status, so a refused call fails the test;
        // otherwise the body must parse as a JSON object.
        try (InputStream in = h.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** A new member, logged in on the app as login does. */
    private static State.Member login() throws Exception {
        // The first login gives 1360012 + 0001 = 13600120001, the next 13600120002.
        String mobile = "1360012" + String.format("%04d", ++mobiles);
        call("code/send", null, "mobile", mobile);
        // The code is read straight from backend state, so code/send has to run first or the
        // lookup finds nothing.
        call("member/login", null, "mobile", mobile, "code", backend.state.codes.get(mobile).code);
        State.Member m = backend.state.memberByMobile(mobile);
        // ACCOUNTID is the id the screens send; some tests later swap in an unknown id to get the
        // not-logged-in answer, then put this one back.
        SharedPreferencesUtil.put(RuntimeEnvironment.getApplication(), "ACCOUNTID", m.id);
        SharedPreferencesUtil.put(RuntimeEnvironment.getApplication(), "PHONE", mobile);
        return m;
    }

    private static <T extends Activity> T open(Class<T> c) {
        // setup() takes the activity through create, start and resume, so onCreate and onResume
        // have run when this returns.
        return Robolectric.buildActivity(c).setup().get();
    }

    private static <T extends Activity> T open(Class<T> c, Intent i) {
        return Robolectric.buildActivity(c, i).setup().get();
    }

    private static Intent next(Activity a) {
        // Pops the intent from the shadow's queue, so two calls in a row return two different
        // started screens, or null once none is left.
        return shadowOf(a).getNextStartedActivity();
    }

    private static void toast(String text) throws InterruptedException {
        // Waits rather than asserting, since a toast that follows a server answer may not have
        // shown yet when the click returns.
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void idleFor(long ms) {
        // Advances the paused main looper's clock by ms and runs the tasks that fall due, as the
        // 1100 ms waits after clearing the cache or changing the phone need.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** A click, then the main looper idled (ButterKnife takes one click per looper turn). */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View dialog() {
        // Fails with a NullPointerException when no dialog has been shown yet.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static boolean clickText(View v, String text) {
        // Depth-first search for an exact text match; the first match is clicked and ends the
        // search, and the || true reports it found even when performClick ran no listener.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v.performClick() || true;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (clickText(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void setText(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static ListView list(Activity a) {
        // The list screens share the pull-to-refresh id pfl_my_account; the rows live in its inner
        // ListView.
        return ((PullToRefreshListView) a.findViewById(R.id.pfl_my_account)).getRefreshableView();
    }

    private static void rows(ListView l, int n) throws InterruptedException {
        // Waits for exactly n adapter items and, for any n above 0, at least one laid-out child; n
        // = 0 needs no child at all.
        waitUntil(() -> l.getAdapter() != null && l.getAdapter().getCount() == n && l.getChildCount() >= Math.min(n, 1));
    }

    @Test
    public void meTabShowsTheMemberAndOpensEachEntry() throws Exception {
        State.Member m = login();
        MainActivity main = open(MainActivity.class);
        click(main, R.id.ll_mine);
        // The name arrives with an asynchronous profile request after switching tab, so the wait
        // also checks that the view exists yet.
        waitUntil(() -> main.findViewById(R.id.me_nickname) != null && m.nickName.equals(text(main, R.id.me_nickname)));
        // Order matches the children of me_entries: child i must start screens[i].
        Class<?>[] screens = {melingqianActivity.class, collect_Activity.class, guanzhudianpuActivity.class, me_zuji_Activity.class,
                mepingjiaActivity.class, coupon_Activity.class, address_liebiao_Activity.class, invoice_personActivity.class,
                call_center_Activity.class, as_for_wangjie_Activity.class, cooperation_Activity.class, member_Activity.class, me_shezhi_Activity.class};
        LinearLayout entries = main.findViewById(R.id.me_entries);
        for (int i = 0; i < screens.length; i++) {
            // next is read right after each tap, so each entry's intent is paired with its own
            // screen and the queue is empty again for the next one.
            entries.getChildAt(i).performClick();
            assertEquals(screens[i].getName(), next(main).getComponent().getClassName());
        }
        click(main, R.id.me_header);
        assertEquals(gerenziliao_Activity.class.getName(), next(main).getComponent().getClassName());
        // These two screens are opened on their own and need only have put some content into the
        // window.
        assertTrue(((ViewGroup) open(cooperation_Activity.class).findViewById(android.R.id.content)).getChildCount() > 0);
        assertTrue(((ViewGroup) open(member_Activity.class).findViewById(android.R.id.content)).getChildCount() > 0);
    }

    @Test
    public void profileEditsSexNicknameAgeAndPicture() throws Exception {
        State.Member m = login();
        gerenziliao_Activity a = open(gerenziliao_Activity.class);
        waitUntil(() -> m.nickName.equals(text(a, R.id.tv_nickname_content)));
        requestsAnswered(); // onCreate and onResume each ask for the profile; a late answer would undo the pick
        click(a, R.id.rl_md_sex);
        // Picking a sex is sent to the backend at once, which the wait on m.sex confirms before ok
        // is ever pressed.
        clickText(dialog(), "男");
        waitUntil(() -> "男".equals(m.sex));
        // The nickname and age dialogs share the ed_age input; their values reach the backend only
        // with ok, which is when the test reads them.
        click(a, R.id.rl_md_nickname);
        ((EditText) dialog().findViewById(R.id.ed_age)).setText("小王");
        clickText(dialog(), "完成");
        click(a, R.id.rl_md_age);
        ((EditText) dialog().findViewById(R.id.ed_age)).setText("28");
        clickText(dialog(), "完成");
        // Granting CAMERA first lets 拍照 start the capture intent that the next lines read.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(a, R.id.image_user);
        clickText(dialog(), "拍照");
        Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
        // Hands back a 20 x 20 bitmap under "data", the extra a capture result without an output
        // file carries.
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888)));
        requestsAnswered(); // the picture's upload
        // Lets delayed work posted after the upload run before the profile is saved.
        idleFor(300);
        click(a, R.id.ok);
        waitUntil(() -> "小王".equals(m.nickName));
        assertEquals("28", m.age);
        assertEquals("男", m.sex);
        // The stored picture must be a URL the backend serves, and fetching it must return a
        // non-empty body.
        assertTrue(m.image.startsWith("https://admin.shop.example/sunday/mobile/upload/file?id="));
        try (InputStream in = new URL(m.image).openStream()) {
            assertTrue(in.readAllBytes().length > 0);
        }
    }

    @Test
    public void savingTheProfileWithoutNewPictureKeepsPictureAndSex() throws Exception {
        State.Member m = login();
        // Set directly in backend state before the screen opens, so the screen can only show it by
        // loading the profile.
        m.sex = "女";
        String image = m.image;
        gerenziliao_Activity a = open(gerenziliao_Activity.class);
        waitUntil(() -> "女".equals(text(a, R.id.edt_sex)));
        requestsAnswered();
        click(a, R.id.rl_md_nickname);
        // Confirming the untouched nickname dialog is refused with the empty-input toast, asserted
        // right after the click.
        clickText(dialog(), "完成");
        assertEquals("您输入的内容不能为空", ShadowToast.getTextOfLatestToast());
        click(a, R.id.rl_md_age);
        ((EditText) dialog().findViewById(R.id.ed_age)).setText("30");
        clickText(dialog(), "完成");
        click(a, R.id.ok);
        waitUntil(() -> "30".equals(m.age));
        // Saving with no new pick must keep sex and picture as they were, with only the age
        // changed.
        assertEquals("女", m.sex);
        assertEquals(image, m.image);
    }

    @Test
    public void changeNameSavesAndReturnsIt() throws Exception {
        State.Member m = login();
        ChangeNameActivity a = open(ChangeNameActivity.class);
        click(a, R.id.tv_button_right);
        // An empty name is refused before any request, so the toast is there right after the
        // click.
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
        setText(a, R.id.et_write_name, "阿明");
        // With an unknown account id the backend refuses the save, and the screen reports it with
        // the login toast.
        SharedPreferencesUtil.put(RuntimeEnvironment.getApplication(), "ACCOUNTID", "no-such-member");
        click(a, R.id.tv_button_right);
        toast("请先登录");
        SharedPreferencesUtil.put(RuntimeEnvironment.getApplication(), "ACCOUNTID", m.id);
        click(a, R.id.tv_button_right);
        waitUntil(a::isFinishing);
        assertEquals("阿明", m.nickName);
        // Result code 1 with the new name under name_change is what the screen hands back to its
        // caller.
        assertEquals(1, shadowOf(a).getResultCode());
        assertEquals("阿明", shadowOf(a).getResultIntent().getStringExtra("name_change"));
    }

    @Test
    public void addressesAddSetDefaultAndDelete() throws Exception {
        State.Member m = login();
        address_liebiao_Activity list = open(address_liebiao_Activity.class);
        ListView lv = list.findViewById(R.id.listview_ui);
        waitUntil(() -> lv.getAdapter() != null && lv.getChildCount() > 0);
        // The add row is found by its text; the screen it starts is then built from that same
        // intent.
        clickText(lv, "+ 新增收货地址");
        new_addressActivity add = open(new_addressActivity.class, next(list));
        setText(add, R.id.ed_name, "王小明");
        setText(add, R.id.ed_phone, "13912345678");
        setText(add, R.id.ed_xqdizhi, "民族大道100号");
        click(add, R.id.suozai);
        View sheet = dialog();
        // Province, city and district lists in turn; each is filled by a request, so its first row
        // is tapped only once it exists.
        for (int id : new int[]{R.id.list_item, R.id.list_item2, R.id.list_item3}) {
            ListView l = sheet.findViewById(id);
            waitUntil(() -> l.getAdapter() != null && l.getChildCount() > 0);
            l.performItemClick(l.getChildAt(0), 0, 0);
        }
        assertEquals("兴宁区", text(add, R.id.origin_text_qu));
        click(add, R.id.baocun_BU);
        toast("地址添加成功");
        assertTrue(add.isFinishing());
        Me.Address first = m.me.addresses.get(0);
        // The stored address joins province, city, district and detail, and the member's first
        // address becomes the default ("1").
        assertEquals("广西壮族自治区南宁市兴宁区民族大道100号", first.receiveAddress);
        assertEquals("1", first.isDefault);
        // A second address is added over HTTP with districtId "0" and an empty district, without
        // the form.
        call("address/save", m.id, "receiveName", "李四", "receiveMobile", "13800001111", "receiveAddress", "解放路1号",
                "provinceId", "44", "provinceName", "广东省", "cityId", "44010", "cityName", "广州市", "districtId", "0", "districtName", "");
        list = Robolectric.buildActivity(address_liebiao_Activity.class).setup().get();
        ListView reopened = list.findViewById(R.id.listview_ui);
        // The adapter count runs two above the address count: 4 items for 2 addresses here, 3 for
        // 1 after the delete.
        waitUntil(() -> reopened.getAdapter() != null && reopened.getAdapter().getCount() == 4 && reopened.getChildCount() >= 4);
        assertEquals("默认地址", text(reopened.getChildAt(0), R.id.address_set_moren));
        // Making row 1 default moves that address to the top, and the former default now shows
        // 设为默认.
        reopened.getChildAt(1).findViewById(R.id.address_set_moren).performClick();
        toast("已设置为默认地址");
        waitUntil(() -> "李四".equals(text(reopened.getChildAt(0), R.id.address_name)));
        assertEquals("默认地址", text(reopened.getChildAt(0), R.id.address_set_moren));
        assertEquals("设为默认", text(reopened.getChildAt(1), R.id.address_set_moren));
        // Deleting the top default leaves one address, which becomes the default in its place.
        reopened.getChildAt(0).findViewById(R.id.address_delete).performClick();
        waitUntil(() -> reopened.getAdapter().getCount() == 3);
        assertEquals(1, m.me.addresses.size());
        assertEquals("1", m.me.addresses.get(0).isDefault);
    }

    @Test
    public void newAddressRefusesEmptyOrWrongFields() throws Exception {
        State.Member m = login();
        new_addressActivity add = open(new_addressActivity.class);
        // Each save reveals the next check in order: name, phone, detail, phone format, then
        // region.
        click(add, R.id.baocun_BU);
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
        setText(add, R.id.ed_name, "王小明");
        click(add, R.id.baocun_BU);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // Seven digits pass the empty-phone check but fail the format check, which is only reached
        // once the detail is filled.
        setText(add, R.id.ed_phone, "1391234");
        click(add, R.id.baocun_BU);
        assertEquals("请输入详情地址", ShadowToast.getTextOfLatestToast());
        setText(add, R.id.ed_xqdizhi, "民族大道100号");
        click(add, R.id.baocun_BU);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        setText(add, R.id.ed_phone, "13912345678");
        click(add, R.id.baocun_BU);
        toast("请选择所在地区");
        // None of the refused saves reached the member's address list.
        assertEquals(0, m.me.addresses.size());
    }

    @Test
    public void walletShowsBalanceAndRecords() throws Exception {
        State.Member m = login();
        // 25.50 − 5.50 leaves the 20.00 the screen must show.
        backend.state.wallet.change(m.id, new BigDecimal("25.50"), "摇钱树红包");
        backend.state.wallet.change(m.id, new BigDecimal("-5.50"), "余额支付");
        melingqianActivity w = open(melingqianActivity.class);
        waitUntil(() -> "20.00".equals(text(w, R.id.ed_amount)));
        click(w, R.id.chongzhi);
        assertEquals(chongzhi_two_Activity.class.getName(), next(w).getComponent().getClassName());
        click(w, R.id.jiaoyijilu);
        jiaoyijiluActivity r = open(jiaoyijiluActivity.class, next(w));
        ListView l = ((PullToRefreshListView) r.findViewById(R.id.pfl_me_waller_list)).getRefreshableView();
        // Records come newest first: the −5.50 payment on row 0 and the +25.50 credit on row 1,
        // shown with its plus sign.
        rows(l, 2);
        assertEquals("余额支付", text(l.getChildAt(0), R.id.ding1));
        assertEquals("-5.50", text(l.getChildAt(0), R.id.num));
        assertEquals("+25.50", text(l.getChildAt(1), R.id.num));
        // Without a Pay.Account the withdraw tap shows a dialog whose 去开户 starts
        // add_user_Activity; the dialog follows a request, so finding and clicking it share one
        // wait.
        click(w, R.id.tixian);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && clickText(dialog(), "去开户"));
        assertEquals(add_user_Activity.class.getName(), next(w).getComponent().getClassName());
        // Once an account exists, the same tap starts the withdraw screen instead of the dialog.
        Pay.of(backend.state).accounts.put(m.id, new Pay.Account());
        click(w, R.id.tixian);
        waitUntil(() -> shadowOf(w).peekNextStartedActivity() != null);
        assertEquals(pay_tixian_Activity.class.getName(), next(w).getComponent().getClassName());
    }

    @Test
    public void settingsClearCacheAndLogout() throws Exception {
        State.Member m = login();
        MainActivity main = open(MainActivity.class);
        // A 4096-byte file gives the cache a size for the KB label to show.
        Files.write(new File(main.getCacheDir(), "me12.tmp").toPath(), new byte[4096]);
        me_shezhi_Activity s = open(me_shezhi_Activity.class);
        assertEquals(m.mobile, text(s, R.id.phone));
        assertTrue(text(s, R.id.huancun).endsWith("KB"));
        click(s, R.id.qingchuhuancu);
        // The label only reads 0.0KB after a delay, hence 1100 ms of looper time.
        idleFor(1100);
        assertEquals("0.0KB", text(s, R.id.huancun));
        click(s, R.id.xiugai);
        assertEquals(pingjia_all_Activity.class.getName(), next(s).getComponent().getClassName());
        // Confirming quit clears both stored keys, finishes main and settings, and starts the
        // login screen.
        click(s, R.id.quit);
        clickText(dialog(), "确定");
        assertEquals("", SharedPreferencesUtil.get(s, "ACCOUNTID", ""));
        assertEquals("", SharedPreferencesUtil.get(s, "PHONE", ""));
        assertTrue(main.isFinishing() && s.isFinishing());
        assertEquals(loginActivity.class.getName(), next(s).getComponent().getClassName());
    }

    @Test
    public void changePhoneWithCodeThenLogsOut() throws Exception {
        State.Member m = login();
        MainActivity main = open(MainActivity.class);
        pingjia_all_Activity a = open(pingjia_all_Activity.class);
        setText(a, R.id.ed_bank_name, "13700009999");
        click(a, R.id.BU_yzm);
        // The button turns into the countdown as soon as it is tapped, before the code has been
        // stored.
        assertEquals("60s后重发", text(a, R.id.BU_yzm));
        waitUntil(() -> backend.state.codes.containsKey("13700009999"));
        String code = backend.state.codes.get("13700009999").code;
        // Picks a code sure to be wrong: if the real one is 000000 it types 111111, otherwise
        // 000000.
        setText(a, R.id.ed_bank_phone, code.equals("000000") ? "111111" : "000000");
        click(a, R.id.queding);
        toast("验证码错误");
        setText(a, R.id.ed_bank_phone, code);
        click(a, R.id.queding);
        waitUntil(() -> "13700009999".equals(m.mobile));
        // The success tip is found among all shown dialogs by the text of its tipTextView.
        waitUntil(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.findViewById(R.id.tipTextView) != null
                && "修改成功请重新登陆".equals(((TextView) d.findViewById(R.id.tipTextView)).getText().toString())));
        // After the delay the member is logged out, main finishes and the login screen starts.
        idleFor(1100);
        assertEquals("", SharedPreferencesUtil.get(a, "ACCOUNTID", ""));
        assertTrue(main.isFinishing());
        assertEquals(loginActivity.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void aboutIntroductionAndHelpPages() throws Exception {
        login();
        as_for_wangjie_Activity about = open(as_for_wangjie_Activity.class);
        click(about, R.id.re_xieyi);
        assertEquals(wj_xieyi_Activity.class.getName(), next(about).getComponent().getClassName());
        click(about, R.id.re_gongnonejieshao);
        Activity intro = open(wj_jieshao_Activity.class, next(about));
        Activity help = open(call_center_Activity.class);
        // Each page must load a URL with file access off, and that URL must serve HTML containing
        // the expected heading.
        for (Activity a : new Activity[]{intro, help}) {
            String url = shadowOf((WebView) a.findViewById(R.id.wb_goods)).getLastLoadedUrl();
            assertFalse(((WebView) a.findViewById(R.id.wb_goods)).getSettings().getAllowFileAccess());
            try (InputStream in = new URL(url).openStream()) {
                String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                assertTrue(html, html.contains(a == intro ? "网街功能介绍" : "帮助中心"));
            }
        }
    }

    @Test
    public void invoiceTitlesForPersonAndUnit() throws Exception {
        State.Member m = login();
        invoice_personActivity p = open(invoice_personActivity.class);
        click(p, R.id.geren_baocun);
        // An empty title is refused at once, before any request.
        assertEquals("请输入准确的抬头名称", ShadowToast.getTextOfLatestToast());
        setText(p, R.id.edt_geren_name, "王小明");
        click(p, R.id.geren_baocun);
        toast("保存成功");
        assertEquals("王小明", m.me.invoices.get(0).get("name"));
        click(p, R.id.danweiduihao);
        invoice_unitActivity u = open(invoice_unitActivity.class, next(p));
        setText(u, R.id.edt_name, "网街科技有限公司");
        // The tax field drops the Chinese characters: 9145税号0100MA5 ends up as 91450100MA5.
        setText(u, R.id.edt_shuihao, "9145税号0100MA5");
        assertEquals("91450100MA5", text(u, R.id.edt_shuihao));
        setText(u, R.id.edt_site, "南宁市民族大道1号");
        // A four-digit phone passes until save, where the phone check refuses it.
        setText(u, R.id.edt_phone, "0771");
        setText(u, R.id.edt_bank, "工商银行");
        setText(u, R.id.edt_bankNun, "6222000011112222");
        click(u, R.id.save);
        assertEquals("请输入正确的电话号码", ShadowToast.getTextOfLatestToast());
        setText(u, R.id.edt_phone, "13912345678");
        SharedPreferencesUtil.put(RuntimeEnvironment.getApplication(), "ACCOUNTID", "no-such-member");
        click(u, R.id.save);
        toast("请先登录");
        SharedPreferencesUtil.put(RuntimeEnvironment.getApplication(), "ACCOUNTID", m.id);
        click(u, R.id.save);
        toast("保存成功");
        // Index 0 now holds the unit title: type "2" with the filtered tax number.
        assertEquals("2", m.me.invoices.get(0).get("type"));
        assertEquals("91450100MA5", m.me.invoices.get(0).get("taxNumber"));
    }

    @Test
    public void favouritesListTheCollectedGoods() throws Exception {
        State.Member m = login();
        commodity_xiangqing_newActivity g = open(commodity_xiangqing_newActivity.class, new Intent().putExtra("id", "1001"));
        click(g, R.id.xqn_shoucang);
        toast("收藏成功");
        // A second tap on the same product gets the already-collected toast instead of adding it
        // again.
        click(g, R.id.xqn_shoucang);
        toast("您已收藏过该商品");
        collect_Activity c = open(collect_Activity.class);
        rows(list(c), 1);
        View row = list(c).getChildAt(0);
        assertEquals("黑卡珍珠奶茶", text(row, R.id.wj_row_title));
        // Tapping the row starts a screen carrying the product id 1001.
        row.performClick();
        assertEquals("1001", next(c).getStringExtra("id"));
    }

    @Test
    public void followedShopsListTheFollowedShops() throws Exception {
        login();
        merchant_commodityliebiaoActivity s = open(merchant_commodityliebiaoActivity.class, new Intent().putExtra("shopId", "2001"));
        click(s, R.id.guanzhu);
        toast("关注成功");
        guanzhudianpuActivity f = open(guanzhudianpuActivity.class);
        rows(list(f), 1);
        View row = list(f).getChildAt(0);
        assertEquals("黑卡奶茶(嘉德广场店)", text(row, R.id.wj_row_title));
        row.performClick();
        // The shop row starts the shop screen again with shopId 2001.
        Intent shop = next(f);
        assertEquals(merchant_commodityliebiaoActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("2001", shop.getStringExtra("shopId"));
    }

    @Test
    public void footprintsNewestFirstPaged() throws Exception {
        State.Member m = login();
        // Eleven footprints are added directly; opening product 1001 then adds the twelfth, the
        // newest.
        for (int i = 1; i <= 11; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("name", "商品" + i);
            Me.visited(backend.state, m.id, o);
        }
        open(commodity_xiangqing_newActivity.class, new Intent().putExtra("id", "1001"));
        waitUntil(() -> m.me.footprints.size() == 12);
        me_zuji_Activity z = open(me_zuji_Activity.class);
        ListView l = list(z);
        // The first page holds 10 of the 12, newest first, so product 1001's name is on row 0.
        rows(l, 10);
        assertEquals("黑卡珍珠奶茶", text(l.getChildAt(0), R.id.wj_row_title));
        // Scrolls to the last row, then drags up from y 600 to y 100 within 50 ms so the list
        // loads its next page.
        l.setSelection(9);
        idleFor(10);
        View pull = z.findViewById(R.id.pfl_my_account);
        long t = SystemClock.uptimeMillis();
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 600, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 100, 0));
        // After the second page all 12 are shown; index 11 is 商品1, the oldest footprint.
        rows(l, 12);
        assertEquals("商品1", ((me_zuji_bean) l.getAdapter().getItem(11)).getName());
    }

    @Test
    public void myReviewsShowTheMembersReviews() throws Exception {
        State.Member m = login();
        Me.reviewed(backend.state, m, "1001", "5", "奶茶很好喝", "");
        mepingjiaActivity r = open(mepingjiaActivity.class);
        rows(list(r), 1);
        assertEquals("黑卡珍珠奶茶", text(list(r).getChildAt(0), R.id.wj_row_title));
        // The row joins score and content as score + 分 + two spaces + content.
        assertEquals("5分  奶茶很好喝", text(list(r).getChildAt(0), R.id.wj_row_text));
        // The same review is returned by the product's comment list, asked without an accountId.
        assertTrue(call("comment/getData", null, "productId", "1001").getAsJsonArray("result").toString().contains("\"content\":\"奶茶很好喝\""));
    }

    @Test
    public void couponsUnusedAndUsed() throws Exception {
        State.Member m = login();
        coupon_Activity c = open(coupon_Activity.class);
        idleFor(100);
        // The screen's request fills the member's coupons in backend state; the lists are read
        // only after that.
        waitUntil(() -> m.me.coupons != null);
        ViewGroup pager = c.findViewById(R.id.view_pager);
        waitUntil(() -> pager.getChildCount() == 2);
        // −1 marks a page whose adapter is not set yet, so the sum test can't pass while a list is
        // missing.
        int[] counts = new int[2];
        waitUntil(() -> {
            for (int i = 0; i < 2; i++) {
                ListView l = ((PullToRefreshListView) pager.getChildAt(i).findViewById(R.id.pfl_coupon_list)).getRefreshableView();
                counts[i] = l.getAdapter() == null ? -1 : l.getAdapter().getCount();
            }
            return counts[0] + counts[1] == 2 && counts[0] >= 0 && counts[1] >= 0;
        });
        // Both coupons land on one of the two pages; which page is not assumed.
        assertEquals(2, Math.max(counts[0], counts[1]));
        assertEquals("新人满50减10元", m.me.coupons.get(0).name);
    }
}
