/*
 * Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves: only the members this
 * project calls.
 * The legend's settings: placement, direction, form and spacing.
 */
package com.github.mikephil.charting.components;

/**
 * Keeps the legend's placement, form and spacing settings, starting from the library's defaults;
 * they are only stored, and nothing in this class reads them back.
 */
public class Legend extends ComponentBase {

    public enum LegendForm {
        NONE, EMPTY, DEFAULT, SQUARE, CIRCLE, LINE
    }

    public enum LegendHorizontalAlignment {
        LEFT, CENTER, RIGHT
    }

    public enum LegendVerticalAlignment {
        TOP, CENTER, BOTTOM
    }

    public enum LegendOrientation {
        HORIZONTAL, VERTICAL
    }

    public enum LegendDirection {
        LEFT_TO_RIGHT, RIGHT_TO_LEFT
    }

    private LegendHorizontalAlignment mHorizontalAlignment = LegendHorizontalAlignment.LEFT;
    private LegendVerticalAlignment mVerticalAlignment = LegendVerticalAlignment.BOTTOM;
    private LegendOrientation mOrientation = LegendOrientation.HORIZONTAL;
    private LegendDirection mDirection = LegendDirection.LEFT_TO_RIGHT;
    private LegendForm mShape = LegendForm.SQUARE;
    private boolean mDrawInside;
    private boolean mWordWrapEnabled;
    private float mFormSize = 8f;
    private float mXEntrySpace = 6f;
    private float mYEntrySpace;

    public void setHorizontalAlignment(LegendHorizontalAlignment value) {
        mHorizontalAlignment = value;
    }

    public void setVerticalAlignment(LegendVerticalAlignment value) {
        mVerticalAlignment = value;
    }

    public void setOrientation(LegendOrientation value) {
        mOrientation = value;
    }

    public void setDrawInside(boolean value) {
        mDrawInside = value;
    }

    public void setDirection(LegendDirection pos) {
        mDirection = pos;
    }

    public void setForm(LegendForm shape) {
        mShape = shape;
    }

    public void setFormSize(float size) {
        mFormSize = size;
    }

    public void setWordWrapEnabled(boolean enabled) {
        mWordWrapEnabled = enabled;
    }

    public void setXEntrySpace(float space) {
        mXEntrySpace = space;
    }

    public void setYEntrySpace(float space) {
        mYEntrySpace = space;
    }
}
