/*
 * A blacklist entry pairing a ctime value with the listed user's info.
 */
package cn.zensaro.biz.httptask.task;

import cn.jpush.im.android.api.model.UserInfo;

public final class JsonModels {
    public static class BlacklistEntity {
        public long ctime;
        public UserInfo userInfo;
    }
}
