/*
 * Lazily created single instance holding groups by id. getInstance and getGroup both lock, so
 * concurrent callers share one map.
 */
package cn.zensaro.biz.conversation;

import cn.zensaro.biz.chatroom.GroupInfo2;

import java.util.HashMap;
import java.util.Map;

public final class GroupManager {
    private static GroupManager instance;
    private final Map<Long, GroupInfo2> groups = new HashMap<Long, GroupInfo2>();

    public static synchronized GroupManager getInstance() {
        if (instance == null) {
            instance = new GroupManager();
        }
        return instance;
    }

    /**
     * Unknown ids give null.
     */
    public synchronized GroupInfo2 getGroup(long groupId) {
        return groups.get(groupId);
    }
}
