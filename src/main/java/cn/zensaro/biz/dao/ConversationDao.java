/*
 * Keeps conversations in memory under a key built from type, target id and app key, beside a
 * separate map of column values that update merges into. Every public method except insert locks
 * the class, so readers and writers see one state. Lookups return null or 0 for an absent key; the
 * per-row setters then do nothing, while tryUpdate and updateExtra report false.
 */
package cn.zensaro.biz.dao;

import android.content.ContentValues;

import cn.zensaro.biz.chatroom.BaseConversation;
import cn.zensaro.biz.chatroom.ChatMessage;
import cn.jpush.im.android.api.enums.ConversationType;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The stored conversations, kept in memory, with the column values written for each. */
public final class ConversationDao {
    /**
     * Insertion-ordered, so queryAll and count walk conversations in the order they were first
     * stored.
     */
    private static final Map<String, BaseConversation> rows = new LinkedHashMap<String, BaseConversation>();
    /**
     * Holds only values passed to update. It is separate from rows, so an entry here can exist
     * without a conversation.
     */
    private static final Map<String, ContentValues> columns = new HashMap<String, ContentValues>();

    /**
     * Joins with slashes: a type, "42" and "key1" give the type's toString followed by "/42/key1".
     */
    private static String key(ConversationType type, String targetId, String appKey) {
        return type + "/" + targetId + "/" + appKey;
    }

    public static synchronized BaseConversation query(ConversationType type, String targetId, String appKey) {
        return rows.get(key(type, targetId, appKey));
    }

    public static synchronized BaseConversation getOrCreate(ConversationType type, String targetId, String appKey) {
        BaseConversation conv = query(type, targetId, appKey);
        // A miss falls through to insert, which throws; it would pass the target id as title, date
        // 0 and notify false.
        return conv != null ? conv : insert(type, targetId, appKey, targetId, 0, false);
    }

    /** No single or group conversation class is part of this tree, so none can be made here. */
    public static BaseConversation insert(ConversationType type, String targetId, String appKey, String title, long date, boolean notify) {
        throw new UnsupportedOperationException(type + " conversations are not part of this tree");
    }

    public static synchronized int queryUnreadCount(ConversationType type, String targetId, String appKey) {
        BaseConversation conv = query(type, targetId, appKey);
        return conv == null ? 0 : conv.getUnReadMsgCnt();
    }

    /**
     * A null type or app key matches everything, so count(null, null) returns the number of stored
     * conversations.
     */
    public static synchronized int count(ConversationType type, String appKey) {
        int n = 0;
        for (BaseConversation conv : rows.values()) {
            if ((type == null || type == conv.getType()) && (appKey == null || appKey.equals(conv.getTargetAppKey()))) {
                n++;
            }
        }
        return n;
    }

    /**
     * Appends to the caller's list without clearing it, so two calls on one list double the
     * entries.
     */
    public static synchronized void queryAll(List<BaseConversation> out) {
        out.addAll(rows.values());
    }

    public static synchronized void delete(ConversationType type, String targetId, String appKey, long localId) {
        rows.remove(key(type, targetId, appKey));
        columns.remove(key(type, targetId, appKey));
    }

    /**
     * Changes the count on the in-memory object only; column values are untouched.
     */
    public static synchronized void resetUnreadCount(ConversationType type, String targetId, String appKey) {
        BaseConversation conv = query(type, targetId, appKey);
        if (conv != null) {
            conv.setUnreadCount(0);
        }
    }

    public static synchronized void update(ConversationType type, String targetId, String appKey, ContentValues values) {
        String key = key(type, targetId, appKey);
        // Creates the bucket on first use. Later calls merge into it, so a key written twice keeps
        // its latest value while other keys remain.
        if (!columns.containsKey(key)) {
            columns.put(key, new ContentValues());
        }
        columns.get(key).putAll(values);
    }

    /** Updates only a stored conversation. */
    public static synchronized boolean tryUpdate(ConversationType type, String targetId, String appKey, ContentValues values) {
        // Unlike update, this refuses keys with no conversation, so no orphan column entry is
        // made.
        if (query(type, targetId, appKey) == null) {
            return false;
        }
        update(type, targetId, appKey, values);
        return true;
    }

    /**
     * This setter and the ones after it change the stored object and skip an absent key silently;
     * only updateExtra reports the miss.
     */
    public static synchronized void updateLatestMessage(ConversationType type, String targetId, String appKey, ChatMessage msg) {
        BaseConversation conv = query(type, targetId, appKey);
        if (conv != null) {
            conv.setLatestMessage(msg);
        }
    }

    public static synchronized boolean updateExtra(ConversationType type, String targetId, String appKey, String extra) {
        BaseConversation conv = query(type, targetId, appKey);
        if (conv == null) {
            return false;
        }
        conv.setExtra(extra);
        return true;
    }

    public static synchronized void updateTitle(ConversationType type, String targetId, String appKey, String title) {
        BaseConversation conv = query(type, targetId, appKey);
        if (conv != null) {
            conv.setTitle(title);
        }
    }

    public static synchronized void updateSignature(ConversationType type, String targetId, String appKey, String signature) {
        BaseConversation conv = query(type, targetId, appKey);
        if (conv != null) {
            conv.setSignature(signature);
        }
    }
}
