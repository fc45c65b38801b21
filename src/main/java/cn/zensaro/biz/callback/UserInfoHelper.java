/*
 * Answers a single-user lookup from UserManager with status 0. An unknown id yields an empty list
 * rather than an error code.
 */
package cn.zensaro.biz.callback;

import cn.zensaro.biz.conversation.UserManager;
import cn.jpush.im.android.api.callback.GetUserInfoListCallback;

import java.util.Collections;

public final class UserInfoHelper {
    public static void getUserInfo(long userId, GetUserInfoListCallback callback) {
        CallbackHelper.sendResult(callback, 0, null, UserManager.getInstance().getUsers(Collections.singletonList(userId)));
    }
}
