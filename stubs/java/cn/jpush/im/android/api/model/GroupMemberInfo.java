// Stand-in for the JMessage IM SDK (cn.jpush.im): a member of an IM group; subclasses fill the fields.
package cn.jpush.im.android.api.model;

public abstract class GroupMemberInfo {
    protected String displayName;
    protected long joinGroupTime;

    public String getDisplayName() {
        return displayName;
    }

    public long getJoinGroupTime() {
        return joinGroupTime;
    }
}
