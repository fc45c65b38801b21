/*
 * Holds chat room information that can start from only a room id and later be filled from fetched
 * data through copyFrom. Looking up the owner happens in one of two ways: an ownerUID of 0 means
 * the owner is unknown, so the room is fetched first and its owner id is stored before the user is
 * looked up; otherwise the user is looked up directly through UserInfoHelper. In both cases the
 * caller's callback gets the result.
 */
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

  /**
   * Only roomID is set; all other fields keep their defaults until copyFrom runs.
   */
  public ChatRoomDetail(long roomId)
  {
    this.roomID = roomId;
  }
  public final void setName(String name) { this.name = name;
  }

  /**
   * Copies every descriptive field but not roomID, so the target keeps its own id.
   */
  final void copyFrom(ChatRoomDetail other) {
    this.name = other.name;
    this.appkey = other.appkey;
    this.ownerUID = other.ownerUID;
    this.maxMemberCount = other.maxMemberCount;
    this.desc = other.desc;
    this.totalMemberCount = other.totalMemberCount;
    this.createTime = other.createTime;
  }

  @Override
  public void getOwnerInfo(final GetUserInfoCallback callback)
  {
    if (!CallbackHelper.checkConnectedCallback(strings, callback))
      return;
    // After the first successful fetch the owner id is stored, so later calls take the direct
    // lookup branch.
    if (0L == this.ownerUID)
      new GetChatRoomInfoTask(Collections.singleton(Long.valueOf(this.roomID)), new RequestCallback()
      {
        @Override
        public final void gotResult(int status, String desc, Object content)
        {
          List rooms = (List)content;
          if ((rooms != null) && (rooms.size() > 0))
          {
            ChatRoomDetail room = (ChatRoomDetail)rooms.get(0);
            ChatRoomDetail.this.ownerUID = room.ownerUID;
            // The caller's callback is passed straight to the user-info task, which delivers the
            // final result.
            new GetUserInfoTask(room.ownerUID, callback, true, false, false).execute();
          }
          else
            CallbackHelper.sendResult(callback, status, desc, (UserInfo) null);
        }
      }
      , false).execute();
    else
      UserInfoHelper.getUserInfo(this.ownerUID, new GetUserInfoListCallback()
      {
        @Override
        public final void gotResult(int status, String desc, List<UserInfo> users)
        {
          // Takes the first user, or null when the list is null or empty, and passes the status
          // and description on unchanged.
          UserInfo owner;
          if ((users != null) && (!users.isEmpty()))
            owner = users.get(0);
          else
            owner = null;
          CallbackHelper.sendResult(callback, status, desc, owner);
        }
      });
  }

  // Decodes the obfuscated string used by this class.
  static
  {
    char[] chars = "".toCharArray();
    int position = 0;
    // The masks cycle through 112, 116, 16, 58 and 109 by character position modulo 5.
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
      chars[position] = (char)(chars[position] ^ mask);
      position++;
    }
    while (position < chars.length);
    strings = new String(chars).intern();
  }
}
