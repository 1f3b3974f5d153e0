/*
 * Scales the title linearly with the percentages the indicator passes to onEnter and onLeave, on
 * top of the base title behaviour.
 */
package com.torrelix.heataddition.lib_ui.ui.cutomview;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 切换时缩放的标题：选中的标题为原大小，其余缩小到 MIN_SCALE
 */
public class ScaleTransitionPagerTitleView extends SimplePagerTitleView {

    private static final float MIN_SCALE = 0.75f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // enterPercent 0 gives 0.75 and 1 gives 1.0. For example, 0.5 gives 0.75 + 0.25 × 0.5 =
        // 0.875.
        float scale = MIN_SCALE + (1.0f - MIN_SCALE) * enterPercent;
        setScaleX(scale);
        setScaleY(scale);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // This mirrors onEnter: leavePercent 0 keeps 1.0, 1 reaches 0.75, and 0.5 gives 1.0 − 0.25
        // × 0.5 = 0.875.
        float scale = 1.0f + (MIN_SCALE - 1.0f) * leavePercent;
        setScaleX(scale);
        setScaleY(scale);
    }
}
