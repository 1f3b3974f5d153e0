/*
 * Blank and empty checks for strings.
 */
package com.torrelix.common.util;

/**
 * <p>
 * Description: 字符串相关
 * </p>
 */
public class StringUtils {

    private static long lastCheckTime = 0;

    /**
     * 为空判定
     */
    public static boolean isBlank(String str) {
        if (str == null || str.trim().length() == 0) {
            return true;
        }
        return false;
    }

    public static boolean isEmpty(String str) {
        return !isNotEmpty(str);
    }

    public static boolean isNotEmpty(String str) {
        // Besides null and whitespace-only text, the literal "null" counts as empty here, so
        // isEmpty("null") is true while isBlank("null") is false.
        if (str == null || "".equals(str) || "null".equals(str) || str.trim().length() <= 0) {
            return false;
        }
        return true;
    }
}
