package com.torrelix.heataddition.extendenergy.net.api;

import a.a.e_2;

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
import com.torrelix.heataddition.extendenergy.net.entities.ValueDetailsBean;
import com.torrelix.heataddition.extendenergy.net.entities.WaterEntity;

import d.c.a_2;
import d.c.f;
import d.c.o;
import d.c.u;

import java.util.Map;

/**
 * 设备接口
 */

public interface DeviceApi {

    //感应器----压力数据
    @o(a = "hps/overview/pressure/getFromCim")
    e_2<PressureEntity> getPressure(@a_2 Map<String, Object> map);


    //水检部分
    @o(a = "hps/overview/waterInspection/getFromCim")
    e_2<WaterEntity> getWaterInspection(@a_2 Map<String, Object> map);


    //设置压力
    @o(a = "hps/overview/pressure/config")
    e_2<ApiResponse> setPressureConfig(@a_2 Map<String, Object> map);

    //设置前水测
    @o(a = "hps/overview/waterInspection/config")
    e_2<ApiResponse> setWaterInspectionConfig(@a_2 Map<String, Object> map);

    //换热站总况
    @o(a = "hps/overview/index")
    e_2<DeviceStationBean> getStationOverview(@a_2 Map<String, Object> map);


    //锅炉部分
    @o(a = "hps/device/boiler/detail")
    e_2<BoilerDeviceBean> getBoilerDetail(@a_2 Map<String, Object> map);

    /**
     * Boiler status and boiler detail are separate calls. Both take a map built by the caller.
     */
    @o(a = "hps/device/boiler/getStatus")
    e_2<BoilerStatusBean> getBoilerStatus(@a_2 Map<String, Object> map);


    //获取阀门和锅炉列表
    @f(a = "hps/overview/getDeviceInfoByStationId")
    e_2<DeviceInfoListBean> getDeviceInfoByStation(@u Map<String ,Object> map);

    /**
     * Same path as stopBoiler below. The two differ only in the response type the reply is read
     * into.
     */
    @o(a = "hps/device/boiler/stop")
    e_2<StopDeviceEntity> stopDevice(@a_2 Map<String,Object> map);


    //锅炉开始
    @o(a = "hps/device/boiler/start")
    e_2<StartBoilerBean> startBoiler(@a_2 Map<String,Object> map);

    /**
     * Shares its path with stopDevice above, so a change to this path should also be made there.
     */
    @o(a = "hps/device/boiler/stop")
    e_2<StopBoilerBean> stopBoiler(@a_2 Map<String,Object> map);

    //阀门详情
    @o(a = "hps/device/valve/detail")
    e_2<ValueDetailsBean> getValveDetail(@a_2 Map<String,Object> map);

    //设置大阀
    @o(a = "hps/overview/regulatingValve/config")
    e_2<ApiResponse> setRegulatingValveConfig(@a_2 Map<String,Object> map);

    //获取维保列表
    @o(a = "/hps/message/maintainMessage/remind")
    e_2<MaintainMessageBean> getMaintainReminder(@a_2 Map<String,Object> map);


    /**
     * setRegulatingValveConfig writes the valve configuration, while this call controls the valve.
     * Both return a plain ApiResponse.
     */
    @o(a = "hps/overview/regulatingValve/control")
    e_2<ApiResponse> controlRegulatingValve(@a_2 Map<String,Object> map);
}
