/*
 * Singleton facade over MessageApi that turns typed arguments into the request maps each endpoint
 * expects. The Retrofit proxy is created once, in the private constructor. Every method builds a
 * fresh map and forwards it, returning the interface's Observable unchanged. Both paging calls fix
 * the page size at 20, and the two maintenance list calls always send type 3.
 */
package com.torrelix.heataddition.message.net.api;

import io.reactivex.Observable;

import com.torrelix.common.net.ApiClient;
import com.torrelix.common.net.ApiResponse;
import com.torrelix.heataddition.lib_common.net.config.NetConfig;
import com.torrelix.heataddition.message.net.entities.MessageAlarmStatusBean;
import com.torrelix.heataddition.message.net.entities.MessageBean;
import com.torrelix.heataddition.message.net.entities.MsgAlarmAndOperateBean;
import com.torrelix.heataddition.message.net.entities.MsgMaintainBean;
import com.torrelix.heataddition.message.net.entities.MsgMaintainDetailBean;
import com.torrelix.heataddition.message.net.entities.StationInfoBean;

import java.util.HashMap;
import java.util.Map;

public class MessageManager extends NetConfig {

    private MessageApi api;

    /**
     * Holder idiom: the JVM initialises this nested class, and so builds the single instance, only
     * when getInstance first touches it.
     */
    private static class Holder {
        static final MessageManager instance = new MessageManager();
    }

    public static MessageManager getInstance() {
        return Holder.instance;
    }

    /**
     * Private, so getInstance is the only way to obtain the manager and its single MessageApi
     * proxy.
     */
    private MessageManager() {
        this.api = ApiClient.getInstance().create(MessageApi.class);
    }

    public Observable<MessageBean> fetchOverview() {
        return api.fetchOverview();
    }

    /**
     * stationId is sent even when empty, because the alarm screen uses an empty string to mean all
     * stations; pageNo is forwarded exactly as the caller passes it.
     */
    public Observable<MsgAlarmAndOperateBean> fetchMessagePage(int pageNo, String stationId, int type) {
        Map<String, Object> map = new HashMap<>(4);
        map.put("pageNo", pageNo);
        map.put("pageSize", 20);
        map.put("stationId", stationId);
        map.put("type", type);
        return api.fetchMessagePage(map);
    }

    /**
     * Sends the same type value 3 as fetchMaintainPage, so both maintenance list calls query the
     * same message type.
     */
    public Observable<MsgMaintainBean> fetchMaintainEquipments(String stationId) {
        Map<String, Object> map = new HashMap<>(2);
        map.put("stationId", stationId);
        map.put("type", 3);
        return api.fetchMaintainEquipments(map);
    }

    public Observable<MsgMaintainDetailBean> fetchMaintainPage(String deviceId, int pageNo, String stationId) {
        Map<String, Object> map = new HashMap<>(5);
        map.put("deviceId", deviceId);
        map.put("pageNo", pageNo);
        map.put("pageSize", 20);
        map.put("stationId", stationId);
        map.put("type", 3);
        return api.fetchMaintainPage(map);
    }

    /**
     * operation is forwarded unchanged as an int, and unlike the list calls no paging or type key
     * is added here.
     */
    public Observable<ApiResponse> operateMaintainBatch(String deviceId, String id, int operation, String stationId) {
        Map<String, Object> map = new HashMap<>(4);
        map.put("deviceId", deviceId);
        map.put("id", id);
        map.put("operation", operation);
        map.put("stationId", stationId);
        return api.operateMaintainBatch(map);
    }

    public Observable<MessageAlarmStatusBean> fetchAlarmDetail(String alarmId) {
        Map<String, Object> map = new HashMap<>(1);
        map.put("alarmId", alarmId);
        return api.fetchAlarmDetail(map);
    }

    public Observable<ApiResponse> updateAlarmStatus(String alarmId, String status) {
        Map<String, Object> map = new HashMap<>(2);
        map.put("alarmId", alarmId);
        map.put("status", status);
        return api.updateAlarmStatus(map);
    }

    /**
     * needAll is a string, not a boolean, and it travels as a query parameter because this
     * endpoint is a GET.
     */
    public Observable<StationInfoBean> fetchStationSelector(String needAll) {
        Map<String, Object> map = new HashMap<>(1);
        map.put("needAll", needAll);
        return api.fetchStationSelector(map);
    }
}
