// Stand-in for the JMessage IM SDK (cn.jpush.im): a group's announcement; subclasses fill the fields.
package cn.jpush.im.android.api.model;

public abstract class GroupAnnouncement {
    protected long topTime;
    protected long ctime;

    public long getTopTime() {
        return topTime;
    }

    public long getCtime() {
        return ctime;
    }
}
