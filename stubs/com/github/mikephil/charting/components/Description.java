/*
 * Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves: only the members this
 * project calls.
 * The chart's description text.
 */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
