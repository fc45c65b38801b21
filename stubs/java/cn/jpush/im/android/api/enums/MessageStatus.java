// Stand-in for the JMessage IM SDK (cn.jpush.im): the states of a message.
package cn.jpush.im.android.api.enums;

public enum MessageStatus {
    created, send_success, send_fail
}
