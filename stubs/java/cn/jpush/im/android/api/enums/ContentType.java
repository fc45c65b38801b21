// Stand-in for the JMessage IM SDK (cn.jpush.im): the kinds of message content.
package cn.jpush.im.android.api.enums;

public enum ContentType {
    text, prompt
}
