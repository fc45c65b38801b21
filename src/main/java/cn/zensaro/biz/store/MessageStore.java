package cn.zensaro.biz.store;

import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.model.Message;

import java.util.HashMap;
import java.util.Map;

public final class MessageStore {
    /** Messages being sent, by session, target, conversation type and app key. */
    private static final Map<String, Message> pending = new HashMap<String, Message>();

    public static synchronized void removePendingMessage(String sessionType, String targetId, ConversationType type, int appKey) {
        pending.remove(sessionType + "/" + targetId + "/" + type + "/" + appKey);
    }
}
