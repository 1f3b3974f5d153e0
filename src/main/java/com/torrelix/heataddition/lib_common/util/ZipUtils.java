/*
 * Writes a file or a whole directory tree into one zip archive. zipFiles checks the paths,
 * prepares the target folder and file, opens a ZipOutputStream and picks the base path from which
 * entry names are cut. compressRecursive then walks the tree depth-first and adds one entry per
 * regular file.
 */
package com.torrelix.heataddition.lib_common.util;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.CheckedOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import com.torrelix.common.util.StringUtils;

public class ZipUtils {
    /**
     * Directories get no entry of their own, so empty directories are absent from the archive.
     * File contents are copied through a 1 KB buffer.
     */
    private static void compressRecursive(String basePath, File file, ZipOutputStream zipOutputStream)
            throws IOException {
        if (file == null) {
            return;
        }
        byte[] buf = new byte[1024];
        int read = -1;
        if (file.isFile()) {
            String fileAbsolutePath = file.getAbsolutePath();
            // The entry name is the path after basePath plus one separator. Base "/sdcard/logs"
            // and file "/sdcard/logs/a/b.txt" give 0 + 12 + 1 = 13 and the entry "a/b.txt". If
            // basePath is not found, the absolute path is used.
            int baseIndex = fileAbsolutePath.indexOf(basePath);
            String relativePath = baseIndex == -1 ? fileAbsolutePath : fileAbsolutePath.substring(baseIndex + basePath.length()
                    + (basePath.endsWith(File.separator) ? 0 : File.separator.length()));
            zipOutputStream.putNextEntry(new ZipEntry(relativePath));
            BufferedInputStream bis = new BufferedInputStream(new FileInputStream(file));
            try {
                while ((read = bis.read(buf, 0, buf.length)) != -1) {
                    zipOutputStream.write(buf, 0, read);
                }
            } finally {
                bis.close();
            }
            zipOutputStream.closeEntry();
        } else {
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; ++i) {
                fileList[i].getAbsolutePath().indexOf(file.getAbsolutePath());
                compressRecursive(basePath, fileList[i], zipOutputStream);
            }
        }
    }

    public static void zipFiles(String srcPath, String zipPath, String zipName) throws IOException {
        if (StringUtils.isBlank(srcPath) || StringUtils.isBlank(zipPath) || StringUtils.isBlank(zipName)) {
            throw new NullPointerException("路径为空");
        }
        ZipOutputStream zos = null;
        try {
            File srcFile = new File(srcPath);
            // Rejects a directory source when the zip folder path contains the source path as a
            // substring, so the archive is not written inside the tree being read.
            if (srcFile.isDirectory() && zipPath.indexOf(srcPath) != -1) {
                throw new NullPointerException("zipPath must not be the child directory of srcPath.");
            }
            File zipDir = new File(zipPath);
            if (!zipDir.exists() || !zipDir.isDirectory()) {
                zipDir.mkdirs();
            }

            String zipFilePath = zipPath + File.separator + zipName;
            File zipFile = new File(zipFilePath);
            if (zipFile.exists()) {
                SecurityManager securityManager = new SecurityManager();
                securityManager.checkDelete(zipFilePath);
                zipFile.delete();
            }
            CheckedOutputStream cos = new CheckedOutputStream(new FileOutputStream(zipFile), new CRC32());
            zos = new ZipOutputStream(cos);

            if (srcFile.isFile()) {
                // For a single file the base becomes its parent folder, so "/sdcard/log.txt" is
                // stored as the entry "log.txt". For a directory the entries are relative to it,
                // and its own name is not included.
                int index = srcPath.lastIndexOf(File.separator);
                if (index != -1) {
                    srcPath = srcPath.substring(0, index);
                }
            }
            compressRecursive(srcPath, srcFile, zos);
            zos.flush();
            zos.close();
        } catch (Exception ex) {
            throw ex;
        } finally {
            if (zos != null) {
                try {
                    zos.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }
}
