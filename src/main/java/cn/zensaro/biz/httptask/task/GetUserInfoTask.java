package cn.zensaro.biz.httptask.task;

import cn.zensaro.biz.callback.CallbackHelper;
import cn.zensaro.biz.chatroom.UserDisplay;
import cn.zensaro.biz.conversation.UserManager;
import cn.jpush.im.android.api.callback.GetUserInfoCallback;

/** Looks a user up among the known ones (no IM server stands behind this tree). */
public class GetUserInfoTask {
    private final long userId;
    private final GetUserInfoCallback callback;

    public GetUserInfoTask(long userId, GetUserInfoCallback callback, boolean a, boolean b, boolean c) {
        this.userId = userId;
        this.callback = callback;
    }

    public void execute() {
        UserDisplay user = UserManager.getInstance().getUser(userId);
        CallbackHelper.sendResult(callback, user == null ? -1 : 0, null, user);
    }
}
