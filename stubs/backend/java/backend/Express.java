// Stand-in for the app's server: express delivery (wangjie_you): the ID check, quotes, express orders, their progress and the sender's answers.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Keeps one Express per State, holding orders in creation order and real-name flags. create checks
 * the form, prices it through quote (base price plus a per-km charge on the great-circle distance,
 * plus a weight or volume surcharge), and sets the arrival deadline to the end of the pickup
 * window plus the speed's hours plus km/20. It draws two six-digit codes, then takes an id and
 * express number under a lock on this and starts the order UNPAID. Order.status changes the status
 * and appends a step. A courier's request is a step with handle 1 or 2, which answer resets to 0,
 * applying its delayTime on agreement.
 */
public class Express {
    /** Order statuses. */
    public static final String UNPAID = "1", OPEN = "2", TO_PICK_UP = "3", DELIVERING = "5", DELIVERED = "6", FAILED = "8", CANCELLED = "99";
    static final Map<String, String> STATUS_STR = Map.of(UNPAID, "待支付", OPEN, "待接单", TO_PICK_UP, "待揽件",
            DELIVERING, "派送中", DELIVERED, "已送达", FAILED, "派送失败", CANCELLED, "已取消");
    /** Speeds: 1 普通 / 2 加急 / 3 特快 (parcels), 4 普通 / 5 加急 (freight): base price, price per km, hours to arrive. */
    static final double[][] SPEED = {{}, {8, 1.5, 6}, {12, 2, 3}, {18, 3, 1}, {30, 3, 48}, {45, 4, 24}};
    private static final SecureRandom RND = new SecureRandom();
    private static final Map<State, Express> ALL = new WeakHashMap<>();

    /** Orders by id. */
    public final Map<String, Order> orders = new LinkedHashMap<>();
    /** Real-name state by member id: "1" approved ("2", none, when absent). */
    public final Map<String, String> autonym = new LinkedHashMap<>();
    private final State s;
    private int nextId = 1;

    public static class Step {
        /** "0" a plain step; "1" a courier's request for a second delivery and "2" for a delay, both awaiting the sender. */
        public String handle = "0", content, createTime, delayTime;
    }

    public static class Order {
        public String id, expressNo, status, statusStr, expressType, createTime;
        public String startName, startMobile, startProvinceId, startProvinceName, startCityId, startCityName, startDistrictId,
                startDistrictName, startAddress, startLongitude, startLatitude;
        public String endName, endMobile, endProvinceId, endProvinceName, endCityId, endCityName, endDistrictId,
                endDistrictName, endAddress, endLongitude, endLatitude;
        public String productType, productTypeValue, productWeight, productVolume, distance;
        /** Pickup window and the arrival deadline (yyyy-MM-dd HH:mm:ss). */
        public String startTime, endTime, arriveTime;
        /** What the sender pays, what the courier earns, the deposit a courier needs to take it. */
        public String amount, money, twoMargin;
        /** The sender's code (the courier shows it at pickup) and the recipient's (at delivery). */
        public String startCode, endCode;
        public List<String> images = new ArrayList<>();
        /** Member ids of the sender and of the courier who took the order (null while open). */
        public transient String sender, courier;
        public final transient List<Step> steps = new ArrayList<>();

        public void status(String status, String content) {
            this.status = status;
            statusStr = STATUS_STR.get(status);
            step("0", content);
        }

        public Step step(String handle, String content) {
            Step st = new Step();
            st.handle = handle;
            st.content = content;
            st.createTime = now();
            steps.add(st);
            return st;
        }
    }

    Express(State s) {
        this.s = s;
    }

    public static synchronized Express of(State s) {
        return ALL.computeIfAbsent(s, Express::new);
    }

    /** The member id of a caller, who sends either the member id or the wjyId. */
    public String member(Call c) throws Call.Fail {
        String id = c.accountId;
        if (id == null || id.isEmpty()) throw new Call.Fail("请先登录");
        for (State.Member m : s.members.values()) if (id.equals(m.wjyId)) return m.id;
        return id;
    }

    public Order order(Call c) throws Call.Fail {
        Order o = orders.get(c.p("expressId"));
        if (o == null) throw new Call.Fail("快件不存在");
        return o;
    }

    /** What a completed LianLian payment does to the order. Payment is billing (unpaid here): only tests, or the pay stand-in when a test lets it pay, call this. */
    public void paid(Order o) {
        if (UNPAID.equals(o.status)) o.status(OPEN, "已支付，等待快递员接单");
    }

