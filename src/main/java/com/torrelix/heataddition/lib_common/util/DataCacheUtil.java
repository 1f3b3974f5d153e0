/*
 * Measures and empties the internal cache directory, plus the external one when external storage
 * reports MEDIA_MOUNTED. getCacheSize sums file lengths over both trees with sizeOf and formats
 * the total. clearCache walks the same trees with deleteContents, which removes everything inside
 * them but keeps the two cache directories themselves.
 */
package com.torrelix.heataddition.lib_common.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.Locale;

/**
 * 应用缓存（内部与外部 cache 目录）的大小与清除
 */
public class DataCacheUtil {

    public static String getCacheSize(Context context) {
        long size = sizeOf(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += sizeOf(context.getExternalCacheDir());
        }
        return format(size);
    }

    public static void clearCache(Context context) {
        deleteContents(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    /**
     * Counts bytes recursively. A null or missing path counts 0, a plain file counts its length,
     * and a directory counts the sum of its children. A directory whose listFiles returns null
     * adds 0.
     */
    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteContents(child);
                // Contents are removed first, so each directory is already empty when its own
                // delete() runs.
                child.delete();
            }
        }
    }

    /**
     * Steps up at powers of 1024 and shows two decimals: 1023 gives 1023B and 1536 gives 1.50KB.
     * Locale.US keeps the decimal separator a dot.
     */
    private static String format(long size) {
        if (size < 1024) {
            return size + "B";
        }
        if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.2fKB", size / 1024.0);
        }
        if (size < 1024L * 1024 * 1024) {
            return String.format(Locale.US, "%.2fMB", size / 1024.0 / 1024);
        }
        return String.format(Locale.US, "%.2fGB", size / 1024.0 / 1024 / 1024);
    }
}
