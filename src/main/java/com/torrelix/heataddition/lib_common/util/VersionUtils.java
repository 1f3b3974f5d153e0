/*
 * Version helpers: one compares dotted numeric version strings part by part, and the other reads
 * this package's version name through the PackageManager of the static BaseApplication instance.
 */
package com.torrelix.heataddition.lib_common.util;

import android.content.pm.PackageManager;

import com.torrelix.heataddition.lib_common.app.BaseApplication;

public class VersionUtils {
    public static int compareVersion(String version1, String version2) {
        try {
            if (version1.equals(version2)) {
                return 0;
            }
            String[] version1Array = version1.split("\\.");
            String[] version2Array = version2.split("\\.");
            int index = 0;
            int diff = 0;
            // Parts are compared left to right up to the shorter length. The loop stops at the
            // first unequal part and leaves its difference in diff, or leaves diff at 0 if all
            // shared parts match.
            int minLen = Math.min(version1Array.length, version2Array.length);
            while (index < minLen
                    && (diff = Integer.parseInt(version1Array[index])
                    - Integer.parseInt(version2Array[index])) == 0) {
                index++;
            }
            if (diff == 0) {
                for (int i = index; i < version1Array.length; i++) {
                    if (Integer.parseInt(version1Array[i]) > 0) {
                        return 1;
                    }
                }
                for (int i = index; i < version2Array.length; i++) {
                    if (Integer.parseInt(version2Array[i]) > 0) {
                        return -1;
                    }
                }
                return 0;
            } else {
                return diff > 0 ? 1 : -1;
            }
        } catch (Exception e) {
            // Null input or a non-numeric part such as "1.2a" lands here and counts as equal.
            return 0;
        }
    }

    /**
     * 获取版本号
     *
     * @return 版本名称，获取失败时为null
     */
    public static String getVersionName() {
        PackageManager packageManager = BaseApplication.getInstance().getPackageManager();
        // Stays null if the package is not found.
        String versionName = null;
        try {
            versionName = packageManager.getPackageInfo(BaseApplication.getInstance().getPackageName(), 0)
                    .versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }
}
