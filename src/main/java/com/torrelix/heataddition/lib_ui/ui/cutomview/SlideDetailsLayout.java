/*
 * Sizes the first two children to this layout and stacks them, shifting both by offset: 0 shows
 * the first child and minus the height shows the second. onInterceptTouchEvent takes a gesture
 * only when the visible child cannot scroll further in the drag direction. onTouchEvent then moves
 * offset with the finger, clamped to that range. On release the status flips if the drag went far
 * enough, and onLayout snaps to the rest position for the status. Children after the second are
 * measured but never laid out.
 */
package com.torrelix.heataddition.lib_ui.ui.cutomview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 上拉查看详情的布局：两个子 View 上下排列，各占满一屏。第一个滑到底再上拉露出第二个（OPEN），
 * 第二个在顶部时下拉回到第一个（CLOSE）
 */
public class SlideDetailsLayout extends ViewGroup {

    public enum Status {
        OPEN, CLOSE
    }

    public interface OnSlideDetailsListener {
        void onStatusChanged(Status status);
    }

    // 拉过高度的这个比例松手就切换
    private static final float SWITCH_RATIO = 0.2f;

    private final int touchSlop;
    private Status status = Status.CLOSE;
    private OnSlideDetailsListener listener;
    private float downY;
    private float lastY;
    private float offset;
    private boolean dragging;

    public SlideDetailsLayout(Context context) {
        this(context, null);
    }

    public SlideDetailsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSlideDetailsListener(OnSlideDetailsListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the resting offset for the current status: 0 for CLOSE and minus the measured height
     * for OPEN, so -1000 on a 1000px layout.
     */
    private float restOffset() {
        return status == Status.OPEN ? -getMeasuredHeight() : 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With fewer than two children there is nothing to reveal, so touches stay with the child.
        if (getChildCount() < 2) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                lastY = downY;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (status == Status.CLOSE) {
                    // In CLOSE, an upward drag beyond touchSlop (a negative dy) is taken only when
                    // the first child is already scrolled to its bottom.
                    dragging = dy < -touchSlop && !getChildAt(0).canScrollVertically(1);
                } else {
                    // In OPEN, a downward drag beyond touchSlop is taken only when the second
                    // child is at its top.
                    dragging = dy > touchSlop && !getChildAt(1).canScrollVertically(-1);
                }
                // Keeps lastY current, so onTouchEvent's first move continues from here without a
                // jump.
                lastY = ev.getY();
                return dragging;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Claiming DOWN keeps the rest of the gesture here when no child consumed it. With
                // fewer than two children the gesture is declined.
                return getChildCount() >= 2;
            case MotionEvent.ACTION_MOVE:
                // Moves offset by the change since the last event. The clamp keeps it between
                // -height and 0, so -1200 on a 1000px layout becomes -1000.
                offset += ev.getY() - lastY;
                lastY = ev.getY();
                offset = Math.max(-getMeasuredHeight(), Math.min(0, offset));
                requestLayout();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Measures the distance from the rest position. In CLOSE on a 1000px layout,
                // releasing at -250 gives 250 > 200 and switches to OPEN, while releasing at -150
                // snaps back.
                float moved = Math.abs(offset - restOffset());
                if (moved > getMeasuredHeight() * SWITCH_RATIO) {
                    status = status == Status.CLOSE ? Status.OPEN : Status.CLOSE;
                    if (listener != null) {
                        listener.onStatusChanged(status);
                    }
                }
                dragging = false;
                // Whether or not the status changed, offset jumps straight to the rest position
                // with no animation.
                offset = restOffset();
                requestLayout();
                return true;
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure fixes this layout's own size. Each child is then measured at exactly
        // that size, so each one fills a full screen of the layout.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(width, height);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Outside a drag, layout always uses the rest position, so status switches and size
        // changes snap the children into place.
        if (!dragging) {
            offset = restOffset();
        }
        int top = (int) offset;
        int height = b - t;
        for (int i = 0; i < getChildCount() && i < 2; i++) {
            View child = getChildAt(i);
            // Child i starts i heights below offset, so the second child sits directly under the
            // first.
            child.layout(0, top + i * height, r - l, top + (i + 1) * height);
        }
    }
}
