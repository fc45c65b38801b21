/*
 * Reads and writes the preferences through apply, which updates memory at once and writes to disk
 * in the background.
 */
package com.example.administrator.wangjie.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 所有数据存在同一个文件里，值都按字符串保存
 */
public class SharedPreferencesUtil {
    private static final String FILE_NAME = "wangjie_data";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        // Non-strings go through toString: put(ctx, "age", 18) stores "18", and get then returns
        // the String "18", not an Integer.
        sp(context).edit().putString(key, value == null ? null : value.toString()).apply();
    }

    public static Object get(Context context, String key, String defaultValue) {
        return sp(context).getString(key, defaultValue);
    }

    public static void clear(Context context) {
        sp(context).edit().clear().apply();
    }
}
