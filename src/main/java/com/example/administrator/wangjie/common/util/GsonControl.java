/*
 * Turns JSON text into an instance of the given class with a new Gson on each call, so callers
 * must check for null.
 */
package com.example.administrator.wangjie.common.util;

import com.google.gson.Gson;

public class GsonControl {

    /**
     * json 转成对象，解析失败返回 null
     */
    public static <T> T getPerson(String json, Class<T> cls) {
        try {
            return new Gson().fromJson(json, cls);
        } catch (Exception e) {
            // Any parse failure is printed and reported as null rather than thrown.
            e.printStackTrace();
            return null;
        }
    }
}
