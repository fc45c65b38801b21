package cn.zensaro.biz.httptask.task;

import cn.zensaro.biz.callback.CallbackHelper;
import cn.jpush.im.android.api.callback.RequestCallback;

import java.util.Collection;

/** Asks the IM server for chat rooms' details; no IM server stands behind this tree, so it answers with an error. */
public class GetChatRoomInfoTask {
    private final RequestCallback callback;

    public GetChatRoomInfoTask(Collection<Long> roomIds, RequestCallback callback, boolean sync) {
        this.callback = callback;
    }

    public void execute() {
        CallbackHelper.sendResult(callback, -1, null);
    }
}
