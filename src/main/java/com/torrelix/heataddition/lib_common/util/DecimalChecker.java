/*
 * Validates numeric text against two whole-string patterns, one unsigned and one that allows a
 * leading minus. Null input always fails.
 */
package com.torrelix.heataddition.lib_common.util;

import java.util.regex.Pattern;

/**
 * 输入格式校验：数字，小数点后最多2位（范围由调用方判断）
 */
public class DecimalChecker {

    /**
     * "12" and "3.5" pass. "12.", ".5" and "1.234" fail, because matches() needs the whole input
     * to fit.
     */
    private static final Pattern DECIMAL = Pattern.compile("\\d+(\\.\\d{1,2})?");
    private static final Pattern SIGNED_DECIMAL = Pattern.compile("-?\\d+(\\.\\d{1,2})?");

    public static boolean isValid(String input) {
        return input != null && DECIMAL.matcher(input).matches();
    }

    /**
     * 同 isValid，可带负号
     */
    public static boolean checkDecimal(String input) {
        return input != null && SIGNED_DECIMAL.matcher(input).matches();
    }
}
