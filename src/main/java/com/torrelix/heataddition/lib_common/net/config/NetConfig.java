/*
 * Declares an empty class with no fields or methods.
 */
package com.torrelix.heataddition.lib_common.net.config;

public class NetConfig {
}
