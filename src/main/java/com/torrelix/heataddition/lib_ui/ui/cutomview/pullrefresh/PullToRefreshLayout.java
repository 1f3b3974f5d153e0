/*
 * Stacks a header TextView above the single inflated content child and a load-more view below it,
 * and shifts all three by offset. A positive offset reveals the header and a negative one reveals
 * the footer. A pull moves through a state machine. INIT becomes RELEASE_TO_REFRESH or
 * RELEASE_TO_LOAD once the pull passes the header or footer height. Release then gives REFRESHING
 * or LOADING and calls the matching OnPullListener method. refreshFinish gives DONE, and
 * hideRunnable returns to INIT after FINISH_DELAY. pullDirection decides whether a pull may start,
 * using Pullable when the content implements it and scroll limits otherwise.
 */
package com.torrelix.heataddition.lib_ui.ui.cutomview.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrelix.heataddition.lib_ui.R;

/**
 * 下拉刷新、上拉加载的布局。布局文件里只放一个内容 View（实现 Pullable，否则按能否滚动判断），
 * 头部和加载更多的 View 由本类加上。拉过头部（底部）的高度再松手就刷新（加载），
 * 结束时调用 refreshFinish。
 */
public class PullToRefreshLayout extends ViewGroup {

    /**
     * Result codes for refreshFinish. Any value other than SUCCEED shows the failure text.
     */
    public static final int SUCCEED = 0;
    public static final int FAIL = 1;

    /**
     * Only INIT lets a new pull start (see pullDirection). The RELEASE_TO_ states decide what
     * happens when the finger lifts.
     */
    private static final int INIT = 0;
    private static final int RELEASE_TO_REFRESH = 1;
    private static final int REFRESHING = 2;
    private static final int RELEASE_TO_LOAD = 3;
    private static final int LOADING = 4;
    private static final int DONE = 5;

    // 拉动的阻力：手指移动距离与布局移动距离之比
    private static final float RESISTANCE = 0.5f;
    // 显示结果后收起的延时
    private static final long FINISH_DELAY = 500;

    private final int touchSlop;
    private int state = INIT;
    private OnPullListener mListener;
    private boolean pullDownEnable = true;
    private boolean pullUpEnable = true;

    private final TextView refreshView;
    private View loadmoreView;
    // 默认的加载更多 View；换成自定义的之后为 null，不再改它的文字
    private TextView loadmoreText;
    private View pullableView;

    // 内容的偏移：下拉为正，上拉为负
    private float offset;
    // 本次拉动的方向：1 下拉，-1 上拉，0 未定
    private int direction;
    private float downY;
    private float lastY;

