/*
 * A library Message with public setters for its content, type, creation time and server id. It
 * also carries its own status, content type name and receipt fields: an unreceipted count, its
 * time and a receipted flag.
 */
package cn.zensaro.biz.chatroom;

import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.android.api.model.Message;

public class ChatMessage extends Message {
    private String contentTypeName;
    private MessageStatus status;
    private int unreceiptCnt;
    private long unreceiptMtime;
    private int receiptedFlag;

    /**
     * setContent, setContentType, setCreateTime and setServerMessageId write fields inherited from
     * Message; the other setters write fields declared here.
     */
    public void setContent(MessageContent content) {
        this.content = content;
    }

    public void setContentType(ContentType contentType) {
        this.contentType = contentType;
    }

    public void setContentTypeName(String contentTypeName) {
        this.contentTypeName = contentTypeName;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setServerMessageId(Long serverMessageId) {
        this.serverMessageId = serverMessageId;
    }

    public void setStatus(MessageStatus status) {
        this.status = status;
    }

    public void setUnreceiptCnt(int unreceiptCnt) {
        this.unreceiptCnt = unreceiptCnt;
    }

    public long getUnreceiptMtime() {
        return unreceiptMtime;
    }

    public void setUnreceiptMtime(long unreceiptMtime) {
        this.unreceiptMtime = unreceiptMtime;
    }

    public void setReceiptedFlag(int receiptedFlag) {
        this.receiptedFlag = receiptedFlag;
    }
}
