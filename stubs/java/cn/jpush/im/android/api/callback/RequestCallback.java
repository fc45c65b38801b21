// Stand-in for the JMessage IM SDK (cn.jpush.im): a callback with one typed result.
package cn.jpush.im.android.api.callback;

import cn.jpush.im.api.BasicCallback;

public abstract class RequestCallback<T> extends BasicCallback {
    public abstract void gotResult(int responseCode, String responseMessage, T result);

    @Override
    @SuppressWarnings("unchecked")
    public void gotResult(int responseCode, String responseMessage, Object... args) {
        gotResult(responseCode, responseMessage, args.length > 0 ? (T) args[0] : null);
    }
}
