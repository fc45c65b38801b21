/*
 * Robolectric tests for the payment, recharge, bank card, wallet-opening and withdraw screens, run
 * against the same HTTP backend. setUp signs in a fresh member kept in m; account, card and order
 * then seed Pay and Orders state for that member before a screen opens, and tests read those same
 * objects back to see what the server did. Pay.billingPays decides whether card charges and
 * payouts succeed: tests switch it on midway and billingOff turns it off after each test, so the
 * next test starts with it off. Card choices go through pickCard, which plays the bank list screen
 * and returns its result to the asking screen.
 */
package com.example.administrator.wangjie;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.wangjie.common.SharedPreferencesUtil;
import com.example.administrator.wangjie.me.activity.activity.melingqianActivity;
import com.example.administrator.wangjie.pay.*;
import com.example.administrator.wangjie.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;

import backend.Orders;
import backend.Pay;
import backend.State;
import cn.passguard.PassGuardEdit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PayAndWalletTest extends AppTestBase {
    /**
     * ids numbers cards and orders from one shared static counter, so a card c1 and an order p2
     * never share a number.
     */
    private static int mobiles, ids;
    private Pay pay;
    private State.Member m;

    @Before
    public void setUp() throws Exception {
        // The same static ButterKnife reset as in MeTest, since a test that ended before a looper
        // turn leaves clicks off.
        java.lang.reflect.Field f = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        f.setAccessible(true);
        f.set(null, true);
        pay = Pay.of(backend.state);
        // The first member is 1370011 + 0001 = 13700110001.
        String mobile = "1370011" + String.format("%04d", ++mobiles);
        post("code/send", "mobile=" + mobile);
        // Login takes the code that code/send stored for that mobile.
        post("member/login", "mobile=" + mobile + "&code=" + code(mobile));
        m = backend.state.memberByMobile(mobile);
        SharedPreferencesUtil.put(RuntimeEnvironment.getApplication(), "ACCOUNTID", m.id);
    }

    @After
    public void billingOff() {
        Pay.billingPays = false;
    }

    private static void post(String path, String body) throws Exception {
        HttpURLConnection h = (HttpURLConnection) new URL("http://127.0.0.1:" + backend.port() + "/sunday/mobile/" + path).openConnection();
        h.setDoOutput(true);
        try (OutputStream out = h.getOutputStream()) {
            out.write(body.getBytes("UTF-8"));
        }
        // Only the status matters here: getInputStream throws on an error answer, and the body is
        // closed unread.
        h.getInputStream().close();
    }

    private static String code(String mobile) {
        return backend.state.codes.get(mobile).code;
    }

    private Pay.Account account() {
        // put replaces any account the member had; pay123 is the password the password-checked
        // tests type.
        Pay.Account a = new Pay.Account();
        a.name = "张三";
        a.idCard = "45010219900101123X";
        a.mobile = m.mobile;
        a.password = "pay123";
        pay.accounts.put(m.id, a);
        return a;
    }

    private Pay.Card card(String cardNo, String mobile) {
        Pay.Card k = new Pay.Card();
        k.id = "c" + ++ids;
        // With the shared counter, card ids never collide with order ids.
        k.cardNo = cardNo;
        k.bankName = "中国农业银行";
        k.mobile = mobile;
        // Cards are appended, so list rows follow the order card was called in: the first card
        // added is row 0.
        pay.cards.computeIfAbsent(m.id, x -> new ArrayList<>()).add(k);
        return k;
    }

    private Orders.Order order(String amount) {
        Orders.Order o = new Orders.Order();
        o.id = "p" + ++ids;
        o.member = m.id;
        // Status "1" is the unpaid state; the paying tests expect "2" once paid.
        o.status = "1";
        o.totalAmount = amount;
        Orders.of(backend.state).orders.put(o.id, o);
        return o;
    }

    private static <T extends Activity> T open(Class<T> c, Intent i) {
        return Robolectric.buildActivity(c, i).setup().get();
    }

    /** The screen a tap started, checked to be c. */
    private static <T extends Activity> T follow(Intent i, Class<T> c) {
        assertEquals(c.getName(), i.getComponent().getClassName());
        return open(c, i);
    }

    private static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /** A view of a screen or a dialog. */
    private static <V extends View> V view(Object root, int id) {
        // The root may be a screen or a dialog's decor view; the cast to V is unchecked, so a
        // wrong type fails at the caller.
        return root instanceof Activity ? ((Activity) root).findViewById(id) : ((View) root).findViewById(id);
    }

    private static void type(Object root, int id, String text) {
        ((EditText) view(root, id)).setText(text);
        // Idled so the work a text change posts, such as a bank or fee lookup, runs before the
        // next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Object root, int id) {
        return ((TextView) view(root, id)).getText().toString();
    }

    private static void toast(String text) throws InterruptedException {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** A dialog shown after old (null: any) once the request that opens it is answered. */
    private static View newDialog(android.app.Dialog old) throws InterruptedException {
        // Comparing with old lets a second code dialog be told apart from the first, which stays
        // recorded as latest until the new one shows.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != old);
        return dialog();
    }

    private static boolean clickText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v.performClick() || true;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (clickText(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    /** Waits for an answer a screen keeps without showing it (a private field of it). */
    private static void answered(Activity a, String field, Object value) throws Exception {
        java.lang.reflect.Field f = a.getClass().getDeclaredField(field);
        f.setAccessible(true);
        waitUntil(() -> {
            try {
                // A null value waits for any non-null field value; otherwise for one equal to
                // value.
                return value == null ? f.get(a) != null : value.equals(f.get(a));
            } catch (IllegalAccessException e) {
                // The checked exception is wrapped because the lambda may not throw it.
                throw new AssertionError(e);
            }
        });
    }

    /** Types into a password box once the server's keys have set it up. */
    private static void password(Object root, int id, String pw) throws InterruptedException {
        PassGuardEdit e = view(root, id);
        keyed(e);
        e.setText(pw);
    }

    /** The bank-card list asked for by a screen: waits for the rows, taps one, hands the result back. */
    private static void pickCard(Activity from, int row) throws InterruptedException {
        // Pops the intent the screen started, which is the one the result must be returned
        // against.
        Intent ask = next(from);
        ActivityController<bank_ui_Activity> c = Robolectric.buildActivity(bank_ui_Activity.class, ask).setup();
        ListView l = c.get().findViewById(R.id.list_view);
        // Waits for more than two items and children; one stored card already gives three rows.
        waitUntil(() -> l.getAdapter() != null && l.getAdapter().getCount() > 2 && l.getChildCount() > 2);
        l.performItemClick(l.getChildAt(row), row, row);
        assertTrue(c.get().isFinishing());
        // The list's own result code and intent are passed back, as the asking screen would get
        // them in onActivityResult.
        shadowOf(from).receiveResult(ask, shadowOf(c.get()).getResultCode(), shadowOf(c.get()).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private payActivity payScreen(String qian, String orderIds, String payType) {
        return open(payActivity.class, new Intent().putExtra("qian", qian).putExtra("orderIds", orderIds).putExtra("pay_type", payType));
    }

    @Test
    public void payAnOrderFromTheBalance() throws Exception {
        backend.state.wallet.change(m.id, new BigDecimal("50.00"), "红包");
        Orders.Order o = order("30.00");
        payActivity a = payScreen("30.00", o.id, "indent2");
        // The qian extra is shown as it was passed.
        assertEquals("30.00", text(a, R.id.jine));
        // rel_yuepay picks the balance method before paying.
        click(a, R.id.rel_yuepay);
        click(a, R.id.lijizhifu);
        toast("已余额支付");
        assertEquals("2", o.status);
        assertEquals("余额支付", o.payTypeStr);
        // 50.00 − 30.00 leaves 20.00, and the newest wallet record is the −30.00 debit.
        assertEquals(new BigDecimal("20.00"), backend.state.wallet.balance(m.id));
        assertEquals("-30.00", backend.state.wallet.records.get(m.id).get(0).amount);
        // Paying again is refused because the order has left status "1".
        click(a, R.id.lijizhifu);
        toast("订单不是待付款状态");
    }

    @Test
    public void balancePaysOnlyOrdersAndOnlyWhatItHolds() throws Exception {
        backend.state.wallet.change(m.id, new BigDecimal("10.00"), "红包");
        Orders.Order o = order("30.00");
        payActivity a = payScreen("30.00", o.id, "indent2");
        click(a, R.id.rel_yuepay);
        click(a, R.id.lijizhifu);
        // 10.00 can't cover 30.00: the order stays "1" and the balance stays 10.00.
        toast("余额不足");
        assertEquals("1", o.status);
        assertEquals(new BigDecimal("10.00"), backend.state.wallet.balance(m.id));
        // A recharge, pay_type chongzhi with no orders, can't be paid from the balance.
        payActivity r = payScreen("20", null, "chongzhi");
        click(r, R.id.rel_yuepay);
        click(r, R.id.lijizhifu);
        toast("余额支付只支持订单结算");
    }

    @Test
    public void weChatPayNeedsWeChatAndShowsItsResult() throws Exception {
        Orders.Order o = order("30.00");
        ActivityController<payActivity> c = Robolectric.buildActivity(payActivity.class,
                new Intent().putExtra("qian", "30.00").putExtra("orderIds", o.id).putExtra("pay_type", "indent2")).setup();
        // With no method tapped, paying gives the not-installed toast.
        click(c.get(), R.id.lijizhifu);
        toast("微信未安装");
        // Toasts are reset so the second wait can only pass on a fresh toast.
        ShadowToast.reset();
        click(c.get(), R.id.lijizhifu);
        toast("微信未安装");
        // The newest prepay still records the order and amount, unpaid, and the order stays
        // unpaid.
        Pay.Prepay p = new ArrayList<>(pay.prepays.values()).get(pay.prepays.size() - 1);
        assertEquals(Collections.singletonList(o.id), p.orderIds);
        assertEquals("30.00", p.amount);
        assertFalse(p.paid);
        assertEquals("1", o.status);
        // The pay screen is paused and stopped, as when another app takes the foreground.
        c.pause().stop();
        // A successful PayResp (errCode 0) is sent through the SDK's MMessageActV2 to
        // WXPayEntryActivity, which shows up as an intent started from the pay screen.
        PayResp resp = new PayResp();
        resp.errCode = 0;
        Bundle b = new Bundle();
        resp.toBundle(b);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = c.get().getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = b;
        MMessageActV2.send(c.get(), args);
        // The token extra is added by hand before the entry screen is built from that intent; the
        // entry screen finishes at once.
        WXPayEntryActivity w = follow(next(c.get()).putExtra("wx_token_key", "com.tencent.mm.openapi.token"), WXPayEntryActivity.class);
        assertTrue(w.isFinishing());
        // Returning the pay screen to the foreground shows the success toast.
        c.restart().resume();
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cardPayIsBillingUnpaidUnlessTestCodePays() throws Exception {
        account();
        Pay.Card k = card("6228480000000001", "13900000001");
        Orders.Order o = order("30.00");
        payActivity a = payScreen("30.00", o.id, "indent2");
        click(a, R.id.rel_llpay);
        click(a, R.id.lijizhifu);
        pay_lianlian_Activity l = follow(next(a), pay_lianlian_Activity.class);
        // The password row appears once the account check has answered.
        waitUntil(() -> l.findViewById(R.id.rel_mima).getVisibility() == View.VISIBLE);
        click(l, R.id.bank_init);
        pickCard(l, 0);
        assertEquals(k.cardNo, text(l, R.id.text_bank_num));
        // With a stored card picked, the phone row is hidden.
        waitUntil(() -> l.findViewById(R.id.rel_phone).getVisibility() == View.GONE);
        password(l, R.id.pass_edit, "wrong1");
        click(l, R.id.bt_yzm);
        toast("支付密码错误");
        password(l, R.id.pass_edit, "pay123");
        click(l, R.id.bt_yzm);
        // The right password opens the SMS dialog, which shows the card's reserved mobile.
        View d = newDialog(null);
        assertEquals(k.mobile, text(d, R.id.phone));
        State.Code sent = backend.state.codes.get(k.mobile);
        click(d.findViewById(R.id.bt_yzm));
        // Resending replaces the stored Code object, so comparing by identity tells the new code
        // from the old.
        waitUntil(() -> backend.state.codes.get(k.mobile) != sent);
        type(d, R.id.icv_1, code(k.mobile));
        click(d.findViewById(R.id.ok));
        // With billingPays off the charge fails and the order stays unpaid.
        toast("银行卡扣款未成功，本次未支付");
        assertEquals("1", o.status);
        Pay.billingPays = true;
        // The first dialog is kept so that newDialog waits for the one the retry opens.
        android.app.Dialog first = ShadowDialog.getLatestDialog();
        click(l, R.id.bt_yzm);
        d = newDialog(first);
        type(d, R.id.icv_1, code(k.mobile));
        click(d.findViewById(R.id.ok));
        toast("支付成功");
        // Success starts melingqianActivity and marks the order paid by card.
        assertEquals(melingqianActivity.class.getName(), next(l).getComponent().getClassName());
        assertEquals("2", o.status);
        assertEquals("银行卡支付", o.payTypeStr);
    }

    @Test
    public void rechargeByCardWithoutAnAccountFillsTheWallet() throws Exception {
        chongzhi_two_Activity c = open(chongzhi_two_Activity.class, new Intent());
        click(c, R.id.chongzhi);
        toast("请输入充值金额");
        type(c, R.id.ed_money, "0");
        click(c, R.id.chongzhi);
        // Zero is refused separately from an empty amount.
        toast("输入金额不能为零");
        type(c, R.id.ed_money, "25");
        click(c, R.id.chongzhi);
        // The amount reaches the pay screen as text and is shown as 25.
        payActivity a = follow(next(c), payActivity.class);
        assertEquals("25", text(a, R.id.jine));
        click(a, R.id.rel_llpay);
        click(a, R.id.lijizhifu);
        pay_lianlian_Activity l = follow(next(a), pay_lianlian_Activity.class);
        // With no stored card, number, name, ID and phone are typed in by hand.
        type(l, R.id.ed_bank_num, "6222020000000002");
        type(l, R.id.ed_name, "李四");
        type(l, R.id.ed_ID, "450102199001011234");
        type(l, R.id.ed_phone, "13900000002");
        Pay.billingPays = true;
        // Waits until the screen's kaihu field reads un_kaihu before tapping, since the tap
        // depends on that answer.
        answered(l, "kaihu", "un_kaihu");
        click(l, R.id.bt_yzm);
        View d = newDialog(null);
        type(d, R.id.icv_1, code("13900000002"));
        click(d.findViewById(R.id.ok));
        toast("支付成功");
        // BigDecimal equals compares scale as well, so the balance must be 25 with scale 0, not
        // 25.00.
        assertEquals(new BigDecimal("25"), backend.state.wallet.balance(m.id));
    }

    @Test
    public void discountPayShowsTheDiscountAndPaysTheRest() throws Exception {
        youhuimaidan_Activity y = open(youhuimaidan_Activity.class,
                new Intent().putExtra("dianming", "黑卡奶茶(嘉德广场店)").putExtra("dizhi", "民族大道").putExtra("shopId", "2001"));
        assertEquals("黑卡奶茶(嘉德广场店)", text(y, R.id.name));
        type(y, R.id.ed_price, "100");
        // Entering 100 gives 88.00 to pay, 12.0 off and 0.88 as the rate; these fill in later,
        // hence the wait.
        waitUntil(() -> "88.00".equals(text(y, R.id.shifu_text)));
        assertEquals("12.0", text(y, R.id.youhuai_price));
        assertEquals("0.88", text(y, R.id.zhekou));
        click(y, R.id.querenmaidan);
        // Confirming starts the pay screen with the amount due, the shop and pay_type
        // youhuimaidan.
        Intent i = next(y);
        assertEquals("88.00", i.getStringExtra("qian"));
        assertEquals("2001", i.getStringExtra("shopId"));
        assertEquals("youhuimaidan", i.getStringExtra("pay_type"));
        // Typing zero is refused as soon as it is typed, without a confirm.
        type(y, R.id.ed_price, "0");
        toast("请输入正确的金额");
    }

    @Test
    public void discountAmountClearedBeforeItsAnswerKeepsTheScreen() throws Exception {
        youhuimaidan_Activity y = open(youhuimaidan_Activity.class, new Intent().putExtra("shopId", "2001"));
        EditText e = y.findViewById(R.id.ed_price);
        // Clearing the amount before the first answer arrives must not finish the screen once that
        // answer comes in.
        e.setText("100");
        e.setText("");
        requestsAnswered();
        assertFalse(y.isFinishing());
    }

    @Test
    public void cardPayTappedBeforeTheAccountIsKnownAsksAgain() throws Exception {
        // Only create() runs, so the tap comes before the account answer; the screen must ask
        // again and reach kaihu = un_kaihu.
        pay_lianlian_Activity l = Robolectric.buildActivity(pay_lianlian_Activity.class,
                new Intent().putExtra("bank_money", "30.00").putExtra("pay_type", "indent2").putExtra("orderIds", order("30.00").id)).create().get();
        l.findViewById(R.id.bt_yzm).performClick();
        answered(l, "kaihu", "un_kaihu");
    }

    @Test
    public void bankCardsAskForAnAccountThenListAndPick() throws Exception {
        bank_ui_Activity b = open(bank_ui_Activity.class, new Intent());
        requestsAnswered();
        // Without an account the list shows exactly one dialog and no toast.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals(0, ShadowToast.shownToastCount());
        clickText(dialog(), "去开户");
        assertEquals(add_user_Activity.class.getName(), next(b).getComponent().getClassName());
        account();
        card("6228480000000003", m.mobile);
        Intent ask = new Intent().putExtra("url_pay_lianlian", "111");
        // With one card stored, the list shows three rows, the card on row 0.
        bank_ui_Activity p = open(bank_ui_Activity.class, ask);
        ListView l = p.findViewById(R.id.list_view);
        waitUntil(() -> l.getAdapter() != null && l.getChildCount() == 3);
        assertEquals("6228480000000003", text(l.getChildAt(0), R.id.bank_num));
        l.requestFocus();
        // Two D-pad downs and a center press choose by keys instead of a tap; the result is code 2
        // with the card number under pay_bank_cardNo.
        for (int key : new int[]{KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER}) {
            l.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            l.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        }
        assertEquals(2, shadowOf(p).getResultCode());
        assertEquals("6228480000000003", shadowOf(p).getResultIntent().getStringExtra("pay_bank_cardNo"));
    }

    @Test
    public void bindABankCardWithTheSmsCode() throws Exception {
        account();
        addyinhangka_Activity a = open(addyinhangka_Activity.class, new Intent());
        type(a, R.id.ed_bank_num, "6228480000000004");
        // A known number fills the bank name after a lookup and shows rel_1; an unknown number
        // clears the name again.
        waitUntil(() -> "中国农业银行".equals(text(a, R.id.bank_name)));
        assertEquals(View.VISIBLE, a.findViewById(R.id.rel_1).getVisibility());
        type(a, R.id.ed_bank_num, "1234567890123456");
        waitUntil(() -> "".equals(text(a, R.id.bank_name)));
        type(a, R.id.ed_bank_num, "6228480000000004");
        waitUntil(() -> "中国农业银行".equals(text(a, R.id.bank_name)));
        type(a, R.id.ed_bank_kaihuhang, "南宁分行");
        type(a, R.id.ed_phone, "13900000004");
        type(a, R.id.bank_chikaren, "王五");
        click(a, R.id.xiayibu);
        // The cardholder must match the account's name, 张三.
        toast("持卡人须为实名认证本人");
        type(a, R.id.bank_chikaren, "张三");
        click(a, R.id.xiayibu);
        View d = newDialog(null);
        assertEquals("13900000004", text(d, R.id.phone));
        // Picks a code sure to be wrong: 111111 if the real one is 000000, otherwise 000000.
        type(d, R.id.icv_1, "000000".equals(code("13900000004")) ? "111111" : "000000");
        click(d.findViewById(R.id.ok));
        toast("验证码错误");
        type(d, R.id.icv_1, code("13900000004"));
        click(d.findViewById(R.id.ok));
        toast("绑定银行卡成功");
        // Binding starts the card list and stores the card with its opening bank.
        assertEquals(bank_ui_Activity.class.getName(), next(a).getComponent().getClassName());
        assertEquals("6228480000000004", pay.cards.get(m.id).get(0).cardNo);
        assertEquals("南宁分行", pay.cards.get(m.id).get(0).openingBank);
    }

    @Test
    public void openTheLianLianWalletOverHttps() throws Exception {
        add_user_Activity a = open(add_user_Activity.class, new Intent());
        type(a, R.id.ed_phone, m.mobile);
        click(a, R.id.bt_yzm);
        // Sending the code stores a TOKEN in preferences, which the next step waits on.
        waitUntil(() -> !"".equals(SharedPreferencesUtil.get(a, "TOKEN", "")));
        type(a, R.id.ed_yzm, code(m.mobile));
        click(a, R.id.xiayibu);
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        add_user_twoActivity t = follow(next(a), add_user_twoActivity.class);
        type(t, R.id.ed_name, "张三");
        type(t, R.id.ed_ID, "45010219900101123X");
        type(t, R.id.ed_site, "南宁市青秀区");
        click(t, R.id.BU_job);
        ListView jobs = dialog().findViewById(R.id.dialog_list);
        waitUntil(() -> jobs.getAdapter() != null && jobs.getChildCount() > 1);
        // Row 1 of the job list sets the label 个体经营 and job "2" on the account.
        jobs.performItemClick(jobs.getChildAt(1), 1, 1);
        assertEquals("个体经营", text(t, R.id.ed_job));
        click(t, R.id.youxiaoqi_idcard);
        password(t, R.id.pass_edit, "pay123");
        password(t, R.id.pass_edit_new, "pay124");
        click(t, R.id.kaihu);
        // Mismatched passwords are refused at once, before any request.
        assertEquals("两次密码输入不相同", ShadowToast.getTextOfLatestToast());
        password(t, R.id.pass_edit_new, "pay123");
        click(t, R.id.kaihu);
        toast("身份认证成功");
        Pay.Account acc = pay.accounts.get(m.id);
        assertEquals("张三", acc.name);
        assertEquals("2", acc.job);
        assertEquals("pay123", acc.password);
        // A second submit with the code already used gets the expired-verification toast.
        click(t, R.id.kaihu);
        toast("验证信息已失效，请重新获取验证码");
    }

    @Test
    public void withdrawShowsTheFeeOfTheChosenSpeedAndIsRefusedAsBilling() throws Exception {
        account();
        card("6228480000000005", m.mobile);
        backend.state.wallet.change(m.id, new BigDecimal("100.00"), "红包");
        melingqianActivity w = open(melingqianActivity.class, new Intent());
        click(w, R.id.tixian);
        waitUntil(() -> shadowOf(w).peekNextStartedActivity() != null);
        pay_tixian_Activity t = follow(next(w), pay_tixian_Activity.class);
        // The withdrawable amount reads 100.00 and jin_keti_num shows 3.
        waitUntil(() -> "100.00".equals(text(t, R.id.keti_money)));
        assertEquals("3", text(t, R.id.jin_keti_num));
        click(t, R.id.init_bank);
        pickCard(t, 0);
        assertEquals("中国农业银行", text(t, R.id.yinhangming));
        click(t, R.id.time_type);
        clickText(dialog(), "快速到账");
        // text11 fills in the whole 100.00.
        click(t, R.id.text11);
        assertEquals("100.00", text(t, R.id.ed_money));
        // Fees as traced here: fast 100 → 1.00, fast 500 → 3.00, normal 500 → 1.50, next day 500 →
        // 0.00.
        waitUntil(() -> "1.00".equals(text(t, R.id.shouxufei2)));
        type(t, R.id.ed_money, "500");
        waitUntil(() -> "3.00".equals(text(t, R.id.shouxufei2)));
        click(t, R.id.time_type);
        clickText(dialog(), "普通到账");
        waitUntil(() -> "1.50".equals(text(t, R.id.shouxufei2)));
        click(t, R.id.time_type);
        clickText(dialog(), "次日到账");
        waitUntil(() -> "0.00".equals(text(t, R.id.shouxufei2)));
        type(t, R.id.ed_money, "60");
        password(t, R.id.pass_edit, "pay123");
        // With billingPays off the withdraw fails and the balance stays 100.00; switched on, 60 is
        // paid out, leaving 40.00.
        click(t, R.id.tixian);
        toast("提现失败：银行卡代付暂不可用");
        assertEquals(new BigDecimal("100.00"), backend.state.wallet.balance(m.id));
        Pay.billingPays = true;
        click(t, R.id.tixian);
        toast("提现成功");
        assertEquals(new BigDecimal("40.00"), backend.state.wallet.balance(m.id));
    }

    @Test
    public void forgottenPayPasswordIsResetThroughTheCardsPhone() throws Exception {
        Pay.Account acc = account();
        Pay.Card keep = card("6228480000000006", "13900000006");
        Pay.Card other = card("6228480000000007", "13900000007");
        llpay_forget_password_Activity f = open(llpay_forget_password_Activity.class, new Intent());
        click(f, R.id.bank_no_kh);
        pickCard(f, 0);
        assertEquals(keep.cardNo, text(f, R.id.ed_bank_num));
        // The phone is checked against the chosen card's reserved mobile, and 13900000007 belongs
        // to the other card.
        type(f, R.id.ed_name, "13900000007");
        click(f, R.id.BU_yzm);
        clickText(dialog(), "确定");
        toast("手机号与银行预留手机号不一致");
        type(f, R.id.ed_name, "13900000006");
        click(f, R.id.BU_yzm);
        clickText(dialog(), "确定");
        // Waits for the private token field to be set before the code is typed.
        answered(f, "token", null);
        type(f, R.id.ed_ID, code("13900000006"));
        click(f, R.id.bt_yzm);
        waitUntil(() -> shadowOf(f).peekNextStartedActivity() != null);
        llpay_change_password_Activity c = follow(next(f), llpay_change_password_Activity.class);
        password(c, R.id.pass_edit, "new456");
        password(c, R.id.pass_edit_new, "new456");
        click(c, R.id.ok);
        toast("密码设置成功");
        assertEquals("new456", acc.password);
        // Resetting the password leaves both cards in place.
        assertEquals(2, pay.cards.get(m.id).size());
        backend.state.wallet.change(m.id, new BigDecimal("100.00"), "红包");
        pay_tixian_Activity t = open(pay_tixian_Activity.class, new Intent());
        click(t, R.id.init_bank);
        // Row 1 is the second card added; the new password is accepted, and the payout still fails
        // because billingPays is off.
        pickCard(t, 1);
        assertEquals(other.cardNo, text(t, R.id.yinhangka_num));
        click(t, R.id.time_type);
        clickText(dialog(), "次日到账");
        type(t, R.id.ed_money, "10");
        password(t, R.id.pass_edit, "new456");
        click(t, R.id.tixian);
        toast("提现失败：银行卡代付暂不可用");
    }
}
