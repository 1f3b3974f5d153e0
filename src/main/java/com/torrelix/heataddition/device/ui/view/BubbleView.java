/*
 * Adds a new bubble image at the bottom centre once a second and moves each one along a random
 * cubic Bézier curve over four seconds to a random x above the top edge, where it is removed. A
 * Handler loop runs while the view is attached: onAttachedToWindow starts it, each message adds a
 * child and an animator and reschedules itself, and onDetachedFromWindow clears it. The loop waits
 * for a non-zero size. onSizeChanged sets that size along with the start and end points, using the
 * first child's measured size.
 */
package com.torrelix.heataddition.device.ui.view;

import android.animation.Animator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.torrelix.heataddition.device.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class BubbleView extends ViewGroup {
    private Context context;
    private List<Drawable> bubbleDrawables; // 气泡图片
    private List<Interpolator> interpolators; // 插值器
    private Random random = new Random();

    private int viewWidth;
    private int viewHeight;

    private PointF startPoint; // 起点坐标
    private PointF endPoint; // 终点坐标
    private PointF controlPoint1; // 贝塞尔01中间线左侧的点
    private PointF controlPoint2; // 贝塞尔02中间线右侧的点

    public BubbleView(Context context) {
        this(context, null);
    }

    public BubbleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    /**
     * 初始化消息图片和动画插值器
     */
    private void initViews() {
        bubbleDrawables = new ArrayList<>();
        interpolators = new ArrayList<>();

        startPoint = new PointF();
        endPoint = new PointF();
        controlPoint1 = new PointF();
        controlPoint2 = new PointF();

        // handleMessage picks a drawable with nextInt(2), so this list must hold at least these
        // two.
        bubbleDrawables.add(getResources().getDrawable(R.mipmap.icon_bubble_min));
        bubbleDrawables.add(getResources().getDrawable(R.mipmap.icon_bubble_max));

        interpolators.add(new LinearInterpolator()); // 匀速
        interpolators.add(new AccelerateDecelerateInterpolator()); // 加速减速
        interpolators.add(new AccelerateInterpolator()); // 加速
        interpolators.add(new DecelerateInterpolator()); // 减速

        // 添加第一个气泡图片并添加到布局上
        ImageView imageView = new ImageView(context);
        imageView.setImageDrawable(bubbleDrawables.get(0));
        imageView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // This child is never removed and stays at index 0. onSizeChanged measures it to place the
        // start and end points, so it must exist before the first size change.
        addView(imageView);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Starts the spawn loop at once; if the view has no size yet, the handler retries every
        // second.
        animHandler.sendEmptyMessageDelayed(0, 0); // 开始动画
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The null token clears every pending message, which stops the spawn loop until the next
        // attach.
        animHandler.removeCallbacksAndMessages(null);
    }

    @SuppressLint("HandlerLeak")
    private Handler animHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // random.nextInt throws for a bound of 0, so no bubble is spawned until both sizes are
            // positive.
            if (viewWidth <= 0 || viewHeight <= 0) {
                sendEmptyMessageDelayed(0, 1000);
                return;
            }
            // 在底部添加一个新的气泡
            ImageView imageView = new ImageView(context);
            imageView.setImageDrawable(bubbleDrawables.get(new Random().nextInt(2)));
            imageView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            addView(imageView);
            invalidate();
            // 终点在顶部的随机横向位置
            PointF end = new PointF(random.nextInt(viewWidth), endPoint.y);
            // Each bubble gets its own two control points anywhere inside the view and an end at a
            // random x, so every path differs. All bubbles share startPoint as their start.
            ValueAnimator bezierAnim = ValueAnimator.ofObject(new BezierEvaluator(new PointF(random.nextInt(viewWidth), random.nextInt(viewHeight)),
                    new PointF(random.nextInt(viewWidth), random.nextInt(viewHeight))), startPoint, end);
            bezierAnim.addUpdateListener(animation -> updatePosition(imageView, animation));
            bezierAnim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    removeView(imageView);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            // With a new bubble every 1000 ms, each living 4000 ms and removed at the end, about
            // four bubbles move at once besides the fixed first child.
            bezierAnim.setDuration(4000);
            bezierAnim.start();

            sendEmptyMessageDelayed(0, 1000);
        }

        /**
         * 不断地修改气泡的位置
         */
        private void updatePosition(ImageView imageView, ValueAnimator animation) {
            // The evaluator returns a PointF. setX and setY move the image in this view's
            // coordinates, away from its bottom-centred layout position.
            PointF p = (PointF) animation.getAnimatedValue();
            imageView.setX(p.x);
            imageView.setY(p.y);
        }
    };

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // 重置值
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();

        // The fixed first child's measured size is used for every bubble. It is valid here because
        // onMeasure measures the children first.
        View view = getChildAt(0);
        int bubbleWidth = view.getMeasuredWidth();
        int bubbleHeight = view.getMeasuredHeight();
        // Centres the bubble horizontally with its bottom on the view's bottom. Width 300, height
        // 500 and a 40 by 40 bubble give (130, 460). The end point has the same x and y = -40,
        // just above the top edge.
        startPoint.x = (viewWidth - bubbleWidth) / 2;
        startPoint.y = viewHeight - bubbleHeight;

        endPoint.x = (viewWidth - bubbleWidth) / 2;
        endPoint.y = 0 - bubbleHeight;

        // nextInt throws if the bound is 0, so each bound is kept at 1 or more.
        controlPoint1.x = random.nextInt(Math.max(1, viewWidth / 2));
        controlPoint1.y = random.nextInt(Math.max(1, viewHeight / 2)) + viewHeight / 2;

        controlPoint2.x = random.nextInt(Math.max(1, viewWidth / 2)) + viewWidth / 2;
        controlPoint2.y = random.nextInt(Math.max(1, viewHeight / 2));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured first so their sizes are ready for onSizeChanged and onLayout. The
        // view then takes the spec sizes whatever the mode.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        Log.i("devtester", "l:" + l + ",t:" + t + ",r:" + r + ",b:" + b);
        // 把气泡图片水平居中放在底部
        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            int cWidth = child.getMeasuredWidth();
            int cHeight = child.getMeasuredHeight();
            // Uses viewWidth and viewHeight from onSizeChanged rather than the l, t, r, b
            // arguments; each child sits bottom-centred until its animator moves it.
            int cl = (viewWidth - cWidth) / 2;
            int cr = cl + cWidth;
            int cb = viewHeight;
            child.layout(cl, cb - cHeight, cr, cb);
        }
    }

    /**
     * Gives points on a cubic Bézier from the animator's start value, through the two control
     * points passed to the constructor, to its end value.
     */
    public class BezierEvaluator implements TypeEvaluator {

        private PointF control1;
        private PointF control2;

        public BezierEvaluator(PointF control1, PointF control2) {
            this.control1 = control1;
            this.control2 = control2;
        }

        @Override
        public Object evaluate(float time, Object startValue, Object endValue) {
            return evaluateBezier(time, (PointF) startValue, (PointF) endValue);
        }

        public PointF evaluateBezier(float time, PointF startValue, PointF endValue) {
            PointF point = new PointF();
            // Bernstein form: (1-t)^3 P0 + 3t(1-t)^2 C1 + 3t^2(1-t) C2 + t^3 P3. At t = 0.5 the
            // weights are 0.125, 0.375, 0.375 and 0.125. P0 is read from the view's startPoint,
            // the same object handleMessage passes as the start value.
            point.x = startPoint.x * (1 - time) * (1 - time) * (1 - time) + 3 * control1.x * time * (1 - time) * (1 - time) +
                    3 * control2.x * (1 - time) * time * time + endValue.x * time * time * time;
            point.y = startPoint.y * (1 - time) * (1 - time) * (1 - time) +
                    3 * control1.y * time * (1 - time) * (1 - time) + 3 * control2.y * (1 - time) * time * time +
                    endValue.y * time * time * time;
            return point;
        }
    }

}
