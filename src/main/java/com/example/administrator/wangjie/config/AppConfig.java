/*
 * Keeps one lazily made instance, created on the first getInstance call and returned on every
 * later call.
 */
package com.example.administrator.wangjie.config;

public class AppConfig {
    private static AppConfig instance;

    public static AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }
}
