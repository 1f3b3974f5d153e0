/*
 * RecyclerView measured to its full content height so that all items show at once.
 */
package com.torrelix.heataddition.lib_ui.ui.cutomview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 设置他全部全部展开
 */

public class StretchRecyclerView extends RecyclerView {

    public StretchRecyclerView(Context context) {
        super(context);
    }

    public StretchRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Shifting right by 2 keeps the size within the 30 bits that MeasureSpec leaves below its
        // mode bits.
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);

    }
}
