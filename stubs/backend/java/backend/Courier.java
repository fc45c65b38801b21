// Stand-in for the app's server: express delivery for couriers (accept, pick up, deliver, hand over, requests, frequent route) and the courier's deposit.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Keeps one Courier per State in a weak map, sharing that State's Express orders and wallet, and
 * register binds the courier routes to them. A courier takes an open order only with real name
 * approved and a deposit covering the twoMargin of its unfinished orders plus the new one. Pickup
 * and delivery each check a six-digit code, and delivery pays money minus a penalty per started
 * late hour, capped at money: 61 minutes late counts (61+59)/60 = 2 hours. Order changes lock the
 * Express instance, the code table locks handovers, and deposits lock s.wallet.
 */
public class Courier {
    private static final SecureRandom RND = new SecureRandom();
    private static final Map<State, Courier> ALL = new WeakHashMap<>();
    private final State s;
    private final Express x;
    private final JsonObject seed;
    /** Each courier's last reported place {latitude, longitude}. */
    final Map<String, double[]> places = new HashMap<>();
    /** Handover codes: code → order id, and the order's current code. */
    final Map<String, String> handovers = new HashMap<>();
    /** Each courier's frequent route. */
    public final Map<String, Map<String, String>> routes = new HashMap<>();
    private int nextRoute = 1;

    Courier(State s) {
        this.s = s;
        x = Express.of(s);
        seed = s.seed.getAsJsonObject("courier");
    }

    public static synchronized Courier of(State s) {
        return ALL.computeIfAbsent(s, Courier::new);
    }

    /** What a completed LianLian deposit payment does (billing: only tests call it). */
    public void depositPaid(String member, BigDecimal amount) {
        synchronized (s.wallet) {
            s.wallet.deposit.merge(member, amount, BigDecimal::add);
        }
    }

    /** The fee rate of a courier's withdrawal (the wjy_brokerage entry the withdrawal screen shows). */
    BigDecimal brokerage() {
        return seed.getAsJsonObject("dictionary").getAsJsonObject("wjy_brokerage").get("value").getAsBigDecimal();
    }

    BigDecimal deposit(String m) {
        return s.wallet.deposit.getOrDefault(m, BigDecimal.ZERO);
    }

    /** The deposit the courier's unfinished orders hold. */
    BigDecimal held(String m) {
        BigDecimal h = BigDecimal.ZERO;
        for (Express.Order o : x.orders.values())
            if (m.equals(o.courier) && (Express.TO_PICK_UP.equals(o.status) || Express.DELIVERING.equals(o.status))) h = h.add(new BigDecimal(o.twoMargin));
        return h;
    }

    /** A courier may take o: real name known and deposit enough for it on top of what is held. */
    private void mayTake(String m, Express.Order o) throws Call.Fail {
        if (!"1".equals(x.autonym.get(m))) throw new Call.Fail("没有实名认证");
        if (held(m).add(new BigDecimal(o.twoMargin)).compareTo(deposit(m)) > 0) throw new Call.Fail("保证金不足，请充值保证金");
    }

    /** An order row as a courier sees it: the pickup window and the distance from the caller's last place to the pickup point. */
    public JsonObject row(JsonObject j, Express.Order o, String m) {
        j.addProperty("sendTime", o.startTime.substring(5, 16) + "至" + o.endTime.substring(11, 16));
        double[] p = places.get(m);
        String d = "";
        try {
            if (p != null) d = BigDecimal.valueOf(Express.km(String.valueOf(p[0]), String.valueOf(p[1]), o.startLatitude, o.startLongitude)).setScale(1, RoundingMode.HALF_UP).toPlainString();
        } catch (Call.Fail e) {
            // no pickup place: no distance
        }
        j.addProperty("distanceByme", d);
        return j;
    }

    private void place(String m, Call c) {
        try {
            places.put(m, new double[]{Double.parseDouble(c.p("latitude")), Double.parseDouble(c.p("longitude"))});
        } catch (NumberFormatException e) {
            // no place sent
        }
    }

    /** The caller's own order (as its courier). */
    private Express.Order mine(String m, Call c) throws Call.Fail {
        Express.Order o = x.order(c);
        if (!m.equals(o.courier)) throw new Call.Fail("快件不存在");
        return o;
    }

    private static long minutesTo(String time) {
        try {
            return (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime() - System.currentTimeMillis()) / 60000;
        } catch (ParseException e) {
            return 0;
        }
    }

