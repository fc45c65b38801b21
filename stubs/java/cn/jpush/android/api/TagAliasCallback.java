// Stand-in for the JPush SDK (cn.jpush.android.api): the callback of an alias or tags being set.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
