// Stand-in for the JMessage IM SDK (cn.jpush.im): an IM group.
package cn.jpush.im.android.api.model;

public abstract class GroupInfo {
}
