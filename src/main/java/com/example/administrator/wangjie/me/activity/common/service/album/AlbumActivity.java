/*
 * Short-lived screen with no layout. It opens the system image picker at once, turns the chosen
 * image into a file path, returns that path to the caller under the extra "data1", and finishes.
 * If no real file path can be found, the image is copied into the app cache so a path can still be
 * returned.
 */
package com.example.administrator.wangjie.me.activity.common.service.album;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 从系统相册选一张图片，以extra "data1"返回图片路径
 */
public class AlbumActivity extends Activity {
    /**
     * Request code that ties the picker's result back to this activity.
     */
    private static final int PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On re-creation after a process or config change the picker is already open, so launching
        // it again would stack a second one; the pending result still arrives in onActivityResult.
        if (savedInstanceState != null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        try {
            startActivityForResult(intent, PICK);
        } catch (ActivityNotFoundException e) {
            // Falls back to ACTION_GET_CONTENT when no app handles ACTION_PICK for images; if that
            // also has no handler, the exception propagates.
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result is set only for an OK pick that has a URI. Otherwise the activity finishes with
        // the default canceled result, and the "data1" extra can still be null if getPath fails.
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            setResult(RESULT_OK, new Intent().putExtra("data1", getPath(data.getData())));
        }
        finish();
    }

    //图片的文件路径，拿不到路径时复制到缓存目录
    private String getPath(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try {
            // Asks the content provider for the DATA column. A missing row, a null value, or a
            // path that does not exist on disk falls through to the copy below.
            Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null) {
                String path = cursor.moveToFirst() ? cursor.getString(0) : null;
                cursor.close();
                if (path != null && new File(path).exists()) {
                    return path;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A timestamped name avoids overwriting earlier copies; these files stay in the cache
        // directory.
        File file = new File(getCacheDir(), "album_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A failed copy returns null, which the caller passes back as the "data1" value.
            return null;
        }
        return file.getPath();
    }
}
