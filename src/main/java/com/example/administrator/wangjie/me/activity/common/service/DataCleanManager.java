/*
 * Works out how many bytes a file tree holds, formats that as a readable size string, and empties
 * the app's internal cache directory. Both the size and the delete walk the tree by recursing on
 * listFiles().
 */
package com.example.administrator.wangjie.me.activity.common.service;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * 缓存大小的计算和清除
 */
public class DataCleanManager {

    /**
     * Divides by 1024 until the value drops below 1024 or reaches GB. For example, 1536 bytes
     * becomes "1.50KB", while 1000 bytes stays in bytes and prints as "1000B" with no decimals.
     */
    public static String getCacheSize(File file) {
        double size = getFolderSize(file);
        String[] units = {"B", "KB", "MB", "GB"};
        int i = 0;
        while (size >= 1024 && i < units.length - 1) {
            size /= 1024;
            i++;
        }
        // Locale.CHINA fixes the decimal separator as a dot, whatever the device locale.
        return i == 0 ? (long) size + "B" : String.format(Locale.CHINA, "%.2f%s", size, units[i]);
    }

    public static void cleanInternalCache(Context context) {
        deleteFiles(context.getCacheDir());
    }

    /**
     * listFiles() returns null for a plain file, and also for a directory it cannot read, so both
     * cases count as their own length.
     */
    private static long getFolderSize(File file) {
        File[] files = file.listFiles();
        if (files == null) {
            return file.length();
        }
        long size = 0;
        for (File f : files) {
            size += getFolderSize(f);
        }
        return size;
    }

    /**
     * Deletes children depth-first so each directory is already empty when delete() is called on
     * it. The root directory itself is kept, and failed deletions are ignored.
     */
    private static void deleteFiles(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                deleteFiles(f);
                f.delete();
            }
        }
    }
}
