// Stand-in for ycupdatelib (com.ycbjie.ycupdatelib.PermissionUtils): checks and requests run-time permissions, answering a callback.
package com.ycbjie.ycupdatelib;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

public class PermissionUtils {
    public interface SimpleCallback {
        void onGranted();

        void onDenied();
    }

    private static Context context;
    private final String[] permissions;
    private SimpleCallback callback;

    private PermissionUtils(String[] p) {
        permissions = p;
    }

    public static void init(Context c) {
        context = c;
    }

    public static boolean isGranted(String... p) {
        for (String s : p) {
            if (ContextCompat.checkSelfPermission(context, s) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    public static PermissionUtils permission(String... p) {
        return new PermissionUtils(p);
    }

    public PermissionUtils callback(SimpleCallback c) {
        callback = c;
        return this;
    }

    public void request() {
        if (isGranted(permissions)) {
            if (callback != null) callback.onGranted();
            return;
        }
        Asker f = new Asker();
        f.owner = this;
        ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().add(f, "permission").commitNow();
        f.requestPermissions(permissions, 1);
    }

    public static void openAppSettings() {
        context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Receives the answer to the request and hands it to the callback. */
    public static class Asker extends Fragment {
        PermissionUtils owner;

        @Override
        public void onRequestPermissionsResult(int code, String[] p, int[] results) {
            if (owner != null && owner.callback != null) {
                if (isGranted(owner.permissions)) owner.callback.onGranted();
                else owner.callback.onDenied();
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
