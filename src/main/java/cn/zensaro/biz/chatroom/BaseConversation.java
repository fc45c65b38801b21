/*
 * Base for conversations that adds local state to the library Conversation: a local id, a
 * no-disturb flag, a latest-message summary, extra text, a display title and a signature. The
 * plain setters only change fields in memory, some of them inherited ones. refresh announces a
 * change by posting a refresh event on EventBus2. Message-level work, such as counts, receipts,
 * per-message updates, draft text and retraction, is left abstract for subclasses.
 */
package cn.zensaro.biz.chatroom;

import cn.zensaro.biz.protocol.model.receipt.ReceiptInfo;
import cn.zensaro.common.event.EventBus2;
import cn.zensaro.common.task.TaskResult;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.android.api.event.ConversationRefreshEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.api.BasicCallback;

import java.util.Collection;
import java.util.Map;

public abstract class BaseConversation extends Conversation {
    protected long localId;
    /**
     * Kept as an int; isNoDisturb treats only 1 as on, so 0 and 2 both read as off.
     */
    protected int noDisturb;
    protected ContentType latestType;
    protected long latestTime;
    protected String latestText;
    protected String extra;
    protected String displayTitle;
    protected String signature;

    public long getLocalId() {
        return localId;
    }

    public boolean isNoDisturb() {
        return noDisturb == 1;
    }

    /**
     * Writes the inherited unread field in memory only; setUnReadMessageCnt is the abstract
     * counterpart that returns a result.
     */
    public void setUnreadCount(int count) {
        unReadMsgCnt = count;
    }

    public void setLastMsgDate(long date) {
        lastMsgDate = date;
    }

    /**
     * Subscribers of EventBus2's bus get this conversation with reason CONVERSATION_INFO_UPDATED.
     * Calling it after the setters lets listeners read the new values.
     */
    public void refresh() {
        EventBus2.getInstance().post(new ConversationRefreshEvent(this, ConversationRefreshEvent.Reason.CONVERSATION_INFO_UPDATED));
    }

    /**
     * Stores the inherited latest message; latestType, latestTime and latestText are separate
     * fields and are not derived from it.
     */
    public void setLatestMessage(Message message) {
        latestMessage = message;
    }

    public void setLatestType(ContentType type) {
        latestType = type;
    }

    public void setLatestTime(long time) {
        latestTime = time;
    }

    public void setLatestText(String text) {
        latestText = text;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setDisplayTitle(String title) {
        displayTitle = title;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public abstract TaskResult<Long> getMessageCount(long from, long to);

    public abstract TaskResult<Void> updateReceipts(Collection<ReceiptInfo> receipts);

    protected abstract Message addMessage(ChatMessage message);

    protected abstract boolean setNoDisturb(int flag);

    public abstract boolean updateUnreceiptInfo(Message message, int unreceiptCnt, long mtime);

    public abstract boolean updateMessageTime(Message message, long time);

    public abstract boolean updateMessageContent(Message message, MessageContent content);

    public abstract boolean updateMessageStatus(Message message, MessageStatus status);

    public abstract boolean updateMessageId(Message message, Long serverMessageId);

    public abstract int getTotalMsgCnt();

    public abstract void setDraftText(String text);

    public abstract boolean markAsReceipted(Collection<Long> serverMessageIds);

    /**
     * The three overloads store a Boolean, Number or String value under one key;
     * updateMessageExtras takes a whole String map at once.
     */
    public abstract boolean updateMessageExtra(Message message, String key, Boolean value);

    public abstract boolean updateMessageExtra(Message message, String key, Number value);

    public abstract boolean updateMessageExtra(Message message, String key, String value);

    public abstract boolean updateMessageExtras(Message message, Map<String, String> extras);

    public abstract boolean setUnReadMessageCnt(int count);

    public abstract void retractMessage(Message message, BasicCallback callback);
}
