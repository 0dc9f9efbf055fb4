/*
 * Saves a bitmap as PNG to a named file at the root of external storage, and deletes such a file
 * by name.
 */
package com.melvozo.teacher.common.util.sys;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片文件
 */
public class ConUtils {

    /**
     * 把图片存到外部存储根目录下的 fileName，返回文件路径；失败返回 null
     */
    public static String saveBitmap(Context context, Bitmap bitmap, String fileName) {
        File file = new File(Environment.getExternalStorageDirectory(), fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value has no effect; try-with-resources closes the
            // stream before the path returns.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            // Null means the file could not be opened or written.
            return null;
        }
    }

    public static void deleteTempFile(String fileName) {
        // delete() returns false for a missing file, and that result is dropped.
        new File(Environment.getExternalStorageDirectory(), fileName).delete();
    }
}
