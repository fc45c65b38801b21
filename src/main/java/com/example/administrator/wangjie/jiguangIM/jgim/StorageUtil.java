/*
 * Sets up the single static directory used for chat files: init picks a path and makes sure it
 * exists on disk.
 */
package com.example.administrator.wangjie.jiguangIM.jgim;

import android.content.Context;

import java.io.File;

/**
 * 聊天文件的存储目录，rootPath 为空时用应用的文件目录
 */
public class StorageUtil {
    private static File rootDir;

    public static void init(Context context, String rootPath) {
        rootDir = rootPath == null ? context.getFilesDir() : new File(rootPath);
        // Creates missing parent directories too; calling init again with the same path has no
        // further effect.
        rootDir.mkdirs();
    }
}
