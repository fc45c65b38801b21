/*
 * Single eagerly built instance that clears a conversation's system notification through Android's
 * NotificationManager.
 */
package cn.zensaro.biz.notify;

import android.app.NotificationManager;
import android.content.Context;

import cn.zensaro.biz.ClientState;

public final class ConversationNotifier {
    private static final ConversationNotifier instance = new ConversationNotifier();

    public static ConversationNotifier getInstance() {
        return instance;
    }

    /** Takes the removed conversation's notification away. */
    public void onConversationRemoved(String targetId, String appKey) {
        NotificationManager manager = (NotificationManager) ClientState.context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The id is the hash of targetId followed by appKey, so only a notification posted under
        // that id is cancelled. ClientState.context must already be set.
        manager.cancel((targetId + appKey).hashCode());
    }
}
