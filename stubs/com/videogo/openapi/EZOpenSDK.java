/*
 * Stand-in for the Ezviz Open SDK (com.videogo), which no registry serves: only the members this project calls. It
 * stands for a camera service, so it is a plain stand-in: no video is fetched or shown.
 * The SDK's entry: it keeps the access token, makes players for a device channel and keeps each channel's video
 * level (setting a level needs a token).
 */
package com.videogo.openapi;

import com.videogo.exception.BaseException;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class EZOpenSDK {

    /** Error code for a call made without an access token. */
    private static final int ERROR_NO_ACCESS_TOKEN = 400001;

    private static final EZOpenSDK INSTANCE = new EZOpenSDK();

    private volatile String accessToken;
    private final Map<String, Integer> videoLevels = new ConcurrentHashMap<>();

    public static EZOpenSDK getInstance() {
        return INSTANCE;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    String getAccessToken() {
        return accessToken;
    }

    public EZPlayer createPlayer(String deviceSerial, int cameraNo) {
        return new EZPlayer(this, deviceSerial, cameraNo);
    }

    public boolean setVideoLevel(String deviceSerial, int cameraNo, int videoLevel) throws BaseException {
        if (accessToken == null || accessToken.isEmpty()) {
            throw new BaseException("no access token", ERROR_NO_ACCESS_TOKEN);
        }
        videoLevels.put(deviceSerial + "/" + cameraNo, videoLevel);
        return true;
    }

    int getVideoLevel(String deviceSerial, int cameraNo) {
        Integer level = videoLevels.get(deviceSerial + "/" + cameraNo);
        return level == null ? EZConstants.EZVideoLevel.VIDEO_LEVEL_HD.getVideoLevel() : level;
    }
}
