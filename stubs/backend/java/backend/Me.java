// Stand-in for the app's server: what each member keeps (profile, addresses, invoices, favourites, followed shops, footprints, reviews, coupons), uploads, regions, the wallet's screens, help pages.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class Me {
    /** A member's own lists, newest first (addresses: default first). */
    public static class Data {
        public final List<Address> addresses = new ArrayList<>();
        public final List<Map<String, String>> invoices = new ArrayList<>();
        public final List<Goods> favourites = new ArrayList<>();
        public final List<Shop> follows = new ArrayList<>();
        public final List<Footprint> footprints = new ArrayList<>();
        public final List<Review> reviews = new ArrayList<>();
        /** Given from the seed on first look. */
        public List<Coupon> coupons;
    }

    public static class Address {
        public String id, receiveName, receiveMobile, receiveAddress, provinceId, provinceName, cityId, cityName, districtId, districtName, isDefault;
    }

    public static class Goods {
        public String productId, name, image, price;
    }

    public static class Shop {
        public String id, nickName, image, address;
    }

    public static class Footprint {
        public String name, image, createTime;
    }

    public static class Review {
        public String productId, productName, productImage, score, content, images, createTime, memberName, memberImage;
    }

    public static class Coupon {
        public String name, amount, endTime, status;
    }

    private static final AtomicInteger NEXT = new AtomicInteger(1);

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The caller (by member id or wjyId), else the call is refused. */
    static State.Member member(State s, Call c) throws Call.Fail {
        State.Member m = c.accountId == null ? null : s.members.get(c.accountId);
        if (m == null) for (State.Member x : s.members.values()) if (x.wjyId.equals(c.accountId)) m = x;
        if (m == null) throw new Call.Fail("请先登录");
        return m;
    }

    static <T> List<T> page(List<T> l, Call c) {
        int size = c.p("pageSize").isEmpty() ? 10 : Integer.parseInt(c.p("pageSize"));
        int from = Math.min(l.size(), ((c.p("pageNumber").isEmpty() ? 1 : Integer.parseInt(c.p("pageNumber"))) - 1) * size);
        return new ArrayList<>(l.subList(from, Math.min(l.size(), from + size)));
    }

    /** A goods or shop detail opened by a member adds a footprint. */
    public static void visited(State s, String accountId, JsonObject item) {
        State.Member m = accountId == null ? null : s.members.get(accountId);
        if (m == null || item == null) return;
        Footprint f = new Footprint();
        f.name = Shops.str(item, item.has("nickName") ? "nickName" : "name");
        f.image = Shops.str(item, "image");
        f.createTime = now();
        synchronized (m.me) {
            m.me.footprints.add(0, f);
        }
    }

    /** A member's review of a goods item (from an order's review). */
    public static void reviewed(State s, State.Member m, String productId, String score, String content, String images) {
        JsonObject g = Shops.of(s).goods(productId);
        Review r = new Review();
        r.productId = productId;
        r.productName = Shops.str(g, "name");
        r.productImage = Shops.str(g, "image");
        r.score = score;
        r.content = content;
        r.images = images;
        r.createTime = now();
        r.memberName = m.nickName;
        r.memberImage = m.image;
        synchronized (m.me) {
            m.me.reviews.add(0, r);
        }
    }

    static void register(Backend b) {
        State s = b.state;
        Map<String, byte[]> uploads = new ConcurrentHashMap<>();
        JsonObject pages = s.seed.getAsJsonObject("mePages");
        s.html.add("function_intro_user", pages.get("function_intro_user"));

        b.route("member/getMember", c -> member(s, c));
        b.route("member/update", c -> {
            State.Member m = member(s, c);
            if ("10".equals(c.p("type"))) {
                String mobile = c.need("mobile", "请输入手机号");
                State.Code sent = s.codes.get(mobile);
                if (sent == null || !sent.code.equals(c.p("code"))) throw new Call.Fail("验证码错误");
                if (sent.expires < System.currentTimeMillis()) throw new Call.Fail("验证码已过期，请重新获取");
                if (s.memberByMobile(mobile) != null) throw new Call.Fail("该手机号已被绑定");
                s.codes.remove(mobile);
                m.mobile = mobile;
                return m;
            }
            if (c.params.containsKey("nickName") && c.p("nickName").trim().isEmpty()) throw new Call.Fail("昵称不能为空");
            if (c.params.containsKey("nickName")) m.nickName = c.p("nickName").trim();
            if (c.params.containsKey("sex")) m.sex = c.p("sex");
            if (c.params.containsKey("age")) m.age = c.p("age");
            if (c.params.containsKey("image")) m.image = c.p("image");
            return m;
        });
        b.route("upload/uploadSingle", c -> {
            byte[] f = c.files.get("file");
            if (f == null || f.length == 0) throw new Call.Fail("请选择图片");
            String id = String.valueOf(NEXT.getAndIncrement());
            uploads.put(id, f);
            JsonObject r = new JsonObject();
            String url = "https://admin.shop.example/sunday/mobile/upload/file?id=" + id;
            r.addProperty("halfPath", url);
            r.addProperty("fullPath", url);
            return r;
        });
        b.route("upload/file", c -> {
            byte[] f = uploads.get(c.p("id"));
            if (f == null) throw new Call.Fail("文件不存在");
            return new Call.Raw("image/jpeg", f);
        });

        b.route("area/getProvince", c -> {
            JsonArray l = new JsonArray();
            for (JsonElement p : s.seed.getAsJsonArray("areas")) {
                JsonObject o = p.getAsJsonObject().deepCopy();
                o.remove("children");
                l.add(o);
            }
            return l;
        });
        b.route("area/getCity", c -> {
            for (JsonElement p : s.seed.getAsJsonArray("areas"))
                if (Shops.str(p, "id").equals(c.p("provinceId"))) return p.getAsJsonObject().get("children");
            throw new Call.Fail("省份不存在");
        });
        b.route("area/getDistrict", c -> {
            JsonElement l = s.seed.getAsJsonObject("districts").get(c.need("cityId", "请选择城市"));
            return l != null ? l : new JsonArray();
        });

        b.route("address/select", c -> member(s, c).me.addresses);
        b.route("address/save", c -> {
            State.Member m = member(s, c);
            Address a = new Address();
            a.receiveName = c.need("receiveName", "请输入收货人姓名");
            a.receiveMobile = c.need("receiveMobile", "请输入手机号");
            String street = c.need("receiveAddress", "请输入详细地址");
            if (c.p("provinceId").isEmpty() || c.p("provinceId").equals("0")) throw new Call.Fail("请选择所在地区");
            a.provinceId = c.p("provinceId");
            a.provinceName = c.p("provinceName");
            a.cityId = c.p("cityId");
            a.cityName = c.p("cityName");
            a.districtId = c.p("districtId");
            a.districtName = c.p("districtName");
            a.receiveAddress = a.provinceName + a.cityName + a.districtName + street;
            a.id = String.valueOf(NEXT.getAndIncrement());
            synchronized (m.me) {
                a.isDefault = m.me.addresses.isEmpty() ? "1" : "0";
                m.me.addresses.add(a);
            }
            return a;
        });
        b.route("address/delete", c -> {
            State.Member m = member(s, c);
            synchronized (m.me) {
                Address a = address(m, c.p("addressId"));
                m.me.addresses.remove(a);
                if ("1".equals(a.isDefault) && !m.me.addresses.isEmpty()) m.me.addresses.get(0).isDefault = "1";
            }
            return null;
        });
        b.route("address/setDefault", c -> {
            State.Member m = member(s, c);
            synchronized (m.me) {
                Address a = address(m, c.p("addressId"));
                for (Address o : m.me.addresses) o.isDefault = "0";
                a.isDefault = "1";
                m.me.addresses.remove(a);
                m.me.addresses.add(0, a);
            }
            return null;
        });

        b.route("invoice/save", c -> {
            State.Member m = member(s, c);
            String type = c.need("type", "请选择发票类型");
            c.need("name", "请输入准确的抬头名称");
            if (type.equals("2")) c.need("taxNumber", "请输入税号或社会信用代码");
            Map<String, String> i = new LinkedHashMap<>();
            for (String k : new String[]{"type", "name", "taxNumber", "mobile", "address", "bank", "account"}) i.put(k, c.p(k));
            synchronized (m.me) {
                m.me.invoices.add(0, i);
            }
            return null;
        });

        b.route("collect/save", c -> {
            State.Member m = member(s, c);
            JsonObject g = Shops.of(s).goods(c.need("productId", "缺少参数productId"));
            if (g == null) throw new Call.Fail("商品不存在");
            synchronized (m.me) {
                for (Goods o : m.me.favourites) if (o.productId.equals(Shops.str(g, "id"))) throw new Call.Fail("您已收藏过该商品");
                Goods f = new Goods();
                f.productId = Shops.str(g, "id");
                f.name = Shops.str(g, "name");
                f.image = Shops.str(g, "image");
                f.price = Shops.str(g, "price");
                m.me.favourites.add(0, f);
            }
            return null;
        });
        b.route("collect/select", c -> page(member(s, c).me.favourites, c));
        b.route("shop/follow", c -> {
            State.Member m = member(s, c);
            JsonObject shop = Shops.of(s).shop(c.need("shopId", "缺少参数shopId"));
            if (shop == null) throw new Call.Fail("店铺不存在");
            synchronized (m.me) {
                for (Shop o : m.me.follows) if (o.id.equals(Shops.str(shop, "id"))) throw new Call.Fail("您已关注过该店铺");
                Shop f = new Shop();
                f.id = Shops.str(shop, "id");
                f.nickName = Shops.str(shop, "nickName");
                f.image = Shops.str(shop, "image");
                f.address = Shops.str(shop, "address");
                m.me.follows.add(0, f);
            }
            return null;
        });
        b.route("shop/getFollowShops", c -> page(member(s, c).me.follows, c));
        b.route("footprint/select", c -> page(member(s, c).me.footprints, c));
        b.route("comment/getData", c -> {
            if (c.p("productId").isEmpty()) return page(member(s, c).me.reviews, c);
            List<Review> l = new ArrayList<>();
            for (State.Member m : s.members.values())
                for (Review r : m.me.reviews) if (r.productId.equals(c.p("productId"))) l.add(r);
            l.sort((x, y) -> y.createTime.compareTo(x.createTime));
            return page(l, c);
        });
        b.route("coupon/select", c -> {
            State.Member m = member(s, c);
            List<Coupon> l = new ArrayList<>();
            synchronized (m.me) {
                if (m.me.coupons == null) {
                    m.me.coupons = new ArrayList<>();
                    for (JsonElement e : s.seed.getAsJsonArray("meCoupons")) {
                        Coupon k = new Coupon();
                        k.name = Shops.str(e, "name");
                        k.amount = Shops.str(e, "amount");
                        k.endTime = LocalDate.now().plusDays(e.getAsJsonObject().get("days").getAsInt()).toString();
                        k.status = "1";
                        m.me.coupons.add(k);
                    }
                }
                for (Coupon k : m.me.coupons) if (k.status.equals(c.p("type"))) l.add(k);
            }
            return page(l, c);
        });

        b.route("wallet/getWallet", c -> {
            JsonObject r = new JsonObject();
            String id = member(s, c).id;
            r.addProperty("totalAmount", s.wallet.balance(id).toPlainString());
            r.addProperty("deposit", s.wallet.deposit.getOrDefault(id, java.math.BigDecimal.ZERO).toPlainString());
            return r;
        });
        b.route("wallet/record/select", c -> page(s.wallet.records.getOrDefault(member(s, c).id, new ArrayList<>()), c));
        b.route("question/index", c -> Call.Raw.html(pages.get("question_index").getAsString()));
    }

    private static Address address(State.Member m, String id) throws Call.Fail {
        for (Address a : m.me.addresses) if (a.id.equals(id)) return a;
        throw new Call.Fail("地址不存在");
    }
}
