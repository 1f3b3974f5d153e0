/*
 * Reuses the EditTextView row and hides the asterisk once the parent constructor has built it.
 * Because it uses GONE, the asterisk also stops taking space in the row.
 */
package com.torrelix.heataddition.lib_ui.ui.cutomview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 选填项的输入行：同 EditTextView，不显示必填标记
 */
public class NoFlagEditTextView extends EditTextView {

    public NoFlagEditTextView(Context context) {
        this(context, null);
    }

    public NoFlagEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        flagView.setVisibility(View.GONE);
    }
}
