package com.torrelix.heataddition.tools.net.api;

import a.a.e_2;

import com.torrelix.heataddition.tools.net.entities.EnthalpyValueBean;
import com.torrelix.heataddition.tools.net.entities.WetBallBean;

import d.c.f;
import d.c.u;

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
    @f(a = "hps/kit/queryWebBulbValue")
    e_2<WetBallBean> queryWetBallValue(@u Map<String, Object> map);

    /**
     * 焓值表信息
     */
    @f(a = "hps/kit/queryEEValue")
    e_2<EnthalpyValueBean> queryEnthalpyValue(@u Map<String, Object> map);

}
