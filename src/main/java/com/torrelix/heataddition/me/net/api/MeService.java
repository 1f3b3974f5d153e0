/*
 * Exposes the "me" module's network calls as one eagerly created singleton. Each method forwards
 * its arguments unchanged to the MeApiClient singleton and returns the resulting Observable.
 * Nothing here threads, caches or maps results, so callers choose schedulers and subscribe
 * themselves, and no request is sent until they do.
 */
package com.torrelix.heataddition.me.net.api;

import com.torrelix.common.net.ApiResponse;
import com.torrelix.heataddition.me.net.entities.AboutOursBean;
import com.torrelix.heataddition.me.net.entities.MeEQPEchoBean;
import com.torrelix.heataddition.me.net.entities.MeEQPInfoBean;
import com.torrelix.heataddition.me.net.entities.MePriceListInfo;
import com.torrelix.heataddition.message.net.entities.StationInfoBean;

import io.reactivex.Observable;

/**
 * 我的模块的接口（Presenter 用的名字），请求由 MeApiClient 发出
 */
public class MeService {

    /**
     * Built when the class loads, so getInstance never returns null and needs no locking.
     */
    private static final MeService INSTANCE = new MeService();

    public static MeService getInstance() {
        return INSTANCE;
    }

    /**
     * The client is looked up on every call rather than kept in a field, so this class holds no
     * state of its own.
     */
    private MeApiClient client() {
        return MeApiClient.getInstance();
    }

    public Observable<AboutOursBean> getAboutOursData() {
        return client().getAboutUs();
    }

    /**
     * Every argument except boilerType is a String, so the compiler cannot catch two swapped
     * values. This order must match the client's saveBoilerConfig parameter order exactly.
     */
    public Observable<ApiResponse> saveBoilerConfig(String boilerModel, int boilerType, String boilerTypeName, String compress, String deviceId, String enteringWaterTemperature,
                                                    String equipmentName, String evaporationCapacity, String flowRate, String fuelCategory, String leavingWaterTemperature, String stationId, String temperature, String workingMedium) {
        return client().saveBoilerConfig(boilerModel, boilerType, boilerTypeName, compress, deviceId, enteringWaterTemperature,
                equipmentName, evaporationCapacity, flowRate, fuelCategory, leavingWaterTemperature, stationId, temperature, workingMedium);
    }

    /**
     * Sends the same getEquipmentEcho request as getEquipmentEchoData; the two methods differ only
     * in name.
     */
    public Observable<MeEQPEchoBean> getEQPEchoData(String deviceId, String stationId) {
        return client().getEquipmentEcho(deviceId, stationId);
    }

    public Observable<MeEQPEchoBean> getEquipmentEchoData(String deviceId, String stationId) {
        return client().getEquipmentEcho(deviceId, stationId);
    }

    public Observable<StationInfoBean> getStationListData() {
        return client().getStationInfo();
    }

    public Observable<MeEQPInfoBean> getEQPInfoListData(String stationId) {
        return client().getEquipmentInfo(stationId);
    }

    public Observable<MePriceListInfo> getPriceInfoListData() {
        return client().getPriceList();
    }

    /**
     * All eight values are Strings passed by position, so keep this order aligned with the
     * client's savePriceConfig signature.
     */
    public Observable<ApiResponse> savePriceConfig(String condensateRecoveryPrice, String naturalGasPrice, String purchaseElectricityPrice, String sellElectricityPrice,
                                                   String stationId, String stationName, String steamPrice, String waterPrice) {
        return client().savePriceConfig(condensateRecoveryPrice, naturalGasPrice, purchaseElectricityPrice, sellElectricityPrice,
                stationId, stationName, steamPrice, waterPrice);
    }
}
