// Stand-in for the app's server: the red-packet map: each member's check-in (定点) route on the seed's shops, the packet shops near a place, the footprints page.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

import static backend.Shops.str;

/**
 * Keeps one Packets per backend State, built on that state's Shops and the seed's "dingdian"
 * rules, and serves the check-in and packet-map routes. A Route records the chosen shop ids, an
 * end time (the rules' hours from when it is generated) and how many packets the member had
 * received at that moment. A shop counts as checked in once a type "3" packet from it appears
 * after that index. current() drops a route once it is past its end or every shop on it is checked
 * in, so generate, getCurrent, cancel and onRoute only see running routes. getShops and
 * getPacketShops keep the shops within radiusKm, filtered by city when one is given, and sort them
 * by distance; the footprint page lists received packets newest first as HTML.
 */
public class Packets {
    /** A check-in route: its shops, when it ends, and where the member's received packets stood when it began. */
    public static class Route {
        public List<String> shopIds = new ArrayList<>();
        public long end;
        public int from;
    }

    private static final Map<State, Packets> BY_STATE = new WeakHashMap<>();
    /** Each member's route, while running. */
    public final Map<String, Route> routes = new HashMap<>();
    private final Shops shops;
    private final JsonObject rules;

    /** The routes of a backend's state. */
    public static synchronized Packets of(State s) {
        return BY_STATE.computeIfAbsent(s, Packets::new);
    }

    private Packets(State s) {
        shops = Shops.of(s);
        rules = s.seed.getAsJsonObject("dingdian");
    }

    /** The packets the member received, oldest first. */
    private List<Shops.Packet> received(String member) {
        return shops.packets.getOrDefault(member, new ArrayList<>());
    }

    /** Whether the member received the shop's 定点 packet since index from. */
    private boolean checkedIn(String member, String shopId, int from) {
        synchronized (shops) {
            List<Shops.Packet> l = received(member);
            for (Shops.Packet p : l.subList(Math.min(from, l.size()), l.size())) if (p.shopId.equals(shopId) && p.type.equals("3")) return true;
            return false;
        }
    }

    /** The member's route while it runs: not past its end and not every shop checked in. */
    private Route current(String member) {
        Route r = routes.get(member);
        if (r == null) return null;
        boolean open = false;
        for (String id : r.shopIds) open |= !checkedIn(member, id, r.from);
        if (!open || r.end < System.currentTimeMillis()) {
            routes.remove(member);
            return null;
        }
        return r;
    }

    /** Whether the member's running route holds the shop. */
    synchronized boolean onRoute(String member, String shopId) {
        Route r = current(member);
        return r != null && r.shopIds.contains(shopId);
    }

    private static double km(JsonObject shop, double lon, double lat) {
        return Shops.km(lon, lat, Shops.num(shop, "longitude"), Shops.num(shop, "latitude"));
    }

    private static double coord(Call c, String k) throws Call.Fail {
        try {
            return Double.parseDouble(c.p(k));
        } catch (NumberFormatException e) {
            throw new Call.Fail("定位失败，请稍后再试");
        }
    }

    private static String two(double d) {
        return String.format(Locale.ROOT, "%.2f", d);
    }

