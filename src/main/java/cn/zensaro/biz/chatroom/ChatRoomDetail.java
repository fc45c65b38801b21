package cn.zensaro.biz.chatroom;

import cn.zensaro.biz.callback.CallbackHelper;
import cn.zensaro.biz.callback.UserInfoHelper;
import cn.zensaro.biz.httptask.task.GetChatRoomInfoTask;
import cn.zensaro.biz.httptask.task.GetUserInfoTask;
import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.callback.GetUserInfoListCallback;
import cn.jpush.im.android.api.callback.RequestCallback;
import cn.jpush.im.android.api.model.ChatRoomInfo;
import cn.jpush.im.android.api.model.UserInfo;

import java.util.Collections;
import java.util.List;

public class ChatRoomDetail extends ChatRoomInfo
{
  private static final String strings;

  public ChatRoomDetail(long paramLong)
  {
    this.roomID = paramLong;
  }
  public final void setName(String str) { this.name = str;
  }

  final void copyFrom(ChatRoomDetail paramChatRoomDetail) {
    this.name = paramChatRoomDetail.name;
    this.appkey = paramChatRoomDetail.appkey;
    this.ownerUID = paramChatRoomDetail.ownerUID;
    this.maxMemberCount = paramChatRoomDetail.maxMemberCount;
    this.desc = paramChatRoomDetail.desc;
    this.totalMemberCount = paramChatRoomDetail.totalMemberCount;
    this.createTime = paramChatRoomDetail.createTime;
  }

  @Override
  public void getOwnerInfo(final GetUserInfoCallback paramGetUserInfoCallback)
  {
    if (!CallbackHelper.checkConnectedCallback(strings, paramGetUserInfoCallback))
      return;
    if (0L == this.ownerUID)
      new GetChatRoomInfoTask(Collections.singleton(Long.valueOf(this.roomID)), new RequestCallback()
      {
        @Override
        public final void gotResult(int status, String desc, Object content)
        {
          List localList = (List)content;
          if ((localList != null) && (localList.size() > 0))
          {
            ChatRoomDetail localChatRoomDetail = (ChatRoomDetail)localList.get(0);
            ChatRoomDetail.this.ownerUID = localChatRoomDetail.ownerUID;
            new GetUserInfoTask(localChatRoomDetail.ownerUID, paramGetUserInfoCallback, true, false, false).execute();
          }
        }
      }
      , false).execute();
    else
      UserInfoHelper.getUserInfo(this.ownerUID, new GetUserInfoListCallback()
      {
        @Override
        public final void gotResult(int status, String desc, List<UserInfo> users)
        {
          UserInfo localUserInfo;
          if ((users != null) && (!users.isEmpty()))
            localUserInfo = (UserInfo)users.get(0);
          else
            localUserInfo = null;
          CallbackHelper.sendResult(paramGetUserInfoCallback, status, desc, localUserInfo);
        }
      });
  }

  // Decodes the obfuscated string used by this class.
  static
  {
    char[] arrayOfChar = "".toCharArray();
    int position = 0;
    do
    {
      int mask;
      switch (position % 5)
      {
      case 0:
        mask = 112;
        break;
      case 1:
        mask = 116;
        break;
      case 2:
        mask = 16;
        break;
      case 3:
        mask = 58;
        break;
      default:
        mask = 109;
        break;
      }
      arrayOfChar[position] = (char)(arrayOfChar[position] ^ mask);
      position++;
    }
    while (position < arrayOfChar.length);
    strings = new String(arrayOfChar).intern();
  }
}
