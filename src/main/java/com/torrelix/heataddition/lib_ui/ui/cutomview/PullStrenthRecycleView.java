/*
 * RecyclerView that tells a pull-to-refresh container whether a pull may start. A pull down is
 * allowed only at the top edge and not while the title is shown. A pull up is allowed only at the
 * bottom edge. An empty list allows both. showTitle stores the flag that canPullDown reads.
 */
package com.torrelix.heataddition.lib_ui.ui.cutomview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.torrelix.heataddition.lib_ui.ui.cutomview.pullrefresh.OnTitleShowListener;
import com.torrelix.heataddition.lib_ui.ui.cutomview.pullrefresh.Pullable;

public class PullStrenthRecycleView extends RecyclerView implements OnTitleShowListener, Pullable {

    public PullStrenthRecycleView(Context context) {
        super(context);
    }

    public PullStrenthRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean titleShown;

    @Override
    public boolean canPullDown() {
        if (titleShown){
            return false;
        }else if (getChildCount() == 0) {
            return true;
        }else {
            // canScrollVertically(-1) is false once the list is at its top.
            return !canScrollVertically(-1);
        }

    }

    @Override
    public boolean canPullUp() {
        if (getChildCount() == 0) {
            return true;
        }else {
            // canScrollVertically(1) is false once the list is at its bottom.
            return !canScrollVertically(1);
        }
    }

    @Override
    public void showTitle(boolean show) {
        this.titleShown = show;
    }
}
