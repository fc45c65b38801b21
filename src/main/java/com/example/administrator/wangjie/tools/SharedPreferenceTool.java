/*
 * Wraps one private SharedPreferences file, named after the app's package, in static save and get
 * helpers for int, boolean, long and String values, plus a clear of the whole file. Each call
 * fetches the preferences from the App singleton anew. Every save opens an editor, puts one value
 * and commits it. Each getter also has an overload that takes a caller-chosen default in place of
 * the fixed one.
 */
package com.example.administrator.wangjie.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.example.administrator.wangjie.common.App;

public class SharedPreferenceTool {
    /**
     * Evaluated once when the class loads, which calls App.getInstance(); that instance must exist
     * before any method here is first used.
     */
    private static String SHARED_PREFERENCE = App.getInstance().getPackageName();

    public static void saveInt(String key, int value) {
        Editor editor = App.getInstance().getSharedPreferences(SHARED_PREFERENCE,
                Context.MODE_PRIVATE)
                .edit();
        editor.putInt(key, value);
        // Unlike apply, commit writes to storage synchronously on the calling thread before
        // returning.
        editor.commit();
    }

    /**
     * Returns 0 for a missing key, and a key stored under another type makes SharedPreferences
     * throw ClassCastException.
     */
    public static int getInt(String key) {
        return App.getInstance().getSharedPreferences(SHARED_PREFERENCE,
                Context.MODE_PRIVATE)
                .getInt(key, 0);
    }

    public static int getInt(String key, int defaultValue) {
        return App.getInstance().getSharedPreferences(SHARED_PREFERENCE,
                Context.MODE_PRIVATE)
                .getInt(key, defaultValue);
    }

    public static void saveBoolean(String key, boolean value) {
        Editor editor = App.getInstance()
                .getSharedPreferences(SHARED_PREFERENCE, Context.MODE_PRIVATE)
                .edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * A missing key reads as false, which cannot be told apart from a stored false.
     */
    public static boolean getBoolean(String key) {
        return App.getInstance().getSharedPreferences(SHARED_PREFERENCE,
                Context.MODE_PRIVATE)
                .getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return App.getInstance().getSharedPreferences(SHARED_PREFERENCE,
                Context.MODE_PRIVATE)
                .getBoolean(key, defaultValue);
    }

    public static void saveLong(String key, long value) {
        Editor editor = App.getInstance().getSharedPreferences(SHARED_PREFERENCE,
                Context.MODE_PRIVATE)
                .edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public static long getLong(String key) {
        return App.getInstance().getSharedPreferences(SHARED_PREFERENCE,
                Context.MODE_PRIVATE)
                .getLong(key, 0);
    }

    public static long getLong(String key, long defaultValue) {
        return App.getInstance().getSharedPreferences(SHARED_PREFERENCE,
                Context.MODE_PRIVATE)
                .getLong(key, defaultValue);
    }

    public static void saveString(String key, String value) {
        Editor editor = App.getInstance().getSharedPreferences(SHARED_PREFERENCE,
                Context.MODE_PRIVATE)
                .edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Missing keys yield an empty string rather than null; pass a distinct default through the
     * overload to tell the two cases apart.
     */
    public static String getString(String key) {
        return App.getInstance().getSharedPreferences(SHARED_PREFERENCE,
                Context.MODE_PRIVATE)
                .getString(key, "");
    }

    public static String getString(String key, String defaultValue) {
        return App.getInstance().getSharedPreferences(SHARED_PREFERENCE,
                Context.MODE_PRIVATE)
                .getString(key, defaultValue);
    }

    /**
     * Removes every key in this preferences file, including values written by any other code that
     * uses the same file name.
     */
    public static void clear() {
        Editor editor = App.getInstance().getSharedPreferences(SHARED_PREFERENCE,
                Context.MODE_PRIVATE)
                .edit();
        editor.clear();
        editor.commit();
    }
}
