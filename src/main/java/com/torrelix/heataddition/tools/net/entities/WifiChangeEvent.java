/*
 * Connectivity flags posted by WifiChangeReceiver, which sets isWifi only when isNet is also true.
 */
package com.torrelix.heataddition.tools.net.entities;

/**
 * 网络变化事件：是否联网、是否 Wi-Fi
 */
public class WifiChangeEvent {
    public boolean isNet;
    public boolean isWifi;

    public WifiChangeEvent(boolean isNet, boolean isWifi) {
        this.isNet = isNet;
        this.isWifi = isWifi;
    }
}
