/*
 * Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves: only the members this
 * project calls.
 * A chart with a left and a right y axis; their ranges come from the data sets that depend on them (or from a fixed
 * minimum or maximum), and a Transformer per axis maps values to pixels.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Transformer;

public abstract class BarLineChartBase<T extends ChartData<ILineDataSet>> extends Chart<T> {

    protected final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Transformer mLeftAxisTransformer = new Transformer(this, mAxisLeft);
    private final Transformer mRightAxisTransformer = new Transformer(this, mAxisRight);
    private boolean mScaleEnabled = true;
    private boolean mHighlightPerDragEnabled = true;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.RIGHT ? mRightAxisTransformer : mLeftAxisTransformer;
    }

    /**
     * Only stored: nothing in the stub reads it, whereas the library uses it to turn pinch and
     * drag zoom on or off.
     */
    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    /**
     * Only stored; in the library it lets a drag move the highlight.
     */
    public void setHighlightPerDragEnabled(boolean enabled) {
        mHighlightPerDragEnabled = enabled;
    }

    @Override
    public void notifyDataSetChanged() {
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE;
        float[] left = {Float.MAX_VALUE, -Float.MAX_VALUE};
        float[] right = {Float.MAX_VALUE, -Float.MAX_VALUE};
        if (mData != null) {
            for (ILineDataSet set : mData.getDataSets()) {
                float[] range = set.getAxisDependency() == YAxis.AxisDependency.RIGHT ? right : left;
                for (int i = 0; i < set.getEntryCount(); i++) {
                    Entry e = set.getEntryForIndex(i);
                    xMin = Math.min(xMin, e.getX());
                    xMax = Math.max(xMax, e.getX());
                    range[0] = Math.min(range[0], e.getY());
                    range[1] = Math.max(range[1], e.getY());
                }
            }
        }
        if (xMin > xMax) {
            xMin = 0;
            xMax = 0;
        }
        mXAxis.calculate(xMin, xMax);
        calculateAxis(mAxisLeft, left);
        calculateAxis(mAxisRight, right);
        mLeftAxisTransformer.setXRange(mXAxis.mAxisMinimum, mXAxis.mAxisMaximum);
        mRightAxisTransformer.setXRange(mXAxis.mAxisMinimum, mXAxis.mAxisMaximum);
    }

    private static void calculateAxis(YAxis axis, float[] range) {
        if (range[0] > range[1]) {
            range[0] = 0;
            range[1] = 0;
        }
        axis.calculate(range[0], range[1]);
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null || mData.getDataSetCount() == 0) {
            return null;
        }
        ILineDataSet set = mData.getDataSetByIndex(0);
        if (set.getEntryCount() == 0) {
            return null;
        }
        // Looks only at the first data set and at x distance, keeping the earlier entry on a tie;
        // the library's highlighter also weighs other data sets and y.
        float xValue = getTransformer(set.getAxisDependency()).valueXAt(x);
        Entry nearest = set.getEntryForIndex(0);
        for (int i = 1; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (Math.abs(e.getX() - xValue) < Math.abs(nearest.getX() - xValue)) {
                nearest = e;
            }
        }
        return new Highlight(nearest.getX(), nearest.getY(), 0);
    }

    @Override
    protected Entry getEntryForHighlight(Highlight h) {
        ILineDataSet set = mData.getDataSetByIndex(h.getDataSetIndex());
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            // Needs an exact x match and ignores y, while the library looks the entry up by x and
            // y, rounding to the closest.
            if (e.getX() == h.getX()) {
                return e;
            }
        }
        return null;
    }
}
