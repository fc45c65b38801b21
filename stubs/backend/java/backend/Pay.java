// Stand-in for the app's server: paying (balance, LianLian bank card, WeChat), discount pay, the LianLian wallet (account, pay password, bank cards), withdrawal, and the https stand-in: a CONNECT proxy that the app reaches its hosts through.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import static backend.Shops.str;

/**
 * Keeps one Pay per State, holding in memory an RSA key pair, password-box keys, step tokens,
 * LianLian accounts, bound cards, payments and daily withdrawal counts. Multi-step flows chain by
 * token: a step looks up the token's ticket, which must match the step's kind and the caller, and
 * the SMS steps check the code that sms() prints to standard output; the ticket is then removed
 * and the next step's token handed out. Card payment and withdrawal fail unless billingPays is
 * set. When a card payment goes through, settle pays the orders, opens the express orders, tops up
 * the deposit or wallet, or gives the tip. register also starts a loopback CONNECT proxy that ends
 * TLS with a keytool-made certificate naming HTTPS_HOSTS and pipes the plain bytes to the
 * backend's port.
 */
public class Pay {
    /** Billing (LianLian card payment, withdrawal to a bank card) goes through only when code among the tests sets this. */
    public static volatile boolean billingPays;
    /** The hosts of the app's URLs, all https: the certificate of the https stand-in names them. */
    static final String[] HTTPS_HOSTS = {
            "admin.api.example", "admin.mall.example", "admin.market-host.example", "admin.paycard.example", "admin.paycenter.example",
            "admin.server.example", "admin.service.example", "admin.shop-api.example", "admin.shop-app.example", "admin.shop-backend.example",
            "admin.shop-server.example", "admin.shop.example", "admin.shopapp.example", "admin.shopdemo.example", "admin.shopping.example",
            "admin.wallet.example", "api.courier-service.example", "api.courier.example", "api.dictionary.example", "api.example",
            "api.mall.example", "api.market.example", "api.parcel.example", "api.payapp.example", "api.paydemo.example", "api.server.example",
            "api.service.example", "api.shop.example", "api.store.example", "api.wallet-service.example", "app.example", "app.mall.example",
            "courier-api.example", "courier.example", "member.example", "orders.example", "shop-api.example", "shop.example", "wallet.example",
            "www.shop.example", "you.shopdemo.example"};
    private static final Map<State, Pay> BY_STATE = new WeakHashMap<>();
    private static final SecureRandom RND = new SecureRandom();
    private final State state;
    private final JsonObject seed;
    private final KeyPair rsa;
    /** Password-box keys handed out: random_key → random_value. */
    private final Map<String, String> keys = new HashMap<>();
    private final Map<String, Ticket> tickets = new LinkedHashMap<>();
    /** LianLian accounts by member id. */
    public final Map<String, Account> accounts = new HashMap<>();
    /** Each member's bound bank cards. */
    public final Map<String, List<Card>> cards = new HashMap<>();
    /** Card and WeChat payments by no_order, paid or not. */
    public final Map<String, Prepay> prepays = new LinkedHashMap<>();
    /** Withdrawals made by member and day. */
    private final Map<String, Integer> cashTimes = new HashMap<>();
    /** Where the https stand-in listens (https.proxyPort) and the trust store holding its certificate (javax.net.ssl.trustStore, password below). */
    public int httpsPort;
    public File trustStore;
    public static final String STORE_PASSWORD = "paystandin";
    private int nextId = 1;

    public static class Account {
        public String userId, name, idCard, mobile, job, expIdcard;
        public transient String password;
    }

    public static class Card {
        public String id, cardNo, bankName, openingBank, realName, mobile, type;
    }

    public static class Prepay {
        public String no, member, type, amount, shopId, payType;
        public List<String> orderIds = new ArrayList<>();
        public boolean paid;
        /** Paid from an express screen, which sends the member's wjyId. */
        public boolean express;
    }

    /** What an SMS code or a step of a job hands over, by its token. */
    private static class Ticket {
        String member, kind, mobile;
        Object data;
    }

    public static synchronized Pay of(State s) {
        return BY_STATE.computeIfAbsent(s, Pay::new);
    }