    static void register(Backend b) {
        Express x = of(b.state);
        b.route("member/judgeAutonym", c -> x.autonym.getOrDefault(x.member(c), "2"));
        b.route("member/saveIdCard", c -> {
            String m = x.member(c);
            c.need("idCardFrontImage", "请上传身份证正面照");
            c.need("idCardBackImage", "请上传身份证反面照");
            x.autonym.put(m, "1");
            return null;
        });
        b.route("calculate/express", c -> quote(c, "type", "weight", "volume"));
        b.route("express/create", x::create);
        b.route("express/select", c -> {
            String m = x.member(c), type = c.p("type");
            List<String> statuses = c.all("statuses");
            List<JsonObject> rows = new ArrayList<>();
            for (Order o : x.orders.values()) {
                boolean mine = "1".equals(type) ? m.equals(o.sender)
                        : "2".equals(type) ? OPEN.equals(o.status) && !m.equals(o.sender)
                        : m.equals(o.courier) && (statuses.isEmpty() || statuses.contains(o.status));
                if (mine) rows.add(0, Courier.of(b.state).row(view(o, false), o, m));
            }
            int size = Math.max(1, Integer.parseInt(c.p("pageSize").isEmpty() ? "10" : c.p("pageSize")));
            int from = (Math.max(1, Integer.parseInt(c.p("pageNumber").isEmpty() ? "1" : c.p("pageNumber"))) - 1) * size;
            return rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size()));
        });
        b.route("express/findOne", c -> {
            String m = x.member(c);
            Order o = x.order(c);
            if (!m.equals(o.sender) && !m.equals(o.courier) && !OPEN.equals(o.status)) throw new Call.Fail("快件不存在");
            return Courier.of(b.state).row(view(o, m.equals(o.sender)), o, m);
        });
        b.route("express/progress", c -> {
            String m = x.member(c);
            Order o = x.order(c);
            if (!m.equals(o.sender) && !m.equals(o.courier)) throw new Call.Fail("快件不存在");
            List<Step> rows = new ArrayList<>(o.steps);
            Collections.reverse(rows);
            return Me.page(rows, c);
        });
        b.route("express/cancellations", c -> {
            String m = x.member(c);
            Order o = x.order(c);
            if (m.equals(o.sender)) {
                if (!List.of(UNPAID, OPEN, TO_PICK_UP).contains(o.status)) throw new Call.Fail("快件已揽收，不能取消发件");
                o.status(CANCELLED, "寄件人已取消发件" + (UNPAID.equals(o.status) ? "" : "，款项原路退回"));
            } else if (m.equals(o.courier) && TO_PICK_UP.equals(o.status)) {
                o.courier = null;
                o.status(OPEN, "快递员已撤单，等待其他快递员接单");
            } else {
                throw new Call.Fail("不能取消该快件");
            }
            return null;
        });
        b.route("express/handleTwo", c -> x.answer(c, "1", "再次派送"));
        b.route("expressApply/handleDelay", c -> x.answer(c, "2", "延时"));
    }

    /** The sender agrees ("1") to or refuses ("2") the courier's open request of this kind. */
    private Object answer(Call c, String handle, String what) throws Call.Fail {
        String m = member(c);
        Order o = order(c);
        if (!m.equals(o.sender)) throw new Call.Fail("快件不存在");
        String status = c.need("status", "请选择同意或拒绝");
        if (!status.equals("1") && !status.equals("2")) throw new Call.Fail("请选择同意或拒绝");
        Step open = null;
        for (Step st : o.steps) if (handle.equals(st.handle)) open = st;
        if (open == null) throw new Call.Fail("没有待处理的" + what + "申请");
        open.handle = "0";
        boolean yes = status.equals("1");
        if (yes && open.delayTime != null) o.arriveTime = open.delayTime;
        o.step("0", "寄件人" + (yes ? "同意" : "拒绝") + what);
        return null;
    }

    /** The price of a delivery: {time, deposit, money, distance, amount}. */
    static Map<String, String> quote(Call c, String typeKey, String weightKey, String volumeKey) throws Call.Fail {
        int type = speed(c.p(typeKey));
        double weight = positive(c.p(weightKey), "请输入货物重量");
        double volume = type >= 4 ? positive(c.p(volumeKey), "请输入货物体积") : 0;
        double km = km(c.p("startLatitude"), c.p("startLongitude"), c.p("endLatitude"), c.p("endLongitude"));
        double[] sp = SPEED[type];
        double price = sp[0] + sp[1] * km + (type >= 4 ? 20 * volume + Math.max(0, weight - 50) : 2 * Math.max(0, weight - 5));
        BigDecimal amount = BigDecimal.valueOf(price).setScale(2, RoundingMode.HALF_UP);
        Map<String, String> q = new LinkedHashMap<>();
        q.put("time", format(System.currentTimeMillis() + (long) ((sp[2] + km / 20) * 3600000)));
        q.put("deposit", amount.toPlainString());
        q.put("money", amount.toPlainString());
        q.put("distance", BigDecimal.valueOf(km).setScale(1, RoundingMode.HALF_UP).toPlainString());
        q.put("amount", amount.toPlainString());
        return q;
    }

    private Object create(Call c) throws Call.Fail {
        String m = member(c);
        Order o = new Order();
        o.startName = c.need("startName", "请输入寄件人姓名");
        o.startMobile = mobile(c.p("startMobile"), "寄件人");
        o.endName = c.need("endName", "请输入收件人姓名");
        o.endMobile = mobile(c.p("endMobile"), "收件人");
        o.startProvinceName = c.need("startProvinceName", "请选择寄件地区");
        o.endProvinceName = c.need("endProvinceName", "请选择收件地区");
        o.startAddress = c.need("startAddress", "请选择寄件地址");
        o.endAddress = c.need("endAddress", "请选择收件地址");
        o.productType = c.need("productType", "请选择货物类型");
        if ("null".equals(o.productType)) throw new Call.Fail("请选择货物类型");
        o.productTypeValue = c.p("productTypeValue");
        Date start = time(c.p("startTime")), end = time(c.p("endTime"));
        if (!end.after(start)) throw new Call.Fail("取件结束时间须晚于取件开始时间");
        Map<String, String> q = quote(c, "expressType", "productWeight", "productVolume");
        o.expressType = c.p("expressType");
        o.productWeight = c.p("productWeight");
        o.productVolume = c.p("productVolume");
        o.startProvinceId = c.p("startProvinceId");
        o.startCityId = c.p("startCityId");
        o.startCityName = c.p("startCityName");
        o.startDistrictId = c.p("startDistrictId");
        o.startDistrictName = c.p("startDistrictName");
        o.endProvinceId = c.p("endProvinceId");
        o.endCityId = c.p("endCityId");
        o.endCityName = c.p("endCityName");
        o.endDistrictId = c.p("endDistrictId");
        o.endDistrictName = c.p("endDistrictName");
        o.startLongitude = c.p("startLongitude");
        o.startLatitude = c.p("startLatitude");
        o.endLongitude = c.p("endLongitude");
        o.endLatitude = c.p("endLatitude");
        for (String image : c.all("images")) if (!image.isEmpty()) o.images.add(image);
        o.startTime = format(start.getTime());
        o.endTime = format(end.getTime());
        o.distance = q.get("distance");
        o.amount = q.get("amount");
        o.money = q.get("money");
        o.twoMargin = q.get("deposit");
        double hours = SPEED[speed(o.expressType)][2] + Double.parseDouble(o.distance) / 20;
        o.arriveTime = format(end.getTime() + (long) (hours * 3600000));
        o.sender = m;
        o.startCode = String.format("%06d", RND.nextInt(1000000));
        o.endCode = String.format("%06d", RND.nextInt(1000000));
        synchronized (this) {
            o.id = String.valueOf(nextId++);
            o.createTime = now();
            o.expressNo = "WJ" + o.createTime.replaceAll("\\D", "").substring(0, 8) + String.format("%06d", Integer.parseInt(o.id));
            o.status(UNPAID, "订单已提交，等待支付");
            orders.put(o.id, o);
        }
        return Map.of("orderIds", o.id);
    }

    /** The order as the app reads it; the codes only for its sender; pictures as rollImages [{url}]. */
    static JsonObject view(Order o, boolean sender) {
        JsonObject j = Backend.GSON.toJsonTree(o).getAsJsonObject();
        if (!sender) {
            j.remove("startCode");
            j.remove("endCode");
        }
        JsonArray roll = new JsonArray();
        for (String image : o.images) {
            JsonObject u = new JsonObject();
            u.addProperty("url", image.startsWith("http") ? image : "https://admin.shop.example/sunday/mobile/" + image);
            roll.add(u);
        }
        j.add("rollImages", roll);
        return j;
    }

    private static int speed(String type) throws Call.Fail {
        try {
            int t = Integer.parseInt(type);
            if (t >= 1 && t < SPEED.length) return t;
        } catch (NumberFormatException e) {
            // refused below
        }
        throw new Call.Fail("请选择快递类型");
    }

    private static double positive(String v, String message) throws Call.Fail {
        try {
            double d = Double.parseDouble(v);
            if (d > 0) return d;
        } catch (NumberFormatException e) {
            // refused below
        }
        throw new Call.Fail(message);
    }

    private static String mobile(String v, String who) throws Call.Fail {
        if (!v.matches("1\\d{10}")) throw new Call.Fail("请输入正确的" + who + "手机号");
        return v;
    }

    /** Distance in km along the earth between two places; both must be chosen. */
    static double km(String lat1, String lon1, String lat2, String lon2) throws Call.Fail {
        double radLat1, radLon1, radLat2, radLon2;
        try {
            radLat1 = Math.toRadians(Double.parseDouble(lat1));
            radLon1 = Math.toRadians(Double.parseDouble(lon1));
            radLat2 = Math.toRadians(Double.parseDouble(lat2));
            radLon2 = Math.toRadians(Double.parseDouble(lon2));
        } catch (NumberFormatException e) {
            throw new Call.Fail("请选择寄件和收件地址");
        }
        if (radLat1 == 0 && radLon1 == 0 || radLat2 == 0 && radLon2 == 0) throw new Call.Fail("请选择寄件和收件地址");
        double h = Math.pow(Math.sin((radLat2 - radLat1) / 2), 2) + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin((radLon2 - radLon1) / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }

    private static Date time(String v) throws Call.Fail {
        for (String f : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"}) {
            try {
                return new SimpleDateFormat(f).parse(v);
            } catch (ParseException e) {
                // next format
            }
        }
        throw new Call.Fail("请选择取件时间");
    }

    static String format(long t) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t));
    }

    static String now() {
        return format(System.currentTimeMillis());
    }
}