    private JsonObject shopItem(JsonObject shop, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) o.add(k, shop.get(k));
        o.addProperty("amount", shop.getAsJsonObject("packets").get("3").getAsString());
        return o;
    }

    static void register(Backend b) {
        Packets x = of(b.state);
        Shops s = x.shops;
        b.route("packet/dingdian/getShops", c -> {
            String member = Me.member(b.state, c).id;
            double lon = coord(c, "longitude"), lat = coord(c, "latitude");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject shop : s.shops()) {
                if (!shop.getAsJsonObject("packets").has("3") || x.checkedIn(member, str(shop, "id"), 0)) continue;
                if (!c.p("cityId").isEmpty() && !c.p("cityId").equals(str(shop, "cityId"))) continue;
                if (km(shop, lon, lat) <= x.rules.get("radiusKm").getAsDouble()) l.add(shop);
            }
            l.sort(Comparator.comparingDouble(o -> km(o, lon, lat)));
            JsonArray a = new JsonArray();
            for (JsonObject shop : l) {
                JsonObject o = x.shopItem(shop, "id", "nickName", "address", "image", "longitude", "latitude");
                o.addProperty("distance", two(km(shop, lon, lat)));
                a.add(o);
            }
            JsonObject r = new JsonObject();
            r.add("shopNumNeed", x.rules.get("shopNumNeed"));
            r.add("shops", a);
            return r;
        });
        b.route("packet/dingdian/generate", c -> {
            String member = Me.member(b.state, c).id;
            List<String> ids = new ArrayList<>();
            for (String id : c.all("shopIds")) if (!ids.contains(id)) ids.add(id);
            synchronized (x) {
                if (x.current(member) != null) throw new Call.Fail("您有进行中的打卡路线，请先取消");
                if (ids.isEmpty()) throw new Call.Fail("请选择打卡店铺");
                if (ids.size() < x.rules.get("shopNumNeed").getAsInt())
                    throw new Call.Fail("请至少选择" + x.rules.get("shopNumNeed").getAsString() + "家打卡店铺");
                for (String id : ids) {
                    JsonObject shop = s.shop(id);
                    if (shop == null || !shop.getAsJsonObject("packets").has("3")) throw new Call.Fail("店铺不存在或没有打卡红包");
                    if (x.checkedIn(member, id, 0)) throw new Call.Fail("已在" + str(shop, "nickName") + "打过卡");
                }
                Route r = new Route();
                r.shopIds = ids;
                r.end = System.currentTimeMillis() + x.rules.get("hours").getAsLong() * 3600000;
                r.from = x.received(member).size();
                x.routes.put(member, r);
            }
            return null;
        });
        b.route("packet/dingdian/getCurrent", c -> {
            String member = Me.member(b.state, c).id;
            Route route;
            synchronized (x) {
                route = x.current(member);
            }
            JsonObject r = new JsonObject();
            JsonArray a = new JsonArray();
            r.add("shops", a);
            if (route == null) return r;
            double lon = coord(c, "longitude"), lat = coord(c, "latitude"), km = 0;
            BigDecimal total = BigDecimal.ZERO;
            for (String id : route.shopIds) {
                JsonObject shop = s.shop(id), o = x.shopItem(shop, "id", "nickName", "address", "longitude", "latitude");
                boolean dk = x.checkedIn(member, id, route.from);
                o.addProperty("isDk", dk ? "1" : "0");
                a.add(o);
                total = total.add(new BigDecimal(o.get("amount").getAsString()));
                if (dk) continue;
                km += km(shop, lon, lat);
                lon = Shops.num(shop, "longitude");
                lat = Shops.num(shop, "latitude");
            }
            r.addProperty("distance", two(km));
            r.addProperty("totalAmount", total.toPlainString());
            r.addProperty("endTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(route.end)));
            return r;
        });
        b.route("packet/cancel", c -> {
            String member = Me.member(b.state, c).id;
            synchronized (x) {
                if (x.current(member) == null) throw new Call.Fail("当前没有进行中的打卡路线");
                x.routes.remove(member);
            }
            return null;
        });
        b.route("shop/getPacketShops", c -> {
            double lon = coord(c, "longitude"), lat = coord(c, "latitude");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject shop : s.shops()) {
                if (!c.p("cityId").isEmpty() && !c.p("cityId").equals(str(shop, "cityId"))) continue;
                if (km(shop, lon, lat) <= x.rules.get("radiusKm").getAsDouble()) l.add(s.shopAt(shop, c.p("longitude"), c.p("latitude")));
            }
            l.sort(Comparator.comparingDouble(o -> km(o, lon, lat)));
            int size = Integer.parseInt(c.p("size").isEmpty() ? "10" : c.p("size"));
            int from = Math.min(l.size(), (Integer.parseInt(c.p("page").isEmpty() ? "1" : c.p("page")) - 1) * size);
            return l.subList(from, Math.min(l.size(), from + size));
        });
        b.route("wjFootprint/select", c -> {
            String member = Me.member(b.state, c).id;
            StringBuilder h = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body><h3>旺街足迹</h3>");
            List<Shops.Packet> l;
            synchronized (s) {
                l = new ArrayList<>(x.received(member));
            }
            if (l.isEmpty()) h.append("<p>还没有足迹，去旺街逛逛吧</p>");
            JsonObject names = x.rules.getAsJsonObject("typeNames");
            for (int i = l.size() - 1; i >= 0; i--) {
                Shops.Packet p = l.get(i);
                h.append("<p>").append(p.createTime).append(" ").append(p.shopName).append(" ")
                        .append(names.has(p.type) ? names.get(p.type).getAsString() : "红包").append(" ").append(p.amount).append("元</p>");
            }
            return Call.Raw.html(h.append("</body></html>").toString());
        });
    }
}