    private Pay(State s) {
        state = s;
        seed = s.seed.getAsJsonObject("pay");
        try {
            KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
            g.initialize(2048);
            rsa = g.generateKeyPair();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private synchronized String id() {
        return String.valueOf(nextId++);
    }

    /** The caller's member id; the express screens send its wjyId. */
    private static String who(State s, Call c) throws Call.Fail {
        for (State.Member m : s.members.values()) if (m.wjyId.equals(c.accountId)) return m.id;
        return Me.member(s, c).id;
    }

    private synchronized String ticket(String member, String kind, String mobile, Object data) {
        Ticket t = new Ticket();
        t.member = member;
        t.kind = kind;
        t.mobile = mobile;
        t.data = data;
        String token = UUID.randomUUID().toString().replace("-", "");
        tickets.put(token, t);
        return token;
    }

    /** The ticket of the call's token for this step; used up when take. */
    private synchronized Ticket ticket(Call c, String kind, boolean take) throws Call.Fail {
        Ticket t = tickets.get(c.p("token"));
        if (t == null || !t.kind.equals(kind) || !t.member.equals(who(state, c))) throw new Call.Fail("验证信息已失效，请重新获取验证码");
        if (take) tickets.remove(c.p("token"));
        return t;
    }

    private void sms(String mobile) {
        String code = String.format("%06d", RND.nextInt(1000000));
        state.codes.put(mobile, new State.Code(code, System.currentTimeMillis() + Launch.CODE_LIFE));
        System.out.println("[SMS to " + mobile + "] 您的验证码是" + code + "，5分钟内有效");
    }

    private void checkCode(String mobile, String code) throws Call.Fail {
        State.Code sent = state.codes.get(mobile);
        if (sent == null || !sent.code.equals(code)) throw new Call.Fail("验证码错误");
        if (sent.expires < System.currentTimeMillis()) throw new Call.Fail("验证码已过期，请重新获取");
        state.codes.remove(mobile);
    }

    private static String mobile(Call c, String name) throws Call.Fail {
        String m = c.p(name).trim();
        if (!m.matches("1[3-9]\\d{9}")) throw new Call.Fail("请输入正确的手机号");
        return m;
    }

    private static BigDecimal money(String s) throws Call.Fail {
        try {
            BigDecimal m = new BigDecimal(s.trim());
            if (m.signum() > 0 && m.scale() <= 2) return m;
        } catch (NumberFormatException e) {
            // refused below
        }
        throw new Call.Fail("请输入正确的金额");
    }

    /** The password typed in the password box: RSA, then AES with the MD5 of the key's random value (as the PassGuard stand-in encrypts). */
    private String password(Call c, String name) throws Call.Fail {
        String v = keys.get(c.p("random_key")), cipher = c.p(name);
        if (cipher.isEmpty() || cipher.equals("null")) throw new Call.Fail("请输入支付密码");
        if (v == null) throw new Call.Fail("密码键盘已失效，请重新进入");
        try {
            Cipher r = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            r.init(Cipher.DECRYPT_MODE, rsa.getPrivate());
            byte[] inner = r.doFinal(Base64.getMimeDecoder().decode(cipher));
            Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
            aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(MessageDigest.getInstance("MD5").digest(v.getBytes(StandardCharsets.UTF_8)), "AES"));
            return new String(aes.doFinal(inner), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new Call.Fail("支付密码解析失败");
        }
    }

    private String newPassword(Call c, String name) throws Call.Fail {
        String p = password(c, name);
        if (p.length() < 6 || p.length() > 20) throw new Call.Fail("密码设置要在6到20位之间");
        return p;
    }

    private Account account(String member) throws Call.Fail {
        Account a = accounts.get(member);
        if (a == null) throw new Call.Fail("请先开通连连支付账户");
        return a;
    }

    private void checkPassword(Account a, Call c, String name) throws Call.Fail {
        if (!password(c, name).equals(a.password)) throw new Call.Fail("支付密码错误");
    }

    private synchronized List<Card> cards(String member) {
        return cards.computeIfAbsent(member, k -> new ArrayList<>());
    }

    private Card card(String member, String id) throws Call.Fail {
        for (Card k : cards(member)) if (k.id.equals(id)) return k;
        throw new Call.Fail("请选择银行卡");
    }

    /** The bank of a card number by its leading digits, null when unknown. */
    private String bank(String cardNo) {
        for (JsonElement e : seed.getAsJsonArray("banks"))
            if (cardNo.length() >= 16 && cardNo.startsWith(str(e, "bin"))) return str(e, "name");
        return null;
    }

    /** A payment of a type (1 orders, 2 recharge, 4 discount pay in a shop) with its amount, checked. */
    private Prepay prepay(Call c, String member, String payType) throws Call.Fail {
        Prepay p = new Prepay();
        p.member = member;
        p.type = c.p("type");
        p.payType = payType;
        p.express = !member.equals(c.accountId);
        if (p.type.equals("1")) {
            p.orderIds.addAll(c.all("orderIds"));
            p.amount = Orders.of(state).amountDue(member, p.orderIds).toPlainString();
        } else if (p.type.equals("2") && !c.all("orderIds").isEmpty()) { // the sender's express orders
            BigDecimal due = BigDecimal.ZERO;
            for (String id : c.all("orderIds")) {
                Express.Order o = Express.of(state).orders.get(id);
                if (o == null || !member.equals(o.sender)) throw new Call.Fail("快件不存在");
                if (!Express.UNPAID.equals(o.status)) throw new Call.Fail("快件不是待支付状态");
                due = due.add(new BigDecimal(o.amount));
                p.orderIds.add(id);
            }
            p.amount = due.toPlainString();
        } else if (p.type.equals("3")) { // a tip for the courier of the sender's express order
            p.amount = money(c.p("amount")).toPlainString();
            Express.Order o = Express.of(state).orders.get(c.p("orderIds"));
            if (o == null || !member.equals(o.sender)) throw new Call.Fail("快件不存在");
            if (o.courier == null) throw new Call.Fail("该快件还没有快递员接单");
            p.orderIds.add(o.id);
        } else if (p.type.equals("2") || p.type.equals("4")) {
            p.amount = money(c.p("amount")).toPlainString();
            if (p.type.equals("4") && Shops.of(state).shop(c.p("shopId")) == null) throw new Call.Fail("店铺不存在");
            p.shopId = c.p("shopId");
        } else {
            throw new Call.Fail("支付类型错误");
        }
        p.no = "LL" + System.currentTimeMillis() + id();
        return p;
    }

    /** A card payment goes through: the orders are paid, the express orders opened to couriers, the courier's deposit or the wallet topped up, or the tip given. */
    private void settle(Prepay p) throws Call.Fail {
        if (p.type.equals("1")) Orders.of(state).markPaid(p.member, p.orderIds, p.payType, "银行卡支付");
        if (p.type.equals("2") && !p.orderIds.isEmpty()) for (String id : p.orderIds) Express.of(state).paid(Express.of(state).orders.get(id));
        else if (p.type.equals("2") && p.express) Courier.of(state).depositPaid(p.member, new BigDecimal(p.amount));
        else if (p.type.equals("2")) state.wallet.change(p.member, new BigDecimal(p.amount), "充值");
        if (p.type.equals("3")) {
            Express.Order o = Express.of(state).orders.get(p.orderIds.get(0));
            state.wallet.change(o.courier, new BigDecimal(p.amount), "快件" + o.expressNo + "打赏");
            o.step("0", "寄件人打赏快递员" + p.amount + "元");
        }
        p.paid = true;
    }

    private BigDecimal fee(BigDecimal money, String type) throws Call.Fail {
        JsonObject cash = seed.getAsJsonObject("cash");
        JsonElement rate = cash.getAsJsonObject("rates").get(type);
        if (rate == null) throw new Call.Fail("请选择到账时间");
        if (rate.getAsBigDecimal().signum() == 0) return BigDecimal.ZERO.setScale(2);
        return money.multiply(rate.getAsBigDecimal()).max(cash.get("minFee").getAsBigDecimal()).setScale(2, RoundingMode.HALF_UP);
    }

    private String today(String member) {
        return member + " " + LocalDate.now();
    }

    static void register(Backend b) throws IOException {
        State s = b.state;
        Pay p = of(s);
        p.https(b);
        b.route("member/randomPassword", c -> {
            who(s, c);
            String key = UUID.randomUUID().toString(), value = String.valueOf(RND.nextInt(1000000000));
            synchronized (p) {
                p.keys.put(key, value);
            }
            Map<String, String> r = new LinkedHashMap<>();
            r.put("random_key", key);
            r.put("license", "stand-in");
            r.put("rsa_public_content", Base64.getEncoder().encodeToString(p.rsa.getPublic().getEncoded()));
            r.put("random_value", value);
            return r;
        });
        b.route("member/judge", c -> p.accounts.containsKey(who(s, c)) ? "1" : "0");
        b.route("member/LLWallet", c -> {
            String who = who(s, c), mobile = mobile(c, "mobile");
            if (p.accounts.containsKey(who)) throw new Call.Fail("您已开通连连支付账户");
            p.sms(mobile);
            Map<String, String> r = new LinkedHashMap<>();
            r.put("userId", "LL" + who);
            r.put("token", p.ticket(who, "wallet", mobile, null));
            return r;
        });
        b.route("member/LLWalletVerify", c -> {
            Ticket t = p.ticket(c, "wallet", false);
            if (!c.p("userId").equals("LL" + t.member)) throw new Call.Fail("验证信息已失效，请重新获取验证码");
            p.checkCode(t.mobile, c.need("verify_code", "请输入验证码"));
            p.ticket(c, "wallet", true);
            Map<String, String> r = new LinkedHashMap<>();
            r.put("userId", "LL" + t.member);
            r.put("token", p.ticket(t.member, "open", t.mobile, null));
            return r;
        });
        b.route("member/openAccountOne", c -> {
            Ticket t = p.ticket(c, "open", false);
            Account a = new Account();
            a.userId = "LL" + t.member;
            a.mobile = t.mobile;
            a.name = c.need("name", "请输入姓名").trim();
            a.idCard = c.p("idCard").trim().toUpperCase();
            if (!a.idCard.matches("\\d{17}[\\dX]")) throw new Call.Fail("请输入正确的身份证号");
            a.expIdcard = c.need("exp_idcard", "请选择身份证有效期");
            a.job = c.p("oid_job");
            boolean job = false;
            for (JsonElement e : s.dictionary.getAsJsonArray("oid_job")) job |= str(e, "value").equals(a.job);
            if (!job) throw new Call.Fail("请选择职业");
            a.password = p.newPassword(c, "pwd_pay");
            synchronized (p) {
                if (p.accounts.containsKey(t.member)) throw new Call.Fail("您已开通连连支付账户");
                p.ticket(c, "open", true);
                p.accounts.put(t.member, a);
            }
            return null;
        });
        b.route("account/bankBin", c -> {
            String bank = p.bank(c.p("cardNo").trim());
            if (bank != null) return bank;
            return new Call.Raw("application/json; charset=utf-8", "{\"code\":\"0\",\"message\":\"成功\",\"result\":null}".getBytes(StandardCharsets.UTF_8));
        });
        b.route("account/save", c -> {
            String who = who(s, c);
            Account a = p.account(who);
            Card k = new Card();
            k.cardNo = c.need("cardNo", "请输入银行卡号码").trim();
            k.bankName = p.bank(k.cardNo);
            if (k.bankName == null) throw new Call.Fail("请输入正确的银行卡号");
            k.realName = c.need("realName", "请输入持卡人姓名").trim();
            if (!k.realName.equals(a.name)) throw new Call.Fail("持卡人须为实名认证本人");
            k.openingBank = c.need("openingBank", "请输入开户支行名称").trim();
            k.mobile = mobile(c, "mobile");
            k.type = c.p("type");
            if (k.type.equals("3") && (c.p("cvv2").isEmpty() || c.p("vali_date").isEmpty())) throw new Call.Fail("请输入信用卡安全码和有效期");
            for (Card o : p.cards(who)) if (o.cardNo.equals(k.cardNo)) throw new Call.Fail("该银行卡已绑定");
            p.sms(k.mobile);
            Map<String, String> r = new LinkedHashMap<>();
            r.put("mobile", k.mobile);
            r.put("token", p.ticket(who, "card", k.mobile, k));
            r.put("cardNo", k.cardNo);
            r.put("name", k.realName);
            r.put("bankName", k.bankName);
            r.put("openingBank", k.openingBank);
            r.put("cvv2", c.p("cvv2"));
            r.put("vali_date", c.p("vali_date"));
            r.put("type", k.type);
            return r;
        });
        b.route("account/verification", c -> {
            Ticket t = p.ticket(c, "card", false);
            p.checkCode(t.mobile, c.need("code", "请输入验证码"));
            p.ticket(c, "card", true);
            Card k = (Card) t.data;
            synchronized (p) {
                for (Card o : p.cards(t.member)) if (o.cardNo.equals(k.cardNo)) throw new Call.Fail("该银行卡已绑定");
                k.id = p.id();
                p.cards(t.member).add(k);
            }
            return k;
        });
        b.route("account/select", c -> {
            String who = who(s, c);
            p.account(who);
            synchronized (p) {
                return new ArrayList<>(p.cards(who));
            }
        });
        b.route("order/discountsAmount", c -> money(c.p("amount")).multiply(p.seed.get("discount").getAsBigDecimal()).setScale(2, RoundingMode.HALF_UP).toPlainString());
        b.route("wallet/payBalance", c -> {
            String who = who(s, c);
            Orders o = Orders.of(s);
            synchronized (o) {
                BigDecimal due = o.amountDue(who, c.all("orderIds"));
                s.wallet.change(who, due.negate(), "余额支付");
                o.markPaid(who, c.all("orderIds"), "1", "余额支付");
            }
            return null;
        });
        b.route("pay/preparePay", c -> {
            Prepay x = p.prepay(c, who(s, c), "2");
            synchronized (p) {
                p.prepays.put(x.no, x);
            }
            Map<String, String> r = new LinkedHashMap<>();
            r.put("orderNo", x.no);
            r.put("payAmount", x.amount);
            r.put("remark", x.type.equals("1") ? "订单支付" : x.type.equals("2") ? "钱包充值" : "优惠买单");
            r.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            r.put("nonceStr", UUID.randomUUID().toString().replace("-", ""));
            r.put("package_", "Sign=WXPay");
            r.put("signType", "MD5");
            r.put("parterId", p.seed.get("wxPartnerId").getAsString());
            r.put("prepayId", "wx" + x.no);
            StringBuilder sign = new StringBuilder();
            for (String v : r.values()) sign.append(v).append('&');
            StringBuilder hex = new StringBuilder();
            for (byte y : MessageDigest.getInstance("MD5").digest(sign.toString().getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02X", y));
            r.put("paySign", hex.toString());
            return r;
        });
        b.route("llpay/prepay", c -> {
            String who = who(s, c);
            if (c.p("type").isEmpty()) { // the SMS dialog's resend: a new code for the caller's card payment under way
                String mobile = null;
                synchronized (p) {
                    for (Ticket t : p.tickets.values()) if (t.member.equals(who) && t.kind.equals("prepay")) mobile = t.mobile;
                }
                if (mobile == null) throw new Call.Fail("支付信息已失效");
                p.sms(mobile);
                return null;
            }
            Account a = p.accounts.get(who);
            Prepay x = p.prepay(c, who, "3");
            String mobile;
            if (!c.p("accountId").isEmpty()) {
                mobile = p.card(who, c.p("accountId")).mobile;
            } else {
                String cardNo = c.need("card_no", "请输入银行卡号").trim();
                if (p.bank(cardNo) == null) throw new Call.Fail("请输入正确的银行卡号");
                String name = c.need("acct_name", "请输入持卡人姓名").trim();
                if (a != null && !name.equals(a.name)) throw new Call.Fail("持卡人须为实名认证本人");
                if (!c.p("idCard").trim().toUpperCase().matches("\\d{17}[\\dX]")) throw new Call.Fail("请输入正确的身份证号");
                mobile = mobile(c, "phone");
            }
            if (c.p("payType").equals("3") && (c.p("cvv2").isEmpty() || c.p("vali_date").isEmpty())) throw new Call.Fail("请输入信用卡安全码和有效期");
            if (a != null) p.checkPassword(a, c, "pwd_pay");
            synchronized (p) {
                p.prepays.put(x.no, x);
            }
            p.sms(mobile);
            Map<String, String> r = new LinkedHashMap<>();
            r.put("ret_code", "8888");
            r.put("token", p.ticket(who, "prepay", mobile, x));
            r.put("money_order", x.amount);
            r.put("no_order", x.no);
            r.put("mobile", mobile);
            return r;
        });
        b.route("llpay/verificationPrepay", c -> {
            Ticket t = p.ticket(c, "prepay", false);
            Prepay x = (Prepay) t.data;
            if (!x.no.equals(c.p("no_order")) || !x.amount.equals(c.p("money_order"))) throw new Call.Fail("支付信息已失效");
            p.checkCode(t.mobile, c.need("verificationCode", "请输入验证码"));
            p.ticket(c, "prepay", true);
            if (!billingPays) throw new Call.Fail("银行卡扣款未成功，本次未支付");
            p.settle(x);
            return null;
        });
        b.route("wallet/select/business", c -> {
            String who = who(s, c);
            JsonObject cash = p.seed.getAsJsonObject("cash");
            Map<String, String> r = new LinkedHashMap<>();
            r.put("money", s.wallet.balance(who).setScale(2, RoundingMode.HALF_UP).toPlainString());
            r.put("limit", cash.get("limit").getAsString());
            r.put("time", String.valueOf(cash.get("times").getAsInt() - p.cashTimes.getOrDefault(p.today(who), 0)));
            return r;
        });
        b.route("wallet/cash/charge", c -> p.fee(money(c.p("money")), c.p("type")).toPlainString());
        b.route("wallet/cash/apply", c -> {
            String who = who(s, c);
            Account a = p.account(who);
            Card k = p.card(who, c.p("accountId"));
            BigDecimal m = money(c.p("money")), fee = p.fee(m, c.p("payTime_type"));
            if (!who.equals(c.accountId) && fee.signum() > 0) fee = m.multiply(Courier.of(s).brokerage()).setScale(2, RoundingMode.HALF_UP); // the courier's screen shows this rate
            JsonObject cash = p.seed.getAsJsonObject("cash");
            if (m.compareTo(cash.get("limit").getAsBigDecimal()) > 0) throw new Call.Fail("超过单笔提现限额");
            if (p.cashTimes.getOrDefault(p.today(who), 0) >= cash.get("times").getAsInt()) throw new Call.Fail("今日提现次数已用完");
            if (m.add(fee).compareTo(s.wallet.balance(who)) > 0) throw new Call.Fail("余额不足");
            p.checkPassword(a, c, "pwd_pay");
            if (!billingPays) throw new Call.Fail("提现失败：银行卡代付暂不可用");
            s.wallet.change(who, m.add(fee).negate(), "提现-" + k.bankName);
            synchronized (p) {
                p.cashTimes.merge(p.today(who), 1, Integer::sum);
            }
            return null;
        });
        b.route("member/bankCardAccredit/Apply", c -> {
            String who = who(s, c);
            p.account(who);
            Card k = p.card(who, c.p("accountId"));
            if (!c.p("mobile").trim().equals(k.mobile)) throw new Call.Fail("手机号与银行预留手机号不一致");
            p.sms(k.mobile);
            Map<String, String> r = new LinkedHashMap<>();
            r.put("accountId", k.id);
            r.put("token", p.ticket(who, "accredit", k.mobile, k));
            return r;
        });
        b.route("member/bankCardAccredit/Verification", c -> {
            Ticket t = p.ticket(c, "accredit", false);
            Card k = (Card) t.data;
            if (!k.id.equals(c.p("accountId"))) throw new Call.Fail("验证信息已失效，请重新获取验证码");
            p.checkCode(t.mobile, c.need("verify_code", "请输入验证码"));
            p.ticket(c, "accredit", true);
            Map<String, String> r = new LinkedHashMap<>();
            r.put("accountId", k.id);
            r.put("token", p.ticket(t.member, "reset", t.mobile, k));
            return r;
        });
        b.route("member/findPassword", c -> {
            Ticket t = p.ticket(c, "reset", false);
            Card k = (Card) t.data;
            if (!k.id.equals(c.p("accountId"))) throw new Call.Fail("验证信息已失效，请重新获取验证码");
            String pw = p.newPassword(c, "pwdNew");
            p.ticket(c, "reset", true);
            synchronized (p) {
                p.account(t.member).password = pw;
            }
            return null;
        });
    }

    /** The https stand-in: a CONNECT proxy that ends TLS with its own certificate for HTTPS_HOSTS and passes each request on to the backend. */
    private void https(Backend b) throws IOException {
        trustStore = new File(System.getProperty("java.io.tmpdir"), "pay-https-" + ProcessHandle.current().pid() + ".p12");
        try {
            if (!trustStore.exists()) { // one certificate a JVM, so a trust setting made once holds for each backend in it
                trustStore.deleteOnExit();
                Process k = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "https", "-keyalg", "RSA",
                        "-keysize", "2048", "-validity", "3650", "-dname", "CN=" + HTTPS_HOSTS[0], "-ext", "SAN=dns:" + String.join(",dns:", HTTPS_HOSTS),
                        "-storetype", "PKCS12", "-keystore", trustStore.getPath(), "-storepass", STORE_PASSWORD, "-keypass", STORE_PASSWORD)
                        .redirectErrorStream(true).start();
                k.getInputStream().readAllBytes();
                if (k.waitFor() != 0) throw new IOException("keytool failed");
            }
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(trustStore)) {
                ks.load(in, STORE_PASSWORD.toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, STORE_PASSWORD.toCharArray());
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(kmf.getKeyManagers(), null, null);
            ServerSocket server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
            httpsPort = server.getLocalPort();
            System.out.println("https stand-in: -Dhttps.proxyHost=127.0.0.1 -Dhttps.proxyPort=" + httpsPort + " -Djavax.net.ssl.trustStore="
                    + trustStore + " -Djavax.net.ssl.trustStorePassword=" + STORE_PASSWORD);
            daemon(() -> {
                while (true) {
                    Socket raw = server.accept();
                    daemon(() -> tunnel(raw, tls, b));
                }
            });
        } catch (GeneralSecurityException | InterruptedException e) {
            throw new IOException(e);
        }
    }

    private interface Job {
        void run() throws Exception;
    }

    private static void daemon(Job j) {
        Thread t = new Thread(() -> {
            try {
                j.run();
            } catch (Exception e) {
                // the connection ended
            }
        });
        t.setDaemon(true);
        t.start();
    }

    /** One CONNECT: its head is read and answered, then TLS is ended here and the plain bytes go both ways to the backend. */
    private static void tunnel(Socket raw, SSLContext tls, Backend b) throws Exception {
        try (Socket in = raw) {
            InputStream head = in.getInputStream();
            for (int n = 0, ch; n < 4 && (ch = head.read()) >= 0; ) n = ch == "\r\n\r\n".charAt(n) ? n + 1 : ch == '\r' ? 1 : 0;
            in.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            try (SSLSocket sec = (SSLSocket) tls.getSocketFactory().createSocket(in, HTTPS_HOSTS[0], in.getPort(), true);
                 Socket out = new Socket(InetAddress.getLoopbackAddress(), b.port())) {
                sec.setUseClientMode(false);
                daemon(() -> {
                    try (Socket o = out) {
                        pipe(sec.getInputStream(), o.getOutputStream());
                    }
                });
                pipe(out.getInputStream(), sec.getOutputStream());
            }
        }
    }

    private static void pipe(InputStream from, OutputStream to) throws IOException {
        byte[] buf = new byte[8192];
        for (int n; (n = from.read(buf)) >= 0; ) {
            to.write(buf, 0, n);
            to.flush();
        }
    }
}
