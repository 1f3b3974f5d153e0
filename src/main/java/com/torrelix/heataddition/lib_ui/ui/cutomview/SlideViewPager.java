/*
 * ViewPager whose swiping can be turned on or off at runtime; it starts disabled.
 */
package com.torrelix.heataddition.lib_ui.ui.cutomview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 控制 viewpager 是否响应滑动
 */

public class SlideViewPager extends ViewPager {

    private boolean mIsEnable = false;

    public SlideViewPager(@NonNull Context context) {
        super(context);
    }

    public SlideViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When disabled, this returns false without calling super, so the pager never consumes the
        // drag.
        return mIsEnable && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When disabled, no intercept happens, so children still receive their touches.
        return mIsEnable && super.onInterceptTouchEvent(ev);
    }
    public void setSlideEnable(boolean isEnable) {
        mIsEnable = isEnable;
    }
}
