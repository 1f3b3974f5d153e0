/*
 * ScrollView that, at its top or bottom, lets the finger drag its first child past the edge at 40%
 * resistance, then eases the child back on release. The easing is a Handler loop that moves the
 * child's scroll toward 0 every 20 ms and stops when a new drag clears mTouchStop. A registered
 * IHomePageRefreshView is asked to expand the app bar on a downward pull, at most once every 2
 * seconds, and to collapse it when the content scrolls up by more than 50 px in one change.
 */
package com.torrelix.heataddition.lib_ui.ui.cutomview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * 可以拉伸的刷新
 */

public class StretchScrollForRefreshView extends ScrollView {

    private boolean mTouchStop = false;     // 手指是否拿开屏幕，松开手
    private View mChildRootView;    // 子布局的根布局
    private float mTouchY ;
    private int mScrollY = 0;
    private int mScrollDy = 0;
    private static final float SCROLL_RATIO = 0.4f;       // 拉伸时的阻力（拉动的速度与实际滑动距离的比值）
    private static final int MSG_REST_POSITION = 1;
    private static final int MAX_SCROLL_HEIGHT = 50;
    private  IHomePageRefreshView mIHomePageRefreshView;
    private long lastExpandCheckTime = 0;      //防止快速拉动时重复回调

    /**
     * Created during construction, so it runs on that thread's Looper; it reposts itself until the
     * offset reaches 0 or a drag clears mTouchStop.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (MSG_REST_POSITION == msg.what) {
                if (mScrollY != 0 && mTouchStop) {
                    mScrollY -= mScrollDy; // 每次y方向相减，逐步回到原位，实现回弹
                    // 防止越过原位
                    if (mScrollDy < 0 && mScrollY > 0 || mScrollDy > 0 && mScrollY < 0) {
                        mScrollY = 0;
                    }
                    mChildRootView.scrollTo(0, mScrollY);
                    sendEmptyMessageDelayed(MSG_REST_POSITION, 20);
                }
            }
        }
    };

    public StretchScrollForRefreshView(Context context) {
        super(context);
        init();
    }
    public StretchScrollForRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    public StretchScrollForRefreshView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }
    private void init() {
        // 去掉滑动到顶部和到底部时的渐变效果
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // 取第一个子控件作为拉伸对象
        int childCount = getChildCount();
        if(childCount>0){
            mChildRootView = getChildAt(0);
        }
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The start point is recorded here because ACTION_DOWN is seen in the intercept
                // pass, giving the first MOVE a base.
                mTouchY = ev.getY();
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mChildRootView != null) {
            doTouchEvent(ev);
        }
        // super still runs, so normal scrolling continues alongside the stretch.
        return super.onTouchEvent(ev);
    }
    private void doTouchEvent(MotionEvent ev) {
        float currentY ;
        boolean isUpDraw ;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                mScrollY = mChildRootView.getScrollY();
                if (mScrollY != 0) {
                    mTouchStop = true;
                    // A tenth of the offset per step, at least 1 in the offset's direction: 7 px
                    // gives 7/10 = 0, so the step is signum(7) = 1.
                    mScrollDy = mScrollY / 10 != 0 ? mScrollY / 10 : Integer.signum(mScrollY); // 速度
                    mHandler.sendEmptyMessage(MSG_REST_POSITION);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                currentY = ev.getY();
                // 手指是否向下拉
                isUpDraw = currentY > mTouchY ;
                // 手指移动的距离
                int scaledDistance = (int)(mTouchY - currentY);
                // 记录当前位置
                mTouchY = currentY;
                if(isNeedMove()) {
                    float scrollH = mChildRootView.getScrollY( );
                    if(scrollH<MAX_SCROLL_HEIGHT && scrollH>-MAX_SCROLL_HEIGHT) {
                        // A finger moving down gives a negative distance, which pulls the content
                        // down; a 20 px move shifts it by 8 px. The ±50 check runs before this
                        // call, so one step can end beyond 50.
                        mChildRootView.scrollBy(0, (int) (scaledDistance * SCROLL_RATIO));
                        // 取消回弹效果
                        mTouchStop = false;
                        Log.i("tag1", "doTouchEvent: ===========");
                        // The timestamp updates on any qualifying move, so an upward drag also
                        // starts the 2 s window and blocks expansion during it.
                        if (System.currentTimeMillis() - lastExpandCheckTime > 2000) {
                            lastExpandCheckTime = System.currentTimeMillis();
                            if(isUpDraw && mIHomePageRefreshView != null){
                               mIHomePageRefreshView.expandAppBar(true);
                            }
                        }
                    }
                }
                Log.i("tag2", "doTouchEvent: "+currentY);
        }
    }

    private boolean isNeedMove() {
        // Child height minus own height is the largest scrollY; a pull is allowed only at exactly
        // 0 or exactly that value.
        int offset = mChildRootView.getMeasuredHeight() - getHeight();  // ScrollView中需要上下滑动的距离
        int scrollY = getScrollY();

        if (scrollY == 0 || scrollY == offset) {
            return true;
        }
        return false;
    }
    public void attachView(IHomePageRefreshView mIHomePageRefreshView) {
        this.mIHomePageRefreshView = mIHomePageRefreshView;
    }
    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);

        // Only a jump of more than 50 px in one scroll change counts, and only the upward-content
        // case notifies the listener.
        if( oldy > y  && oldy - y > 50){
            Log.i("onScrollChanged", "onScrollChanged:向下 ");
        }else if( oldy < y && y - oldy > 50){
            Log.i("onScrollChanged", "onScrollChanged: 向上");
            if( mIHomePageRefreshView!=null ) {
                mIHomePageRefreshView.expandAppBar( false );
            }
        }
    }

    public interface IHomePageRefreshView {
        void expandAppBar( boolean expand );
    }
}
