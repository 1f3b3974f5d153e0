/*
 * Appends text to a file named tag plus ".log" in the directory FileManager last opened; for
 * example, tag "net" writes net.log. openFile must have run first.
 */
package com.torrelix.library.log.file;

import com.torrelix.library.FileManager;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * 把文本追加到当前目录（FileManager.getLogSaveDir）下以 tag 命名的文件
 */
public class LogFileWriter {

    public static void write(String tag, String text) {
        File file = new File(FileManager.getInstance().getLogSaveDir(), tag + ".log");
        // The true flag appends rather than truncates, and no newline is added. Try-with-resources
        // closes the file, and an IOException is printed and not reported to the caller.
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(text);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
