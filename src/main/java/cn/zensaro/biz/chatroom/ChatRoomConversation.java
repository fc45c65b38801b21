/*
 * Represents a chat room conversation that keeps no message history, counts, unread state, draft
 * or do-not-disturb setting: those methods only log a warning and return 0, false or nothing. The
 * update methods first pass the connection check in CallbackHelper.checkConnectedCallback, then
 * validate their arguments and change the ChatMessage object in memory. Receipt updates only ever
 * touch the conversation's latest message. getTargetInfo builds a ChatRoomDetail on first use and
 * fills it in from an asynchronous room-info request, after which it refreshes the title and posts
 * a ConversationRefreshEvent. Every log text comes from the strings table, which the static block
 * at the end of the class fills in when the class loads.
 */
package cn.zensaro.biz.chatroom;

import cn.zensaro.common.task.TaskResult;
import cn.zensaro.common.event.EventBus2;
import cn.zensaro.biz.callback.CallbackHelper;
import cn.zensaro.biz.conversation.ConversationManager;
import cn.zensaro.biz.httptask.task.GetChatRoomInfoTask;
import cn.zensaro.biz.protocol.model.receipt.ReceiptInfo;
import cn.zensaro.common.logging.Logger2;
import cn.jpush.im.android.api.callback.RequestCallback;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.android.api.event.ConversationRefreshEvent;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.api.BasicCallback;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ChatRoomConversation extends BaseConversation
{
  static final String TAG = "";

  /**
   * Ignores the range and always reports a count of zero, because no message history is kept.
   */
  @Override
  public final TaskResult<Long> getMessageCount(long from, long to)
  {
    Logger2.warn(TAG, strings[15]);
    return TaskResult.forResult(Long.valueOf(0L));
  }
  
  /**
   * Returns null rather than a TaskResult when the connection check fails. Each receipt is
   * compared only with the latest message, so if the receipts carry ids 5 and 7 and the latest
   * message has id 7, only the counts from the receipt with id 7 are applied.
   */
  @Override
  public final TaskResult<Void> updateReceipts(Collection<ReceiptInfo> receipts)
  {
    if (!CallbackHelper.checkConnectedCallback(strings[27], null))
      return null;
    Iterator iterator = receipts.iterator();
    while (true)
    {
      if (!iterator.hasNext())
        return TaskResult.forResult(null);
      ReceiptInfo receipt = (ReceiptInfo)iterator.next();
      // The latest message is looked up again on each pass, so the comparison uses whatever
      // message is latest at that moment.
      ChatMessage latest = (ChatMessage)getLatestMessage();
      if ((latest != null) && (receipt.getServerMessageId() == latest.getServerMessageId().longValue()))
      {
        latest.setUnreceiptCnt(receipt.getUnreceiptCnt());
        latest.setUnreceiptMtime(receipt.getUnreceiptMtime());
      }
    }
  }

  /**
   * Records the message as the conversation's last message only when it is not older than the
   * current last-message date. A tie also replaces it, so the later arrival wins, while an older
   * message is returned without being recorded.
   */
  @Override
  protected final Message addMessage(ChatMessage message)
  {
    if (message.getCreateTime() >= getLastMsgDate())
    {
      ConversationManager.getInstance().updateLastMessage(type, targetId, conversationCache, message);
    }
    return message;
  }

  @Override
  public final String getTitle() {
    return this.title;
  }

  /**
   * The title cannot be set by callers; only the room-info callback in getTargetInfo changes it.
   */
  @Override
  public final void setTitle(String title) {
    Logger2.warn(TAG, strings[14]);
  }

  @Override
  protected final boolean setNoDisturb(int flag) {
    Logger2.warn(TAG, strings[29]);
    return false;
  }

  /**
   * Only a strictly newer modification time is applied. If 100 is stored, an update with mtime 100
   * returns false and one with 150 returns true. The message must be a ChatMessage because of the
   * cast.
   */
  @Override
  public final boolean updateUnreceiptInfo(Message message, int unreceiptCnt, long mtime) {
    if (!CallbackHelper.checkConnectedCallback(strings[23], null))
      return false;
    ChatMessage chatMessage = (ChatMessage)message;
    if (mtime > chatMessage.getUnreceiptMtime())
    {
      chatMessage.setUnreceiptCnt(unreceiptCnt);
      chatMessage.setUnreceiptMtime(mtime);
      return true;
    }
    return false;
  }

  /**
   * Changes the creation time only; it does not re-run the last-message check done in addMessage.
   */
  @Override
  public final boolean updateMessageTime(Message message, long time) {
    if (!CallbackHelper.checkConnectedCallback(strings[20], null))
      return false;
    ((ChatMessage)message).setCreateTime(time);
    return true;
  }

  @Override
  public final boolean updateMessageContent(Message message, MessageContent content) {
    if (!CallbackHelper.checkConnectedCallback(strings[18], null))
      return false;
    if ((message == null) || (content == null))
    {
      Logger2.error(TAG, strings[16] + message + strings[17] + content);
      return false;
    }
    ChatMessage chatMessage = (ChatMessage)message;
    // The type and its name are both taken from the new content, so the two stay consistent with
    // it.
    chatMessage.setContentType(content.getContentType());
    chatMessage.setContentTypeName(content.getContentType().toString());
    chatMessage.setContent(content);
    return true;
  }

  @Override
  public final boolean updateMessageStatus(Message message, MessageStatus status) {
    if (!CallbackHelper.checkConnectedCallback(strings[8], null))
      return false;
    if ((message == null) || (status == null))
    {
      Logger2.error(TAG, strings[9] + message + strings[7] + status);
      return false;
    }
    ((ChatMessage)message).setStatus(status);
    return true;
  }

  @Override
  public final boolean updateMessageId(Message message, Long serverMessageId) {
    if (!CallbackHelper.checkConnectedCallback(strings[10], null))
      return false;
    // Server ids must be positive, so an id of 0 is logged and rejected.
    if ((message == null) || (0L >= serverMessageId.longValue()))
    {
      Logger2.error(TAG, strings[9] + message + strings[11] + serverMessageId);
      return false;
    }
    ((ChatMessage)message).setServerMessageId(serverMessageId);
    return true;
  }

  @Override
  public final synchronized int getTotalMsgCnt() {
    Logger2.warn(TAG, strings[12]);
    return 0;
  }

  @Override
  public final void setDraftText(String text) {
    Logger2.warn(TAG, strings[26]);
  }

  @Override
  public synchronized boolean resetUnreadCount() {
    Logger2.warn(TAG, strings[13]);
    return false;
  }

  /**
   * Returns true whether or not any id matched. Because equals is called on the given id, a latest
   * message with no server id simply does not match.
   */
  @Override
  public final boolean markAsReceipted(Collection<Long> serverMessageIds) {
    if (!CallbackHelper.checkConnectedCallback(strings[24], null))
      return false;
    Iterator iterator = serverMessageIds.iterator();
    while (true)
    {
      if (!iterator.hasNext())
        return true;
      Long serverMessageId = (Long)iterator.next();
      ChatMessage latest = (ChatMessage)getLatestMessage();
      if ((latest != null) && (serverMessageId.equals(latest.getServerMessageId()))) {
        latest.setReceiptedFlag(1);
      }
    }
  }

  /**
   * Returns null when not connected. The first call makes a placeholder detail from the numeric
   * targetId and stores it before the request starts, so later calls return the placeholder and
   * start no extra fetch while the request is pending. The name is copied only when the title
   * differs from the id.
   */
  @Override
  public Object getTargetInfo() {
    if (!CallbackHelper.checkConnectedCallback(strings[28], null))
      return null;
    if (this.targetInfo == null)
    {
      ChatRoomDetail detail = new ChatRoomDetail(Long.parseLong(this.targetId));
      if (!this.targetId.equals(this.title))
        detail.setName(this.title);
      this.targetInfo = detail;
      new GetChatRoomInfoTask(Collections.singleton(Long.parseLong(this.targetId)), new RequestCallback()
      {
        // This single-string field hides the outer strings table inside the callback.
        private final String strings;

        // Decodes the obfuscated string used by this callback.
        {
          char[] chars = "".toCharArray();
          int position = 0;
          do
          {
            int mask = 45;
            switch (position % 5)
            {
            case 0:
              mask = 64;
              break;
            case 1:
              mask = 65;
              break;
            case 3:
              mask = 87;
              break;
            default:
              break;
            }
            chars[position] = (char)(chars[position] ^ mask);
            position++;
          }
          while (position < chars.length);
          strings = new String(chars).intern();
        }

        @Override
        public final void gotResult(int status, String desc, Object content)
        {
          List rooms = (List)content;
          ChatRoomDetail detail;
          // On failure or an empty result, targetInfo is cleared so that the next getTargetInfo
          // call tries again.
          if ((status != 0) || (rooms.size() <= 0))
          {
            ChatRoomConversation.this.targetInfo = null;
            Logger2.info(TAG, strings);
            return;
          }
          // The data is copied into the object already handed out, so callers that hold it see the
          // new fields. The title falls back to targetId when the room has no name.
          detail = (ChatRoomDetail)ChatRoomConversation.this.targetInfo;
          detail.copyFrom((ChatRoomDetail)rooms.get(0));
          ChatRoomConversation.this.title = detail.getName() == null ? ChatRoomConversation.this.targetId : detail.getName();
          EventBus2.getInstance().post(new ConversationRefreshEvent(ChatRoomConversation.this, ConversationRefreshEvent.Reason.CONVERSATION_INFO_UPDATED));
        }
      }
      , false).execute();
    }
    return this.targetInfo;
  }

  /**
   * All four arguments and the message content must be non-null; the value is written into the
   * content's extras.
   */
  @Override
  public boolean updateMessageExtra(Message message, String key, Boolean value) {
    if (!CallbackHelper.checkConnectedCallback(strings[5], null))
      return false;
    if ((message == null) || (message.getContent() == null) || (key == null) || (value == null))
    {
      Logger2.error(TAG, strings[4] + message + strings[6] + key + strings[3] + value);
      return false;
    }
    ((ChatMessage)message).getContent().setBooleanExtra(key, value.booleanValue());
    return true;
  }

  @Override
  public boolean updateMessageExtra(Message message, String key, Number value) {
    if (!CallbackHelper.checkConnectedCallback(strings[5], null))
      return false;
    if ((message == null) || (message.getContent() == null) || (key == null) || (value == null))
    {
      Logger2.error(TAG, strings[4] + message + strings[6] + key + strings[3] + value);
      return false;
    }
    ((ChatMessage)message).getContent().setNumberExtra(key, value);
    return true;
  }

  @Override
  public boolean updateMessageExtra(Message message, String key, String value) {
    if (!CallbackHelper.checkConnectedCallback(strings[5], null))
      return false;
    if ((message == null) || (message.getContent() == null) || (key == null) || (value == null))
    {
      Logger2.error(TAG, strings[4] + message + strings[6] + key + strings[3] + value);
      return false;
    }
    ((ChatMessage)message).getContent().setStringExtra(key, value);
    return true;
  }

  /**
   * Needs a message with content and a non-null map; the map is passed as it stands to the
   * content's setExtras.
   */
  @Override
  public boolean updateMessageExtras(Message message, Map<String, String> extras) { if (!CallbackHelper.checkConnectedCallback(strings[2], null))
      return false;
    if ((message == null) || (message.getContent() == null) || (extras == null))
    {
      Logger2.error(TAG, strings[1] + message + strings[0] + extras);
      return false;
    }
    ((ChatMessage)message).getContent().setExtras(extras);
    return true;
  }

  @Override
  public int getUnReadMsgCnt() {
    Logger2.warn(TAG, strings[19]);
    return 0;
  }

  @Override
  public synchronized boolean setUnReadMessageCnt(int unReadMessageCnt)
  {
    Logger2.warn(TAG, strings[25]);
    return false;
  }
  /**
   * Holds 30 entries, filled by the static block below; each method uses its own indices.
   */
  private static final String[] strings = new String[30];

  @Override
  public void retractMessage(Message message, BasicCallback callback) {
    Logger2.warn(TAG, strings[22]);
    // Retraction is not supported in chat rooms, so the callback always receives error code
    // 871326.
    CallbackHelper.sendResult(callback, 871326, strings[21]);
  }

  // Decodes the obfuscated strings used by this class.
  static
  {
    String[] encoded = {
      "", "", "", "", "", "", "", "", "", "",
      "", "", "", "", "", "", "", "", "", "",
      "", "", "", "", "", "", "", "", "", ""
    };
    // Each character is XORed with a mask that cycles by its position modulo 5 (28, 41, 94, 106,
    // 38). Position 7, for example, gives remainder 2 and mask 94.
    for (int index = 0; index < encoded.length; index++)
    {
      char[] chars = encoded[index].toCharArray();
      int position = 0;
      do
      {
        int mask;
        switch (position % 5)
        {
        case 0:
          mask = 28;
          break;
        case 1:
          mask = 41;
          break;
        case 2:
          mask = 94;
          break;
        case 3:
          mask = 106;
          break;
        default:
          mask = 38;
          break;
        }
        chars[position] = (char)(chars[position] ^ mask);
        position++;
      }
      while (position < chars.length);
      strings[index] = new String(chars).intern();
    }
  }
}
