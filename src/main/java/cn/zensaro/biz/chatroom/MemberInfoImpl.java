/*
 * A group member record carrying the member's id as a long.
 */
package cn.zensaro.biz.chatroom;

import cn.jpush.im.android.api.model.GroupMemberInfo;

public class MemberInfoImpl extends GroupMemberInfo {
    private long memberId;

    public long getMemberId() {
        return memberId;
    }
}