    /**
     * Posted by refreshFinish. It resets both texts to their pull prompts and slides the content
     * back to offset 0.
     */
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            changeState(INIT);
            moveTo(0);
        }
    };

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshView = createStateView(context, R.string.pull_to_refresh);
        loadmoreText = createStateView(context, R.string.pullup_to_load);
        // loadmoreView starts out as the default text view, so setLoadmoreText can change it until
        // setCustomLoadmoreView replaces it.
        loadmoreView = loadmoreText;
    }

    private TextView createStateView(Context context, int text) {
        TextView view = new TextView(context);
        // Converts 16dp of vertical padding to pixels. The padding counts toward the header
        // height, which sets how far a pull must go.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        view.setPadding(0, padding, 0, padding);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        return view;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The header and footer are appended after the inflated children, so index 0 stays the
        // content. With no inflated child this is null: canPullDown and canPullUp then return
        // false, and onLayout skips it.
        pullableView = getChildAt(0);
        addView(refreshView);
        addView(loadmoreView);
    }

    public void setOnPullListener(OnPullListener listener) {
        mListener = listener;
    }

    public void setPullDownEnable(boolean enable) {
        pullDownEnable = enable;
    }

    public void setPullUpEnable(boolean enable) {
        pullUpEnable = enable;
    }

    /**
     * 用自己的 View 替换默认的加载更多 View
     */
    public void setCustomLoadmoreView(View view) {
        // The old footer is removed first, so only one footer child exists. The new view's
        // measured height then sets the load threshold and the loading offset. State texts are no
        // longer written to the new view.
        removeView(loadmoreView);
        loadmoreView = view;
        loadmoreText = null;
        addView(loadmoreView);
    }

    /**
     * 不用拉动，直接进入刷新并通知 onRefresh
     */
    public void autoRefresh() {
        // Cancels any pending hide, so a refresh that just finished cannot collapse this new one.
        removeCallbacks(hideRunnable);
        changeState(REFRESHING);
        // Uses the header's last measured height. Before the first measure that height is 0, but
        // onMeasure sets offset to the header height again while REFRESHING.
        moveTo(refreshView.getMeasuredHeight());
        if (mListener != null) {
            mListener.onRefresh(this);
        }
    }

    /**
     * 结束刷新或加载：显示结果，稍后收起
     *
     * @param result SUCCEED 或 FAIL
     */
    public void refreshFinish(int result) {
        // Only LOADING counts as a load. Any other state updates the header text.
        if (state == LOADING) {
            setLoadmoreText(result == SUCCEED ? R.string.load_succeed : R.string.load_fail);
        } else {
            refreshView.setText(result == SUCCEED ? R.string.refresh_succeed : R.string.refresh_fail);
        }
        // DONE blocks new pulls until hideRunnable returns the state to INIT.
        state = DONE;
        // Removing the pending hide before posting keeps at most one hideRunnable queued.
        removeCallbacks(hideRunnable);
        postDelayed(hideRunnable, FINISH_DELAY);
    }

    private void changeState(int newState) {
        // Every state change in this class passes through here except DONE, which refreshFinish
        // sets directly so its result text stays until INIT.
        state = newState;
        switch (newState) {
            case INIT:
                refreshView.setText(R.string.pull_to_refresh);
                setLoadmoreText(R.string.pullup_to_load);
                break;
            case RELEASE_TO_REFRESH:
                refreshView.setText(R.string.release_to_refresh);
                break;
            case REFRESHING:
                refreshView.setText(R.string.refreshing);
                break;
            case RELEASE_TO_LOAD:
                setLoadmoreText(R.string.release_to_load);
                break;
            case LOADING:
                setLoadmoreText(R.string.loading);
                break;
        }
    }

    private void setLoadmoreText(int text) {
        if (loadmoreText != null) {
            loadmoreText.setText(text);
        }
    }

    private void moveTo(float newOffset) {
        offset = newOffset;
        requestLayout();
    }

    private boolean canPullDown() {
        if (pullableView instanceof Pullable) {
            return ((Pullable) pullableView).canPullDown();
        }
        // Without Pullable, a pull-down is allowed when the content cannot scroll further up,
        // meaning it is at its top.
        return pullableView != null && !pullableView.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        if (pullableView instanceof Pullable) {
            return ((Pullable) pullableView).canPullUp();
        }
        // Without Pullable, a pull-up is allowed when the content cannot scroll further down.
        return pullableView != null && !pullableView.canScrollVertically(1);
    }

    /**
     * 按手指移动的距离判断能否开始拉动，返回方向
     */
    private int pullDirection(float dy) {
        // Outside INIT, for example while REFRESHING or DONE, no new pull starts.
        if (state != INIT) {
            return 0;
        }
        // The movement must exceed touchSlop. With a slop of 16, a drag of 10 down returns 0, and
        // a drag of 20 down returns 1 if down-pulls are enabled and the content is at its top.
        if (dy > touchSlop && pullDownEnable && canPullDown()) {
            return 1;
        }
        if (dy < -touchSlop && pullUpEnable && canPullUp()) {
            return -1;
        }
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                lastY = downY;
                direction = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                direction = pullDirection(ev.getY() - downY);
                lastY = ev.getY();
                // Intercepts as soon as a direction is found. Children keep the gesture while the
                // direction is 0.
                return direction != 0;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // This is reached when no child took the DOWN event. Returning true keeps the rest
                // of the gesture here.
                downY = ev.getY();
                lastY = downY;
                direction = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (direction == 0) {
                    // When the gesture came here directly, the first qualifying move only sets the
                    // direction and resets lastY, so the offset starts moving from that point.
                    direction = pullDirection(ev.getY() - downY);
                    lastY = ev.getY();
                    return true;
                }
                // Applies half the finger movement: 100px of drag moves the content 50px.
                float newOffset = offset + (ev.getY() - lastY) * RESISTANCE;
                lastY = ev.getY();
                if (direction > 0) {
                    // Clamping at 0 stops a down-pull from crossing to the footer side. With a
                    // 120px header the state becomes RELEASE_TO_REFRESH from offset 120 and
                    // returns to INIT below it.
                    newOffset = Math.max(newOffset, 0);
                    changeState(newOffset >= refreshView.getMeasuredHeight() ? RELEASE_TO_REFRESH : INIT);
                } else {
                    newOffset = Math.min(newOffset, 0);
                    // Applies the same rule to the footer, using negative offsets.
                    changeState(-newOffset >= loadmoreView.getMeasuredHeight() ? RELEASE_TO_LOAD : INIT);
                }
                moveTo(newOffset);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // On release, the state chosen during the drag decides the outcome. Past the
                // threshold the view parks at the header or footer height and calls the listener.
                // In INIT it slides back to 0. REFRESHING, LOADING and DONE leave offset as it is.
                direction = 0;
                if (state == RELEASE_TO_REFRESH) {
                    changeState(REFRESHING);
                    // Parks with exactly the header showing until refreshFinish is called.
                    moveTo(refreshView.getMeasuredHeight());
                    if (mListener != null) {
                        mListener.onRefresh(this);
                    }
                } else if (state == RELEASE_TO_LOAD) {
                    changeState(LOADING);
                    moveTo(-loadmoreView.getMeasuredHeight());
                    if (mListener != null) {
                        mListener.onLoadMore(this);
                    }
                } else if (state == INIT) {
                    moveTo(0);
                }
                return true;
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        int exactWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        // The header and footer get an unspecified height so they measure at their natural size.
        // Only the content is forced to this layout's exact size.
        int anyHeight = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == pullableView) {
                child.measure(exactWidth, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            } else {
                child.measure(exactWidth, anyHeight);
            }
        }
        // Keeps the refreshing offset in step with the header's current height, for example when
        // autoRefresh ran before the first measure.
        if (state == REFRESHING) {
            offset = refreshView.getMeasuredHeight();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Offset is truncated to whole pixels. With offset 60 on an 800px layout, the header ends
        // at 60, the content spans 60 to 860, and the footer starts at 860.
        int top = (int) offset;
        int width = r - l;
        int height = b - t;
        refreshView.layout(0, top - refreshView.getMeasuredHeight(), width, top);
        if (pullableView != null) {
            pullableView.layout(0, top, width, top + height);
        }
        loadmoreView.layout(0, top + height, width, top + height + loadmoreView.getMeasuredHeight());
    }

    /**
     * The receiver ends the operation with refreshFinish. Until then the state stays REFRESHING or
     * LOADING and no new pull can start.
     */
    public interface OnPullListener {
        /**
         * 下拉刷新
         */
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        /**
         * 上拉加载
         */
        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }
}
