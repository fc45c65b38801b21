/*
 * Forwards to Android's Log at info, warning and error level. logException also passes the
 * Throwable, so its stack trace is logged.
 */
package cn.zensaro.common.logging;

import android.util.Log;

public final class Logger2 {
    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void logException(String tag, String msg, Throwable e) {
        Log.e(tag, msg, e);
    }
}
