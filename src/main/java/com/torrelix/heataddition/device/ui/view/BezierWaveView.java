/*
 * Draws two filled cosine waves that scroll sideways in the lower half of the padded content area.
 * onSizeChanged works out the geometry and builds a WaveUpdater. The updater rebuilds frontPath
 * and backPath from the shared offsets and calls invalidate. onDraw fills both paths and posts the
 * same updater again, so drawing and updating drive each other frame by frame. SpeedUpdateListener
 * in this package writes speed and both offsets directly.
 */
package com.torrelix.heataddition.device.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.torrelix.heataddition.device.R;

public class BezierWaveView extends View {

    private String exampleText;
    private int exampleColor = 0xFFFF0000;
    private float exampleDimension = 0;
    private Drawable exampleDrawable;

    private int width;
    private int height;
    private Path frontPath;
    private Path backPath;
    private Paint paint;
    private Point centerPoint;
    private int waveWidth;
    private int amplitude;
    private int centerY;
    private WaveUpdater waveUpdater;

    private int paddingLeft, paddingTop, paddingRight, paddingBottom;

    private int backColor; // 波浪的颜色

    private RectF waveRect;

    private long animDuration = 8 * 1000; // 动画周期
    /**
     * Phase offsets in pixels for the front and back waves. Each wraps back by waveWidth once it
     * reaches waveWidth.
     */
    int frontOffset;
    int backOffset;
    /**
     * Pixels added to frontOffset on each WaveUpdater step; backOffset gets twice this.
     * SpeedUpdateListener overwrites it, so it and the offsets are package-private.
     */
    int speed = 5;

    public BezierWaveView(Context context) {
        super(context);
        initAttributes(null, 0);
    }

    public BezierWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs, 0);
    }

    public BezierWaveView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs, defStyle);
    }

    /**
     * Reads the styleable attributes, keeping the field values as defaults for color and
     * dimension, then creates the two Paths and the fill paint. onDraw sets the paint color again
     * before every draw, so a later setBackColor takes effect.
     */
    private void initAttributes(AttributeSet attrs, int style) {
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.BezierWaveView, style, 0);
        exampleText = array.getString(R.styleable.BezierWaveView_exampleString);
        exampleColor = array.getColor(R.styleable.BezierWaveView_exampleColor, exampleColor);
        exampleDimension = array.getDimension(R.styleable.BezierWaveView_exampleDimension, exampleDimension);
        if (array.hasValue(R.styleable.BezierWaveView_exampleDrawable)) {
            exampleDrawable = array.getDrawable(R.styleable.BezierWaveView_exampleDrawable);
            exampleDrawable.setCallback(this);
        }
        array.recycle();
        frontPath = new Path();
        backPath = new Path();
        // 水波纹画笔样式设置
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(getBackColor());
        // 设置画笔宽度
        paint.setStrokeWidth(2);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;

        // Padding is cached for WaveUpdater's loop bounds. waveWidth is the content width.
        // amplitude is content height / 80 in integer math, so 400 px gives 5. centerY is the
        // middle of the content area: height 400 with top padding 20 and bottom 0 gives (400 + 20
        // - 0) / 2 = 210, which is 20 + 380 / 2.
        paddingLeft = getPaddingLeft();
        paddingTop = getPaddingTop();
        paddingRight = getPaddingRight();
        paddingBottom = getPaddingBottom();
        // 水波纹长度
        waveWidth = width - paddingLeft - paddingRight;
        // 表示振幅
        amplitude = (height - paddingTop - paddingBottom) / 80;
        // 波浪中心线的y坐标和中心点坐标
        centerY = ((height + paddingTop - paddingBottom) / 2);
        centerPoint = new Point(paddingLeft - waveWidth, centerY);

        waveRect = new RectF(paddingLeft, centerY, width - paddingRight, height - paddingBottom);

        // A new updater is made on every size change so it uses the new geometry. It is run once
        // here so both paths exist before the first onDraw. The offsets belong to the view and
        // carry over.
        waveUpdater = new WaveUpdater();

        waveUpdater.run();
    }

    /**
     * Fills frontPath, then backPath over it with the same paint. Posting the updater with no
     * delay queues a path rebuild, and its invalidate brings the next onDraw, so the animation
     * runs for as long as the view keeps being drawn.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(getBackColor());
        canvas.drawPath(frontPath, paint);
        canvas.drawPath(backPath, paint);
        postDelayed(waveUpdater, 0);
    }

    /**
     * Loads the resource color while backColor is 0, so passing 0 to setBackColor brings the
     * resource color back.
     */
    public int getBackColor() {
        if (backColor == 0) {
            backColor = getResources().getColor(R.color.color_4D0780ed);
        }
        return backColor;
    }

    public void setBackColor(int backColor) {
        this.backColor = backColor;
        invalidate();
    }

    private class WaveUpdater implements Runnable {

        @Override
        public void run() {
            // 重置Path
            frontPath.reset();
            backPath.reset();
            // 两次偏移量不同
            frontOffset = frontOffset + speed;
            backOffset = backOffset + speed * 2;

            // One subtraction keeps each offset below waveWidth while speed is below waveWidth.
            // With waveWidth 300, frontOffset 298 and speed 5, the sum 303 becomes 3. The cosine
            // period equals waveWidth, so the wrap causes no visible jump.
            if (frontOffset >= waveWidth) {
                frontOffset -= waveWidth;
            }
            if (backOffset >= waveWidth) {
                backOffset -= waveWidth;
            }
            frontPath.moveTo(paddingLeft, centerY);
            backPath.moveTo(paddingLeft, centerY);

            // One vertex per pixel column, and the cosine argument makes one full turn across
            // waveWidth, so each wave shows exactly one period. A growing offset moves the crests
            // toward smaller x. The back wave subtracts its term and uses amplitude / 2 in integer
            // math (5 gives 2), so it is inverted and flatter.
            for (int i = paddingLeft; i < paddingLeft + waveWidth; i++) {
                // 前面一条水波
                frontPath.lineTo(i, (float) (centerY + amplitude * Math.cos((float) (frontOffset + i) / waveWidth * 2 * Math.PI)));
                // 后面一条水波
                backPath.lineTo(i, (float) (centerY - amplitude / 2 * Math.cos((float) (backOffset + i) / waveWidth * 2 * Math.PI)));

            }

            // 右侧的封闭线
            frontPath.lineTo(width - getPaddingRight(), height - getPaddingBottom());
            // 底部的封闭线
            frontPath.lineTo(getPaddingLeft(), height - getPaddingBottom());
            // 左侧封闭线，左侧回到起点，形成一个封闭区域
            frontPath.close();

            // 以同样的方式处理第二层水波
            backPath.lineTo(width - getPaddingRight(), height - getPaddingBottom());
            backPath.lineTo(getPaddingLeft(), height - getPaddingBottom());
            backPath.close();

            invalidate(); // 重绘
        }

    }

}
