/*
 * Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves: only the members this
 * project calls.
 * What the chart shows at a selected value.
 */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public interface IMarker {

    void refreshContent(Entry e, Highlight highlight);
}
