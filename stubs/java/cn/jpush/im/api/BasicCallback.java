// Stand-in for the JMessage IM SDK (cn.jpush.im): a result callback; the typed callbacks take the extra result from gotResult(code, desc, args...).
package cn.jpush.im.api;

public abstract class BasicCallback {
    public void gotResult(int responseCode, String responseMessage) {
    }

    public void gotResult(int responseCode, String responseMessage, Object... args) {
        gotResult(responseCode, responseMessage);
    }

    public boolean isRunInUIThread() {
        return true;
    }
}
