/*
 * Exposes a single client for the "me" module that turns typed arguments into the parameter maps
 * MeApi expects. Each method builds its map and returns the MeApi Observable without subscribing,
 * so callers choose the threads and the lifecycle binding. The instance comes from a holder class,
 * so it is created once, on the first getInstance call, during class initialization.
 */
package com.torrelix.heataddition.me.net.api;

import com.torrelix.common.net.ApiClient;
import com.torrelix.common.net.ApiResponse;
import com.torrelix.heataddition.lib_common.net.config.NetConfig;
import com.torrelix.heataddition.lib_common.net.entity.BaseDataEntity;
import com.torrelix.heataddition.me.net.entities.AboutOursBean;
import com.torrelix.heataddition.me.net.entities.MeEQPEchoBean;
import com.torrelix.heataddition.me.net.entities.MeEQPInfoBean;
import com.torrelix.heataddition.me.net.entities.MePriceListInfo;
import com.torrelix.heataddition.me.net.entities.NickEntity;
import com.torrelix.heataddition.me.net.entities.SiteListEntity;
import com.torrelix.heataddition.message.net.entities.StationInfoBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * 网络请求管理类
 */

public class MeApiClient extends NetConfig {

    private MeApi api;

    /**
     * Private so that only the holder creates an instance; the MeApi proxy is built once from the
     * shared ApiClient.
     */
    private MeApiClient() {
        super();
        api = ApiClient.getInstance().create(MeApi.class);
    }

    public static MeApiClient getInstance() {
        return MeApiClient.SingletonHolder.instance;
    }

    public Observable<MeEQPInfoBean> getEquipmentInfo(String stationId) {
        Map<String, Object> params = new HashMap<String, Object>(1);
        params.put("stationId", stationId);
        return api.queryEquipmentConfig(params);
    }

    public Observable<ApiResponse> saveBoilerConfig(String boilerModel, int boilerType, String boilerTypeName, String compress, String deviceId, String enteringWaterTemperature,
                                             String equipmentName, String evaporationCapacity, String flowRate, String fuelCategory, String leavingWaterTemperature, String stationId, String temperature, String workingMedium) {
        // The keys are the server's field names. boilerType is the only integer, and every other
        // value is sent as the string passed in.
        Map<String, Object> params = new HashMap<String, Object>(14);
        params.put("boilerModel", boilerModel);
        params.put("boilerType", boilerType);
        params.put("boilerTypeName", boilerTypeName);
        params.put("compress", compress);
        params.put("deviceId", deviceId);
        params.put("enteringWaterTemperature", enteringWaterTemperature);
        params.put("equipmentName", equipmentName);
        params.put("evaporationCapacity", evaporationCapacity);
        params.put("flowRate", flowRate);
        params.put("fuelCategory", fuelCategory);
        params.put("leavingWaterTemperature", leavingWaterTemperature);
        params.put("stationId", stationId);
        params.put("temperature", temperature);
        params.put("workingMedium", workingMedium);
        return api.saveEquipmentConfig(params);
    }

    public Observable<MeEQPEchoBean> getEquipmentEcho(String deviceId,String stationId) {
        Map<String, Object> params = new HashMap<>();
        params.put("deviceId", deviceId);
        params.put("stationId", stationId);
        return api.getEquipmentEcho(params);
    }

    public Observable<StationInfoBean> getStationInfo() {
        Map<String, Object> params = new HashMap<>();
        // needAll is sent as a query parameter with an empty value.
        params.put("needAll", "");
        return api.getStationSelector(params);
    }

    public Observable<MePriceListInfo> getPriceList() {
        return api.getPriceInfo();
    }

    public Observable<ApiResponse> savePriceConfig(String condensateRecoveryPrice, String naturalGasPrice,
                                                           String purchaseElectricityPrice, String sellElectricityPrice, String stationId, String stationName, String steamPrice, String waterPrice) {
        Map<String, Object> params = new HashMap<String, Object>(8);
        params.put("condensateRecoveryPrice", condensateRecoveryPrice);
        params.put("naturalGasPrice", naturalGasPrice);
        params.put("purchaseElectricityPrice", purchaseElectricityPrice);
        params.put("sellElectricityPrice", sellElectricityPrice);
        params.put("stationId", stationId);
        params.put("stationName", stationName);
        params.put("steamPrice", steamPrice);
        params.put("waterPrice", waterPrice);
        return api.savePriceConfig(params);
    }

    public Observable<AboutOursBean> getAboutUs() {
        return api.getAboutUs();
    }
    public Observable<NickEntity> getCompanyInfo() {
        // Sends an empty map, so the request body holds no fields.
        HashMap<String, Object> params = new HashMap<>();
        return api.getCompanyInfo(params);
    }

    public Observable<BaseDataEntity> updateAlias(int type, String stationId,
                                                          String alias) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        // Type 1 sends only companyAlias and ignores stationId. Any other type sends the station
        // fields; for example updateAlias(2, "s1", "A") sends {type: 2, stationId: "s1",
        // stationAlias: "A"}.
        if (type==1){
            params.put("companyAlias", alias);
        }else{
            params.put("stationId", stationId);
            params.put("stationAlias", alias);
        }
        return api.updateAlias(params);
    }
    public Observable<SiteListEntity> getStationList() {
        HashMap<String, Object> params = new HashMap<>();
        return api.getStationList(params);
    }
    public Observable<ApiResponse> logout() {
        return api.logout();
    }

    /**
     * The JVM initializes this class only when getInstance first reads it, which creates the
     * instance lazily and once.
     */
    private static class SingletonHolder {
        private static final MeApiClient instance = new MeApiClient();
    }

}
