/*
 * Wraps the DeviceApi proxy in a process-wide singleton and gives the presenters one method per
 * endpoint. Some methods build the request map themselves from id arguments (deviceId, stationId,
 * openid), while the rest forward a caller-built map unchanged, so the keys for those requests are
 * decided at the call site. The proxy is created once, when the holder class first initializes.
 * Every method returns the API's Observable without subscribing, leaving threading and lifecycle
 * binding to the caller.
 */
package com.torrelix.heataddition.extendenergy.net.api;

import io.reactivex.Observable;

import com.torrelix.common.net.ApiClient;
import com.torrelix.common.net.ApiResponse;
import com.torrelix.heataddition.extendenergy.net.entities.BoilerDeviceBean;
import com.torrelix.heataddition.extendenergy.net.entities.BoilerStatusBean;
import com.torrelix.heataddition.extendenergy.net.entities.DeviceInfoListBean;
import com.torrelix.heataddition.extendenergy.net.entities.DeviceStationBean;
import com.torrelix.heataddition.extendenergy.net.entities.MaintainMessageBean;
import com.torrelix.heataddition.extendenergy.net.entities.PressureEntity;
import com.torrelix.heataddition.extendenergy.net.entities.StartBoilerBean;
import com.torrelix.heataddition.extendenergy.net.entities.StopBoilerBean;
import com.torrelix.heataddition.extendenergy.net.entities.StopDeviceEntity;
import com.torrelix.heataddition.device.net.entities.ValueDetailsBean;
import com.torrelix.heataddition.device.net.entities.ControlSettingBean;
import com.torrelix.heataddition.device.net.entities.DateSettingBean;
import com.torrelix.heataddition.device.net.entities.MonthlyReportBean;
import com.torrelix.heataddition.extendenergy.net.entities.WaterEntity;
import com.torrelix.heataddition.lib_common.net.config.NetConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 设备接口client
 */

public class DeviceApiClient extends NetConfig {

    /**
     * Set once in the constructor and not reassigned anywhere in this class, so every method
     * shares one proxy.
     */
    private DeviceApi api;

    /**
     * Private, so the only instance is the one InstanceHolder builds.
     */
    private DeviceApiClient() {
        this.api = ApiClient.getInstance().create(DeviceApi.class);
    }

    /**
     * Holder idiom: the JVM initializes this class, and so builds INSTANCE, on the first
     * getInstance() call. Class initialization is thread-safe, so exactly one client is created
     * without explicit locking.
     */
    private static class InstanceHolder {

        private static final DeviceApiClient INSTANCE = new DeviceApiClient();
    }

    public static DeviceApiClient getInstance() {
        return InstanceHolder.INSTANCE;
    }

    //压力感应器
    public Observable<PressureEntity> fetchPressure(String deviceId, String stationId) {
        // A fresh map on each call, so concurrent requests never share or overwrite one another's
        // body.
        Map<String, Object> map = new HashMap<>();
        map.put("deviceId", deviceId);
        map.put("stationId", stationId);
        return api.getPressure(map);
    }

    //水检数据获取
    public Observable<WaterEntity> fetchWaterInspection(String deviceId, String stationId){
        Map<String,Object> map = new HashMap<>();
        map.put("deviceId",deviceId);
        map.put("stationId",stationId);
        return api.getWaterInspection(map);
    }

    //设置压力
    public Observable<ApiResponse> setPressureConfig(Map<String, Object> map) {
        return api.setPressureConfig(map);
    }

    //设置水测
    public Observable<ApiResponse> setWaterInspectionConfig(Map<String, Object> map){
        return api.setWaterInspectionConfig(map);
    }

    //换热站总况
    public Observable<DeviceStationBean> fetchStationOverview(String openid){
        // The capacity of 1 only sizes the map for its single openid entry.
        Map<String,Object> map = new HashMap<>(1);
        map.put("openid",openid);
        return api.getStationOverview(map);
    }

    //获取锅炉详情
    public Observable<BoilerDeviceBean> fetchBoilerDetail(Map<String,Object> map){
        return api.getBoilerDetail(map);
    }

