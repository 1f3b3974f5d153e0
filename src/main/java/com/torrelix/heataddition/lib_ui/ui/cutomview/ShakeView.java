/*
 * Draws a live multi-line chart of four sensor axes with a y scale and a time scale on a dark
 * background. Callers pass a deque of samples to updateVisualizer, which stores it and
 * invalidates; onDraw then moves the origin to the left margin and the vertical middle, draws one
 * polyline per visible axis and draws the scale on top. onLayout and changeCoordY must run before
 * drawing, because they derive the spacing and zero-line values that drawLines and drawScale read.
 * setVisible on the T axis switches the y range between 18 and 10 and recalculates those values.
 */
package com.torrelix.heataddition.lib_ui.ui.cutomview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayDeque;
import java.util.Iterator;

/**
 * 绘制多条曲线的波形图及其刻度
 */
public class ShakeView extends View {

    /**
     * Field initializers run after View's constructor, so getContext() already returns the context
     * here.
     */
    private int OFFSET = dp2px(getContext(), 30);   // 左和下边距
    /**
     * size is both the axis count and the four floats per line segment used in drawLines, so
     * changing N changes both.
     */
    private int size = N;   // xyzgrav分别为0，1，2，3
    private ArrayDeque<AccValue> list; // 开始list为空，所以所有为0
    private AccValue dataTmp1;
    private AccValue dataTmp2;
    private float[][] mPoints = new float[size][];
    private Rect mRect = new Rect();
    private Paint[] mPaint = new Paint[size];
    private Paint scalePaint = new Paint(); // 刻度画笔
    private int[] colors = {0xff44d428, 0xff00afc3, 0xffff9200, 0xff0780ed};
    /**
     * Holds Coord.VISIBLE (0) or Coord.GONE (1) per axis; the default of 0 shows every line.
     */
    private int[] visible = new int[size];  // 设置哪条线可见，0显示，1隐藏
    private int coordY = 18;  // y刻度
    private float lenWidth;      // 一个刻度
    private float lenHei;      // 一个刻度
    private float zeroHei;     // 0刻度相对于画布原点的y偏移
    private float scaleWith;   // x点的缩放大小
    private float ratioHei;    // y坐标的放大倍数
    int coordHmin = dp2px(getContext(), 7);  // 小刻线
    int coordHmax = dp2px(getContext(), 15);  // 大刻线
    public static final int LEN = 150;  // 绘图所占的x的个数
    public static final int MAX_LEN = LEN + 15;  // 最大绘图所占的x的个数
    private static final int N = 4;    // 监测传感器中轴的个数
    private static final int X_SCALE_LEN = 6;
    int padding = 5;   // 文本画笔的左侧填充
    /**
     * 传感器监测的轴
     */
    public enum Coord {
        /**
         * X to T map to array slots 0 to 3, while VISIBLE and GONE reuse 0 and 1 as the flag
         * values that setVisible stores.
         */
        X(0), Y(1), Z(2), T(3), VISIBLE(0), GONE(1);
        private int index;
        Coord(int index) {
            this.index = index;
        }
        public int getIndex(){
            return index;
        }
    }

    public ShakeView(Context context) {
        super(context);
        init(context, null);
    }

    public ShakeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ShakeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        super.setBackgroundColor(0xff1e2024);
        list = null;
        dataTmp1 = new AccValue();
        dataTmp2 = new AccValue();
        for (int i = 0; i < mPoints.length; i++) {
            // Room for MAX_LEN segments of four floats each, so the drawn deque must hold at most
            // MAX_LEN samples.
            mPoints[i] = new float[size * MAX_LEN];
            mPaint[i] = new Paint();
            mPaint[i].setStrokeWidth(2);  // 线的粗细
            mPaint[i].setAntiAlias(true);  // 抗锯齿
            mPaint[i].setStyle(Paint.Style.STROKE);  // 空心的
            mPaint[i].setColor(colors[i]);
        }

