/*
 * Draws values as a polyline above a baseline with centred labels beneath it, shifted left by
 * offset so that the point at that distance sits at the view's centre x. setData stores labels and
 * values and calls computePoints to turn values into ChartPoints for the current height.
 * onSizeChanged repeats that once the real height is known, and onDraw only reads points. offset,
 * position and spacing are shared by touch handling, scrollToPosition and onDraw.
 */
package com.torrelix.heataddition.device.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.torrelix.common.utils.DensityUtils;
import com.torrelix.heataddition.device.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 可左右拖动的折线图：当前点固定在水平中线上，拖动时报告离中线最近的点（OnScaleListener），松手后对齐到该点。
 * 点的 y 是本视图内的坐标，叠在中线上的 CircleIndicatorView 与本视图同高，可直接用它画圆点。
 */
public class ScrollChartView extends View {

    public interface OnScaleListener {
        void onScale(int position);
    }

    /**
     * 一个数据点：x 为距第一个点的水平距离，y 为视图内的纵坐标
     */
    public static class ChartPoint {
        public float x;
        public float y;
    }

    private final List<String> labels = new ArrayList<>();
    private final List<Double> values = new ArrayList<>();
    private final List<ChartPoint> points = new ArrayList<>();

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private OnScaleListener onScaleListener;
    private float spacing;
    private float offset;
    private int position = -1;
    private float lastX;

    public ScrollChartView(Context context) {
        this(context, null);
    }

    public ScrollChartView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollChartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(DensityUtils.dp2px(context, 2f));
        linePaint.setColor(ContextCompat.getColor(context, R.color.colorCircle));
        axisPaint.setStrokeWidth(1);
        axisPaint.setColor(ContextCompat.getColor(context, R.color.gray_999999));
        textPaint.setColor(ContextCompat.getColor(context, R.color.gray_999999));
        textPaint.setTextSize(DensityUtils.dp2px(context, 10f));
        textPaint.setTextAlign(Paint.Align.CENTER);
        spacing = DensityUtils.dp2px(context, 48f);
    }

    /**
     * @param period 0 日，1 月，2 年（年只有 12 个点，点距更宽）
     * @param labels 横坐标
     * @param values 与横坐标一一对应的数值
     */
    public void setData(int period, List<String> labels, List<Double> values) {
        // labels needs at least as many entries as values, because onDraw calls labels.get(i) for
        // each point. values must not contain null, because each value is unboxed in
        // computePoints.
        this.labels.clear();
        this.labels.addAll(labels);
        this.values.clear();
        this.values.addAll(values);
        spacing = DensityUtils.dp2px(getContext(), period == 2 ? 64f : 48f);
        // Resetting position to -1 with offset 0 centres the first point without calling the
        // listener; nothing is reported until a drag or a scrollToPosition call.
        position = -1;
        offset = 0;
        computePoints();
        invalidate();
    }

    public void setOnScaleListener(OnScaleListener listener) {
        this.onScaleListener = listener;
    }

    /**
     * 把第 position 个点移到中线上并报告它
     */
    public void scrollToPosition(int position) {
        if (position < 0 || position >= points.size()) {
            return;
        }
        this.position = position;
        // The snap is exact: position 3 with 48 px spacing gives offset 144. The listener is
        // called even when position is unchanged, so a release re-reports the current point.
        offset = position * spacing;
        invalidate();
        notifyPosition();
    }

    public List<ChartPoint> getList() {
        return points;
    }

    private void notifyPosition() {
        if (onScaleListener != null) {
            onScaleListener.onScale(position);
        }
    }

    private void computePoints() {
        points.clear();
        // top and bottom leave 16dp above and 24dp below inside the padding. bottom equals the
        // baseline y in onDraw, so the smallest value sits on the axis line.
        float top = getPaddingTop() + DensityUtils.dp2px(getContext(), 16f);
        float bottom = getHeight() - getPaddingBottom() - DensityUtils.dp2px(getContext(), 24f);
        double max = Double.NEGATIVE_INFINITY;
        double min = Double.POSITIVE_INFINITY;
        for (Double value : values) {
            max = Math.max(max, value);
            min = Math.min(min, value);
        }
        // If all values are equal, or there is only one, the range would be zero, so every point
        // is placed midway between top and bottom. With no values, max stays below min and no
        // points are made.
        double range = max > min ? max - min : 1;
        for (int i = 0; i < values.size(); i++) {
            ChartPoint point = new ChartPoint();
            point.x = i * spacing;
            // Larger values get smaller y, which places them higher. For example, values 10, 20
            // and 30 with top 40 and bottom 240 give y 240, 140 and 40.
            point.y = max > min ? (float) (bottom - (values.get(i) - min) / range * (bottom - top)) : (top + bottom) / 2;
            points.add(point);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Before the first layout getHeight() is 0, so points from an early setData only get real
        // y values here.
        computePoints();
        // 纵坐标随高度变了：重新报告当前点，叠加的圆点跟着移动
        if (position >= 0 && position < points.size()) {
            notifyPosition();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (points.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                // Stops a scrolling parent from taking over the drag, and returning true keeps the
                // following events coming to this view.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger left raises offset, which brings later points to the centre.
                // The result is clamped so neither end of the chart can move past the centre.
                offset = Math.max(0, Math.min((points.size() - 1) * spacing, offset + lastX - event.getX()));
                lastX = event.getX();
                // With 48 px spacing, offset 70 gives 1.46, which rounds to 1, while offset 73
                // gives 1.52, which rounds to 2.
                int nearest = Math.round(offset / spacing);
                if (nearest != position) {
                    position = nearest;
                    notifyPosition();
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                scrollToPosition(Math.round(offset / spacing));
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float axisY = getHeight() - getPaddingBottom() - DensityUtils.dp2px(getContext(), 24f);
        canvas.drawLine(0, axisY, getWidth(), axisY, axisPaint);
        // With width 1080 and offset 96, shift is 444, so point 2 at x 96 is drawn at 540, the
        // centre.
        float shift = getWidth() / 2f - offset;
        Path path = new Path();
        for (int i = 0; i < points.size(); i++) {
            float x = points.get(i).x + shift;
            if (i == 0) {
                path.moveTo(x, points.get(i).y);
            } else {
                path.lineTo(x, points.get(i).y);
            }
            canvas.drawText(labels.get(i), x, axisY + textPaint.getTextSize() + DensityUtils.dp2px(getContext(), 4f), textPaint);
        }
        canvas.drawPath(path, linePaint);
    }
}
