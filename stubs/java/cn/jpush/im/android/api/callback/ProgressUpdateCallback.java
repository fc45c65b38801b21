// Stand-in for the JMessage IM SDK (cn.jpush.im): the callback of an upload's progress (0..1).
package cn.jpush.im.android.api.callback;

import cn.jpush.im.api.BasicCallback;

public abstract class ProgressUpdateCallback extends BasicCallback {
    public abstract void onProgressUpdate(double progress);

    @Override
    public void gotResult(int responseCode, String responseMessage, Object... args) {
        onProgressUpdate(args.length > 0 ? (Double) args[0] : 0);
    }
}
