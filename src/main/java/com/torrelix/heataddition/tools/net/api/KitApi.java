package com.torrelix.heataddition.tools.net.api;

import io.reactivex.Observable;

import com.torrelix.heataddition.tools.net.entities.EnthalpyValueBean;
import com.torrelix.heataddition.tools.net.entities.WetBallBean;

import retrofit2.http.GET;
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

}
