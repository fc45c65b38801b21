/*
 * Static helpers for the messaging layer. They check preconditions, logging a warning and, in the
 * callback variants, sending a fixed error code to a BasicCallback; they deliver results on a UI
 * or background executor; they give server-time and set-trimming utilities; they send completion
 * and progress results to callbacks held in CallbackRegistry; they look up display names for users
 * and group members; and they supply several comparators. The check methods return false after
 * delivering any failure, so a caller can stop on false. Every result goes through sendCallback
 * and invokeCallback, and invokeCallback catches exceptions thrown by callbacks. Log text and some
 * descriptions come from a string table that the static initializer builds before any method can
 * run.
 */
package cn.zensaro.biz.callback;

import android.text.TextUtils;

import cn.zensaro.biz.SessionState;
import cn.zensaro.biz.ClientState;
import cn.zensaro.biz.cache.ChatCache;
import cn.zensaro.biz.cache.FriendCache;
import cn.zensaro.biz.chatroom.GroupInfo2;
import cn.zensaro.biz.chatroom.MemberInfoImpl;
import cn.zensaro.biz.chatroom.UserDisplay;
import cn.zensaro.biz.conversation.GroupManager;
import cn.zensaro.biz.conversation.UserManager;
import cn.zensaro.biz.store.MessageStore;
import cn.zensaro.biz.httptask.task.JsonModels;
import cn.zensaro.common.task.TaskResult;
import cn.zensaro.common.logging.Logger2;
import cn.zensaro.network.nativehttp.client.NativeHttpClient;
import cn.jpush.im.android.api.callback.ProgressUpdateCallback;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.model.GroupAnnouncement;
import cn.jpush.im.android.api.model.GroupMemberInfo;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class CallbackHelper {
    /**
     * Logs a warning and returns false while ClientState.context is still null. No callback is
     * told; the callback variants below do that.
     */
    public static boolean checkAppInit(String action) {
        if (ClientState.context == null) {
            Logger2.warn(strings[1], "" + action + strings[3]);
            return false;
        }
        return true;
    }
    public static boolean checkLoggedIn(String action) {
        // A user ID of 0 from SessionState counts as not logged in.
        if (0L == SessionState.getUserId()) {
            Logger2.warn(strings[1], "" + action + strings[10]);
            return false;
        }
        return true;
    }
    /**
     * Checks run in a fixed order: the init check first (871308), then the login check (871300).
     * So an uninitialized client reports 871308 even when also logged out. The connection state is
     * not checked here, unlike checkLoginCallback. Failures reach the callback asynchronously
     * through sendResult.
     */
    public static boolean checkConnectedCallback(String action, BasicCallback callback) {
        if (!checkAppInit(action)) {
            sendResult(callback, 871308, strings[6]);
            return false;
        }
        if (!checkLoggedIn(action)) {
            sendResult(callback, 871300, strings[5]);
            return false;
        }
        return true;
    }
    /**
     * Three checks run in order: init (871308), connected (871310), logged in (871300). The first
     * failing check decides the code and description the callback receives.
     */
    public static boolean checkLoginCallback(String action, BasicCallback callback) {
        if (!checkAppInit(action)) {
            sendResult(callback, 871308, strings[6]);
            return false;
        }
        if (!SessionState.isConnected()) {
            sendResult(callback, 871310, strings[4]);
            return false;
        }
        if (!checkLoggedIn(action)) {
            sendResult(callback, 871300, strings[5]);
            return false;
        }
        return true;
    }
    // Only the first argument is validated.
    public static boolean checkNotNull(String action, Object... args) {
        // A non-null argument that is not a Collection passes at once; a Collection argument must
        // also pass checkCollection.
        for (int i = 0; i <= 0; i++) {
            if (args[0] == null) {
                Logger2.warn(strings[1], "" + action + strings[2]);
                return false;
            } else {
                if (args[0] instanceof Collection<?>) {
                    if (!checkCollection(action, (Collection<?>) args[0])) {
                        return false;
                    }
                }
            }
        }
        return true;
    }
    /**
     * Rejects a collection that is empty (logged), holds a null element (not logged) or has more
     * than 500 elements (logged). Exactly 500 elements passes. Only the first collection of the
     * varargs is examined.
     */
    private static boolean checkCollection(String action, Collection<?>... collections) {
        for (int i = 0; i <= 0; i++) {
            if (collections[0].isEmpty()) {
                Logger2.warn(strings[1], "" + action + strings[19]);
                return false;
            }
            if (collections[0].contains(null)) {
                return false;
            }
            if (500 < collections[0].size()) {
                Logger2.warn(strings[1], "" + action + strings[20]);
                return false;
            }
        }
        return true;
    }
    /**
     * Each string must have non-whitespace content, and the warning names the zero-based index of
     * the first failure. For example, ("a", "  ") fails at index 1. An empty argument list fails
     * with its own warning.
     */
    public static boolean checkNotEmpty(String action, String... args) {
        if (args.length > 0) {
            for (int i = 0; i <= args.length - 1; i++) {
                // isEmpty rejects null and "", and the trimmed check rejects whitespace-only
                // strings such as " \t".
                if (TextUtils.isEmpty(args[i]) || (TextUtils.isEmpty(args[i].trim()))) {
                    Logger2.warn(strings[1], "" + action + strings[7] + i + strings[9]);
                    return false;
                }
            }
        } else {
            Logger2.warn(strings[1], "" + action + strings[8]);
            return false;
        }
        return true;
    }
    /**
     * Always asynchronous, so code after this call in the caller may run before the callback does.
     */
    public static void sendResult(BasicCallback callback, int errorCode, String desc, Object... args) {
        sendCallback(false, callback, errorCode, desc, args);
    }
    /**
     * With isSync true, the callback runs on the calling thread before this returns. Otherwise it
     * is queued on the UI-thread or background executor, chosen by the callback's own
     * isRunInUIThread flag. A null callback is only logged.
     */
    public static void sendCallback(boolean isSync, final BasicCallback callback, final int errorCode, final String desc, final Object... args) {
        if (callback != null) {
            if (!isSync) {
                Executor executor;
                if (callback.isRunInUIThread()) {
                    executor = TaskResult.UI_THREAD_EXECUTOR;
                } else {
                    executor = TaskResult.BACKGROUND_EXECUTOR;
                }
                Callable<Void> command = new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        invokeCallback(callback, errorCode, desc, args);
                        return null;
                    }
                };
                TaskResult.call(command, executor);
            } else {
                invokeCallback(callback, errorCode, desc, args);
            }
        } else {
            Logger2.info(strings[1], strings[11]);
        }
    }
    /**
     * Exceptions thrown by the callback are logged and printed here and go no further. So one
     * failing callback neither reaches the executor nor stops later callbacks in the loops below.
     */
    private static void invokeCallback(BasicCallback callback, int errorCode, String desc, Object... args) {
        try {
            callback.gotResult(errorCode, desc, args);
        } catch (Exception e) {
            Logger2.error(strings[1],
                    new StringBuilder(strings[0]).append(e.getMessage()).toString());
            e.printStackTrace();
        }
    }
    /**
     * Returns SessionState's current time unchanged after logging it. The method is synchronized
     * on the class, so it shares its lock with getNativeClient.
     */
    public synchronized static long getCurrentTime() {
        long currTime = SessionState.getCurrentTime();
        Logger2.info(strings[1], new StringBuilder(strings[12]).append(currTime).toString());
        return currTime;
    }
    /**
     * Estimates server time as the recorded server time plus local wall-clock time elapsed since
     * the recorded start. Example: server time 1,000,000 and start 400,000, with a local clock
     * reading 400,500, gives 1,000,500. A change to the device clock shifts the result by the same
     * amount.
     */
    public static long getServerTimeMillis() {
        long serverTimeMillis = SessionState.getServerTimeMillis();
        long sysStartMillis = SessionState.getSysStartMillis();
        Logger2.info(strings[1], new StringBuilder(strings[18]).append(serverTimeMillis).append(strings[17]).append(sysStartMillis).toString());
        return serverTimeMillis + (System.currentTimeMillis() - sysStartMillis);
    }
    /**
     * Does nothing until the set holds more than 500 IDs. Otherwise it copies the set to a list in
     * iteration order and retains only the elements from index 300 onward. So 600 entries shrink
     * to 300 and 501 shrink to 201, and which IDs survive depends on the set's iteration order.
     */
    public static void trimOversizedSet(Set<Long> set, String sessionType) {
        int MAX_ACCURATE_NEW_MESSAGES = 500;
        int COUNT_TO_KEEP = 300;
        if (MAX_ACCURATE_NEW_MESSAGES < set.size()) {
            Logger2.info(strings[1], new StringBuilder(strings[16]).append(set.size()).toString());
            List<Long> messageIds = new ArrayList<Long>(set);
            List<Long> kept = messageIds.subList(COUNT_TO_KEEP, messageIds.size());
            set.retainAll(kept);
            // The prefix strings[13] selects the chat cache and strings[14] the friend cache,
            // tested in that order. Any other sessionType trims the set without saving it.
            if (sessionType.startsWith(strings[13])) {
                ChatCache.save(sessionType);
            } else if (sessionType.startsWith(strings[14])) {
                FriendCache.save(sessionType);
            }
            Logger2.info(strings[1], new StringBuilder(strings[15]).append(set.size()).toString());
        }
    }
    /**
     * Sends the same code and description to every completion callback registered under this key.
     * It then removes those callbacks and the pending message. The removal runs even when no
     * callbacks were registered, and it happens before the asynchronous deliveries fire.
     */
    public static void notifyConversationResult(String sessionType, String targetId, ConversationType type, int appKey, int errorCode, String desc) {
        // Callbacks are keyed by sessionType, targetId and appKey. The ConversationType argument
        // is used only when removing the pending message.
        Collection<BasicCallback> callbacks = CallbackRegistry.getCompletionCallbacks(sessionType, targetId, appKey);
        if (callbacks != null) {
            for (BasicCallback callback : callbacks) {
                sendResult(callback, errorCode, desc);
            }
        }
        CallbackRegistry.removeCallbacks(sessionType, targetId, appKey);
        MessageStore.removePendingMessage(sessionType, targetId, type, appKey);
    }
    /**
     * Each progress callback receives code 0 with the progress value as its only extra argument.
     * Delivery takes two executor hops: this callable is queued on the callback's executor, and
     * its sendResult queues the actual call again on the same kind of executor.
     */
    public static void notifyProgress(String sessionType, String targetId, int type, final double progress) {
        Collection<ProgressUpdateCallback> callbacks = CallbackRegistry.getProgressCallbacks(sessionType, targetId, type);
        if (callbacks != null) {
            for (final ProgressUpdateCallback callback : callbacks) {
                Executor executor;
                if (callback.isRunInUIThread()) {
                    executor = TaskResult.UI_THREAD_EXECUTOR;
                } else {
                    executor = TaskResult.BACKGROUND_EXECUTOR;
                }
                Callable<Void> command = new Callable<Void>() {
                    // Filled once by the static block below. Index 2 is the description sent with
                    // each progress value, and indexes 0 and 1 are passed to logException.
                    private static final String[] progressStrings;

                    // Decodes this callable's own string table.
                    static {
                        // Three slots are filled in the order 0, 1, 2. The state starts at -1, so
                        // the default branch stores the first value, and case 1 stores the last
                        // value and ends the outer loop.
                        String[] values = new String[3];
                        int state = -1;
                        String input = "";
                        boolean exit = false;
                        while (!exit) {
                            char[] chars = input.toCharArray();
                            int length = chars.length;
                            int charIndex = 0;
                            boolean decodeNext = length <= 1;
                            while (true) {
                                if (decodeNext) {
                                    int keyIndex = charIndex;
                                    while (true) {
                                        char ch = chars[charIndex];
                                        int key;
                                        switch (keyIndex % 5) {
                                            case 0:
                                                key = 110;
                                                break;
                                            case 1:
                                                key = 57;
                                                break;
                                            case 2:
                                                key = 50;
                                                break;
                                            case 3:
                                                key = 26;
                                                break;
                                            default:
                                                key = 78;
                                        }
                                        chars[charIndex] = (char) (ch ^ key);
                                        keyIndex++;
                                        if (length != 0) {
                                            break;
                                        }
                                        charIndex = length;
                                    }
                                    charIndex = keyIndex;
                                    decodeNext = false;
                                    continue;
                                }
                                if (length <= charIndex) {
                                    input = new String(chars).intern();
                                    switch (state) {
                                        case 0:
                                            values[1] = input;
                                            input = "";
                                            state++;
                                            break;
                                        case 1:
                                            values[2] = input;
                                            exit = true;
                                            break;
                                        default:
                                            values[0] = input;
                                            input = "";
                                            state++;
                                            break;
                                    }
                                    break;
                                }
                                decodeNext = true;
                            }
                        }
                        progressStrings = values;
                    }

                    @Override
                    public Void call() throws Exception {
                        try {
                            // Throwable is caught so that a failure while scheduling one callback
                            // is logged and the callable still returns normally.
                            sendResult(callback, 0, progressStrings[2], progress);
                        } catch (Throwable e) {
                            Logger2.logException(
                                    progressStrings[0],
                                    progressStrings[1], e);
                        }
                        return null;
                    }
                };
                TaskResult.call(command, executor);
            }
        }
    }
    /**
     * Created once, on first use, from SessionState's context and reused after that. The class
     * lock keeps concurrent first calls from building two clients.
     */
    public static synchronized NativeHttpClient getNativeClient() {
        if (nativeClient == null) {
            nativeClient = new NativeHttpClient(SessionState.getContext());
        }
        return nativeClient;
    }
    /**
     * A null list gives an empty list. Each UserInfo returned by UserManager is cast to
     * UserDisplay, and names follow the order that getUsers returns.
     */
    private static List<String> getUserDisplayNames(List<Long> memberIds) {
        List<String> displayNames = new ArrayList<String>();
        if (memberIds != null) {
            for (UserInfo member : UserManager.getInstance().getUsers(memberIds)) {
                displayNames.add(((UserDisplay) member).getDisplayName(true));
            }
        }
        return displayNames;
    }
    /**
     * For each ID, the display name in the group's member record is preferred, with the user's own
     * display name as fallback. IDs known to neither are skipped, so the result can be shorter
     * than memberIds.
     */
    public static List<String> getGroupDisplayNames(long groupId, List<Long> memberIds) {
        GroupInfo2 group = GroupManager.getInstance()
                .getGroup(groupId);
        if ((memberIds != null) && (group != null)) {
            List<String> displayNames = new ArrayList<String>();
            for (Long memberId : memberIds) {
                long userId = memberId;
                String displayName;
                GroupMemberInfo memberInfo = group
                        .getGroupMemberInfo(userId);
                if (memberInfo != null) {
                    displayName = memberInfo.getDisplayName();
                } else {
                    UserDisplay user = UserManager.getInstance().getUser(userId);
                    if (user == null) {
                        continue;
                    }
                    displayName = user.getDisplayName(true);
                }
                displayNames.add(displayName);
            }
            return displayNames;
        }
        // This is reached when memberIds is null or the group is unknown. A null list then yields
        // an empty list, and an unknown group yields plain user names.
        return getUserDisplayNames(memberIds);
    }
    /**
     * Filled by the static block below. Index 1 is the log tag for every log call in this class;
     * the other entries are message parts and callback descriptions.
     */
    private static final String[] strings;
    /**
     * Set lazily by getNativeClient and read or written only under the class lock.
     */
    private static NativeHttpClient nativeClient = null;
    // Decodes the class's string table.
    static {
        // Twenty-one slots are filled strictly in index order. The state starts at -1, so the
        // default branch stores index 0, each case n stores index n+1, and case 19 stores index 20
        // and stops the outer loop.
        String[] values = new String[21];
        int state = -1;
        String input = "";
        boolean exit = false;
        while (!exit) {
            char[] chars = input.toCharArray();
            int length = chars.length;
            int charIndex = 0;
            boolean decodeNext = length <= 1;
            while (true) {
                if (decodeNext) {
                    int keyIndex = charIndex;
                    while (true) {
                        char ch = chars[charIndex];
                        int key;
                        switch (keyIndex % 5) {
                            case 0:
                                key = 41;
                                break;
                            case 1:
                                key = 87;
                                break;
                            case 2:
                                key = 21;
                                break;
                            case 3:
                                key = 119;
                                break;
                            default:
                                key = 104;
                        }
                        // Each character is XORed with one of five keys, chosen by its position
                        // modulo 5.
                        chars[charIndex] = (char) (ch ^ key);
                        keyIndex++;
                        if (length != 0) {
                            break;
                        }
                        charIndex = length;
                    }
                    charIndex = keyIndex;
                    decodeNext = false;
                    continue;
                }
                if (length <= charIndex) {
                    input = new String(chars).intern();
                    switch (state) {
                        case 0:
                            values[1] = input;
                            input = "";
                            state++;
                            break;
                        case 1:
                            values[2] = input;
                            input = "";
                            state++;
                            break;
                        case 2:
                            values[3] = input;
                            input = "";
                            state++;
                            break;
                        case 3:
                            values[4] = input;
                            input = "";
                            state++;
                            break;
                        case 4:
                            values[5] = input;
                            input = "";
                            state++;
                            break;
                        case 5:
                            values[6] = input;
                            input = "";
                            state++;
                            break;
                        case 6:
                            values[7] = input;
                            input = "";
                            state++;
                            break;
                        case 7:
                            values[8] = input;
                            input = "";
                            state++;
                            break;
                        case 8:
                            values[9] = input;
                            input = "";
                            state++;
                            break;
                        case 9:
                            values[10] = input;
                            input = "";
                            state++;
                            break;
                        case 10:
                            values[11] = input;
                            input = "";
                            state++;
                            break;
                        case 11:
                            values[12] = input;
                            input = "";
                            state++;
                            break;
                        case 12:
                            values[13] = input;
                            input = "";
                            state++;
                            break;
                        case 13:
                            values[14] = input;
                            input = "";
                            state++;
                            break;
                        case 14:
                            values[15] = input;
                            input = "";
                            state++;
                            break;
                        case 15:
                            values[16] = input;
                            input = "";
                            state++;
                            break;
                        case 16:
                            values[17] = input;
                            input = "";
                            state++;
                            break;
                        case 17:
                            values[18] = input;
                            input = "";
                            state++;
                            break;
                        case 18:
                            values[19] = input;
                            input = "";
                            state++;
                            break;
                        case 19:
                            values[20] = input;
                            exit = true;
                            break;
                        default:
                            values[0] = input;
                            input = "";
                            state++;
                            break;
                    }
                    break;
                }
                decodeNext = true;
            }
        }
        strings = values;
    }
    /**
     * A raw Comparator that orders users by ascending user ID. Elements must be UserInfo, or the
     * cast throws ClassCastException.
     */
    public static final class UserIdComparator implements Comparator {
        @Override
        public int compare(Object lhs, Object rhs) {
            UserInfo user1 = (UserInfo) lhs;
            UserInfo user2 = (UserInfo) rhs;
            if (user1.getUserID() > user2.getUserID()) {
                return 1;
            } else if (user1.getUserID() < user2.getUserID()) {
                return -1;
            } else {
                return 0;
            }
        }
    }
    /**
     * Orders messages oldest first by creation time. Equal times compare as equal, so the sort
     * decides their relative order.
     */
    public static final class MessageTimeComparator implements Comparator {
        @Override
        public int compare(Object lhs, Object rhs) {
            Message msg1 = (Message) lhs;
            Message msg2 = (Message) rhs;
            if (msg1.getCreateTime() > msg2.getCreateTime()) {
                return 1;
            } else if (msg1.getCreateTime() < msg2.getCreateTime()) {
                return -1;
            } else {
                return 0;
            }
        }
    }
    /**
     * Ascending order of Long values, compared after unboxing.
     */
    public static final class LongComparator implements Comparator {
        @Override
        public int compare(Object lhs, Object rhs) {
            Long value1 = (Long) lhs;
            Long value2 = (Long) rhs;
            if (value1 > value2) {
                return 1;
            } else if (value1 < value2) {
                return -1;
            } else {
                return 0;
            }
        }
    }
    /**
     * Newest blacklist entry first by ctime. Entries with equal ctime fall back to ascending user
     * ID from their userInfo.
     */
    public static final class BlacklistComparator implements Comparator<Object> {
        @Override
        public int compare(Object lhs, Object rhs) {
            JsonModels.BlacklistEntity blf1 = (JsonModels.BlacklistEntity) lhs;
            JsonModels.BlacklistEntity blf2 = (JsonModels.BlacklistEntity) rhs;
            if (blf1.ctime > blf2.ctime) {
                return -1;
            } else if (blf1.ctime < blf2.ctime) {
                return 1;
            } else if (blf1.userInfo.getUserID() > blf2.userInfo.getUserID()) {
                return 1;
            } else if (blf1.userInfo.getUserID() < blf2.userInfo.getUserID()) {
                return -1;
            } else {
                return 0;
            }
        }
    }
    /**
     * Earliest join time first, with ties broken by ascending member ID. The cast to
     * MemberInfoImpl is reached only when join times are equal.
     */
    public static final class GroupMemberComparator implements Comparator<Object> {
        @Override
        public int compare(Object lhs, Object rhs) {
            GroupMemberInfo mif1 = (GroupMemberInfo) lhs;
            GroupMemberInfo mif2 = (GroupMemberInfo) rhs;
            if (mif1.getJoinGroupTime() > mif2.getJoinGroupTime()) {
                return 1;
            } else if (mif1.getJoinGroupTime() < mif2.getJoinGroupTime()) {
                return -1;
            } else {
                if (((MemberInfoImpl) mif1).getMemberId() > ((MemberInfoImpl) mif2).getMemberId()) {
                    return 1;
                } else if (((MemberInfoImpl) mif1).getMemberId() < ((MemberInfoImpl) mif2).getMemberId()) {
                    return -1;
                } else {
                    return 0;
                }
            }
        }
    }
    /**
     * Larger top time first, then newer ctime first. So an announcement with a larger top time
     * comes before every one with a smaller top time, whatever their creation times.
     */
    public static final class AnnouncementComparator implements Comparator<Object> {
        @Override
        public int compare(Object lhs, Object rhs) {
            GroupAnnouncement ann1 = (GroupAnnouncement) lhs;
            GroupAnnouncement ann2 = (GroupAnnouncement) rhs;
            if (ann1.getTopTime() > ann2.getTopTime()) {
                return -1;
            } else if (ann1.getTopTime() < ann2.getTopTime()) {
                return 1;
            } else if (ann1.getCtime() > ann2.getCtime()) {
                return -1;
            } else if (ann1.getCtime() < ann2.getCtime()) {
                return 1;
            } else {
                return 0;
            }
        }
    }
}
