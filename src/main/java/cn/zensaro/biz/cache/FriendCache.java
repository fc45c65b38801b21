package cn.zensaro.biz.cache;

import java.util.HashSet;
import java.util.Set;

public final class FriendCache {
    /** Session types whose id sets changed since they were last written. */
    private static final Set<String> changed = new HashSet<String>();

    public static synchronized void save(String sessionType) {
        changed.add(sessionType);
    }
}
