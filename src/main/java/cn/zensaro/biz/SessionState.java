/*
 * Static session values (user id, connection flag, server time and start time) read through
 * getters, plus the Context kept in ClientState.
 */
package cn.zensaro.biz;

import android.content.Context;

public final class SessionState {
    private static long userId;
    private static boolean connected;
    private static long serverTimeMillis;
    private static long sysStartMillis;

    public static long getUserId() {
        return userId;
    }

    public static boolean isConnected() {
        return connected;
    }

    /**
     * Reads the device clock and does not consult serverTimeMillis.
     */
    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    public static long getServerTimeMillis() {
        return serverTimeMillis;
    }

    public static long getSysStartMillis() {
        return sysStartMillis;
    }

    public static Context getContext() {
        return ClientState.context;
    }
}
