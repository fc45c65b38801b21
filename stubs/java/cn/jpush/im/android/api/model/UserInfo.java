// Stand-in for the JMessage IM SDK (cn.jpush.im): an IM user; the service and subclasses fill the fields.
package cn.jpush.im.android.api.model;

public abstract class UserInfo {
    protected long userID;
    protected String userName;
    protected String appKey;

    public long getUserID() {
        return userID;
    }

    public String getUserName() {
        return userName;
    }

    public String getAppKey() {
        return appKey;
    }
}
