// Stand-in for the app's server: each member's wallet, its balance and the records of each change, shared by the parts that fill or spend it.
package backend;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Wallet {
    public static class Record {
        public String amount, createTime, remark;
    }

    public final Map<String, BigDecimal> balance = new HashMap<>();
    /** Newest first, by member id. */
    public final Map<String, List<Record>> records = new HashMap<>();
    /** Each courier's express deposit, outside the balance, by member id. */
    public final Map<String, BigDecimal> deposit = new HashMap<>();

    public BigDecimal balance(String member) {
        return balance.getOrDefault(member, BigDecimal.ZERO);
    }

    /** Adds amount (negative to spend) to the member's balance and records it; refuses to go below zero. */
    public synchronized void change(String member, BigDecimal amount, String remark) throws Call.Fail {
        BigDecimal now = balance(member).add(amount);
        if (now.signum() < 0) throw new Call.Fail("余额不足");
        balance.put(member, now);
        Record r = new Record();
        r.amount = (amount.signum() > 0 ? "+" : "") + amount.toPlainString();
        r.createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        r.remark = remark;
        records.computeIfAbsent(member, k -> new ArrayList<>()).add(0, r);
    }
}
