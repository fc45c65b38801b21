// Stand-in for the JMessage IM SDK (cn.jpush.im): an in-memory IM service. Users are registered and logged in here,
// conversations are made on first use, results come on the main looper; event receivers are kept and events reach
// their public onEvent(X)/onEventMainThread(X) methods.
package cn.jpush.im.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.jiguang.api.JCoreInterface;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.event.NotificationClickEvent;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

public class JMessageClient {
    private static final Map<String, String> passwords = new HashMap<>();
    private static final Map<String, UserInfo> users = new HashMap<>();
    private static final Map<String, Conversation> conversations = new HashMap<>();
    static final List<Object> receivers = new ArrayList<>();
    private static UserInfo myInfo;

    public static void init(Context context, boolean msgRoaming) {
    }

    public static void setDebugMode(boolean debug) {
    }

    /** Notifications are never shown here. */
    public static void setNotificationFlag(int flag) {
    }

    public static void register(String userName, String password, BasicCallback callback) {
        if (passwords.containsKey(userName)) {
            reply(callback, 898001, "user exist");
            return;
        }
        long id = users.size() + 1;
        String name = userName;
        passwords.put(name, password);
        users.put(name, new UserInfo() {{
            userID = id;
            userName = name;
            appKey = JCoreInterface.getAppKey();
        }});
        reply(callback, 0, "Success");
    }

    public static void login(String userName, String password, BasicCallback callback) {
        String p = passwords.get(userName);
        if (p == null) {
            reply(callback, 801003, "user not exist");
        } else if (!p.equals(password)) {
            reply(callback, 801004, "invalid password");
        } else {
            myInfo = users.get(userName);
            reply(callback, 0, "Success");
        }
    }

    public static UserInfo getMyInfo() {
        return myInfo;
    }

    public static void registerEventReceiver(Object receiver) {
        receivers.add(receiver);
    }

    public static Conversation getSingleConversation(String userName, String appKey) {
        String key = appKey == null || appKey.isEmpty() ? JCoreInterface.getAppKey() : appKey;
        return conversations.computeIfAbsent("single/" + userName + "/" + key, k -> new Conversation() {{
            type = ConversationType.single;
            targetId = userName;
            conversationCache = key;
            title = userName;
            targetInfo = users.get(userName);
        }});
    }

    public static Conversation getGroupConversation(long groupId) {
        String id = String.valueOf(groupId);
        return conversations.computeIfAbsent("group/" + id, k -> new Conversation() {{
            type = ConversationType.group;
            targetId = id;
            conversationCache = "";
            title = id;
        }});
    }

    public static List<Conversation> getConversationList() {
        return new ArrayList<>(conversations.values());
    }

    /** There is no peer: the message stays in its conversation and the send completes. */
    public static void sendMessage(Message message) {
        if (message.sendCompleteCallback != null) reply(message.sendCompleteCallback, 0, "Success");
    }

    /** A text from userName reaches this user (the way in, as there is no peer): kept unread in its conversation. */
    public static Message receiveText(String userName, String text) {
        return getSingleConversation(userName, null).receive(new TextContent(text));
    }

    /** The user clicks the notification of a received message. */
    public static void clickNotification(Message message) {
        post(new NotificationClickEvent(message));
    }

    /** Delivers an event to every kept receiver's onEvent/onEventMainThread method that takes it, on the main looper. */
    static void post(Object event) {
        for (Object r : new ArrayList<>(receivers)) {
            for (Method m : r.getClass().getMethods()) {
                if ((m.getName().equals("onEvent") || m.getName().equals("onEventMainThread"))
                        && m.getParameterCount() == 1 && m.getParameterTypes()[0].isInstance(event)) {
                    new Handler(Looper.getMainLooper()).post(() -> {
                        try {
                            m.invoke(r, event);
                        } catch (ReflectiveOperationException e) {
                            throw new RuntimeException(e);
                        }
                    });
                }
            }
        }
    }

    private static void reply(BasicCallback callback, int code, String desc) {
        new Handler(Looper.getMainLooper()).post(() -> callback.gotResult(code, desc));
    }
}
