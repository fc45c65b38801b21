/*
 * Holds the shared Context and a running unread total, changed only under the class lock.
 */
package cn.zensaro.biz;

import android.content.Context;

public final class ClientState {
    public static Context context;
    private static int unreadCount;

    public static synchronized void addUnreadCount(int count) {
        unreadCount += count;
    }
}
