/*
 * Holds four float slots that clear resets to zero in place.
 */
package com.torrelix.heataddition.lib_ui.ui.cutomview;

public class AccValue {
    public float[] value = new float[4];

    public void clear() {
        for (int i = 0; i < value.length; i++) value[i] = 0;
    }
}
