/*
 * Adds nothing of its own: both constructors forward to SlideViewPager unchanged, so all paging
 * behaviour comes from that class.
 */
package com.torrelix.heataddition.lib_ui.ui.cutomview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

/**
 * 不能滑动翻页的 ViewPager（SlideViewPager 默认就不响应滑动）
 */
public class NoScrollViewPager extends SlideViewPager {

    public NoScrollViewPager(@NonNull Context context) {
        super(context);
    }

    public NoScrollViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
