// Stand-in for the app's server: cities, categories, shops and goods from the seed (areas, categories, shops, goods, home) with
// lookups the other parts use; the home page, search words, daily sign-in, the money tree, scanned shop red packets.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class Shops {
    private static final Map<State, Shops> BY_STATE = new WeakHashMap<>();
    private final JsonObject seed;
    private final Map<String, JsonObject> shops = new LinkedHashMap<>();
    private final Map<String, JsonObject> goods = new LinkedHashMap<>();
    /** Each member's recent search words, newest first. */
    public final Map<String, LinkedList<String>> searches = new HashMap<>();
    /** Each member's points, the day signed last, money-tree draws used and earned by shares that day. */
    public final Map<String, Member> members = new HashMap<>();
    /** The red packets each member received, oldest first. */
    public final Map<String, List<Packet>> packets = new HashMap<>();
    private static final SecureRandom RND = new SecureRandom();
    private final State state;

    public static class Member {
        public int points, draws, shares;
        public LocalDate signed, day;
    }

    public static class Packet {
        public String shopId, shopName, type, amount, longitude, latitude, createTime;
    }

    /** The shops and goods of a backend's state. */
    public static synchronized Shops of(State s) {
        return BY_STATE.computeIfAbsent(s, Shops::new);
    }

    private Shops(State s) {
        seed = s.seed;
        state = s;
        for (JsonElement e : seed.getAsJsonArray("shops")) shops.put(str(e, "id"), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("goods")) goods.put(str(e, "id"), e.getAsJsonObject());
    }

    /** A shop as seeded (id, cityId, nickName, address, mobile, longitude, latitude, image, rqz, kkz, packets...), or null. */
    public JsonObject shop(String id) {
        return shops.get(id);
    }

    public List<JsonObject> shops() {
        return new ArrayList<>(shops.values());
    }

    /** A goods item with its shopName (id, shopId, name, price, image, standards, prices...), or null. */
    public JsonObject goods(String id) {
        JsonObject g = goods.get(id);
        if (g == null) return null;
        g = g.deepCopy();
        g.addProperty("shopName", str(shops.get(str(g, "shopId")), "nickName"));
        return g;
    }

    public List<JsonObject> goodsOf(String shopId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject g : goods.values()) if (str(g, "shopId").equals(shopId)) l.add(goods(str(g, "id")));
        return l;
    }

    /** The price of a goods item in one of its specs (its own price when the spec is unknown). */
    public String price(String goodsId, String secondStandardId) {
        JsonObject g = goods.get(goodsId);
        JsonObject p = g.getAsJsonObject("prices");
        return p != null && p.has(secondStandardId) ? p.get(secondStandardId).getAsString() : str(g, "price");
    }

    /** The name of a spec of a goods item, "" when unknown. */
    public String specName(String goodsId, String secondStandardId) {
        for (JsonElement n : goods.get(goodsId).getAsJsonObject("standards").getAsJsonArray("names"))
            for (JsonElement c : n.getAsJsonObject().getAsJsonArray("children"))
                if (str(c, "secondStandardId").equals(secondStandardId)) return str(c, "name");
        return "";
    }

    /** Distance in km between two places. */
    public static double km(double lon1, double lat1, double lon2, double lat2) {
        double r = Math.PI / 180, a = Math.pow(Math.sin((lat2 - lat1) * r / 2), 2)
                + Math.cos(lat1 * r) * Math.cos(lat2 * r) * Math.pow(Math.sin((lon2 - lon1) * r / 2), 2);
        return 12742 * Math.asin(Math.sqrt(a));
    }

    /** Distance from a place (longitude, latitude as the app sends them) to a shop in km; -1 when the place is unknown. */
    public double km(JsonObject shop, String lon, String lat) {
        try {
            return km(Double.parseDouble(lon), Double.parseDouble(lat), num(shop, "longitude"), num(shop, "latitude"));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** A copy of a shop with its distance text from a place. */
    public JsonObject shopAt(JsonObject shop, String lon, String lat) {
        JsonObject o = shop.deepCopy();
        double d = km(shop, lon, lat);
        o.addProperty("distance", d < 0 ? "" : d < 1 ? Math.round(d * 1000) + "m" : String.format("%.1fkm", d));
        return o;
    }

    /** A param as the app sends it, "" for a missing one (the app sends a null value as "null"). */
    static String q(Call c, String k) {
        String v = c.p(k);
        return v.equals("null") ? "" : v;
    }

    static String str(JsonElement o, String k) {
        JsonElement e = o == null ? null : o.getAsJsonObject().get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static double num(JsonObject o, String k) {
        return Double.parseDouble(str(o, k));
    }

    private static <T> List<T> page(List<T> l, Call c) {
        int size = c.p("pageSize").isEmpty() ? l.size() : Integer.parseInt(c.p("pageSize"));
        int n = c.p("pageNumber").isEmpty() ? 1 : Integer.parseInt(c.p("pageNumber"));
        int from = Math.min(l.size(), (n - 1) * size);
        return new ArrayList<>(l.subList(from, Math.min(l.size(), from + size)));
    }

    private void searched(Call c, String word) {
        if (word.isEmpty() || c.accountId == null) return;
        LinkedList<String> l = searches.computeIfAbsent(c.accountId, k -> new LinkedList<>());
        l.remove(word);
        l.addFirst(word);
        if (l.size() > 10) l.removeLast();
    }

    private static Comparator<JsonObject> by(String sort) {
        return sort.equals("buyType") ? Comparator.comparing(o -> str(o, sort)) : Comparator.comparingDouble(o -> num(o, sort));
    }

    private JsonArray words(List<String> l) {
        JsonArray a = new JsonArray();
        for (String w : l) {
            JsonObject o = new JsonObject();
            o.addProperty("content", w);
            a.add(o);
        }
        return a;
    }

    /** The caller's sign-in and money-tree record (draws reset each day), else the call is refused. */
    private Member member(Call c) throws Call.Fail {
        if (c.accountId == null || !state.members.containsKey(c.accountId)) throw new Call.Fail("请先登录");
        Member m = members.computeIfAbsent(c.accountId, k -> new Member());
        if (!LocalDate.now().equals(m.day)) {
            m.day = LocalDate.now();
            m.draws = 0;
            m.shares = 0;
        }
        return m;
    }

    private int drawsLeft(Member m) {
        return seed.getAsJsonObject("moneyTree").get("draws").getAsInt() + m.shares - m.draws;
    }

    /** A shop's packet of one type (1 到店, 2 旺街, 3 定点) into the member's wallet, once per member, shop and type. */
    public synchronized Packet receive(String member, String shopId, String type, String lon, String lat) throws Call.Fail {
        JsonObject shop = shop(shopId);
        if (shop == null) throw new Call.Fail("店铺不存在");
        JsonElement amount = shop.getAsJsonObject("packets").get(type);
        if (amount == null) throw new Call.Fail("该店铺暂无此类红包");
        List<Packet> l = packets.computeIfAbsent(member, k -> new ArrayList<>());
        for (Packet p : l) if (p.shopId.equals(shopId) && p.type.equals(type)) throw new Call.Fail("您已领取过该红包");
        state.wallet.change(member, new BigDecimal(amount.getAsString()), "红包-" + str(shop, "nickName"));
        Packet p = new Packet();
        p.shopId = shopId;
        p.shopName = str(shop, "nickName");
        p.type = type;
        p.amount = amount.getAsString();
        p.longitude = lon;
        p.latitude = lat;
        p.createTime = Me.now();
        l.add(p);
        return p;
    }

    static void register(Backend b) {
        Shops s = of(b.state);
        b.route("area/getCityByPy", c -> s.seed.get("areas"));
        b.route("product/getCategory", c -> s.seed.get("categories"));
        b.route("index/member", c -> {
            JsonObject home = s.seed.getAsJsonObject("home"), r = new JsonObject();
            for (String k : new String[]{"index_rolls", "index_jrtjs", "recommendShops"}) r.add(k, home.get(k));
            r.add("categories", s.seed.get("categories"));
            JsonArray list = new JsonArray();
            for (JsonObject o : s.shops.values()) if (str(o, "cityId").equals(q(c, "cityId"))) list.add(o);
            r.add("shops", list);
            return r;
        });
        b.route("product/findOne", c -> {
            JsonObject g = s.goods(c.need("id", "缺少参数id"));
            if (g == null) throw new Call.Fail("商品不存在");
            Me.visited(b.state, c.accountId, g);
            return g;
        });
        b.route("product/desc", c -> {
            JsonObject g = s.goods(q(c, "id"));
            if (g == null) throw new Call.Fail("商品不存在");
            return Call.Raw.html("<html><head><meta charset=\"utf-8\"></head><body><h3>" + str(g, "name") + "</h3>" + str(g, "desc") + "</body></html>");
        });
        b.route("product/select", c -> {
            String name = q(c, "name");
            s.searched(c, name);
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject g : s.goods.values()) {
                JsonObject shop = s.shops.get(str(g, "shopId"));
                if (!q(c, "shopId").isEmpty() && !q(c, "shopId").equals(str(g, "shopId"))) continue;
                if (!q(c, "cityId").isEmpty() && !q(c, "cityId").equals(str(shop, "cityId"))) continue;
                if (!q(c, "firstCatId").isEmpty() && !q(c, "firstCatId").equals(str(g, "firstCatId"))) continue;
                if (!name.isEmpty() && !(str(g, "name") + " " + str(g, "catName")).contains(name)) continue;
                l.add(s.goods(str(g, "id")));
            }
            if (!q(c, "sort").isEmpty()) l.sort(q(c, "order").equals("desc") ? by(q(c, "sort")).reversed() : by(q(c, "sort")));
            return page(l, c);
        });
        b.route("product/palmUpStreet", c -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject g : s.goods.values())
                if (g.get("palm").getAsBoolean() && str(s.shops.get(str(g, "shopId")), "cityId").equals(q(c, "cityId"))) l.add(s.goods(str(g, "id")));
            return page(l, c);
        });
        b.route("shop/findOne", c -> {
            JsonObject shop = s.shop(c.need("shopId", "缺少参数shopId"));
            if (shop == null) throw new Call.Fail("店铺不存在");
            Me.visited(b.state, c.accountId, shop);
            return s.shopAt(shop, q(c, "longitude"), q(c, "latitude"));
        });
        b.route("shop/getShops", c -> {
            String name = q(c, "nickName");
            s.searched(c, name);
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject o : s.shops.values()) {
                if (!q(c, "cityId").isEmpty() && !q(c, "cityId").equals(str(o, "cityId"))) continue;
                if (!q(c, "firstCatId").isEmpty() && !q(c, "firstCatId").equals(str(o, "firstCatId"))) continue;
                if (!name.isEmpty() && !str(o, "nickName").contains(name)) continue;
                l.add(o);
            }
            if (!q(c, "sort").isEmpty()) l.sort(by(q(c, "sort")).reversed());
            return page(l, c);
        });
        b.route("shop/getNearShops", c -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject o : s.shops.values()) {
                double d = s.km(o, q(c, "longitude"), q(c, "latitude"));
                if (d >= 0 && d <= 50) l.add(s.shopAt(o, q(c, "longitude"), q(c, "latitude")));
            }
            l.sort(Comparator.comparingDouble(o -> s.km(o, q(c, "longitude"), q(c, "latitude"))));
            return l;
        });
        b.route("search/getDate", c -> {
            JsonObject r = new JsonObject();
            List<String> hot = new ArrayList<>();
            for (JsonElement e : s.seed.getAsJsonObject("home").getAsJsonArray("hotSearch")) hot.add(e.getAsString());
            r.add("hotSearch", s.words(hot));
            r.add("nearest", s.words(s.searches.getOrDefault(c.accountId, new LinkedList<>())));
            return r;
        });
        b.route("member/sign/index", c -> {
            Member m = s.member(c);
            JsonObject r = new JsonObject();
            r.addProperty("currentIntegral", String.valueOf(m.points));
            r.addProperty("isSign", LocalDate.now().equals(m.signed) ? "1" : "0");
            return r;
        });
        b.route("member/sign", c -> {
            Member m = s.member(c);
            synchronized (m) {
                if (LocalDate.now().equals(m.signed)) throw new Call.Fail("今天已经签到过了，明天再来吧");
                m.signed = LocalDate.now();
                m.points += s.seed.getAsJsonObject("signIn").get("points").getAsInt();
            }
            JsonObject r = new JsonObject();
            r.addProperty("currentIntegral", String.valueOf(m.points));
            r.addProperty("isSign", "1");
            return r;
        });
        b.route("member/getMoneyTree", c -> {
            JsonObject r = new JsonObject();
            r.addProperty("num", String.valueOf(s.drawsLeft(s.member(c))));
            r.addProperty("maxMoney", s.seed.getAsJsonObject("moneyTree").get("maxMoney").getAsString());
            return r;
        });
        b.route("wallet/draw", c -> {
            Member m = s.member(c);
            BigDecimal amount;
            synchronized (m) {
                if (s.drawsLeft(m) <= 0) throw new Call.Fail("今天的次数已用完，分享可再得一次");
                m.draws++;
                BigDecimal max = s.seed.getAsJsonObject("moneyTree").get("maxMoney").getAsBigDecimal();
                amount = max.multiply(BigDecimal.valueOf(RND.nextDouble())).setScale(2, RoundingMode.HALF_UP).max(new BigDecimal("0.01"));
            }
            b.state.wallet.change(c.accountId, amount, "摇钱树");
            JsonObject r = new JsonObject();
            r.addProperty("msg", "恭喜您摇到" + amount.toPlainString() + "元，已存入钱包");
            return r;
        });
        b.route("wjFootprint/share", c -> {
            JsonElement e = s.seed.getAsJsonObject("shares").get(q(c, "type"));
            if (e == null) throw new Call.Fail("分享内容不存在");
            return e;
        });
        b.route("wjFootprint/treeShareSuccess", c -> {
            Member m = s.member(c);
            synchronized (m) {
                m.shares++;
            }
            return null;
        });
        b.route("packet/transform", c -> {
            JsonElement shopId = s.seed.getAsJsonObject("qrcodes").get(c.need("QRCodeId", "无效的二维码"));
            if (shopId == null) throw new Call.Fail("无效的二维码");
            JsonObject r = new JsonObject();
            r.add("shopId", shopId);
            return r;
        });
        b.route("packet/receive", c -> {
            s.member(c);
            if (q(c, "type").equals("3") && !Packets.of(b.state).onRoute(c.accountId, q(c, "shopId"))) throw new Call.Fail("该店铺不在您的打卡路线中");
            return s.receive(c.accountId, c.need("shopId", "无效的二维码"), q(c, "type"), q(c, "longitude"), q(c, "latitude"));
        });
    }
}
