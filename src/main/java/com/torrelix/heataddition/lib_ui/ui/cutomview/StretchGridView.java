/*
 * A GridView that, unless setHaveScrollbar(true) is called, measures itself tall enough for all
 * its rows instead of scrolling, so it can sit inside a scrolling parent.
 */
package com.torrelix.heataddition.lib_ui.ui.cutomview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class StretchGridView extends GridView {
    /**
     * 是否拉升。
     */
    private boolean haveScrollbar = false;

    public StretchGridView(Context context) {
        super(context);
    }
    public StretchGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public StretchGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    //设置不滚动
    public void setHaveScrollbar(boolean haveScrollbar) {
        this.haveScrollbar = haveScrollbar;
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //不滚动时按全部内容高度测量
        if (haveScrollbar == false) {
            // MeasureSpec keeps the mode in the top two bits, so shifting right by 2 gives the
            // largest size that fits. AT_MOST then lets the grid report its full content height.
            int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, expandSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
