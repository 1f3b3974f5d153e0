/*
 * A single-method callback that passes one boolean to showTitle.
 */
package com.torrelix.heataddition.lib_ui.ui.cutomview.pullrefresh;

public interface OnTitleShowListener {
    void showTitle(boolean show);
}