        scalePaint = new Paint();
        scalePaint.setStrokeWidth(1);
        scalePaint.setAntiAlias(true);
        scalePaint.setStyle(Paint.Style.FILL);
        scalePaint.setColor(0xff999999);
        scalePaint.setTextSize(dp2px(getContext(), 9));
    }

    public void setVisible(Coord index, Coord v) {
        visible[index.getIndex()] = v.getIndex();
        // T轴的显示与否决定y轴的刻度范围
        if (index == Coord.T) {
            if(v == Coord.VISIBLE ) {
                coordY = 18;
            } else if (v == Coord.GONE ) {
                coordY = 10;
            }

            changeCoordY();
        }
    }
    /**
     * 外调方法，传入要绘制的数据
     */
    public void updateVisualizer(ArrayDeque<AccValue> data) {
        list = data;
        invalidate();
    }

    /**
     * 重置
     */
    public void reset() {
        for (int i = 0; i < mPoints.length; i++) {
            for (int j = 0; j < mPoints[i].length; ++j) {
                mPoints[i][j] = 0;
            }
        }
        changeCoordY();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Six time divisions span the full width, and LEN samples span the width minus the left
        // margin.
        lenWidth = (getWidth() / (float) X_SCALE_LEN);
        changeCoordY();
        scaleWith = (getWidth() - OFFSET) / ((float)LEN);
    }

    /**
     * 根据y坐标的范围改变View
     */
    private void changeCoordY() {
        Rect rect = new Rect();
        scalePaint.getTextBounds("0", 0, "0".length(), rect);
        // One row per label from coordY down to -10 in steps of 2, plus one: for coordY 18 that is
        // 28/2+1 = 15 rows, and for 10 it is 11.
        lenHei = (getHeight() - OFFSET) / ((coordY+10) / 2.0f + 1.0f);
        // The y of the "0" label's baseline, less half the text height, with the origin already at
        // mid-height; the "0" label sits at row coordY/2 (row 9 for 18).
        zeroHei = (-getHeight()) / 2 + OFFSET + (coordY / 2 + 0.7f) * lenHei - rect.height() / 2; // 即是0刻度的y值
        ratioHei = (getHeight() - OFFSET) / 2.0f / coordY;
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mRect.set(0, 0, getWidth(), getHeight());
        // After this translate, x=0 is the y axis and y=0 is the view's vertical middle, which all
        // later coordinates assume.
        canvas.translate(OFFSET, getHeight() / 2);
        if (list != null) {
            drawLines(canvas);
        }

        drawScale(canvas);
    }

    /**
     * 绘制刻度
     * 绘制y轴及纵坐标，x轴及时间刻度
     * 00:00,00:03,00:06
     */
    private void drawScale(Canvas canvas) {
        // -------------- 绘制y轴和纵坐标 ---------------------------------
        canvas.drawLine(0, -getHeight() / 2 + OFFSET, 0, getHeight() / 2, scalePaint);
        int coordTmp = coordY;
        // Labels run top to bottom from coordY to -10, each placed 0.7 rows into its row so it
        // lines up with zeroHei.
        for(int i = 0; coordTmp >= -10; i++, coordTmp -= 2) {
            String text = coordTmp + "";
            canvas.drawText(text, -scalePaint.measureText(text, 0, text.length()) - 8, -getHeight() / 2 + OFFSET + (i + 0.7f) * lenHei, scalePaint);
        }
        // -------------- 绘制x轴和时间刻度 ---------------------------------
        canvas.drawLine(-OFFSET, -getHeight() / 2 + OFFSET, getWidth(), -getHeight() / 2 + OFFSET, scalePaint);
        float xLen = lenWidth / 3;
        // x is an int, so each += xLen truncates; there are three ticks per time division.
        for(int i = 0, x = 0; x < getWidth() - OFFSET; i++, x += xLen) {
            // 绘制时间文字
            int coordLen = coordHmin;
            if(i % 3 == 0) {
                coordLen = coordHmax;
                // Every third tick is long and labelled i/3*3, giving 00:00, 00:03, 00:06 and so
                // on.
                canvas.drawText(String.format("00:%02d", i/3*3), x + padding, -getHeight() / 2 + OFFSET - coordHmin - padding, scalePaint);
            }
            canvas.drawLine(x, -getHeight() / 2 + OFFSET - coordLen, x, -getHeight() / 2 + OFFSET, scalePaint);
        }
    }

    private void drawLines(Canvas canvas) {
        int i = 0;
        // The first segment joins the first sample to itself, so the line starts flat from x=0 to
        // scaleWith.
        dataTmp1 = list.peekFirst();
        for (AccValue data : list) {
            dataTmp2 = data;
            for (int k = 0; k < mPoints.length; k++) {
                // Entry i fills floats 4i..4i+3 as one segment from the previous sample to this
                // one, which is the x0,y0,x1,y1 layout that Canvas.drawLines expects.
                mPoints[k][size * i] = i * scaleWith;
                mPoints[k][size * i + 1] = getScale(dataTmp1.value[k]) + zeroHei;
                mPoints[k][size * i + 2] = (i + 1) * scaleWith;
                mPoints[k][size * i + 3] = getScale(dataTmp2.value[k]) + zeroHei;
            }
            i++;
            dataTmp1 = dataTmp2;
        }
        for(int j = 0; j < mPoints.length; j++) {
            if (visible[j] == 0) {
                canvas.drawLines(mPoints[j], mPaint[j]);
            }
        }
    }

    private float getScale(float v) {
        // Negated because canvas y grows downward; only values above coordY+1 are clamped, so that
        // value and anything larger land on the top edge of the plot.
        float tmp = -v;
        tmp = tmp < (-(coordY+1)) ? (-(coordY+1)) : tmp ;
        // zeroHei + height/2 - OFFSET is the pixel distance from the plot top to the zero line,
        // split into coordY+1 units.
        return ((zeroHei + (getHeight() / 2 - OFFSET)) / (coordY+1)) * tmp;
    }



    /**
     * Dp转Px
     */
    public static int dp2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 9dp at density 1.5 gives
        // 13.5 + 0.5 = 14.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
