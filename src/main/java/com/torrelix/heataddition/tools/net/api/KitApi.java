package com.torrelix.heataddition.tools.net.api;

import io.reactivex.Observable;

import com.torrelix.common.net.ApiResponse;
import com.torrelix.heataddition.tools.net.entities.EnthalpyValueBean;
import com.torrelix.heataddition.tools.net.entities.VideoControlBean;
import com.torrelix.heataddition.tools.net.entities.WetBallBean;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import java.util.Map;

/**
 * ================================================
 * Description:
 * 工具
 * <p>
 * ================================================
 */
public interface KitApi {

    /**
     * 湿球温度
     */
    @GET("hps/kit/queryWebBulbValue")
    Observable<WetBallBean> queryWetBallValue(@QueryMap Map<String, Object> map);

    /**
     * 焓值表信息
     */
    @GET("hps/kit/queryEEValue")
    Observable<EnthalpyValueBean> queryEnthalpyValue(@QueryMap Map<String, Object> map);

    /**
     * 视频设备列表
     */
    @GET("hps/kit/queryVideoList")
    Observable<VideoControlBean> queryVideoList(@QueryMap Map<String, Object> map);

    /**
     * 修改视频设备名称
     */
    @POST("hps/kit/updateDeviceName")
    Observable<ApiResponse> updateDeviceName(@Body Map<String, Object> map);

}
