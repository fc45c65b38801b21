/*
 * Drives the cart, checkout, order list, order detail, after-sale and review screens under
 * Robolectric against the in-process backend, then checks both what the screens show and what the
 * backend holds. Each test first logs in a fresh member with login(), which stores the member's id
 * as ACCOUNTID in the app's shared preferences. Data is built with call(), which posts form
 * requests straight to the backend, or with order(), which can also move an order through payment,
 * shipping and receipt. Assertions read backend objects through orders() and backend.state, and
 * waitFor, settle and starts run the main looper so answers, toasts and started activities become
 * visible.
 */
package com.example.administrator.wangjie;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.example.administrator.wangjie.common.SharedPreferencesUtil;
import com.example.administrator.wangjie.home.commodity_xiangqing_newActivity;
import com.example.administrator.wangjie.indent.fragment.indent_ui;
import com.example.administrator.wangjie.indent.indent_tab_Activity;
import com.example.administrator.wangjie.indent.indentxiangqingActivity;
import com.example.administrator.wangjie.indent.shoppingActivity;
import com.example.administrator.wangjie.indent.shopping_OK_Activity;
import com.example.administrator.wangjie.me.activity.activity.after_saleActivity;
import com.example.administrator.wangjie.me.activity.activity.collect_Activity;
import com.example.administrator.wangjie.me.activity.activity.new_addressActivity;
import com.example.administrator.wangjie.me.activity.activity.pinglunActivity;
import com.example.administrator.wangjie.me.activity.common.service.album.AlbumActivity;
import com.example.administrator.wangjie.merchant.merchant_commodityliebiaoActivity;
import com.example.administrator.wangjie.pay.payActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Me;
import backend.Orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CartAndOrdersTest extends AppTestBase {
    /**
     * Static counter, so every login in one run gets a new mobile number; the first one is
     * 13610100001.
     */
    private static int mobiles = 0;
    /**
     * Account id of the member this test logged in; call() sends it as the accountId header.
     */
    private String me;

    /** A call to the backend as the app makes it (params name, value, ...); returns the reply. */
    private static JsonObject call(String path, String accountId, Object... kv) throws Exception {
        StringBuilder body = new StringBuilder();
        // kv holds name/value pairs, so an odd count throws on kv[i + 1]. Only the values are
        // URL-encoded: ("mobile", m, "code", c) gives "mobile=m&code=c".
        for (int i = 0; i < kv.length; i += 2)
            body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(String.valueOf(kv[i + 1]), "UTF-8"));
        // Connects straight to the backend's own port over plain http, not through the https proxy
        // the app uses.
        HttpURLConnection h = (HttpURLConnection) new URL("http://127.0.0.1:" + backend.port() + "/sunday/mobile/" + path).openConnection();
        // Turning on output makes HttpURLConnection send a POST.
        h.setDoOutput(true);
        // A null accountId sends no header, which is how the refusal "请先登录" is reached in
        // orderStepsOutOfTurnAreRefused.
        if (accountId != null) h.setRequestProperty("accountId", accountId);
        try (OutputStream out = h.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws on an HTTP error status, so the refusal messages these tests read
        // must arrive in a JSON body with a success status.
        try (InputStream in = h.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** A new member, logged in on the app. */
    private void login() throws Exception {
        String mobile = "1361010" + String.format("%04d", ++mobiles);
        // code/send has to come first so the backend records a code for this mobile, which the
        // next line reads from backend.state instead of an SMS.
        call("code/send", null, "mobile", mobile);
        me = call("member/login", null, "mobile", mobile, "code", backend.state.codes.get(mobile).code)
                .getAsJsonObject("result").get("id").getAsString();
        // Screens opened after this act for the new member; tests that skip login() still see
        // whatever id an earlier test left.
        SharedPreferencesUtil.put(RuntimeEnvironment.getApplication(), "ACCOUNTID", me);
    }

    private void address() throws Exception {
        call("address/save", me, "receiveName", "张三", "receiveMobile", "13812345678", "receiveAddress", "民族大道1号",
                "provinceId", "45", "provinceName", "广西壮族自治区", "cityId", "45060", "cityName", "南宁市", "districtId", "450103", "districtName", "青秀区");
    }

    /** Two cart rows: 黑卡珍珠奶茶 大杯 15.00 x2 (shop 2001) and 百色芒果 5斤 39.90 x1 (shop 2002). */
    private List<Orders.Line> cart() throws Exception {
        // Goods 1001 in variant 100102, quantity 2, gives the 15.00 × 2 = 30.00 row of shop 2001.
        call("cart/save", me, "productId", "1001", "secondStandardId", "100102", "num", 2);
        call("cart/save", me, "productId", "1003", "secondStandardId", "100301", "num", 1);
        // quantityChangesAreStoredAndKept polls num on these returned rows while the screen edits
        // them.
        return orders().carts.get(me);
    }

    /** An order of one goods (25.00 + 5.00 delivery) created by the app's calls, moved on to a status by payment, the shop and receipt. */
    private Orders.Order order(int status) throws Exception {
        // Goods 1004 has no variant; each call to order() adds one more cart row.
        call("cart/save", me, "productId", "1004", "num", 1);
        List<Me.Address> to = backend.state.members.get(me).me.addresses;
        // The address is saved only for a member's first order. to is read again below, so the
        // saved address must appear in this same list.
        if (to.isEmpty()) address();
        List<Orders.Line> cart = orders().carts.get(me);
        // The row just added is assumed to be the last, so the order holds only goods 1004 with
        // sendTypes 1; its total is 25.00 + 5.00 = 30.00.
        String id = call("order/create", me, "cartIds", cart.get(cart.size() - 1).cartId, "sendTypes", "1", "addressId", to.get(0).id)
                .getAsJsonObject("result").get("orderIds").getAsString();
        // Statuses build on each other: order(3) is paid directly in the backend and shipped, but
        // not received. Payment and shipping skip the app's own calls.
        if (status >= 2) orders().markPaid(me, Collections.singletonList(id), "1", "余额支付");
        if (status >= 3) orders().ship(id, "顺丰速运", "SF1001");
        if (status >= 4) call("order/confirmReceive", me, "orderId", id);
        // The backend's own Order is returned, so tests see status changes the screens make later.
        return orders().orders.get(id);
    }

    @Test
    public void cartShowsGoodsPerShopAndTheTickedTotal() throws Exception {
        login();
        cart();
        shoppingActivity cart = open(shoppingActivity.class, null);
        ListView shops = cart.findViewById(R.id.listview_counts);
        // The screen loads the cart by request, so the test waits until both shop rows are built.
        waitFor(() -> shops.getChildCount() == 2);
        assertTrue(text(shops, "黑卡奶茶(嘉德广场店)") != null && text(shops, "鲜果时光") != null);
        assertTrue(text(shops, "大杯") != null && text(shops, "15.00") != null && text(shops, "2") != null);
        ListView first = shops.getChildAt(0).findViewById(R.id.my_listView);
        // Ticks the tea row: 15.00 × 2 = 30.00.
        first.performItemClick(first.getChildAt(0), 0, 0);
        TextView total = cart.findViewById(R.id.qian_text);
        assertEquals("30.00", total.getText().toString());
        // The plus button on the ticked tea raises it to 3: 15.00 × 3 = 45.00.
        shops.getChildAt(0).findViewById(R.id.jia).performClick();
        assertEquals("45.00", total.getText().toString());
        // Select all adds the mango: 45.00 + 39.90 = 84.90. settle lets the redraw run before the
        // total is read.
        cart.findViewById(R.id.xuanzezuizhong).performClick();
        settle();
        assertEquals("84.90", total.getText().toString());
        // A second select-all unticks everything, leaving 0.00.
        cart.findViewById(R.id.xuanzezuizhong).performClick();
        settle();
        assertEquals("0.00", total.getText().toString());
        ListView tea = shops.getChildAt(0).findViewById(R.id.my_listView);
        tea.performItemClick(tea.getChildAt(0), 0, 0);
        // Deletes the mango shop while only the tea is ticked. The remaining shop shows ticked
        // because its one goods is, and the total keeps the quantity 3.
        shops.getChildAt(1).findViewById(R.id.delete_text).performClick();
        waitFor(() -> shops.getChildCount() == 1);
        assertTrue(((CheckBox) shops.getChildAt(0).findViewById(R.id.checkbox)).isChecked());
        assertEquals("45.00", total.getText().toString());
    }

    @Test
    public void selectAllAfterUntickingEveryGoodsTicksThemAll() throws Exception {
        login();
        cart();
        shoppingActivity cart = open(shoppingActivity.class, null);
        ListView shops = cart.findViewById(R.id.listview_counts);
        waitFor(() -> shops.getChildCount() == 2);
        // Select all ticks both shops; unticking each shop's single goods then brings the total to
        // 0.00.
        cart.findViewById(R.id.xuanzezuizhong).performClick();
        settle();
        for (int i = 0; i < 2; i++) {
            ListView goods = shops.getChildAt(i).findViewById(R.id.my_listView);
            goods.performItemClick(goods.getChildAt(0), 0, 0);
        }
        TextView total = cart.findViewById(R.id.qian_text);
        assertEquals("0.00", total.getText().toString());
        // Select all again ticks both, with quantities unchanged: 30.00 + 39.90 = 69.90.
        cart.findViewById(R.id.xuanzezuizhong).performClick();
        settle();
        assertEquals("69.90", total.getText().toString());
    }

    @Test
    public void quantityChangesAreStoredAndKept() throws Exception {
        login();
        List<Orders.Line> lines = cart();
        shoppingActivity cart = open(shoppingActivity.class, null);
        ListView shops = cart.findViewById(R.id.listview_counts);
        waitFor(() -> shops.getChildCount() == 2);
        View tea = shops.getChildAt(0), mango = shops.getChildAt(1);
        tea.findViewById(R.id.jia).performClick();
        // Each plus click is stored by the backend, which the test sees on the row objects
        // returned by cart().
        waitFor(() -> lines.get(0).num == 3);
        mango.findViewById(R.id.jia).performClick();
        tea.findViewById(R.id.jia).performClick();
        waitFor(() -> lines.get(0).num == 4 && lines.get(1).num == 2);
        // Three minus clicks on the mango from 2 stop at 1; the quantity never goes below 1.
        for (int i = 0; i < 3; i++) mango.findViewById(R.id.jian).performClick();
        waitFor(() -> lines.get(1).num == 1);
        cart.findViewById(R.id.xuanzezuizhong).performClick();
        settle();
        assertEquals("4", ((TextView) shops.getChildAt(0).findViewById(R.id.num)).getText().toString());
        // The backend itself also refuses a zero quantity, both when adding and when updating.
        assertEquals("请选择数量", call("cart/save", me, "productId", "1001", "num", 0).get("message").getAsString());
        assertEquals("数量不能小于1", call("cart/update", me, "cartIds", lines.get(0).cartId, "nums", 0).get("message").getAsString());
    }

    @Test
    public void removedGoodsLeaveTheCartAndTheScreen() throws Exception {
        login();
        cart();
        shoppingActivity cart = open(shoppingActivity.class, null);
        ListView shops = cart.findViewById(R.id.listview_counts);
        waitFor(() -> shops.getChildCount() == 2);
        shops.getChildAt(0).findViewById(R.id.delete_text).performClick();
        // Waits on both sides: the backend cart shrinks and the screen drops the row.
        waitFor(() -> orders().carts.get(me).size() == 1 && shops.getChildCount() == 1);
        assertEquals("鲜果时光", ((TextView) shops.getChildAt(0).findViewById(R.id.dianming)).getText().toString());
        shops.getChildAt(0).findViewById(R.id.delete_text).performClick();
        waitFor(() -> orders().carts.get(me).isEmpty() && shops.getChildCount() == 0);
        // Deleting an id not in the cart is refused with a message.
        assertEquals("购物车中没有该商品", call("cart/delete", me, "cartIds", "999999").get("message").getAsString());
    }

    @Test
    public void checkoutMakesOneOrderPerShopWithTheChoices() throws Exception {
        login();
        address();
        cart();
        shopping_OK_Activity ok = checkout();
        // Before any choice, each shop carries 5.00 delivery: 30.00 + 5.00 + 39.90 + 5.00 = 79.90.
        assertEquals("79.90", ((TextView) ok.findViewById(R.id.totalAmount)).getText().toString());
        waitFor(() -> "张三".equals(((TextView) ok.findViewById(R.id.name)).getText().toString()));
        assertEquals("广西壮族自治区南宁市青秀区民族大道1号", ((TextView) ok.findViewById(R.id.dizhi)).getText().toString());
        ListView rows = ok.findViewById(R.id.list_view);
        waitFor(() -> rows.getChildCount() > 0);
        View tea = rows.getChildAt(0);
        assertEquals("5.00", ((TextView) tea.findViewById(R.id.yunfei)).getText().toString());
        // Tea subtotal is goods plus delivery: 30.00 + 5.00 = 35.00.
        assertEquals("35.00", ((TextView) tea.findViewById(R.id.xiaoji)).getText().toString());
        ((EditText) tea.findViewById(R.id.edit_text)).setText("少冰");
        // Scrolls so the mango shop row gets built; only built rows can be found.
        rows.setSelection(1);
        waitFor(() -> text(rows, "鲜果时光") != null);
        View mango = rows.getChildAt(rows.getChildCount() - 1);
        // The view with id 2 in the mango row switches it to 到店自取, as order b shows below. Its
        // 5.00 falls away: 79.90 − 5.00 = 74.90.
        mango.findViewById(2).performClick();
        Intent toPay = starts(ok, ok.findViewById(R.id.pay));
        assertEquals(payActivity.class.getName(), toPay.getComponent().getClassName());
        assertEquals("74.90", toPay.getStringExtra("qian"));
        assertEquals("indent2", toPay.getStringExtra("pay_type"));
        // One order per shop, joined by commas, with the tea order first.
        String[] ids = toPay.getStringExtra("orderIds").split(",");
        Orders.Order a = orders().orders.get(ids[0]), b = orders().orders.get(ids[1]);
        assertEquals("1", a.status);
        assertEquals("少冰", a.remark);
        assertEquals("门店配送", a.sendTypeStr);
        assertEquals("35.00", a.totalAmount);
        assertEquals("到店自取", b.sendTypeStr);
        assertEquals("39.90", b.totalAmount);
        assertEquals("张三", b.receiveName);
        assertEquals("2", a.productNum);
        assertTrue(orders().carts.get(me).isEmpty());
        // amountDue takes the joined id string as one entry and totals both orders.
        assertEquals(new java.math.BigDecimal("74.90"), orders().amountDue(me, Collections.singletonList(String.join(",", ids))));
    }

    @Test
    public void checkoutWithoutAnAddressOffersToAddOne() throws Exception {
        login();
        cart();
        shopping_OK_Activity ok = checkout();
        View add = ok.findViewById(R.id.add_address);
        waitFor(() -> add.getVisibility() == View.VISIBLE);
        // With no saved address, the add button opens the address form.
        assertEquals(new_addressActivity.class.getName(), starts(ok, add).getComponent().getClassName());
        ok.findViewById(R.id.pay).performClick();
        toast("请选择收货地址");
        // countCart without cartIds is refused, because nothing is chosen to settle.
        assertEquals("请选择要结算的商品", call("count/countCart", me, "sendTypes", "1").get("message").getAsString());
    }

    @Test
    public void ordersTabShowsTheLatestOrderAndItsShortcuts() throws Exception {
        login();
        Orders.Order o = order(1);
        MainActivity main = open(MainActivity.class, null);
        main.findViewById(R.id.ll_indent).performClick();
        View tab = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof indent_ui) tab = f.getView();
        // tab is assigned in the loop, so the lambda needs this copy, which is effectively final.
        View v = tab;
        waitFor(() -> v.findViewById(R.id.add_order).getVisibility() == View.VISIBLE && ((ListView) v.findViewById(R.id.listWiew)).getChildCount() > 0);
        assertEquals("鲜果时光", ((TextView) v.findViewById(R.id.dianming)).getText().toString());
        assertEquals("待付款", ((TextView) v.findViewById(R.id.statusStr)).getText().toString());
        // The order total, 25.00 + 5.00 delivery, is shown as 30.00.
        assertEquals("30.00", ((TextView) v.findViewById(R.id.shangpinshu)).getText().toString());
        assertEquals("妃子笑荔枝", ((TextView) v.findViewById(R.id.shangpinming)).getText().toString());
        int[] shortcuts = {R.id.quanbudingdan, R.id.daifukuan, R.id.daifapei, R.id.daijiaojie, R.id.daipingjia, R.id.tuikuan};
        for (int i = 0; i < 6; i++) {
            Intent to = starts(main, v.findViewById(shortcuts[i]));
            assertEquals(indent_tab_Activity.class.getName(), to.getComponent().getClassName());
            // Shortcut i opens the status tabs with type_indent equal to i, from "0" for all
            // orders to "5" for refunds.
            assertEquals(String.valueOf(i), to.getStringExtra("type_indent"));
        }
        assertEquals(o.id, starts(main, v.findViewById(R.id.shangpin1)).getStringExtra("order_id"));
        Intent shop = starts(main, v.findViewById(R.id.indent_shangjia));
        assertEquals(merchant_commodityliebiaoActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("2002", shop.getStringExtra("shopId"));
        ListView recommended = v.findViewById(R.id.listWiew);
        Intent goods = starts(main, recommended.getChildAt(0).findViewById(R.id.shangpin12));
        assertEquals(commodity_xiangqing_newActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("1007", goods.getStringExtra("id"));
        assertEquals(collect_Activity.class.getName(), starts(main, v.findViewById(R.id.chakanquanbu)).getComponent().getClassName());
    }

    @Test
    public void ordersByStatusAndTheirButtons() throws Exception {
        login();
        // Five orders, created oldest first with statuses 3, 4, 1, 2 and 1.
        Orders.Order shipped = order(3), received = order(4), other = order(1), paid = order(2), unpaid = order(1);
        ActivityController<indent_tab_Activity> c = Robolectric.buildActivity(indent_tab_Activity.class, new Intent().putExtra("type_indent", "3")).setup();
        indent_tab_Activity tabs = c.get();
        ViewPager pager = tabs.findViewById(R.id.easy_vp1);
        // type_indent "3" opens the pager on page 3, the 待收货 list.
        assertEquals(3, pager.getCurrentItem());
        ListView accept = list(pager, 3), all = list(pager, 0), toPay = list(pager, 1);
        // The all list's adapter holds all 5 orders, but only rows already built can be searched,
        // so the wait asks for at least 2.
        waitFor(() -> all.getAdapter().getCount() == 5 && all.getChildCount() >= 2 && accept.getChildCount() == 1 && toPay.getChildCount() == 2);
        assertEquals("待收货", ((TextView) accept.getChildAt(0).findViewById(R.id.dingdan_zhuangtai)).getText().toString());
        Intent pay = starts(tabs, text(row(all, "待付款"), "付款"));
        assertEquals(payActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("30.00", pay.getStringExtra("qian"));
        // The first 待付款 row in the all list is unpaid, the newest order, so the list puts newest
        // first.
        assertEquals(unpaid.id, pay.getStringExtra("orderIds"));
        assertEquals(paid.id, starts(tabs, text(row(all, "待发货"), "退款")).getStringExtra("orderId"));
        // The second row of the to-pay list is the older unpaid order, other.
        text(toPay.getChildAt(1), "取消订单").performClick();
        waitFor(() -> "10".equals(other.status) && toPay.getChildCount() == 1);
        text(row(all, "待付款"), "取消订单").performClick();
        waitFor(() -> "10".equals(unpaid.status) && row(all, "待付款") == null && row(all, "已取消") != null);
        // Scrolls so the 待评价 row of received gets built.
        all.setSelection(2);
        waitFor(() -> row(all, "待评价") != null);
        Intent review = starts(tabs, text(row(all, "待评价"), "评论订单"));
        assertEquals(pinglunActivity.class.getName(), review.getComponent().getClassName());
        assertEquals(received.id, review.getStringExtra("orderId"));
        text(row(accept, "待收货"), "确认收货").performClick();
        // Confirming receipt asks first; after 确定 the screen opens the review for that order.
        clickDialog("确定");
        waitFor(() -> shadowOf(tabs).peekNextStartedActivity() != null);
        assertEquals(shipped.id, next(tabs).getStringExtra("orderId"));
        assertEquals("4", shipped.status);
        // Status 999 lists all five orders. Four per page leaves one on page 2, the oldest, which
        // is shipped.
        JsonObject page2 = call("order/getOrders", me, "status", 999, "pageSize", 4, "pageNumber", 2);
        assertEquals(1, page2.getAsJsonArray("result").size());
        assertEquals(shipped.id, page2.getAsJsonArray("result").get(0).getAsJsonObject().get("id").getAsString());
        c.destroy();
    }

    @Test
    public void orderListsStopLoadingWhenTheServerRefuses() throws Exception {
        // An empty account id makes the server refuse every list request.
        SharedPreferencesUtil.put(RuntimeEnvironment.getApplication(), "ACCOUNTID", "");
        ActivityController<indent_tab_Activity> c = Robolectric.buildActivity(indent_tab_Activity.class, new Intent().putExtra("type_indent", "3")).setup();
        ViewPager pager = c.get().findViewById(R.id.easy_vp1);
        for (int page : new int[]{0, 1, 3}) {
            // The failure text is searched from the list's parent, where the retry message is
            // shown.
            View shown = (View) list(pager, page).getParent();
            waitFor(() -> text(shown, "加载失败，点击重试") != null);
        }
        c.destroy();
    }

    @Test
    public void orderDetailShowsTheOrderAndItsActions() throws Exception {
        login();
        Orders.Order shipped = order(3);
        indentxiangqingActivity detail = open(indentxiangqingActivity.class, new Intent().putExtra("order_id", shipped.id));
        waitFor(() -> "待收货".equals(((TextView) detail.findViewById(R.id.indent_leixing)).getText().toString()));
        String[][] shown = {{"鲜果时光", "dianming"}, {"张三", "name"}, {"30.00", "heji_num"}, {"余额支付", "zhifufangshi_type"},
                {"顺丰速运", "kuaidigongsi_num"}, {"SF1001", "wuliubianhao_num"}, {"门店配送", "peisongfangshi_type"},
                {shipped.orderNo, "dingdanbiaohao_num"}, {"妃子笑荔枝", "shangpinming"}};
        for (String[] t : shown)
            assertEquals(t[0], ((TextView) detail.findViewById(detail.getResources().getIdentifier(t[1], "id", detail.getPackageName()))).getText().toString());
        // On a shipped order, right_bu opens a screen carrying the order id.
        assertEquals(shipped.id, starts(detail, detail.findViewById(R.id.right_bu)).getStringExtra("orderId"));
        // left_bu on a shipped order confirms receipt through a dialog and then opens the review
        // screen, moving the order to 待评价.
        detail.findViewById(R.id.left_bu).performClick();
        clickDialog("确定");
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        assertEquals(pinglunActivity.class.getName(), next(detail).getComponent().getClassName());
        assertEquals("待评价", shipped.statusStr);

        Orders.Order unpaid = order(1);
        indentxiangqingActivity second = open(indentxiangqingActivity.class, new Intent().putExtra("order_id", unpaid.id));
        // For an unpaid order, right_bu turns into 取消订单 once the detail has loaded.
        waitFor(() -> "取消订单".equals(((TextView) second.findViewById(R.id.right_bu)).getText().toString()));
        second.findViewById(R.id.right_bu).performClick();
        toast("订单已取消");
        assertTrue(second.isFinishing());
        assertEquals("已取消", unpaid.statusStr);
        // Another account id cannot see this member's order.
        assertEquals("订单不存在", call("order/getDetail", "10001", "orderId", unpaid.id).get("message").getAsString());
    }

    @Test
    public void afterSaleRequestNeedsAReason() throws Exception {
        login();
        Orders.Order paid = order(2);
        after_saleActivity after = open(after_saleActivity.class, new Intent().putExtra("orderId", paid.id));
        waitFor(() -> "30.00".equals(((TextView) after.findViewById(R.id.jine)).getText().toString()));
        assertEquals("妃子笑荔枝", ((TextView) after.findViewById(R.id.shangpinming)).getText().toString());
        assertEquals("待发货", ((TextView) after.findViewById(R.id.indent_type)).getText().toString());
        after.findViewById(R.id.ok).performClick();
        // Submitting with an empty reason only shows a toast.
        toast("请填写申请原因");
        ((EditText) after.findViewById(R.id.ed_yuanyin)).setText("不想要了");
        // settle lets the typed text reach the screen before the second click.
        settle();
        after.findViewById(R.id.ok).performClick();
        toast("申请成功");
        assertTrue(after.isFinishing());
        assertEquals("退款中", paid.statusStr);
        assertEquals("不想要了", paid.afterRemark);
        // Status 5 lists after-sale orders, and the refunded one comes first.
        assertEquals(paid.id, call("order/getOrders", me, "status", 5, "pageSize", 10, "pageNumber", 1).getAsJsonArray("result").get(0).getAsJsonObject().get("id").getAsString());
        assertEquals("该订单不能申请售后", call("order/after/apply", me, "orderId", order(1).id, "afterRemark", "x").get("message").getAsString());
        Orders.Order shipped = order(3);
        call("order/after/apply", me, "orderId", shipped.id, "afterRemark", "坏了");
        assertEquals("5", shipped.status);
        // After shipping, the same request is a return, 退货中, rather than a refund, but the status
        // is still "5".
        assertEquals("退货中", shipped.statusStr);
    }

    @Test
    public void reviewGoesToTheGoodsAndTheMembersReviews() throws Exception {
        login();
        Orders.Order received = order(4);
        // The photo picker needs read permission to be granted first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        pinglunActivity review = open(pinglunActivity.class, new Intent().putExtra("orderId", received.id));
        waitFor(() -> "妃子笑荔枝".equals(((TextView) review.findViewById(R.id.name)).getText().toString()));
        ((RatingBar) review.findViewById(R.id.ratingbar)).setRating(0);
        ((EditText) review.findViewById(R.id.wenzi)).setText("很甜，新鲜");
        View box = review.findViewById(R.id.zz_image_box);
        // imageList is read by reflection; each upload adds the path the server answered with.
        List<?> uploaded = org.robolectric.util.ReflectionHelpers.getField(review, "imageList");
        for (int i = 1; i <= 3; i++) {
            File photo = new File(review.getCacheDir(), "photo" + i + ".png");
            // The request goes through the https proxy to the backend, which serves the picture
            // bytes written to the cache file.
            try (InputStream in = new URL("https://admin.shop.example/sunday/mobile/file/head.png").openStream()) {
                Files.write(photo.toPath(), in.readAllBytes());
            }
            click(box, "+");
            clickDialog("从相册中选取");
            Intent album = next(review);
            assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());
            // Stands in for the album returning a picked file in the data1 extra.
            shadowOf(review).receiveResult(album, Activity.RESULT_OK, new Intent().putExtra("data1", photo.getPath()));
            // Waits until the upload has answered before the next pick.
            requestsAnswered();
            if (i == 1) {
                review.findViewById(R.id.fabu).performClick();
                toast("请给商品评分");
            }
        }
        // After three photos the add button is hidden; text() skips views that are not shown.
        assertTrue(text(box, "+") == null);
        String kept = uploaded.get(0) + "," + uploaded.get(2);
        // Removes the second of three photos, so the first and third stay, matching kept.
        click(((ViewGroup) box).getChildAt(1), "×");
        settle();
        ((RatingBar) review.findViewById(R.id.ratingbar)).setRating(4);
        review.findViewById(R.id.fabu).performClick();
        toast("发布评论成功！");
        assertTrue(review.isFinishing());
        // Publishing a review completes the order.
        assertEquals("已完成", received.statusStr);
        Me.Review r = backend.state.members.get(me).me.reviews.get(0);
        assertEquals("很甜，新鲜", r.content);
        assertEquals("4", r.score);
        assertEquals(kept, r.images);
        JsonObject shown = call("comment/getData", me, "productId", "1004", "pageSize", 10, "pageNumber", 1).getAsJsonArray("result").get(0).getAsJsonObject();
        assertEquals("很甜，新鲜", shown.get("content").getAsString());
        // A completed order cannot be reviewed twice.
        assertEquals("该订单不能评论", call("order/comment", me, "orderId", received.id, "productIds", "1004").get("message").getAsString());
    }

    @Test
    public void orderStepsOutOfTurnAreRefused() throws Exception {
        login();
        Orders.Order unpaid = order(1), paid = order(2);
        assertEquals("订单不是待收货状态", call("order/confirmReceive", me, "orderId", paid.id).get("message").getAsString());
        assertEquals("只有待付款的订单可以取消", call("order/cancel", me, "orderId", paid.id).get("message").getAsString());
        assertEquals("该订单不能评论", call("order/comment", me, "orderId", unpaid.id, "productIds", "1004").get("message").getAsString());
        try {
            // markPaid throws backend.Call.Fail for an order that is not awaiting payment, so a
            // second payment must not get through.
            orders().markPaid(me, Collections.singletonList(paid.id), "1", "余额支付");
            throw new AssertionError("paid twice");
        } catch (backend.Call.Fail f) {
            assertEquals("订单不是待付款状态", f.getMessage());
        }
        // Order id 0 does not exist.
        assertEquals("订单不存在", call("shop/ship", null, "orderId", "0").get("message").getAsString());
        assertEquals("请先登录", call("cart/getCart", null).get("message").getAsString());
    }

    /** Ticks the whole cart and checks out. */
    private static shopping_OK_Activity checkout() throws Exception {
        shoppingActivity cart = open(shoppingActivity.class, null);
        ListView shops = cart.findViewById(R.id.listview_counts);
        // Assumes the two-shop cart built by cart().
        waitFor(() -> shops.getChildCount() == 2);
        cart.findViewById(R.id.xuanzezuizhong).performClick();
        settle();
        // Opens the settle screen with the exact intent the checkout button started.
        return open(shopping_OK_Activity.class, starts(cart, cart.findViewById(R.id.jiesuan)));
    }

    private static Orders orders() {
        return Orders.of(backend.state);
    }

    /** Lets the main looper run, frames included. */
    private static void settle() {
        // idleFor advances looper time by 50 ms, so delayed tasks and frames due in that span run
        // too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Runs the main looper, frames included, until cond holds; fails after 10 s. */
    private static void waitFor(BooleanSupplier cond) throws InterruptedException {
        // The condition is checked before each wait; the real 10 ms sleep gives request threads
        // time to answer.
        for (long end = System.currentTimeMillis() + 10000; !cond.getAsBoolean(); Thread.sleep(10)) {
            // The latest toast often names why a screen did not go on.
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting; last toast " + ShadowToast.getTextOfLatestToast());
            settle();
        }
    }

    private static Intent next(Activity a) {
        // get takes the started intent off the queue, unlike peek.
        return shadowOf(a).getNextStartedActivity();
    }

    /** What a click on v starts (once its request has answered). */
    private static Intent starts(Activity a, View v) throws InterruptedException {
        settle();
        while (next(a) != null) ;
        v.performClick();
        // peek waits without consuming; the intent is taken only after the screen has settled.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        settle();
        return next(a);
    }

    private static <T extends Activity> T open(Class<T> c, Intent i) {
        // setup runs the activity through create, start and resume so its views exist and its
        // first requests go out.
        return Robolectric.buildActivity(c, i).setup().get();
    }

    /** The order list on a page of the status tabs. */
    private static ListView list(ViewPager pager, int page) {
        // The page's view must already exist, so the pager must have created that page.
        Fragment f = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(page);
        // getRefreshableView returns the ListView inside the pull-to-refresh wrapper.
        return ((com.handmark.pulltorefresh.library.PullToRefreshListView) f.getView().findViewById(R.id.pfl_indent_list)).getRefreshableView();
    }

    /** The row of a list showing an order of this status. */
    private static View row(ListView list, String status) {
        // Only built rows are searched, so an order scrolled out of view gives null until the list
        // is scrolled to it.
        for (int i = 0; i < list.getChildCount(); i++)
            if (status.equals(((TextView) list.getChildAt(i).findViewById(R.id.dingdan_zhuangtai)).getText().toString())) return list.getChildAt(i);
        return null;
    }

    private static TextView text(View root, String text) {
        // Depth-first search that returns the first shown TextView whose text matches exactly;
        // hidden views count as absent.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) return (TextView) root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = text(((ViewGroup) root).getChildAt(i), text);
                if (t != null) return t;
            }
        return null;
    }

    private static void click(View root, String text) {
        TextView t = text(root, text);
        if (t == null) throw new AssertionError("no " + text);
        t.performClick();
    }

    private static void clickDialog(String text) {
        // Searches the newest dialog's window for the button text.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    private static void toast(String text) throws InterruptedException {
        // Only the latest toast is compared, so an earlier toast with the same text must be gone
        // by then.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
