/*
 * Stand-in for the Ezviz Open SDK (com.videogo), which no registry serves: only the members this project calls. It
 * stands for a camera service, so it is a plain stand-in: no video is fetched or shown.
 * A live-view player of one device channel. startRealPlay reports its progress to the handler: camera info, play
 * start, connection start, connection success, then play success; or play failed with an ErrorInfo when there is no
 * access token or no device serial. While playing, getStreamFlow grows by the bytes a stream of the channel's video
 * level brings per second (32, 64 or 128 KB for fluent, balanced, HD).
 */
package com.videogo.openapi;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.SurfaceHolder;

import com.videogo.errorlayer.ErrorInfo;

public class EZPlayer {

    // Handler messages (the SDK's EZRealPlayConstants) and the error code for a play without token or serial.
    private static final int MSG_GET_CAMERA_INFO_SUCCESS = 100;
    private static final int MSG_REALPLAY_PLAY_SUCCESS = 102;
    private static final int MSG_REALPLAY_PLAY_FAIL = 103;
    private static final int MSG_REALPLAY_PLAY_START = 125;
    private static final int MSG_REALPLAY_CONNECTION_START = 126;
    private static final int MSG_REALPLAY_CONNECTION_SUCCESS = 127;
    private static final int ERROR_PLAY_PARAMS = 400002;

    private static final long[] BYTES_PER_SECOND = {32 * 1024, 64 * 1024, 128 * 1024};

    private final EZOpenSDK sdk;
    private final String deviceSerial;
    private final int cameraNo;
    private Handler handler;
    private SurfaceHolder surfaceHolder;
    private boolean playing;
    private boolean soundOpen;
    private long playStartedAt;
    private long bytesBefore;
    private long rate;

    EZPlayer(EZOpenSDK sdk, String deviceSerial, int cameraNo) {
        this.sdk = sdk;
        this.deviceSerial = deviceSerial;
        this.cameraNo = cameraNo;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public boolean setSurfaceHold(SurfaceHolder holder) {
        this.surfaceHolder = holder;
        return true;
    }

    public synchronized boolean startRealPlay() {
        String token = sdk.getAccessToken();
        if (token == null || token.isEmpty() || deviceSerial == null || deviceSerial.isEmpty()) {
            ErrorInfo error = new ErrorInfo();
            error.errorCode = ERROR_PLAY_PARAMS;
            error.moduleCode = "";
            error.description = "no access token or device serial";
            send(MSG_REALPLAY_PLAY_FAIL, error);
            return false;
        }
        send(MSG_GET_CAMERA_INFO_SUCCESS, null);
        send(MSG_REALPLAY_PLAY_START, null);
        send(MSG_REALPLAY_CONNECTION_START, null);
        send(MSG_REALPLAY_CONNECTION_SUCCESS, null);
        int level = Math.max(0, Math.min(2, sdk.getVideoLevel(deviceSerial, cameraNo)));
        if (playing) {
            // a restart while playing keeps counting from the bytes received so far
            bytesBefore = getStreamFlow();
        }
        rate = BYTES_PER_SECOND[level];
        playStartedAt = SystemClock.elapsedRealtime();
        playing = true;
        send(MSG_REALPLAY_PLAY_SUCCESS, null);
        return true;
    }

    public synchronized boolean stopRealPlay() {
        if (playing) {
            bytesBefore = getStreamFlow();
            playing = false;
        }
        return true;
    }

    public void release() {
        stopRealPlay();
        handler = null;
        surfaceHolder = null;
    }

    public boolean openSound() {
        soundOpen = true;
        return true;
    }

    public boolean closeSound() {
        soundOpen = false;
        return true;
    }

    /** Bytes received so far by this player. */
    public synchronized long getStreamFlow() {
        if (!playing) {
            return bytesBefore;
        }
        return bytesBefore + (SystemClock.elapsedRealtime() - playStartedAt) * rate / 1000;
    }

    private void send(int what, Object obj) {
        Handler h = handler;
        if (h != null) {
            h.sendMessage(Message.obtain(h, what, obj));
        }
    }
}
