// Stand-in for the JMessage IM SDK (cn.jpush.im): an IM message; whoever makes one fills the fields.
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.api.BasicCallback;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.ConversationType;

public abstract class Message {
    protected ConversationType targetType;
    protected String targetID;
    protected String fromAppKey;
    protected MessageContent content;
    protected ContentType contentType;
    protected long createTime;
    protected Long serverMessageId;
    /** Called by JMessageClient.sendMessage once the service keeps the message. */
    public BasicCallback sendCompleteCallback;

    public void setOnSendCompleteCallback(BasicCallback callback) {
        sendCompleteCallback = callback;
    }

    public ConversationType getTargetType() {
        return targetType;
    }

    public String getTargetID() {
        return targetID;
    }

    public String getFromAppKey() {
        return fromAppKey;
    }

    public MessageContent getContent() {
        return content;
    }

    public ContentType getContentType() {
        return contentType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public Long getServerMessageId() {
        return serverMessageId;
    }
}
