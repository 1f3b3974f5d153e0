/*
 * Draws a vertical gradient line through the horizontal centre, with a two-tone dot on it at the y
 * given to setCircleY. Nothing is drawn while circleY is 0. The gradient is built in onSizeChanged
 * because its ends depend on the view's size.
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

public class CircleIndicatorView extends View {
    //线头颜色--渐变起始色
    private int startColor;
    //线尾颜色--渐变结束色
    private int endColor;
    //圆点颜色
    private int circleColor;
    //里园颜色
    private int innerCircleColor;

    private Paint linePaint;
    private Paint circlePaint;

    //线宽
    private int lineWidth;
    //圆半径
    private int circleRadius;

    /**
     * Dot y in view pixels. 0 means not set, so a dot at exactly y = 0 cannot be shown.
     */
    private float circleY;

    public CircleIndicatorView(Context context) {
        this(context, null);
    }

    public CircleIndicatorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleIndicatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        startColor = ContextCompat.getColor(context, R.color.colorIndicatorStart);
        endColor = ContextCompat.getColor(context, R.color.colorIndicatorEnd);
        lineWidth = DensityUtils.dp2px(context, 2f);

        circleColor = ContextCompat.getColor(context, R.color.colorCircle);
        innerCircleColor = ContextCompat.getColor(context, R.color.color_base_black_bg);
        circleRadius = DensityUtils.dp2px(context, 5f);

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(lineWidth);

        circlePaint = new Paint();
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setAntiAlias(true);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The gradient runs from endColor at the bottom-left corner to startColor at the
        // top-right. It is rebuilt on each size change because its ends are pixel positions.
        linePaint.setShader(new LinearGradient(0, getHeight()
                , getWidth(), 0, endColor, startColor, Shader.TileMode.CLAMP));// 设置渐变（需已知尺寸）
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(circleY == 0){
            return;
        }

        drawLine(canvas);
        drawCircles(canvas);
    }

    private void drawCircles(Canvas canvas) {
        circlePaint.setColor(circleColor);
        // The outer disc is drawn first and the inner one over it at half the radius in integer
        // math. A 15 px outer radius gives a 7 px inner one, leaving a ring of circleColor.
        canvas.drawCircle(getWidth() / 2, circleY, circleRadius, circlePaint);

        circlePaint.setColor(innerCircleColor);
        canvas.drawCircle(getWidth() / 2, circleY, circleRadius / 2, circlePaint);
    }

    private void drawLine(Canvas canvas) {
        // Integer division, so the dots in drawCircles use the same x and stay on the line.
        int middleX = getWidth() / 2;
        int bottomY = getHeight();

        Path path = new Path();
        path.moveTo(middleX, 0);
        path.lineTo(middleX, bottomY);

        canvas.drawPath(path, linePaint);
    }

    /**
     * Redraws at once; passing 0 hides both line and dot.
     */
    public void setCircleY(float circleY) {
        this.circleY = circleY;
        invalidate();
    }
}
