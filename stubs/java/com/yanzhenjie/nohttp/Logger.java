// Stand-in for the NoHttp library (com.yanzhenjie.nohttp): the library's debug log.
package com.yanzhenjie.nohttp;

import android.util.Log;

public class Logger {
  private static String tag = "NoHttp";
  private static boolean debug;

  public static void setTag(String tag) {
    Logger.tag = tag;
  }

  public static void setDebug(boolean debug) {
    Logger.debug = debug;
  }

  public static void e(String msg) {
    if (debug)
      Log.e(tag, msg);
  }
}
