/*
 * Deletes children depth-first before their directory, since File.delete refuses non-empty
 * directories. Only the top-level result is returned.
 */
package com.torrelix.library.utils;

import java.io.File;

/**
 * 删除文件或整个目录
 */
public class FileUtils {

    public static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }
}
