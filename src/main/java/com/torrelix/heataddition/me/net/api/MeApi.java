/*
 * Declares the Retrofit endpoints of the "me" module as paths relative to the client's base URL.
 * Each method returns an RxJava Observable that makes the call only when subscribed. POST methods
 * with @Body send the map as the request body through the configured converter, GET methods with
 * @QueryMap turn each map entry into a query parameter, and the methods without arguments send no
 * parameters.
 */
package com.torrelix.heataddition.me.net.api;

import com.torrelix.common.net.ApiResponse;
import com.torrelix.heataddition.lib_common.net.entity.BaseDataEntity;
import com.torrelix.heataddition.me.net.entities.AboutOursBean;
import com.torrelix.heataddition.me.net.entities.MeEQPEchoBean;
import com.torrelix.heataddition.me.net.entities.MeEQPInfoBean;
import com.torrelix.heataddition.me.net.entities.MePriceListInfo;
import com.torrelix.heataddition.me.net.entities.NickEntity;
import com.torrelix.heataddition.me.net.entities.SiteListEntity;
import com.torrelix.heataddition.message.net.entities.StationInfoBean;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import java.util.Map;

public interface MeApi {
    @POST("hps/mine/config/equipmentConfig/insertAndUpdate")//保存锅炉信息
    Observable<ApiResponse> saveEquipmentConfig(@Body Map<String, Object> params);

    /**
     * A GET request, so the parameters go into the URL query string and not into a body.
     */
    @GET("hps/mine/config/config/equipmentConfig/query")//查询设备配置
    Observable<MeEQPInfoBean> queryEquipmentConfig(@QueryMap Map<String, Object> params);

    @POST("hps/mine/config/equipmentConfig/selectByDevice")//设备回显接口
    Observable<MeEQPEchoBean> getEquipmentEcho(@Body Map<String, Object> params);

    @GET("hps/message/station/selector")//我的 热站下所有的厂站
    Observable<StationInfoBean> getStationSelector(@QueryMap Map<String, Object> params);

    /**
     * Takes no arguments, so the server must find the price data without any parameters from the
     * client.
     */
    @POST("hps/mine/config/price/getPriceInfoOfStation")//获取价格配置参数
    Observable<MePriceListInfo> getPriceInfo();

    @POST("hps/mine/config/priceConfig/insertOrUpdate")//价格配置保存
    Observable<ApiResponse> savePriceConfig(@Body Map<String, Object> params);

    @POST("hps/mine/config/aboutUs")//关于我们
    Observable<AboutOursBean> getAboutUs();

    @POST("hps/mine/company/select")//公司别名
    Observable<NickEntity> getCompanyInfo(@Body Map<String, Object> params);

    @POST("hps/mine/hpsAlias/alias/update")//修改别名
    Observable<BaseDataEntity> updateAlias(@Body Map<String, Object> params);

    @POST("hps/mine/hpsAlias/station/select")//厂站别名列表
    Observable<SiteListEntity> getStationList(@Body Map<String, Object> params);

    /**
     * Sends nothing, so the logout applies to whatever session the shared client carries.
     */
    @POST("hps/index/logout")//登出
    Observable<ApiResponse> logout();
}
