/*
 * Caches one UserEntry per appKey and username pair in a static map, so repeated getUser calls for
 * the same pair return the same object.
 */
package com.example.administrator.wangjie.jiguangIM.jgim.database;

import java.util.HashMap;
import java.util.Map;

/**
 * 当前登录的IM用户，按用户名和 appKey 区分
 */
public class UserEntry {
    private static final Map<String, UserEntry> users = new HashMap<>();

    public String username;
    public String appKey;

    public UserEntry(String username, String appKey) {
        this.username = username;
        this.appKey = appKey;
    }

    public static UserEntry getUser(String username, String appKey) {
        // The key joins appKey and username with a slash, e.g. "k" and "alice" give "k/alice"; a
        // null part appears as "null".
        String key = appKey + "/" + username;
        UserEntry entry = users.get(key);
        // The first request for a key creates and stores the entry, and later requests reuse it.
        if (entry == null) {
            entry = new UserEntry(username, appKey);
            users.put(key, entry);
        }
        return entry;
    }
}
