// Stand-in for the app's server: each member's cart and orders (create, list, detail, cancel, receive, after-sale, review; reviews go to Me), and the shop's shipping.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import static backend.Shops.str;

public class Orders {
    /** Status texts by status: created 1, paid 2, shipped 3, received 4, after-sale 5 (退货中 once shipped), reviewed 6, cancelled 10. */
    public static final String[] STATUS = {"", "待付款", "待发货", "待收货", "待评价", "退款中", "已完成", "", "", "", "已取消"};
    private static final Map<State, Orders> BY_STATE = new WeakHashMap<>();
    private final State state;
    private final Shops shops;
    private final BigDecimal fee, freeOver;
    /** Each member's cart rows, oldest first. */
    public final Map<String, List<Line>> carts = new HashMap<>();
    /** Orders by id, oldest first. */
    public final Map<String, Order> orders = new LinkedHashMap<>();
    private int nextId = 1;

    /** A goods line: in a cart (with cartId) or in an order. */
    public static class Line {
        public String id, cartId, name, standard, price, image;
        public int num;
        transient String shopId, secondStandardId;
    }

    public static class Order {
        public String id, orderNo, shopId, shopName, status, statusStr, totalAmount, productNum, createTime, sendType, sendTypeStr,
                sendMsg, sendAmount, remark, receiveName, receiveMobile, receiveAddress, couponMsg = "无", payType, payTypeStr, payNo,
                payTime, sendTime, sendCompany, sendCode, afterRemark;
        public List<Line> products = new ArrayList<>();
        public transient String member;

        void status(int s) {
            status = String.valueOf(s);
            statusStr = STATUS[s];
        }
    }

    public static synchronized Orders of(State s) {
        return BY_STATE.computeIfAbsent(s, Orders::new);
    }

