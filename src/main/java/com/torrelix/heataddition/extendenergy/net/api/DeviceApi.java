/*
 * Declares the Retrofit endpoints for the device screens, each returning an RxJava Observable of a
 * response bean parsed by the converter configured on the Retrofit instance. Every call except
 * getDeviceInfoByStation POSTs a Map as the request body, so its key names are set by the caller
 * or by DeviceApiClient. getDeviceInfoByStation instead uses GET and turns its map into query
 * parameters. getMaintainReminder's path starts with a slash, which Retrofit resolves from the
 * host root instead of after the base URL's path. With Retrofit's RxJava adapter, the HTTP call is
 * made when the Observable is subscribed, not when the method is called.
 */
package com.torrelix.heataddition.extendenergy.net.api;

import io.reactivex.Observable;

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

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import java.util.Map;

/**
 * 设备接口
 */

public interface DeviceApi {

    //感应器----压力数据
    @POST("hps/overview/pressure/getFromCim")
    Observable<PressureEntity> getPressure(@Body Map<String, Object> map);


    //水检部分
    @POST("hps/overview/waterInspection/getFromCim")
    Observable<WaterEntity> getWaterInspection(@Body Map<String, Object> map);


    //设置压力
    @POST("hps/overview/pressure/config")
    Observable<ApiResponse> setPressureConfig(@Body Map<String, Object> map);

    //设置前水测
    @POST("hps/overview/waterInspection/config")
    Observable<ApiResponse> setWaterInspectionConfig(@Body Map<String, Object> map);

    //换热站总况
    @POST("hps/overview/index")
    Observable<DeviceStationBean> getStationOverview(@Body Map<String, Object> map);


    //锅炉部分
    @POST("hps/device/boiler/detail")
    Observable<BoilerDeviceBean> getBoilerDetail(@Body Map<String, Object> map);

    /**
     * Returns boiler status parsed into BoilerStatusBean, and the body map's keys are left
     * entirely to the caller.
     */
    @POST("hps/device/boiler/getStatus")
    Observable<BoilerStatusBean> getBoilerStatus(@Body Map<String, Object> map);


    //获取阀门和锅炉列表
    @GET("hps/overview/getDeviceInfoByStationId")
    Observable<DeviceInfoListBean> getDeviceInfoByStation(@QueryMap Map<String ,Object> map);

    /**
     * Shares the boiler stop path with stopBoiler below; the two differ only in the class the
     * response is parsed into.
     */
    @POST("hps/device/boiler/stop")
    Observable<StopDeviceEntity> stopDevice(@Body Map<String,Object> map);


    //锅炉开始
    @POST("hps/device/boiler/start")
    Observable<StartBoilerBean> startBoiler(@Body Map<String,Object> map);

    /**
     * Same endpoint as stopDevice, but the response is parsed as StopBoilerBean.
     */
    @POST("hps/device/boiler/stop")
    Observable<StopBoilerBean> stopBoiler(@Body Map<String,Object> map);

    //阀门详情
    @POST("hps/device/valve/detail")
    Observable<ValueDetailsBean> getValveDetail(@Body Map<String,Object> map);

    //设置大阀
    @POST("hps/overview/regulatingValve/config")
    Observable<ApiResponse> setRegulatingValveConfig(@Body Map<String,Object> map);

    //获取维保列表
    @POST("/hps/message/maintainMessage/remind")
    Observable<MaintainMessageBean> getMaintainReminder(@Body Map<String,Object> map);


    /**
     * Sits beside the regulatingValve/config path, and both answer with a plain ApiResponse, so
     * success is known only from the wrapper's own fields.
     */
    @POST("hps/overview/regulatingValve/control")
    Observable<ApiResponse> controlRegulatingValve(@Body Map<String,Object> map);

    //流控设置
    @POST("hps/device/valve/flowController/detail")
    Observable<ControlSettingBean> getFlowControl(@Body Map<String,Object> map);

    //保存流控设置
    @POST("hps/device/valve/flowController/save")
    Observable<ApiResponse> saveFlowControl(@Body Map<String,Object> map);

    //定时开关设置
    @POST("hps/device/valve/timing/detail")
    Observable<DateSettingBean> getValveTiming(@Body Map<String,Object> map);

    //保存定时开关设置
    @POST("hps/device/valve/timing/save")
    Observable<ApiResponse> saveValveTiming(@Body Map<String,Object> map);

    //运行月报表
    @POST("hps/device/report/month")
    Observable<MonthlyReportBean> getMonthlyReport(@Body Map<String,Object> map);

    //公司/项目/设备汇总数据
    @POST("hps/overview/summary")
    Observable<com.torrelix.heataddition.device.net.entities.CompanyStaDevBean> getSummary(@Body Map<String, Object> map);

    //指标列表（from：3 设备，2 站点，1 公司）
    @POST("hps/overview/indicator/list")
    Observable<com.torrelix.heataddition.device.net.entities.IndicatorListBean> getIndicatorList(@Body Map<String, Object> map);

    //指标数据（type：1 日，2 月，3 年）
    @POST("hps/overview/indicator/data")
    Observable<com.torrelix.heataddition.device.net.entities.IndicatorBean> getIndicatorData(@Body Map<String, Object> map);

    //经济性分析
    @POST("hps/overview/economic")
    Observable<com.torrelix.heataddition.device.net.entities.EconomicDataBean> getEconomicData(@Body Map<String, Object> map);
}
