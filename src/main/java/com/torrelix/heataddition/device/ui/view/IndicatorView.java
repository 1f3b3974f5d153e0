/*
 * onSizeChanged rebuilds the line's gradient from the view size. onDraw draws the line first and
 * then the two dots, so the dots cover it. Each dot is a filled disc of its outer color covered by
 * a half-radius disc of innerCircleColor.
 */
package com.torrelix.heataddition.device.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.torrelix.common.utils.DensityUtils;
import com.torrelix.heataddition.device.R;

/**
 * A vertical centre line with two ring-shaped dots: the top one at topCircleY and the bottom one at
 * bottomCircleY. Each dot has its own outer color.
 */
public class IndicatorView extends View {
    //线头颜色--渐变起始色
    private int startColor;
    //线尾颜色--渐变结束色
    private int endColor;
    //圆点颜色
    private int circleColor;
    /**
     * Outer color of the bottom dot; circleColor is the top dot's.
     */
    private int circleColor2;
    //里园颜色
    private int innerCircleColor;

    /**
     * One paint per dot; each switches from the outer color to innerCircleColor in the middle of
     * its draw.
     */
    private Paint linePaint;
    private Paint topCirclePaint;
    private Paint bottomCirclePaint;

    //线宽
    private int lineWidth;
    //圆半径
    private int circleRadius;

    /**
     * Y positions in view pixels. 0 means not set, and onDraw skips everything while either one is
     * 0.
     */
    private float topCircleY;
    private float bottomCircleY;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        startColor = ContextCompat.getColor(context, R.color.colorIndicatorStart);
        endColor = ContextCompat.getColor(context, R.color.colorIndicatorEnd);
        lineWidth = DensityUtils.dp2px(context, 1f);

        circleColor = ContextCompat.getColor(context, R.color.colorLineStart);
        circleColor2 = ContextCompat.getColor(context, R.color.color_09BF5F);

        innerCircleColor = ContextCompat.getColor(context, R.color.color_base_black_bg);
        circleRadius = DensityUtils.dp2px(context, 5f);

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(lineWidth);

        topCirclePaint = new Paint();
        topCirclePaint.setStyle(Paint.Style.FILL);
        topCirclePaint.setAntiAlias(true);

        bottomCirclePaint = new Paint();
        bottomCirclePaint.setStyle(Paint.Style.FILL);
        bottomCirclePaint.setAntiAlias(true);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 有了尺寸再建渐变（构造时宽高为 0，渐变会退化成单色）
        linePaint.setShader(new LinearGradient(0, getHeight()
                , getWidth(), 0, endColor, startColor, Shader.TileMode.CLAMP));// 设置渐变
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(topCircleY == 0 || bottomCircleY == 0){
            return;
        }

        // The line is drawn first so both dots cover it.
        drawLine(canvas);
        drawTopCircle(canvas);
        drawBottomCircle(canvas);
    }

    private void drawTopCircle(Canvas canvas) {
        topCirclePaint.setColor(circleColor);
        canvas.drawCircle(getWidth() / 2, topCircleY, circleRadius, topCirclePaint);

        topCirclePaint.setColor(innerCircleColor);
        // Half the radius in integer math, so 15 px gives 7 and leaves an outer ring 8 px wide.
        canvas.drawCircle(getWidth() / 2, topCircleY, circleRadius / 2, topCirclePaint);
    }

    private void drawBottomCircle(Canvas canvas) {
        bottomCirclePaint.setColor(circleColor2);
        canvas.drawCircle(getWidth() / 2, bottomCircleY, circleRadius, bottomCirclePaint);

        bottomCirclePaint.setColor(innerCircleColor);
        canvas.drawCircle(getWidth() / 2, bottomCircleY, circleRadius / 2, bottomCirclePaint);
    }

    private void drawLine(Canvas canvas) {
        // The dots use this same centre x, so they stay on the line.
        int middleX = getWidth() / 2;
        int bottomY = getHeight();

        Path path = new Path();
        path.moveTo(middleX, 0);
        path.lineTo(middleX, bottomY);

        canvas.drawPath(path, linePaint);
    }

    /**
     * Sets both dots at once and redraws; 0 for either one leaves the view blank.
     */
    public void setCircleYs(float topCircleY, float bottomCircleY) {
        this.topCircleY = topCircleY;
        this.bottomCircleY = bottomCircleY;
        invalidate();
    }

    /**
     * No invalidate here, so the new color shows on the next draw, for example after setCircleYs.
     */
    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
    }

    public void setCircleColor2(int circleColor2) {
        this.circleColor2 = circleColor2;
    }

    /**
     * Returns only the top dot's y.
     */
    public float getCircleY() {
        return topCircleY;
    }
}