    //获取锅炉状态
    public Observable<BoilerStatusBean> fetchBoilerStatus(Map<String,Object> map){
        return api.getBoilerStatus(map);
    }

    //获取阀门和锅炉列表
    public Observable<DeviceInfoListBean> fetchDeviceInfoList(String stationId){
        // The endpoint is a GET with @QueryMap, so this entry becomes a stationId query parameter
        // rather than a body field.
        Map<String,Object> map = new HashMap<>(1);
        map.put("stationId",stationId);
        return api.getDeviceInfoByStation(map);
    }

    //锅炉关闭
    public Observable<StopDeviceEntity> stopDevice(Map<String,Object> map){
        // Takes a caller-built map, unlike stopBoiler, which builds stationId and deviceId itself;
        // both post to the same stop path.
        return api.stopDevice(map);
    }

    //锅炉开启
    public Observable<StartBoilerBean> startBoiler(String stationId,String deviceId){
        // Uses the same two keys as stopBoiler, so starting and stopping identify a boiler the
        // same way.
        Map<String,Object> map = new HashMap<>();
        map.put("stationId",stationId);
        map.put("deviceId",deviceId);
        return  api.startBoiler(map);
    }

    //锅炉关闭
    public Observable<StopBoilerBean> stopBoiler(String stationId,String deviceId) {
        Map<String, Object> map = new HashMap<>();
        map.put("stationId", stationId);
        map.put("deviceId", deviceId);
        return api.stopBoiler(map);
    }

    //阀门详情
    public Observable<ValueDetailsBean> fetchValveDetail(Map<String,Object> map){
        return api.getValveDetail(map);
    }

    //设置调节阀设置
    public Observable<ApiResponse> setRegulatingValveConfig(Map<String,Object> map){
        return api.setRegulatingValveConfig(map);
    }

    //维保消息
    public Observable<MaintainMessageBean> fetchMaintainMessages(){
        // Sends an empty map as the body, so the client passes no filter to the reminder endpoint.
        HashMap<String,Object> map = new HashMap<>();
        return api.getMaintainReminder(map);
    }

    //大阀的开度设置
    public Observable<ApiResponse> controlRegulatingValve(Map<String,Object> map){
        // Drives the control endpoint, while setRegulatingValveConfig drives the config endpoint.
        // ValueDetailsPresenter calls both and reports either one's success the same way.
        return api.controlRegulatingValve(map);
    }

    //流控设置
    public Observable<ControlSettingBean> fetchFlowControl(Map<String,Object> map){
        return api.getFlowControl(map);
    }

    //保存流控设置
    public Observable<ApiResponse> saveFlowControl(Map<String,Object> map){
        return api.saveFlowControl(map);
    }

    //定时开关设置
    public Observable<DateSettingBean> fetchValveTiming(Map<String,Object> map){
        return api.getValveTiming(map);
    }

    //保存定时开关设置
    public Observable<ApiResponse> saveValveTiming(Map<String,Object> map){
        return api.saveValveTiming(map);
    }

    //运行月报表
    public Observable<MonthlyReportBean> fetchMonthlyReport(Map<String,Object> map){
        return api.getMonthlyReport(map);
    }

    /**
     * Forwards the caller's map as-is, like the three methods after it, so every key these summary
     * and indicator requests need comes from the call site.
     */
    public Observable<com.torrelix.heataddition.device.net.entities.CompanyStaDevBean> fetchSummary(Map<String, Object> map) {
        return api.getSummary(map);
    }

    public Observable<com.torrelix.heataddition.device.net.entities.IndicatorListBean> fetchIndicatorList(Map<String, Object> map) {
        return api.getIndicatorList(map);
    }

    public Observable<com.torrelix.heataddition.device.net.entities.IndicatorBean> fetchIndicatorData(Map<String, Object> map) {
        return api.getIndicatorData(map);
    }

    public Observable<com.torrelix.heataddition.device.net.entities.EconomicDataBean> fetchEconomicData(Map<String, Object> map) {
        return api.getEconomicData(map);
    }
}
