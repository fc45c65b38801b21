/*
 * Keeps completion and progress callbacks grouped under a string built from session type, target
 * id and app key. Reads and removals all happen under the class lock.
 */
package cn.zensaro.biz.callback;

import cn.jpush.im.android.api.callback.ProgressUpdateCallback;
import cn.jpush.im.api.BasicCallback;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

final class CallbackRegistry {
    private static final Map<String, Collection<BasicCallback>> completion = new HashMap<String, Collection<BasicCallback>>();
    private static final Map<String, Collection<ProgressUpdateCallback>> progress = new HashMap<String, Collection<ProgressUpdateCallback>>();

    /**
     * Joins the parts with slashes, so ("single", "42", 7) gives "single/42/7". Both maps use this
     * same key.
     */
    private static String key(String sessionType, String targetId, int appKey) {
        return sessionType + "/" + targetId + "/" + appKey;
    }

    /**
     * Returns null, not an empty collection, when nothing is stored under the key.
     */
    static synchronized Collection<BasicCallback> getCompletionCallbacks(String sessionType, String targetId, int appKey) {
        return completion.get(key(sessionType, targetId, appKey));
    }

    static synchronized Collection<ProgressUpdateCallback> getProgressCallbacks(String sessionType, String targetId, int appKey) {
        return progress.get(key(sessionType, targetId, appKey));
    }

    /**
     * Drops both kinds together, so a later lookup of either yields null.
     */
    static synchronized void removeCallbacks(String sessionType, String targetId, int appKey) {
        completion.remove(key(sessionType, targetId, appKey));
        progress.remove(key(sessionType, targetId, appKey));
    }
}
