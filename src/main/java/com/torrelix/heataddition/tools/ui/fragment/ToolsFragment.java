/*
 * Tools tab fragment with three tappable rows. Enthalpy query and wet-bulb temperature open local
 * activities through the base fragment's openActivity. Vibration analysis is reached by the
 * ARouter path "/operation/home", so that screen is resolved by route rather than by class.
 */
package com.torrelix.heataddition.tools.ui.fragment;

import android.view.View;

import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torrelix.heataddition.lib_ui.ui.fragment.BaseFragment;
import com.torrelix.heataddition.tools.R;
import com.torrelix.heataddition.tools.R2;
import com.torrelix.heataddition.tools.ui.activity.EnthalpyActivity;
import com.torrelix.heataddition.tools.ui.activity.WetBallActivity;

public class ToolsFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tools;
    }

    @Override
    protected boolean useTitleBar() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @OnClick({R2.id.rl_tools_enthalpy, R2.id.rl_tools_ball, R2.id.rl_tools_vibration})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.rl_tools_enthalpy) {      // 焓值查询
            openActivity(EnthalpyActivity.class, false);
        } else if (id == R.id.rl_tools_ball) {     // 湿球温度
            openActivity(WetBallActivity.class, false);
        } else if (id == R.id.rl_tools_vibration) {      // 振动评估分析
            // Navigation works only if some module registers a route for "/operation/home"; this
            // fragment holds no class reference to it.
            ARouter.getInstance().build("/operation/home").navigation();
        }
    }
}
