/*
 * Wraps the Retrofit KitApi service in a lazily created singleton and turns typed arguments into
 * the query or body map each endpoint takes. Each method returns the endpoint's Observable without
 * subscribing, so scheduling and subscription are left to the callers.
 */
package com.torrelix.heataddition.tools.net.api;

import io.reactivex.Observable;

import com.torrelix.common.net.ApiClient;
import com.torrelix.common.net.ApiResponse;
import com.torrelix.heataddition.lib_common.net.config.NetConfig;
import com.torrelix.heataddition.tools.net.entities.EnthalpyValueBean;
import com.torrelix.heataddition.tools.net.entities.VideoControlBean;
import com.torrelix.heataddition.tools.net.entities.WetBallBean;

import java.util.HashMap;
import java.util.Map;

/**
 * ================================================
 * Description:
 * 工具
 * <p>
 * ================================================
 */
public class KitClient extends NetConfig {

    /**
     * Created once, from the shared ApiClient instance, when the singleton is built.
     */
    private KitApi api = ApiClient.getInstance().create(KitApi.class);

    private KitClient() {
    }

    /**
     * The holder class loads on the first getInstance call, so JVM class initialization makes
     * creation lazy and thread-safe.
     */
    private static class Holder {
        private static final KitClient instance = new KitClient();
    }

    public static KitClient getInstance() {
        return Holder.instance;
    }

    /**
     * A null argument is left out of the query. pressure is sent as a number, so "1.5" becomes
     * 1.5, and a non-numeric string throws NumberFormatException here before any request is made.
     */
    public Observable<EnthalpyValueBean> queryEnthalpy(String pressure, String temperature) {
        Map<String, Object> map = new HashMap<>();
        if (pressure != null) {
            map.put("pressure", Double.parseDouble(pressure));
        }
        if (temperature != null) {
            map.put("temperature", temperature);
        }
        return api.queryEnthalpyValue(map);
    }

    /**
     * All three values go into the map even when null, and Retrofit rejects null QueryMap values,
     * so callers must pass non-null numbers. The key for rh is "RH".
     */
    public Observable<WetBallBean> queryWetBall(Double altitude, Double dryBulb, Double rh) {
        Map<String, Object> map = new HashMap<>();
        map.put("altitude", altitude);
        map.put("dryBulb", dryBulb);
        map.put("RH", rh);
        return api.queryWetBallValue(map);
    }

    public Observable<VideoControlBean> queryVideoList(String stationId) {
        Map<String, Object> map = new HashMap<>();
        map.put("stationId", stationId);
        return api.queryVideoList(map);
    }

    /**
     * Sent as the POST body rather than as query parameters.
     */
    public Observable<ApiResponse> updateDeviceName(String stationId, String deviceId, String deviceName) {
        Map<String, Object> map = new HashMap<>();
        map.put("stationId", stationId);
        map.put("deviceId", deviceId);
        map.put("deviceName", deviceName);
        return api.updateDeviceName(map);
    }

}
