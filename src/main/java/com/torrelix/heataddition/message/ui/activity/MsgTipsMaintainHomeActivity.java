package com.torrelix.heataddition.message.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 维护消息列表的第二个路由（首页泛能的维护提醒进入）：ARouter 每个 @Route 只有一个 path，页面同 MsgTipsMaintainActivity
 */
@Route(path = "/message/home/maintain_home")
public class MsgTipsMaintainHomeActivity extends MsgTipsMaintainActivity {
}
