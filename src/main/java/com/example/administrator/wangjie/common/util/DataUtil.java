/*
 * Static helpers that copy map entries into a NoHttp request and test strings for blankness or a
 * mobile-number shape.
 */
package com.example.administrator.wangjie.common.util;

import com.yanzhenjie.nohttp.rest.Request;

import java.util.List;
import java.util.Map;

public class DataUtil {
    // 把map里的参数添加到请求中
    public static void requestDateContrl(Map<String, ?> map, Request<?> request) {
        // Each entry becomes one request parameter; an empty map adds nothing.
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            request.add(entry.getKey(), entry.getValue());
        }
    }

    // 集合参数：每一项作为同名的参数添加
    public static void requestDateContrl_list(Map<String, ?> map, Request<?> request) {
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            // A List value is expanded into repeated parameters of the same name. For example,
            // ids=[3,5] adds ids=3 and ids=5, where the plain method would add the list as one
            // value.
            if (entry.getValue() instanceof List) {
                for (Object item : (List<?>) entry.getValue()) {
                    request.add(entry.getKey(), item);
                }
            } else {
                request.add(entry.getKey(), entry.getValue());
            }
        }
    }

    public static boolean isEmpty(String str) {
        // Whitespace-only text counts as empty, so "  " returns true.
        return str == null || str.trim().length() == 0;
    }

    // 手机号：1开头的11位数字
    public static boolean isMobileNO(String mobile) {
        // matches() must cover the whole string, and the second digit must be 3 to 9:
        // "13812345678" passes, while "12812345678" and a 12-digit number fail.
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }
}
