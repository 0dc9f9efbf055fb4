/*
 * Empties the app's internal and external cache directories by recursively deleting their
 * contents; the directories themselves stay.
 */
package com.melvozo.teacher.util;

import android.content.Context;

import java.io.File;

/**
 * 缓存：清除应用内部与外部缓存目录下的文件
 */
public class CacheUtils {

    public static void clear(Context context) {
        delete(context.getCacheDir());
        delete(context.getExternalCacheDir());
    }

    private static void delete(File dir) {
        // A null directory, or one whose listing fails, gives null and is skipped.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Children are emptied first because File.delete fails on a non-empty directory.
            delete(file);
            file.delete();
        }
    }
}
