/*
 * Declares the message module's HTTP endpoints for Retrofit, and each call returns an RxJava
 * Observable that emits the parsed response bean. Request parameters arrive as plain maps built by
 * MessageManager, so the key names are defined there. Every endpoint is a POST with a body, except
 * the station selector, which is a GET.
 */
package com.torrelix.heataddition.message.net.api;

import io.reactivex.Observable;

import com.torrelix.common.net.ApiResponse;
import com.torrelix.heataddition.message.net.entities.MessageAlarmStatusBean;
import com.torrelix.heataddition.message.net.entities.MessageBean;
import com.torrelix.heataddition.message.net.entities.MsgAlarmAndOperateBean;
import com.torrelix.heataddition.message.net.entities.MsgMaintainBean;
import com.torrelix.heataddition.message.net.entities.MsgMaintainDetailBean;
import com.torrelix.heataddition.message.net.entities.StationInfoBean;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import java.util.Map;

public interface MessageApi {

    /**
     * Sends no parameters at all, unlike the other endpoints.
     */
    @POST("hps/message/overview")
    Observable<MessageBean> fetchOverview();

    @POST("hps/message/messageInfo/selectPage")
    Observable<MsgAlarmAndOperateBean> fetchMessagePage(@Body Map<String, Object> map);

    @POST("hps/message/maintainMessage/equipment/select")
    Observable<MsgMaintainBean> fetchMaintainEquipments(@Body Map<String, Object> map);

    @POST("hps/message/maintainMessage/selectPage")
    Observable<MsgMaintainDetailBean> fetchMaintainPage(@Body Map<String, Object> map);

    /**
     * Write calls like this one and updateAlarmStatus return only the shared ApiResponse, with no
     * data bean.
     */
    @POST("hps/message/maintainMessage/operation/batch")
    Observable<ApiResponse> operateMaintainBatch(@Body Map<String, Object> map);

    @POST("hps/message/alarmMessage/detail")
    Observable<MessageAlarmStatusBean> fetchAlarmDetail(@Body Map<String, Object> map);

    @POST("hps/message/alarmMessage/status/update")
    Observable<ApiResponse> updateAlarmStatus(@Body Map<String, Object> map);

    @GET("hps/message/station/selector")
    Observable<StationInfoBean> fetchStationSelector(@QueryMap Map<String, Object> map);
}
