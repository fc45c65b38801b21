/*
 * Drives the app under Robolectric through splash, guide, advert, login, main tabs, update dialog
 * and chat, checking each screen's started Intent, toasts, dialogs and stored preferences against
 * backend.state. Robolectric only records the Intents that activities start, so each test builds
 * the next activity itself from the Intent that next() returns. Delayed UI work runs only when
 * idleFor advances the main looper's clock. Work that ends off the looper, such as network replies
 * or Glide loads, is awaited with waitUntil. A test that changes backend.state restores it in a
 * finally block, so an assertion that fails cannot change what later tests see.
 */
package com.example.administrator.wangjie;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.wangjie.common.SharedPreferencesUtil;
import com.example.administrator.wangjie.jiguangIM.jgim.ui.ChatActivity;
import com.example.administrator.wangjie.login.Activity.Activity.loginActivity;
import com.google.gson.JsonArray;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import backend.State;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartAndLoginTest extends AppTestBase {

    /**
     * Takes the next Intent queued by startActivity on this activity, or null if none is left. A
     * second call does not return the same Intent again, so read it once per navigation.
     */
    private static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Runs every main-looper task due within ms of simulated time, including delayed posts such as
     * the splash's timer. Without this, postDelayed navigation never fires in a test.
     */
    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Runs what the last clicks posted (ButterKnife re-enables its clicks there) before the looper is reset. */
    @After
    public void idleLeftovers() {
        idleFor(100);
    }

    @Test
    public void startOpensGuideThenLoginOrAdvertThenMain() throws Exception {
        Activity splash = Robolectric.buildActivity(Splash_Activity.class).setup().get();
        // 2500 ms covers the splash's 2 s animation. On a first start with no ACCOUNTID it opens
        // GuideActivity.
        idleFor(2500);
        Intent toGuide = next(splash);
        assertEquals(GuideActivity.class.getName(), toGuide.getComponent().getClassName());
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, toGuide).setup().get();
        ViewPager pager = guide.findViewById(R.id.vip_goods);
        ImageView firstPage = pager.getChildAt(0).findViewById(R.id.pic_item);
        waitUntil(() -> firstPage.getDrawable() != null); // Glide loads the page's picture
        // Index 4 is the last of the 5 guide pages, the only page on which tev_jinru is shown.
        pager.setCurrentItem(4);
        guide.findViewById(R.id.tev_jinru).performClick();
        assertEquals(loginActivity.class.getName(), next(guide).getComponent().getClassName());

        // The same splash now skips the guide and goes to login, because the tev_jinru click above
        // recorded that the guide was seen and there is still no ACCOUNTID.
        splash = Robolectric.buildActivity(Splash_Activity.class).setup().get();
        idleFor(2500);
        assertEquals(loginActivity.class.getName(), next(splash).getComponent().getClassName());

        // A stored ACCOUNTID makes the splash open the advert screen. The controller is stepped by
        // hand so the advert reply can arrive between onCreate and the animation.
        SharedPreferencesUtil.put(RuntimeEnvironment.getApplication(), "ACCOUNTID", "10001");
        ActivityController<Splash_Activity> c = Robolectric.buildActivity(Splash_Activity.class).create();
        requestsAnswered(); // the advert asked for in onCreate is known before the 2 s animation runs (setup() would run it to its end)
        splash = c.start().postCreate(null).resume().visible().get();
        idleFor(2500);
        Intent toAd = next(splash);
        assertEquals(ad_Activity.class.getName(), toAd.getComponent().getClassName());
        // The advert screen is given the image of the first app_start entry in the backend's
        // dictionary.
        assertEquals(backend.state.dictionary.getAsJsonArray("app_start").get(0).getAsJsonObject().get("image").getAsString(),
                toAd.getStringExtra("ad_image"));
        Activity ad = Robolectric.buildActivity(ad_Activity.class, toAd).setup().get();
        // 3500 ms lets the advert screen's own timer run out, after which it opens MainActivity.
        idleFor(3500);
        assertEquals(MainActivity.class.getName(), next(ad).getComponent().getClassName());
    }

    @Test
    public void startWithNoAdvertOpensTheAdvertScreen() throws Exception {
        JsonArray ads = backend.state.dictionary.getAsJsonArray("app_start");
        // An empty app_start list stands for "no advert". The original array is kept so it can be
        // put back.
        backend.state.dictionary.add("app_start", new JsonArray());
        try {
            SharedPreferencesUtil.put(RuntimeEnvironment.getApplication(), "ACCOUNTID", "10001");
            ActivityController<Splash_Activity> c = Robolectric.buildActivity(Splash_Activity.class).create();
            requestsAnswered();
            Activity splash = c.start().postCreate(null).resume().visible().get();
            idleFor(2500);
            Intent toAd = next(splash);
            assertEquals(ad_Activity.class.getName(), toAd.getComponent().getClassName());
            // With no advert the splash still opens ad_Activity, but the Intent carries no
            // ad_image extra.
            assertNull(toAd.getStringExtra("ad_image"));
        } finally {
            backend.state.dictionary.add("app_start", ads);
        }
    }

    @Test
    public void loginWithSmsCode() throws Exception {
        Activity login = Robolectric.buildActivity(loginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edt_register_phone)).setText("13800000001");
        TextView send = login.findViewById(R.id.tev_fs1);
        send.performClick();
        // Waits until the backend has issued a code for this number. The send button's label then
        // ends with the countdown suffix.
        waitUntil(() -> backend.state.codes.containsKey("13800000001"));
        assertTrue(send.getText().toString().endsWith("s后重发"));

        // user_tj opens a dialog whose ed_age field takes the referrer's mobile. Its confirm
        // button is found by its label, not by an id.
        login.findViewById(R.id.user_tj).performClick();
        Dialog tj = ShadowDialog.getLatestDialog();
        ((EditText) tj.findViewById(R.id.ed_age)).setText("13900000009");
        clickText(tj.getWindow().getDecorView(), "完成");
        // Lets the dialog's dismissal and ButterKnife's posted re-enable run before the next
        // click.
        idleFor(100);

        ((EditText) login.findViewById(R.id.edt_register_sryzm)).setText(backend.state.codes.get("13800000001").code);
        login.findViewById(R.id.tv_register_denglu).performClick();
        // Login ends when ACCOUNTID is written, so the wait is on the preference rather than on a
        // fixed delay.
        waitUntil(() -> !"".equals(SharedPreferencesUtil.get(login, "ACCOUNTID", "")));
        State.Member m = backend.state.memberByMobile("13800000001");
        assertEquals(m.id, SharedPreferencesUtil.get(login, "ACCOUNTID", ""));
        // The referrer number typed in the dialog is stored on the new member as tjMobile.
        assertEquals("13900000009", m.tjMobile);
        assertEquals(m.wjyId, SharedPreferencesUtil.get(login, "WJYID", ""));
        assertEquals("登录成功", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tipTextView)).getText().toString());
        idleFor(100);
        // The IM user name is "wangjie" followed by the member id; for id 10001 it would be
        // wangjie10001.
        assertEquals("wangjie" + m.id, JMessageClient.getMyInfo().getUserName());
        // The success tip stays up before MainActivity is started, hence the extra 1500 ms.
        idleFor(1500);
        assertEquals(MainActivity.class.getName(), next(login).getComponent().getClassName());
    }

    /**
     * Depth-first walk that clicks every TextView, Buttons included, whose text matches exactly.
     * It does not stop at the first match, so identical labels are all clicked.
     */
    private static void clickText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            v.performClick();
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) clickText(((ViewGroup) v).getChildAt(i), text);
        }
    }

    @Test
    public void refusedCodeSendShowsItsMessage() throws Exception {
        // The first request makes the backend hold a code for this number.
        Activity login = Robolectric.buildActivity(loginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edt_register_phone)).setText("13800000003");
        login.findViewById(R.id.tev_fs1).performClick();
        waitUntil(() -> backend.state.codes.containsKey("13800000003"));
        // A fresh login screen, without the first one's countdown, asks for the same number again.
        // The backend refuses while the code is held, and the refusal's message appears as a
        // toast.
        login.finish();
        Activity again = Robolectric.buildActivity(loginActivity.class).setup().get();
        ((EditText) again.findViewById(R.id.edt_register_phone)).setText("13800000003");
        again.findViewById(R.id.tev_fs1).performClick();
        waitUntil(() -> "验证码已发送，请60秒后再试".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void agreementPagesShowTheServersHtml() throws Exception {
        Activity login = Robolectric.buildActivity(loginActivity.class).setup().get();
        for (String key : new String[]{"protocol_private", "protocol_user"}) {
            // protocol_user maps to log_wjxy and protocol_private to log_yszc. The key also checks
            // the zoneKey at the end of the loaded URL.
            login.findViewById(key.equals("protocol_user") ? R.id.log_wjxy : R.id.log_yszc).performClick();
            idleFor(100);
            Intent page = next(login);
            // Builds whichever activity the Intent names, so the test does not fix which class
            // shows each agreement.
            Activity a = Robolectric.buildActivity(Class.forName(page.getComponent().getClassName()).asSubclass(Activity.class), page).setup().get();
            String url = shadowOf((WebView) a.findViewById(R.id.wb_goods)).getLastLoadedUrl();
            assertTrue(url.endsWith("zoneKey=" + key));
            // Fetches the URL for real and compares its UTF-8 body with the HTML the backend holds
            // for that key.
            try (InputStream in = new URL(url).openStream()) {
                assertEquals(backend.state.html.get(key).getAsString(), new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
            // fanhui must finish the page. The idle lets its posted work run before the next link
            // is clicked.
            a.findViewById(R.id.fanhui).performClick();
            assertTrue(a.isFinishing());
            idleFor(100);
        }
    }

    @Test
    public void mainTabsSwitchAndBackTwiceLeaves() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // setup() must leave the static MainActivity.mainActivity pointing at this instance.
        assertSame(main, MainActivity.mainActivity);
        int[] tabs = {R.id.ll_home, R.id.ll_category, R.id.ll_service, R.id.ll_indent, R.id.ll_mine};
        ViewPager pager = main.findViewById(R.id.viewPager);
        // Tabs are visited out of order so each one is switched to from a different tab. After
        // each click, only the clicked tab may be selected, and the pager must show the same
        // index.
        for (int i : new int[]{2, 4, 1, 3, 0}) {
            main.findViewById(tabs[i]).performClick();
            assertEquals(i, pager.getCurrentItem());
            for (int j = 0; j < 5; j++) assertEquals(i == j, main.findViewById(tabs[j]).isSelected());
        }
        // The first back press only shows the exit toast. The second is sent with no idle between,
        // so it falls inside the window and finishes the activity.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void newVersionDialogDownloadsTheApk() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The version check runs after startup, and the dialog appears only once its answer
        // arrives, under the UpdateFragment tag.
        waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("UpdateFragment") != null);
        DialogFragment update = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("UpdateFragment");
        View box = update.getDialog().getWindow().getDecorView();
        // The dialog shows the desc of the first app_apk_check entry.
        assertTrue(hasText(box, backend.state.dictionary.getAsJsonArray("app_apk_check").get(0).getAsJsonObject().get("desc").getAsString()));
        clickText(box, "立即更新");
        // The label the dialog shows once the download is complete.
        waitUntil(() -> hasText(box, "下载完成"));
        // The file is saved under apk/downApk in the app's files directory, and its bytes must
        // equal the body the backend serves.
        File apk = new File(main.getFilesDir(), "apk/downApk/wangjie.apk");
        assertEquals("stand-in apk file", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void guideLastPageEntersMainWithAnAccount() throws Exception {
        SharedPreferencesUtil.put(RuntimeEnvironment.getApplication(), "ACCOUNTID", "10001");
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.vip_goods);
        ImageView firstPage = pager.getChildAt(0).findViewById(R.id.pic_item);
        waitUntil(() -> firstPage.getDrawable() != null); // a Glide load still running when a test ends can lose its answer, and a later load of that picture would wait on it
        // Both the adapter and the ll indicator row hold 5 entries, one per page.
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(5, ((ViewGroup) guide.findViewById(R.id.ll)).getChildCount());
        View enter = guide.findViewById(R.id.tev_jinru);
        pager.setCurrentItem(3);
        // On page index 3, the fourth page, tev_jinru is GONE. It becomes VISIBLE only on the last
        // page.
        assertEquals(View.GONE, enter.getVisibility());
        pager.setCurrentItem(4);
        assertEquals(View.VISIBLE, enter.getVisibility());
        enter.performClick();
        // The click stores istrue=false in the yindao preferences. The default true is passed so
        // that a missing key would fail the check.
        assertFalse(guide.getSharedPreferences("yindao", Context.MODE_PRIVATE).getBoolean("istrue", true));
        assertEquals(MainActivity.class.getName(), next(guide).getComponent().getClassName());
    }

    @Test
    public void notificationClickOpensTheChat() {
        // Simulates an incoming text, which gives the single conversation with wangjie20001 one
        // unread message.
        Message msg = JMessageClient.receiveText("wangjie20001", "您的订单已发货");
        Conversation conv = JMessageClient.getSingleConversation("wangjie20001", null);
        assertEquals(1, conv.getUnReadMsgCnt());
        // The notification click starts the chat from the application context. That is why the
        // Intent is read from the application's shadow, not from an activity.
        JMessageClient.clickNotification(msg);
        idleFor(100);
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("wangjie20001", chat.getStringExtra("targetUsername"));
        // shopId is the target name without its "wangjie" prefix: "wangjie20001" gives "20001".
        // Opening the chat also clears the unread count.
        assertEquals("20001", chat.getStringExtra("shopId"));
        assertEquals(0, conv.getUnReadMsgCnt());
        Activity a = Robolectric.buildActivity(ChatActivity.class, chat).setup().get();
        assertEquals("wangjie20001", ((TextView) a.findViewById(R.id.chat_title)).getText().toString());
        assertEquals("您的订单已发货", ((ListView) a.findViewById(R.id.chat_list)).getAdapter().getItem(0));
    }

    @Test
    public void chatFromTheMessagesTab() {
        // The message arrives before MainActivity is built, so the messages list shows it on first
        // display.
        JMessageClient.receiveText("wangjie30001", "欢迎光临");
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = c.get();
        main.findViewById(R.id.ll_service).performClick();
        idleFor(100);
        ListView list = main.findViewById(R.id.news_list);
        View row = rowOf(list, "wangjie30001");
        assertEquals("欢迎光临", ((TextView) row.findViewById(R.id.wj_row_text)).getText().toString());
        // wj_row_extra shows the unread count. It is empty once the count is back to 0, as checked
        // below.
        assertEquals("1", ((TextView) row.findViewById(R.id.wj_row_extra)).getText().toString());
        // The child index is used as the adapter position, which holds only while the list is not
        // scrolled.
        list.performItemClick(row, list.indexOfChild(row), 0);
        Intent open = next(main);
        Activity chat = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
        ((EditText) chat.findViewById(R.id.chat_input)).setText("请问几点关门？");
        chat.findViewById(R.id.chat_send).performClick();
        idleFor(100);
        ListView msgs = chat.findViewById(R.id.chat_list);
        assertEquals("请问几点关门？", msgs.getAdapter().getItem(msgs.getAdapter().getCount() - 1));
        chat.finish();
        // Pausing and resuming MainActivity makes the list show the sent message. The row is then
        // looked up again, because the old row view may have been rebound.
        c.pause().resume();
        idleFor(100);
        row = rowOf(list, "wangjie30001");
        assertEquals("请问几点关门？", ((TextView) row.findViewById(R.id.wj_row_text)).getText().toString());
        assertEquals("", ((TextView) row.findViewById(R.id.wj_row_extra)).getText().toString());
    }

    /**
     * Searches only the rows the ListView has laid out. It throws an AssertionError naming the
     * title when no row has it.
     */
    private static View rowOf(ListView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (hasText(list.getChildAt(i), title)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + title);
    }

    /**
     * True if any TextView in the tree, EditText included, has exactly this text. Other kinds of
     * view never match.
     */
    private static boolean hasText(View v, String text) {
        if (v instanceof TextView) return text.equals(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (hasText(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    public void loginChecksPhoneAndCode() {
        Activity login = Robolectric.buildActivity(loginActivity.class).setup().get();
        EditText phone = login.findViewById(R.id.edt_register_phone);
        View go = login.findViewById(R.id.tv_register_denglu);
        // Checks run in order: empty phone, then a number that is too short, then a missing code.
        // Each click stops at the first failure.
        go.performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        phone.setText("1380000");
        // Lets ButterKnife re-enable clicks before the next performClick. Without it the click
        // would be dropped.
        idleFor(100);
        go.performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        phone.setText("13800000002");
        idleFor(100);
        go.performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongCodeIsRefused() throws Exception {
        Activity login = Robolectric.buildActivity(loginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edt_register_phone)).setText("13800000004");
        login.findViewById(R.id.tev_fs1).performClick();
        waitUntil(() -> backend.state.codes.containsKey("13800000004"));
        // Picks a code certain to differ from the issued one: 654321 if the backend issued 123456,
        // otherwise 123456.
        String wrong = backend.state.codes.get("13800000004").code.equals("123456") ? "654321" : "123456";
        ((EditText) login.findViewById(R.id.edt_register_sryzm)).setText(wrong);
        login.findViewById(R.id.tv_register_denglu).performClick();
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code must leave no ACCOUNTID stored and must not create a member for the
        // number.
        assertEquals("", SharedPreferencesUtil.get(login, "ACCOUNTID", ""));
        assertNull(backend.state.memberByMobile("13800000004"));
    }
}
