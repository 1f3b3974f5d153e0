/*
 * Returns a new random UUID string on each call; the class cannot be instantiated.
 */
package com.torrelix.common.utils;

import java.util.UUID;

/**
 * 生成唯一标识（页面实例标记，仅用于日志）
 */
public final class IdGenerator {
    private IdGenerator() {
    }

    public static String newId() {
        return UUID.randomUUID().toString();
    }
}
