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

  @Override
  public final TaskResult<Long> getMessageCount(long paramLong1, long paramLong2)
  {
    Logger2.warn(TAG, strings[15]);
    return TaskResult.forResult(Long.valueOf(0L));
  }
  
  @Override
  public final TaskResult<Void> updateReceipts(Collection<ReceiptInfo> paramCollection)
  {
    if (!CallbackHelper.checkConnectedCallback(strings[27], null))
      return (TaskResult<Void>) null;
    Iterator localIterator = paramCollection.iterator();
    while (true)
    {
      if (!localIterator.hasNext())
        return TaskResult.forResult(null);
      ReceiptInfo localReceiptInfo = (ReceiptInfo)localIterator.next();
      ChatMessage localChatMessage = (ChatMessage)getLatestMessage();
      if ((localChatMessage != null) && (localReceiptInfo.getServerMessageId() == localChatMessage.getServerMessageId().longValue()))
      {
        localChatMessage.setUnreceiptCnt(localReceiptInfo.getUnreceiptCnt());
        localChatMessage.setUnreceiptMtime(localReceiptInfo.getUnreceiptMtime());
      }
    }
  }

  @Override
  protected final Message addMessage(ChatMessage message)
  {
    if (message.getCreateTime() >= getLastMsgDate())
    {
      ConversationManager localConversationManager = ConversationManager.getInstance();
      localConversationManager.updateLastMessage(type, targetId, conversationCache, message);
    }
    return message;
  }

  @Override
  public final String getTitle() {
    return this.title;
  }

  @Override
  public final void setTitle(String paramString) {
    Logger2.warn(TAG, strings[14]);
  }

  @Override
  protected final boolean setNoDisturb(int paramInt) {
    Logger2.warn(TAG, strings[29]);
    return false;
  }

  @Override
  public final boolean updateUnreceiptInfo(Message paramMessage, int paramInt, long paramLong) {
    if (!CallbackHelper.checkConnectedCallback(strings[23], null))
      return false;
    ChatMessage localChatMessage = (ChatMessage)paramMessage;
    if (paramLong > localChatMessage.getUnreceiptMtime())
    {
      localChatMessage.setUnreceiptCnt(paramInt);
      localChatMessage.setUnreceiptMtime(paramLong);
      return true;
    }
    return false;
  }

  @Override
  public final boolean updateMessageTime(Message paramMessage, long paramLong) {
    if (!CallbackHelper.checkConnectedCallback(strings[20], null))
      return false;
    ((ChatMessage)paramMessage).setCreateTime(paramLong);
    return true;
  }

  @Override
  public final boolean updateMessageContent(Message paramMessage, MessageContent paramMessageContent) {
    if (!CallbackHelper.checkConnectedCallback(strings[18], null))
      return false;
    if ((paramMessage == null) || (paramMessageContent == null))
    {
      Logger2.error(TAG, strings[16] + paramMessage + strings[17] + paramMessageContent);
      return false;
    }
    ChatMessage localChatMessage = (ChatMessage)paramMessage;
    localChatMessage.setContentType(paramMessageContent.getContentType());
    localChatMessage.setContentTypeName(paramMessageContent.getContentType().toString());
    localChatMessage.setContent(paramMessageContent);
    return true;
  }

  @Override
  public final boolean updateMessageStatus(Message paramMessage, MessageStatus paramMessageStatus) {
    if (!CallbackHelper.checkConnectedCallback(strings[8], null))
      return false;
    if ((paramMessage == null) || (paramMessageStatus == null))
    {
      Logger2.error(TAG, strings[9] + paramMessage + strings[7] + paramMessageStatus);
      return false;
    }
    ((ChatMessage)paramMessage).setStatus(paramMessageStatus);
    return true;
  }

  @Override
  public final boolean updateMessageId(Message paramMessage, Long paramLong) {
    if (!CallbackHelper.checkConnectedCallback(strings[10], null))
      return false;
    if ((paramMessage == null) || (0L >= paramLong.longValue()))
    {
      Logger2.error(TAG, strings[9] + paramMessage + strings[11] + paramLong);
      return false;
    }
    ((ChatMessage)paramMessage).setServerMessageId(paramLong);
    return true;
  }

  @Override
  public final synchronized int getTotalMsgCnt() {
    Logger2.warn(TAG, strings[12]);
    return 0;
  }

  @Override
  public final void setDraftText(String str) {
    Logger2.warn(TAG, strings[26]);
  }

  @Override
  public synchronized boolean resetUnreadCount() {
    Logger2.warn(TAG, strings[13]);
    return false;
  }

  @Override
  public final boolean markAsReceipted(Collection<Long> paramCollection) {
    if (!CallbackHelper.checkConnectedCallback(strings[24], null))
      return false;
    Iterator localIterator = paramCollection.iterator();
    while (true)
    {
      if (!localIterator.hasNext())
        return true;
      Long localLong = (Long)localIterator.next();
      ChatMessage localChatMessage = (ChatMessage)getLatestMessage();
      if ((localChatMessage != null) && (localLong.equals(localChatMessage.getServerMessageId()))) {
        localChatMessage.setReceiptedFlag(1);
      }
    }
  }

  @Override
  public Object getTargetInfo() {
    if (!CallbackHelper.checkConnectedCallback(strings[28], null))
      return null;
    if (this.targetInfo == null)
    {
      ChatRoomDetail localChatRoomDetail = new ChatRoomDetail(Long.parseLong(this.targetId));
      if (!this.targetId.equals(this.title))
        localChatRoomDetail.setName(this.title);
      this.targetInfo = localChatRoomDetail;
      new GetChatRoomInfoTask(Collections.singleton(Long.parseLong(this.targetId)), new RequestCallback()
      {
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
          List localList = (List)content;
          ChatRoomDetail localChatRoomDetail;
          if ((status != 0) || (localList.size() <= 0))
          {
            ChatRoomConversation.this.targetInfo = null;
            Logger2.info(TAG, strings);
            return;
          }
          localChatRoomDetail = (ChatRoomDetail)ChatRoomConversation.this.targetInfo;
          localChatRoomDetail.copyFrom((ChatRoomDetail)localList.get(0));
          String str = localChatRoomDetail.getName() == null ? ChatRoomConversation.this.targetId : localChatRoomDetail.getName();
          ChatRoomConversation.this.title = str;
          ConversationRefreshEvent localConversationRefreshEvent = new ConversationRefreshEvent(ChatRoomConversation.this, ConversationRefreshEvent.Reason.CONVERSATION_INFO_UPDATED);
          EventBus2.getInstance().post(localConversationRefreshEvent);
        }
      }
      , false).execute();
    }
    return this.targetInfo;
  }

  @Override
  public boolean updateMessageExtra(Message paramMessage, String paramString1, Boolean paramBoolean) {
    if (!CallbackHelper.checkConnectedCallback(strings[5], null))
      return false;
    if ((paramMessage == null) || (paramMessage.getContent() == null) || (paramString1 == null) || (paramBoolean == null))
    {
      Logger2.error(TAG, strings[4] + paramMessage + strings[6] + paramString1 + strings[3] + paramBoolean);
      return false;
    }
    ((ChatMessage)paramMessage).getContent().setBooleanExtra(paramString1, paramBoolean.booleanValue());
    return true;
  }

  @Override
  public boolean updateMessageExtra(Message paramMessage, String paramString, Number paramNumber) {
    if (!CallbackHelper.checkConnectedCallback(strings[5], null))
      return false;
    if ((paramMessage == null) || (paramMessage.getContent() == null) || (paramString == null) || (paramNumber == null))
    {
      Logger2.error(TAG, strings[4] + paramMessage + strings[6] + paramString + strings[3] + paramNumber);
      return false;
    }
    ((ChatMessage)paramMessage).getContent().setNumberExtra(paramString, paramNumber);
    return true;
  }

  @Override
  public boolean updateMessageExtra(Message paramMessage, String paramString1, String paramString2) {
    if (!CallbackHelper.checkConnectedCallback(strings[5], null))
      return false;
    if ((paramMessage == null) || (paramMessage.getContent() == null) || (paramString1 == null) || (paramString2 == null))
    {
      Logger2.error(TAG, strings[4] + paramMessage + strings[6] + paramString1 + strings[3] + paramString2);
      return false;
    }
    ((ChatMessage)paramMessage).getContent().setStringExtra(paramString1, paramString2);
    return true;
  }

  @Override
  public boolean updateMessageExtras(Message paramMessage, Map<String, String> paramMap) { if (!CallbackHelper.checkConnectedCallback(strings[2], null))
      return false;
    if ((paramMessage == null) || (paramMessage.getContent() == null) || (paramMap == null))
    {
      Logger2.error(TAG, strings[1] + paramMessage + strings[0] + paramMap);
      return false;
    }
    ((ChatMessage)paramMessage).getContent().setExtras(paramMap);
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
  private static final String[] strings = new String[30];

  @Override
  public void retractMessage(Message paramMessage, BasicCallback paramCallback) {
    Logger2.warn(TAG, strings[22]);
    CallbackHelper.sendResult(paramCallback, 871326, strings[21]);
  }

  // Decodes the obfuscated strings used by this class.
  static
  {
    String[] encoded = {
      "", "", "", "", "", "", "", "", "", "",
      "", "", "", "", "", "", "", "", "", "",
      "", "", "", "", "", "", "", "", "", ""
    };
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
