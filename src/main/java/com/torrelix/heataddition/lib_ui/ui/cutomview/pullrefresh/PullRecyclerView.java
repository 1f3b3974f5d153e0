/*
 * Adds nothing to PullStrenthRecycleView. Both constructors forward unchanged, so its behaviour
 * inside PullToRefreshLayout comes entirely from that parent class.
 */
package com.torrelix.heataddition.lib_ui.ui.cutomview.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;

import com.torrelix.heataddition.lib_ui.ui.cutomview.PullStrenthRecycleView;

/**
 * PullToRefreshLayout 里用的列表，即 PullStrenthRecycleView
 */
public class PullRecyclerView extends PullStrenthRecycleView {

    public PullRecyclerView(Context context) {
        super(context);
    }

    public PullRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
