package com.torrelix.heataddition.me.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 蒸汽锅炉设置页的第二个路由：泛能页走 /me/home/eqp_setting，设备页走 /me/eqp_setting（MeEQPSteamActivity）
 */
@Route(path = "/me/home/eqp_setting")
public class MeEQPSteamHomeActivity extends MeEQPSteamActivity {
}
