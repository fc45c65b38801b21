/*
 * Shortcut that returns MyApplication.getInstance().
 */
package com.example.administrator.wangjie.common;

import com.example.administrator.wangjie.MyApplication;

public class App {
    public static MyApplication getInstance() {
        return MyApplication.getInstance();
    }
}
