/*
 * Lazily created single instance holding user records by id, with single and list lookups under
 * the instance lock.
 */
package cn.zensaro.biz.conversation;

import cn.zensaro.biz.chatroom.UserDisplay;
import cn.jpush.im.android.api.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class UserManager {
    private static UserManager instance;
    private final Map<Long, UserDisplay> users = new HashMap<Long, UserDisplay>();

    public static synchronized UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    public synchronized UserDisplay getUser(long userId) {
        return users.get(userId);
    }

    /** The known users among the ids, in their order. */
    public synchronized List<UserInfo> getUsers(List<Long> userIds) {
        // Builds a new list on each call. For ids [1, 2, 1] with only 1 known, it returns [user 1,
        // user 1] and skips 2; an empty id list gives an empty list.
        List<UserInfo> list = new ArrayList<UserInfo>();
        for (Long id : userIds) {
            UserDisplay user = users.get(id);
            if (user != null) {
                list.add(user);
            }
        }
        return list;
    }
}
