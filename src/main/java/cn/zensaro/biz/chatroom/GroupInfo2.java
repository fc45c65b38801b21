/*
 * A GroupInfo that also holds members by user id and two int flags, stored as given.
 */
package cn.zensaro.biz.chatroom;

import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.GroupMemberInfo;

import java.util.HashMap;
import java.util.Map;

public class GroupInfo2 extends GroupInfo {
    private final Map<Long, MemberInfoImpl> members = new HashMap<Long, MemberInfoImpl>();
    private int silentFlag;
    private int notifyFlag;

    /**
     * Returns null for a user id with no member entry.
     */
    public GroupMemberInfo getGroupMemberInfo(long userId) {
        return members.get(userId);
    }

    public void setSilentFlag(int silentFlag) {
        this.silentFlag = silentFlag;
    }

    public void setNotifyFlag(int notifyFlag) {
        this.notifyFlag = notifyFlag;
    }
}
