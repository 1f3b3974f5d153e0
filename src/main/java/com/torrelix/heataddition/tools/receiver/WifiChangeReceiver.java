/*
 * Turns connectivity broadcasts into WifiChangeEvent posts on the default EventBus by reducing
 * each broadcast to two flags. lastEvent holds the last pair posted by this receiver instance. The
 * first broadcast it handles always posts, and later ones post only when either flag changes.
 */
package com.torrelix.heataddition.tools.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.torrelix.heataddition.tools.net.entities.WifiChangeEvent;

import org.simple.eventbus.EventBus;

/**
 * 网络变化广播：联网状态或 Wi-Fi 状态变化时发出 WifiChangeEvent
 */
public class WifiChangeReceiver extends BroadcastReceiver {

    private WifiChangeEvent lastEvent;

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        boolean isNet = info != null && info.isConnected();
        // isNet is tested first, so info.getType is reached only when info is non-null.
        boolean isWifi = isNet && info.getType() == ConnectivityManager.TYPE_WIFI;
        // 信号强度等广播很频繁，状态没变时不重复通知
        if (lastEvent != null && lastEvent.isNet == isNet && lastEvent.isWifi == isWifi) {
            return;
        }
        lastEvent = new WifiChangeEvent(isNet, isWifi);
        EventBus.getDefault().post(lastEvent);
    }
}
