/*
 * Passes info and warning messages straight to Android's Log under the given tag.
 */
package cn.zensaro.common.logging;

import android.util.Log;

public final class Logger {
    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }
}
