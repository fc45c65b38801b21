/*
 * Null or zero length counts as empty; " " does not.
 */
package com.example.administrator.wangjie.common;

public class StringUtils {
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