    private Orders(State s) {
        state = s;
        shops = Shops.of(s);
        JsonObject d = s.seed.getAsJsonObject("delivery");
        fee = new BigDecimal(str(d, "fee"));
        freeOver = new BigDecimal(str(d, "freeOver"));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private synchronized String id() {
        return String.valueOf(nextId++);
    }

    private List<Line> cart(String member) {
        return carts.computeIfAbsent(member, k -> new ArrayList<>());
    }

    private Line line(String member, String cartId) throws Call.Fail {
        for (Line x : cart(member)) if (x.cartId.equals(cartId)) return x;
        throw new Call.Fail("购物车中没有该商品");
    }

    /** The member's cart rows with these ids, in the order given. */
    private List<Line> lines(String member, List<String> cartIds) throws Call.Fail {
        List<Line> l = new ArrayList<>();
        for (String id : new LinkedHashSet<>(cartIds)) l.add(line(member, id));
        return l;
    }

    /** The lines grouped by shop, shops in the order they first come. */
    private static Map<String, List<Line>> byShop(List<Line> lines) {
        Map<String, List<Line>> m = new LinkedHashMap<>();
        for (Line x : lines) m.computeIfAbsent(x.shopId, k -> new ArrayList<>()).add(x);
        return m;
    }

    private static BigDecimal goodsAmount(List<Line> l) {
        BigDecimal a = BigDecimal.ZERO;
        for (Line x : l) a = a.add(new BigDecimal(x.price).multiply(BigDecimal.valueOf(x.num)));
        return a;
    }

    /** Delivery by the shop (sendType 1) costs the fee below the free amount; picking up in the shop (2) is free. */
    private BigDecimal sendAmount(BigDecimal goods, String sendType) {
        return "2".equals(sendType) || goods.compareTo(freeOver) >= 0 ? BigDecimal.ZERO : fee;
    }

    private String sendMsg(String sendType) {
        return "2".equals(sendType) ? "到店自取" : "满" + freeOver.toPlainString() + "元免运费";
    }

    /** The i-th value of a param sent once per shop; a single value holds for every shop. */
    private static String nth(List<String> l, int i, String dflt) {
        return l.isEmpty() ? dflt : l.get(Math.min(i, l.size() - 1));
    }

    private Order order(String member, String id) throws Call.Fail {
        Order o = orders.get(id);
        if (o == null || !o.member.equals(member)) throw new Call.Fail("订单不存在");
        return o;
    }

    private Order order(Call c) throws Call.Fail {
        return order(who(c), c.need("orderId", "缺少参数orderId"));
    }

    /** The caller's id, else the call is refused. */
    private String who(Call c) throws Call.Fail {
        return Me.member(state, c).id;
    }

    private static void need(Order o, int status, String message) throws Call.Fail {
        if (!o.status.equals(String.valueOf(status))) throw new Call.Fail(message);
    }

    /** The member's orders of one or more ids (each may hold several, comma-joined) and their total; refused unless each waits for payment. */
    public synchronized BigDecimal amountDue(String member, List<String> orderIds) throws Call.Fail {
        BigDecimal a = BigDecimal.ZERO;
        for (Order o : unpaid(member, orderIds)) a = a.add(new BigDecimal(o.totalAmount));
        return a;
    }

    /** Marks the orders paid (status 2) with the payment type and its text, e.g. "1", "余额支付". */
    public synchronized void markPaid(String member, List<String> orderIds, String payType, String payTypeStr) throws Call.Fail {
        for (Order o : unpaid(member, orderIds)) {
            o.status(2);
            o.payType = payType;
            o.payTypeStr = payTypeStr;
            o.payNo = "P" + System.currentTimeMillis() + o.id;
            o.payTime = now();
        }
    }

    private List<Order> unpaid(String member, List<String> orderIds) throws Call.Fail {
        List<Order> l = new ArrayList<>();
        for (String ids : orderIds)
            for (String id : ids.split(",")) {
                if (id.trim().isEmpty()) continue;
                Order o = order(member, id.trim());
                need(o, 1, "订单不是待付款状态");
                if (!l.contains(o)) l.add(o);
            }
        if (l.isEmpty()) throw new Call.Fail("订单不存在");
        return l;
    }

    /** The shop ships a paid order (status 2 → 3): the shop's act, outside the app. */
    public synchronized void ship(String orderId, String company, String code) throws Call.Fail {
        Order o = orders.get(orderId);
        if (o == null) throw new Call.Fail("订单不存在");
        need(o, 2, "订单不是待发货状态");
        o.status(3);
        o.sendTime = now();
        o.sendCompany = company;
        o.sendCode = code;
    }

    private JsonObject goodsBrief(JsonObject g) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "name", "price", "image"}) o.add(k, g.get(k));
        return o;
    }

    static void register(Backend b) {
        Orders s = of(b.state);
        b.route("cart/save", c -> {
            String who = s.who(c);
            String productId = c.need("productId", "缺少参数productId"), spec = c.p("secondStandardId");
            JsonObject g = s.shops.goods(productId);
            if (g == null) throw new Call.Fail("商品不存在");
            int num = c.p("num").isEmpty() ? 0 : Integer.parseInt(c.p("num"));
            if (num < 1) throw new Call.Fail("请选择数量");
            synchronized (s) {
                for (Line x : s.cart(who))
                    if (x.id.equals(productId) && spec.equals(x.secondStandardId)) {
                        x.num += num;
                        return null;
                    }
                Line x = new Line();
                x.cartId = s.id();
                x.id = productId;
                x.secondStandardId = spec;
                x.shopId = str(g, "shopId");
                x.name = str(g, "name");
                x.standard = s.shops.specName(productId, spec);
                x.price = s.shops.price(productId, spec);
                x.image = str(g, "image");
                x.num = num;
                s.cart(who).add(x);
            }
            return null;
        });
        b.route("cart/getCart", c -> {
            String who = s.who(c);
            JsonArray counts = new JsonArray();
            for (Map.Entry<String, List<Line>> e : byShop(s.cart(who)).entrySet()) {
                JsonObject o = new JsonObject();
                o.addProperty("shopName", str(s.shops.shop(e.getKey()), "nickName"));
                o.add("products", Backend.GSON.toJsonTree(e.getValue()));
                counts.add(o);
            }
            JsonObject r = new JsonObject();
            r.add("counts", counts);
            return r;
        });
        b.route("cart/update", c -> {
            String who = s.who(c);
            List<String> ids = c.all("cartIds"), nums = c.all("nums");
            if (ids.isEmpty() || ids.size() != nums.size()) throw new Call.Fail("商品与数量不符");
            s.lines(who, ids);
            for (String n : nums) if (Integer.parseInt(n) < 1) throw new Call.Fail("数量不能小于1");
            for (int i = 0; i < ids.size(); i++) s.line(who, ids.get(i)).num = Integer.parseInt(nums.get(i));
            return null;
        });
        b.route("cart/delete", c -> {
            String who = s.who(c);
            if (c.all("cartIds").isEmpty()) throw new Call.Fail("请选择要删除的商品");
            s.cart(who).removeAll(s.lines(who, c.all("cartIds")));
            return null;
        });
        b.route("count/countCart", c -> {
            String who = s.who(c);
            if (c.all("cartIds").isEmpty()) throw new Call.Fail("请选择要结算的商品");
            String type = c.p("sendTypes");
            JsonArray counts = new JsonArray();
            BigDecimal total = BigDecimal.ZERO;
            for (Map.Entry<String, List<Line>> e : byShop(s.lines(who, c.all("cartIds"))).entrySet()) {
                BigDecimal goods = goodsAmount(e.getValue()), send = s.sendAmount(goods, type);
                JsonObject o = new JsonObject();
                o.addProperty("shopName", str(s.shops.shop(e.getKey()), "nickName"));
                o.addProperty("sendMsg", s.sendMsg(type));
                o.addProperty("sendAmount", send.toPlainString());
                o.addProperty("payAmount", goods.add(send).toPlainString());
                o.add("products", Backend.GSON.toJsonTree(e.getValue()));
                counts.add(o);
                total = total.add(goods).add(send);
            }
            JsonObject r = new JsonObject();
            r.add("counts", counts);
            r.addProperty("totalAmount", total.toPlainString());
            return r;
        });
        b.route("order/create", c -> {
            String who = s.who(c);
            if (c.all("cartIds").isEmpty()) throw new Call.Fail("请选择要结算的商品");
            String addressId = c.need("addressId", "请选择收货地址");
            Me.Address to = Me.member(b.state, c).me.addresses.stream().filter(a -> a.id.equals(addressId)).findFirst().orElse(null);
            if (to == null) throw new Call.Fail("请选择收货地址");
            List<String> ids = new ArrayList<>();
            BigDecimal total = BigDecimal.ZERO;
            synchronized (s) {
                List<Line> lines = s.lines(who, c.all("cartIds"));
                int i = 0;
                for (Map.Entry<String, List<Line>> e : byShop(lines).entrySet()) {
                    Order o = new Order();
                    o.id = s.id();
                    o.member = who;
                    o.orderNo = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + o.id;
                    o.shopId = e.getKey();
                    o.shopName = str(s.shops.shop(e.getKey()), "nickName");
                    o.status(1);
                    o.createTime = now();
                    o.sendType = "2".equals(nth(c.all("sendTypes"), i, "1")) ? "2" : "1";
                    o.sendTypeStr = o.sendType.equals("2") ? "到店自取" : "门店配送";
                    o.remark = nth(c.all("remarks"), i++, "");
                    o.receiveName = to.receiveName;
                    o.receiveMobile = to.receiveMobile;
                    o.receiveAddress = to.receiveAddress;
                    BigDecimal goods = goodsAmount(e.getValue()), send = s.sendAmount(goods, o.sendType);
                    o.sendMsg = s.sendMsg(o.sendType);
                    o.sendAmount = send.toPlainString();
                    o.totalAmount = goods.add(send).toPlainString();
                    int n = 0;
                    for (Line x : e.getValue()) {
                        Line y = Backend.GSON.fromJson(Backend.GSON.toJson(x), Line.class);
                        y.cartId = null;
                        o.products.add(y);
                        n += x.num;
                    }
                    o.productNum = String.valueOf(n);
                    s.orders.put(o.id, o);
                    ids.add(o.id);
                    total = total.add(goods).add(send);
                }
                s.cart(who).removeAll(lines);
            }
            JsonObject r = new JsonObject();
            r.addProperty("payAmount", total.toPlainString());
            r.addProperty("orderIds", String.join(",", ids));
            return r;
        });
        b.route("order/getIndexData", c -> {
            String who = s.who(c);
            Order last = null;
            for (Order o : s.orders.values()) if (o.member.equals(who)) last = o;
            JsonObject r = new JsonObject();
            r.add("order", last != null ? Backend.GSON.toJsonTree(last) : Backend.GSON.toJsonTree(Collections.singletonMap("id", "0")));
            List<JsonObject> goods = new ArrayList<>();
            for (JsonObject shop : s.shops.shops()) goods.addAll(s.shops.goodsOf(str(shop, "id")));
            goods.sort((x, y) -> y.get("saleNumber").getAsInt() - x.get("saleNumber").getAsInt());
            JsonArray products = new JsonArray();
            for (JsonObject g : goods.subList(0, Math.min(4, goods.size()))) products.add(s.goodsBrief(g));
            r.add("products", products);
            return r;
        });
        b.route("order/getOrders", c -> {
            String who = s.who(c);
            String st = c.p("status");
            List<Order> l = new ArrayList<>();
            for (Order o : s.orders.values())
                if (o.member.equals(who) && (st.equals("999") || st.equals(o.status))) l.add(0, o);
            int size = Integer.parseInt(c.need("pageSize", "缺少参数pageSize")), from = (Integer.parseInt(c.need("pageNumber", "缺少参数pageNumber")) - 1) * size;
            return l.subList(Math.min(from, l.size()), Math.min(from + size, l.size()));
        });
        b.route("order/getDetail", c -> s.order(c));
        b.route("order/cancel", c -> {
            Order o = s.order(c);
            need(o, 1, "只有待付款的订单可以取消");
            o.status(10);
            return null;
        });
        b.route("order/confirmReceive", c -> {
            Order o = s.order(c);
            need(o, 3, "订单不是待收货状态");
            o.status(4);
            return null;
        });
        b.route("order/after/apply", c -> {
            Order o = s.order(c);
            if (!o.status.equals("2") && !o.status.equals("3")) throw new Call.Fail("该订单不能申请售后");
            o.afterRemark = c.need("afterRemark", "请填写申请原因");
            String text = o.status.equals("3") ? "退货中" : "退款中";
            o.status(5);
            o.statusStr = text;
            return null;
        });
        b.route("order/comment", c -> {
            Order o = s.order(c);
            need(o, 4, "该订单不能评论");
            List<String> ids = c.all("productIds"), images = new ArrayList<>();
            if (ids.isEmpty()) throw new Call.Fail("请选择评论的商品");
            for (String v : c.all("images"))
                for (String x : v.split(",")) if (!x.trim().isEmpty() && !x.equals("noImage")) images.add(x.trim());
            List<String[]> l = new ArrayList<>();
            for (int i = 0; i < ids.size(); i++) {
                String pid = ids.get(i);
                if (o.products.stream().noneMatch(y -> y.id.equals(pid))) throw new Call.Fail("订单中没有该商品");
                int score = Math.round(Float.parseFloat(nth(c.all("scores"), i, "5")));
                if (score < 1 || score > 5) throw new Call.Fail("请给商品评分");
                l.add(new String[]{pid, String.valueOf(score), nth(c.all("contents"), i, "")});
            }
            State.Member m = Me.member(b.state, c);
            for (String[] r : l) Me.reviewed(b.state, m, r[0], r[1], r[2], String.join(",", images));
            o.status(6);
            return null;
        });
        b.route("shop/ship", c -> {
            s.ship(c.need("orderId", "缺少参数orderId"), c.p("sendCompany"), c.p("sendCode"));
            return null;
        });
    }
}
