/*
 * Holds, in one shared instance, the path of the current collection directory. openFile creates a
 * new directory named by the current millisecond time and remembers it. getLogSaveDir returns null
 * until openFile has run.
 */
package com.torrelix.library;

import android.content.Context;

import java.io.File;

/**
 * 采集数据的存放目录：每次 openFile 新建一个目录，之后的数据都写到这个目录下
 */
public class FileManager {

    private static final FileManager INSTANCE = new FileManager();

    private String logSaveDir;

    public static FileManager getInstance() {
        return INSTANCE;
    }

    /**
     * 新建本次采集的目录（应用文件目录下 collect/时间戳）
     */
    public void openFile(Context context) {
        File dir = new File(context.getFilesDir(), "collect" + File.separator + System.currentTimeMillis());
        // mkdirs also creates the collect parent directory on first use.
        dir.mkdirs();
        logSaveDir = dir.getAbsolutePath();
    }

    public String getLogSaveDir() {
        return logSaveDir;
    }
}
