// Stand-in for the JMessage IM SDK (cn.jpush.im): a chat room; subclasses fill the fields and look up its owner.
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.callback.GetUserInfoCallback;

public abstract class ChatRoomInfo {
    protected long roomID;
    protected String name;
    protected String appkey;
    protected long ownerUID;
    protected int maxMemberCount;
    protected String desc;
    protected int totalMemberCount;
    protected long createTime;

    public String getName() {
        return name;
    }

    public abstract void getOwnerInfo(GetUserInfoCallback callback);
}
