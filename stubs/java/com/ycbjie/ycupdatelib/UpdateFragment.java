// Stand-in for ycupdatelib (com.ycbjie.ycupdatelib.UpdateFragment): the update dialog; downloads the apk into the app's files, showing progress.
package com.ycbjie.ycupdatelib;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateFragment extends DialogFragment {

    public static void showFragment(FragmentActivity activity, boolean isForceUpdate, String apkUrl, String apkName,
                                    String desc, String packageName) {
        UpdateFragment f = new UpdateFragment();
        Bundle b = new Bundle();
        b.putBoolean("force", isForceUpdate);
        b.putString("url", apkUrl);
        b.putString("name", apkName);
        b.putString("desc", desc);
        f.setArguments(b);
        f.setStyle(STYLE_NO_TITLE, 0);
        f.show(activity.getSupportFragmentManager(), "UpdateFragment");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        final Bundle b = getArguments();
        boolean force = b.getBoolean("force");
        setCancelable(!force);
        LinearLayout box = new LinearLayout(getActivity());
        box.setOrientation(LinearLayout.VERTICAL);
        box.setPadding(40, 40, 40, 40);
        TextView title = new TextView(getActivity());
        title.setText("发现新版本");
        title.setTextSize(18);
        box.addView(title);
        TextView desc = new TextView(getActivity());
        desc.setText(b.getString("desc"));
        box.addView(desc);
        final ProgressBar progress = new ProgressBar(getActivity(), null, android.R.attr.progressBarStyleHorizontal);
        progress.setMax(100);
        progress.setVisibility(View.GONE);
        box.addView(progress);
        final Button update = new Button(getActivity());
        update.setText("立即更新");
        box.addView(update);
        if (!force) {
            Button later = new Button(getActivity());
            later.setText("以后再说");
            later.setOnClickListener(v -> dismiss());
            box.addView(later);
        }
        final File file = new File(new File(getActivity().getFilesDir(), UpdateUtils.APP_UPDATE_DOWN_APK_PATH), b.getString("name"));
        final Handler main = new Handler(Looper.getMainLooper());
        update.setOnClickListener(v -> {
            update.setEnabled(false);
            progress.setVisibility(View.VISIBLE);
            new Thread(() -> {
                try {
                    file.getParentFile().mkdirs();
                    HttpURLConnection c = (HttpURLConnection) new URL(b.getString("url")).openConnection();
                    long total = c.getContentLength(), done = 0;
                    try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buf = new byte[8192];
                        for (int n; (n = in.read(buf)) > 0; ) {
                            out.write(buf, 0, n);
                            done += n;
                            final int p = total > 0 ? (int) (done * 100 / total) : 0;
                            main.post(() -> {
                                progress.setProgress(p);
                                update.setText("下载中 " + p + "%");
                            });
                        }
                    }
                    // The download ends here with no install step. The library goes on to open the
                    // installer for the apk, and that is where it uses the packageName argument,
                    // which this stub ignores.
                    main.post(() -> {
                        progress.setProgress(100);
                        update.setText("下载完成");
                    });
                } catch (Exception e) {
                    main.post(() -> {
                        update.setEnabled(true);
                        update.setText("下载失败，点击重试");
                    });
                }
            }).start();
        });
        return box;
    }
}
