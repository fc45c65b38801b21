// Stand-in for JCore (cn.jiguang.api): the app key is the running application's package name.
package cn.jiguang.api;

import android.app.ActivityThread;
import android.app.Application;

public class JCoreInterface {
    public static String getAppKey() {
        Application app = ActivityThread.currentApplication();
        return app == null ? null : app.getPackageName();
    }
}