    /** A QR image (PNG) that decodes to text. */
    private static byte[] qr(String text) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < m.getHeight(); y++) for (int x = 0; x < m.getWidth(); x++) img.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private String str(String key) {
        return seed.get(key).getAsString();
    }

    static void register(Backend b) {
        State s = b.state;
        Courier k = of(s);
        Express x = k.x;
        b.route("wallet/checkOrder", c -> {
            String m = x.member(c);
            if (!"1".equals(x.autonym.get(m))) return "2";
            return k.deposit(m).compareTo(new BigDecimal(k.str("minDeposit"))) < 0 ? "0" : "1";
        });
        b.route("courier/order", c -> {
            String m = x.member(c);
            k.place(m, c);
            synchronized (x) {
                Express.Order o = x.order(c);
                switch (c.p("type")) {
                    case "2":
                        if (!Express.OPEN.equals(o.status) || m.equals(o.sender)) throw new Call.Fail("该快件已被接单");
                        k.mayTake(m, o);
                        o.courier = m;
                        o.status(Express.TO_PICK_UP, "快递员已接单，正在前往取件");
                        return null;
                    case "3":
                        if (!m.equals(o.courier) || !Express.TO_PICK_UP.equals(o.status)) throw new Call.Fail("该快件不是待揽件状态");
                        if (!o.startCode.equals(c.p("code"))) throw new Call.Fail("取件码错误");
                        o.status(Express.DELIVERING, "快递员已揽件，正在派送");
                        return null;
                    case "5":
                        if (!m.equals(o.courier) || !Express.DELIVERING.equals(o.status)) throw new Call.Fail("该快件不是派送中状态");
                        if (!o.endCode.equals(c.p("code"))) throw new Call.Fail("收件码错误");
                        long late = -minutesTo(o.arriveTime);
                        BigDecimal money = new BigDecimal(o.money), penalty = BigDecimal.ZERO;
                        if (late > 0) penalty = money.multiply(new BigDecimal(k.str("penaltyPerHour")).multiply(BigDecimal.valueOf((late + 59) / 60))).min(money).setScale(2, RoundingMode.HALF_UP);
                        if (money.compareTo(penalty) > 0) s.wallet.change(m, money.subtract(penalty), "快件" + o.expressNo + "配送费");
                        o.status(Express.DELIVERED, "快件已送达");
                        return Map.of("money", o.money, "isLast", late > 0 ? "1" : "0", "penalty", penalty.toPlainString());
                    default:
                        throw new Call.Fail("操作类型错误");
                }
            }
        });
        b.route("courier/showHandoverCode", c -> {
            String m = x.member(c);
            Express.Order o = k.mine(m, c);
            if (!List.of(Express.TO_PICK_UP, Express.DELIVERING).contains(o.status)) throw new Call.Fail("该快件不能转单");
            String code;
            synchronized (k.handovers) {
                k.handovers.values().remove(o.id);
                do code = String.format("%06d", RND.nextInt(1000000)); while (k.handovers.containsKey(code));
                k.handovers.put(code, o.id);
            }
            return Map.of("code", code, "ewm", "https://courier.example/sunday/mobile/file/ewm.png?code=" + code);
        });
        b.route("file/ewm.png", c -> new Call.Raw("image/png", qr(c.need("code", "请输入转单码"))));
        b.route("courier/handover", c -> {
            String m = x.member(c);
            k.place(m, c);
            synchronized (x) {
                String id;
                synchronized (k.handovers) {
                    id = k.handovers.get(c.need("code", "请输入转单码"));
                }
                Express.Order o = id == null ? null : x.orders.get(id);
                if (o == null || !List.of(Express.TO_PICK_UP, Express.DELIVERING).contains(o.status)) throw new Call.Fail("转单码无效");
                if (m.equals(o.courier)) throw new Call.Fail("不能转单给自己");
                k.mayTake(m, o);
                o.courier = m;
                synchronized (k.handovers) {
                    k.handovers.remove(c.p("code"));
                }
                o.step("0", "快递员已转单，由其他快递员继续配送");
                return Map.of("code", c.p("code"));
            }
        });
        b.route("expressApply/arriveCountdown", c -> {
            String m = x.member(c);
            k.place(m, c);
            Express.Order o = k.mine(m, c);
            boolean pickup = Express.TO_PICK_UP.equals(o.status);
            long min = minutesTo(pickup ? o.endTime : o.arriveTime);
            String what = pickup ? "取件" : "送达";
            return Map.of("msg", min > 0 ? "距" + what + "截止还有" + min + "分钟" : "已超过" + what + "截止时间");
        });
        b.route("express/cancellationsInfo", c -> {
            Express.Order o = k.mine(x.member(c), c);
            if (!Express.TO_PICK_UP.equals(o.status)) throw new Call.Fail("快件已揽收，不能撤单");
            return Map.of("details", k.str("cancelTerms"));
        });
        b.route("expressApply/apply", c -> {
            String m = x.member(c);
            k.place(m, c);
            synchronized (x) {
                Express.Order o = x.order(c);
                String type = c.p("type"), reason = c.need("reasonValue", "请选择原因");
                c.need("reasonId", "请选择原因");
                String text = reason + (c.p("detail").isEmpty() ? "" : "：" + c.p("detail"));
                if (type.equals("4")) {
                    if (!m.equals(o.sender) || o.courier == null) throw new Call.Fail("该快件不能投诉");
                    o.step("0", "寄件人投诉快递员：" + text);
                    return null;
                }
                if (!m.equals(o.courier) || !Express.DELIVERING.equals(o.status)) throw new Call.Fail("该快件不是派送中状态");
                switch (type) {
                    case "2":
                    case "3":
                        String handle = type.equals("2") ? "2" : "1";
                        for (Express.Step st : o.steps) if (handle.equals(st.handle)) throw new Call.Fail("已有待寄件人处理的申请");
                        if (type.equals("3")) {
                            o.step(handle, "快递员申请二次派送：" + text);
                            return null;
                        }
                        long minutes;
                        try {
                            minutes = Long.parseLong(c.p("delayTime"));
                        } catch (NumberFormatException e) {
                            minutes = 0;
                        }
                        if (minutes <= 0) throw new Call.Fail("请输入延时时长");
                        Express.Step st = o.step(handle, "快递员申请延时" + minutes + "分钟：" + text);
                        st.delayTime = Express.format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(o.arriveTime).getTime() + minutes * 60000);
                        return null;
                    case "5":
                        o.status(Express.FAILED, "派送失败：" + text);
                        return null;
                    default:
                        throw new Call.Fail("申请类型错误");
                }
            }
        });
        b.route("commonRoute/select", c -> k.routes.get(x.member(c)));
        b.route("commonRoute/save", c -> {
            String m = x.member(c);
            Map<String, String> r = new HashMap<>();
            for (String f : new String[]{"startProvinceName", "startCityName", "startDistrictName", "startAddress", "startLongitude", "startLatitude",
                    "endProvinceName", "endCityName", "endDistrictId", "endDistrictName", "endAddress", "endLongitude", "endLatitude"}) r.put(f, c.p(f));
            if (r.get("startAddress").isEmpty() || r.get("endAddress").isEmpty()) throw new Call.Fail("请选择地址");
            synchronized (k.routes) {
                r.put("id", String.valueOf(k.nextRoute++));
                k.routes.put(m, r);
            }
            return null;
        });
        b.route("commonRoute/delete", c -> {
            String m = x.member(c);
            Map<String, String> r = k.routes.get(m);
            if (r == null || !r.get("id").equals(c.p("commonRouteId"))) throw new Call.Fail("地址不存在");
            k.routes.remove(m);
            return null;
        });
        b.route("wallet/extractDeposit", c -> {
            String m = x.member(c);
            BigDecimal amount;
            try {
                amount = new BigDecimal(c.p("amount"));
            } catch (NumberFormatException e) {
                throw new Call.Fail("请输入提取金额");
            }
            synchronized (s.wallet) {
                if (amount.signum() <= 0 || amount.compareTo(k.deposit(m)) > 0) throw new Call.Fail("保证金不足");
                if (amount.compareTo(k.deposit(m).subtract(k.held(m))) > 0) throw new Call.Fail("有未完成的快件，保证金不能提取");
                s.wallet.deposit.put(m, k.deposit(m).subtract(amount));
                s.wallet.change(m, amount, "提取保证金");
            }
            return null;
        });
        b.route("wallet/maxAmount", c -> s.wallet.balance(x.member(c)).toPlainString());
        b.route("dictionary/getDictionaryByKeyFindOne", c -> {
            String key = c.need("key", "缺少参数key");
            JsonElement e = s.dictionary.has(key) ? s.dictionary.getAsJsonArray(key).get(0) : k.seed.getAsJsonObject("dictionary").get(key);
            if (e == null) throw new Call.Fail("字典不存在");
            return e;
        });
    }
}
