/*
 * Read-only receipt data for one server message: its unreceipted count and that count's time.
 */
package cn.zensaro.biz.protocol.model.receipt;

public class ReceiptInfo {
    private long serverMessageId;
    private int unreceiptCnt;
    private long unreceiptMtime;

    public long getServerMessageId() {
        return serverMessageId;
    }

    public int getUnreceiptCnt() {
        return unreceiptCnt;
    }

    public long getUnreceiptMtime() {
        return unreceiptMtime;
    }
}
