/*
 * Compares two doubles by converting each to BigDecimal and checking the sign of compareTo.
 */
package com.torrelix.heataddition.lib_common.util;

import java.math.BigDecimal;

public class NumberCompare {
    // 小于
    public static boolean isLessThan(double value1, double value2) {
        // new BigDecimal(double) keeps the exact binary value, so 0.1 and 0.1 compare equal. A NaN
        // or infinite argument makes the constructor throw NumberFormatException.
        BigDecimal decimal1 = new BigDecimal(value1);
        BigDecimal decimal2 = new BigDecimal(value2);
        int result = decimal1.compareTo(decimal2);
        if (result < 0) {
            return true;
        } else {
            return false;
        }
    }


    // 小于等于
    public static boolean isLessOrEqual(double value1, double value2) {
        BigDecimal decimal1 = new BigDecimal(value1);
        BigDecimal decimal2 = new BigDecimal(value2);
        int result = decimal1.compareTo(decimal2);
        if (result <= 0) {
            return true;
        } else {
            return false;
        }
    }


    // 大于
    public static boolean isGreaterThan(double value1, double value2) {
        // Also strict: equal values such as 2.0 and 2.0 give false here, as they do in isLessThan.
        BigDecimal decimal1 = new BigDecimal(value1);
        BigDecimal decimal2 = new BigDecimal(value2);
        int result = decimal1.compareTo(decimal2);
        if (result > 0) {
            return true;
        } else {
            return false;
        }
    }
}
