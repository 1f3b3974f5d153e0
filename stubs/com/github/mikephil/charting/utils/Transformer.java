/*
 * Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves: only the members this
 * project calls.
 * Maps chart values to pixels of the chart view: x over the data's x range across the width, y over the axis range
 * from the bottom up.
 */
package com.github.mikephil.charting.utils;

import android.view.View;

import com.github.mikephil.charting.components.AxisBase;

public class Transformer {

    private final View chart;
    private final AxisBase yAxis;
    private float xMin;
    private float xMax;

    public Transformer(View chart, AxisBase yAxis) {
        this.chart = chart;
        this.yAxis = yAxis;
    }

    public void setXRange(float xMin, float xMax) {
        this.xMin = xMin;
        this.xMax = xMax;
    }

    public MPPointD getPixelForValues(float x, float y) {
        float xRange = xMax - xMin;
        float yRange = yAxis.mAxisMaximum - yAxis.mAxisMinimum;
        double px = xRange == 0 ? 0 : (x - xMin) / xRange * chart.getWidth();
        double py = yRange == 0 ? chart.getHeight()
                : chart.getHeight() - (y - yAxis.mAxisMinimum) / yRange * chart.getHeight();
        return new MPPointD(px, py);
    }

    /** The x value at a pixel column. */
    public float valueXAt(float px) {
        return chart.getWidth() == 0 ? xMin : xMin + px / chart.getWidth() * (xMax - xMin);
    }
}
