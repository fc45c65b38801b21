// Stand-in for the JMessage IM SDK (cn.jpush.im): the callback of a user lookup.
package cn.jpush.im.android.api.callback;

import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

public abstract class GetUserInfoCallback extends BasicCallback {
    public abstract void gotResult(int responseCode, String responseMessage, UserInfo info);

    @Override
    public void gotResult(int responseCode, String responseMessage, Object... args) {
        gotResult(responseCode, responseMessage, args.length > 0 ? (UserInfo) args[0] : null);
    }
}
