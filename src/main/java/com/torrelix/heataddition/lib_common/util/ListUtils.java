/*
 * Returns true only for a non-null list with at least one element; null and empty lists both give
 * false.
 */
package com.torrelix.heataddition.lib_common.util;

import java.util.List;

public class ListUtils {

    //判空

    public static boolean isNotEmpty(List<?> list) {
        if (list != null && list.size() > 0) {
            return true;
        }
        return false;
    }
}
