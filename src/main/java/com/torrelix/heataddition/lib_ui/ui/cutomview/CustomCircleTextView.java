/*
 * Draws a row of four filled blue dots along the bottom of a text view, on top of the text the
 * superclass draws. The two outer dots use the small radius and the two inner dots use the big
 * one. Line height, spacing and radii are converted from dp to pixels once in init. The x
 * positions are worked out again on every draw. Only the constructor that takes attributes also
 * sets the dark background.
 */
package com.torrelix.heataddition.lib_ui.ui.cutomview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.torrelix.common.utils.DensityUtils;

public class CustomCircleTextView extends AppCompatTextView {
    private Context mContext;
    private Paint mPaint;
    private int mLineHeight;//画布高度
    private int mBasePointRadius;//基础点半径
    private int mBasePointRadiusBig;//大点半径
    private int mInterval;//点间距

    /**
     * Unlike the attribute constructor, this one leaves the background unchanged.
     */
    public CustomCircleTextView(Context context) {
        super(context);
        mContext = context;
        init(context);
    }

    public CustomCircleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setBackgroundColor(Color.parseColor("#1E2024"));
        init(context);
    }

    private void init(Context context) {
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);

        // A 40 by 20 pixel ARGB bitmap is made together with a canvas that draws into it, and both
        // are stored in fields.
        mSrcBitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        mSrcCanvas = new Canvas(mSrcBitmap);
        mLineHeight = DensityUtils.dp2px(context, 10);
        mInterval = DensityUtils.dp2px(context, 10);
        mBasePointRadius = DensityUtils.dp2px(context, 2);
        mBasePointRadiusBig = DensityUtils.dp2px(context, 4);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setColor(Color.parseColor("#0780ED"));
        mPaint.setAntiAlias(true);
        // Dot centres sit half of the 10dp line height above the bottom edge. For example, at
        // density 2 mLineHeight is 20px, so a 100px tall view puts them at y 90.
        int centery = getHeight() - mLineHeight / 2;
        // Centres are fixed at 6, 19, 33 and 46 dp from the left edge, whatever the text or width.
        int centerX = DensityUtils.dp2px(mContext, 6);
        int centerX2 = DensityUtils.dp2px(mContext, 19);
        int centerX3 = DensityUtils.dp2px(mContext, 33);
        int centerX4 = DensityUtils.dp2px(mContext, 46);
        canvas.drawCircle(centerX, centery, mBasePointRadius, mPaint);
        canvas.drawCircle(centerX2, centery, mBasePointRadiusBig, mPaint);
        canvas.drawCircle(centerX3, centery, mBasePointRadiusBig, mPaint);
        canvas.drawCircle(centerX4, centery, mBasePointRadius, mPaint);
        // reset clears the colour and anti-alias setting, which is why both are set again at the
        // start of every draw.
        mPaint.reset();
    }


    Bitmap mSrcBitmap;
    Canvas mSrcCanvas;

}
