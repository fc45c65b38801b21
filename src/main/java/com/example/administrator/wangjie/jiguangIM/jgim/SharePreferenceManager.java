/*
 * Static store of IM settings in one SharedPreferences file named at init. init must run first,
 * because every getter and setter goes through the static sp field and throws NullPointerException
 * while it is still null. Setters use apply, which updates memory at once and writes to disk in
 * the background.
 */
package com.example.administrator.wangjie.jiguangIM.jgim;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 极光IM的配置项，存在 init 时给出的文件里
 */
public class SharePreferenceManager {
    private static SharedPreferences sp;

    private static final String CACHED_APP_KEY = "CachedAppKey";
    private static final String REGISTER_NAME = "RegisterName";
    private static final String REGISTER_PASS = "RegistePass";

    public static void init(Context context, String name) {
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static String getCachedAppKey() {
        // Returns the empty string when no app key has been saved yet.
        return sp.getString(CACHED_APP_KEY, "");
    }

    public static void setCachedAppKey(String appKey) {
        sp.edit().putString(CACHED_APP_KEY, appKey).apply();
    }

    public static void setRegisterName(String name) {
        sp.edit().putString(REGISTER_NAME, name).apply();
    }

    public static void setRegistePass(String pass) {
        sp.edit().putString(REGISTER_PASS, pass).apply();
    }
}
