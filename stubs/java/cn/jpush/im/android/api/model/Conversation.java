// Stand-in for the JMessage IM SDK (cn.jpush.im): a conversation kept by the in-memory service; subclasses may fill and override the rest.
package cn.jpush.im.android.api.model;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.ConversationType;

public abstract class Conversation {
    protected ConversationType type;
    protected String targetId;
    /** The target's app key (named as the subclasses read it). */
    protected String conversationCache;
    protected String title;
    /** The target's UserInfo (single) or group information. */
    protected Object targetInfo;
    protected Message latestMessage;
    protected long lastMsgDate;
    protected int unReadMsgCnt;
    protected final List<Message> messages = new ArrayList<>();

    public ConversationType getType() {
        return type;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getTargetAppKey() {
        return conversationCache;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Object getTargetInfo() {
        return targetInfo;
    }

    public Message getLatestMessage() {
        return latestMessage;
    }

    public long getLastMsgDate() {
        return lastMsgDate;
    }

    public int getUnReadMsgCnt() {
        return unReadMsgCnt;
    }

    public boolean resetUnreadCount() {
        unReadMsgCnt = 0;
        return true;
    }

    /** Makes a message of this conversation, kept as its latest. */
    public Message createSendMessage(MessageContent messageContent) {
        Message message = new Message() {{
            targetType = type;
            targetID = targetId;
            fromAppKey = conversationCache;
            content = messageContent;
            contentType = messageContent.getContentType();
            createTime = System.currentTimeMillis();
        }};
        messages.add(message);
        latestMessage = message;
        lastMsgDate = message.createTime;
        return message;
    }

    /** Keeps a message that came from the target, as latest and unread. */
    public Message receive(MessageContent messageContent) {
        Message message = createSendMessage(messageContent);
        unReadMsgCnt++;
        return message;
    }

    public List<Message> getAllMessage() {
        return new ArrayList<>(messages);
    }
}
