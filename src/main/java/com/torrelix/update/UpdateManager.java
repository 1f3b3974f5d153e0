/*
 * Static holder for the license that UpdateChecker sends. It is null until setLicense runs, and
 * the last value set wins.
 */
package com.torrelix.update;

/**
 * 版本更新：保存更新服务用的 license
 */
public class UpdateManager {

    private static String license;

    public static void setLicense(String license) {
        UpdateManager.license = license;
    }

    public static String getLicense() {
        return license;
    }
}
