// Stand-in for ycupdatelib (com.ycbjie.ycupdatelib.UpdateUtils): where the downloaded apk goes, under the app's files.
package com.ycbjie.ycupdatelib;

public class UpdateUtils {
    public static String APP_UPDATE_DOWN_APK_PATH = "apk";
}
