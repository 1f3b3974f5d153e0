/*
 * File helpers: an external storage state check and deletion of plain files, one at a time or by
 * name filter within one directory.
 */
package com.torrelix.common.util;

import android.os.Environment;

import java.io.File;
import java.io.FilenameFilter;

/**
 *  文件工具
 */

public class FileUtils {

    /**
     *  判断是否有SD卡
     */
    public static boolean isSdCardMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 删除目录下符合过滤条件的文件
     */
    public static void deleteFiles(String path, FilenameFilter filter) {
        File file = new File(path);
        // list returns null when the path is not a readable directory, which leaves nothing
        // deleted. Matching subdirectories are skipped because deleteFile only removes plain
        // files.
        String[] children = file.list(filter);
        if (null != children && children.length > 0) {
            for (String child : children) {
                deleteFile(new File(path, child).getPath());
            }
        }
    }

    /**
     * 删除文件
     */
    public static boolean deleteFile(String path) {
        File file = new File(path);
        if(file.exists() && file.isFile()) {
            if (file.delete()) {
                return true;
            }
            return false;
        }
        return false;
    }

}
