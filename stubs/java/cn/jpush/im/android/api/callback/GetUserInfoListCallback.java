// Stand-in for the JMessage IM SDK (cn.jpush.im): the callback of a lookup of several users.
package cn.jpush.im.android.api.callback;

import java.util.List;

import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

public abstract class GetUserInfoListCallback extends BasicCallback {
    public abstract void gotResult(int responseCode, String responseMessage, List<UserInfo> users);

    @Override
    @SuppressWarnings("unchecked")
    public void gotResult(int responseCode, String responseMessage, Object... args) {
        gotResult(responseCode, responseMessage, args.length > 0 ? (List<UserInfo>) args[0] : null);
    }
}
