/*
 * An EditTextView row with the asterisk hidden and two extra setters that reach the protected
 * editText: one clears its text, the other replaces its input type.
 */
package com.torrelix.heataddition.lib_ui.ui.cutomview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 小工具页面的输入行：标题、输入框、单位，无必填标记
 */
public class ToolsEditTextView extends EditTextView {

    public ToolsEditTextView(Context context) {
        this(context, null);
    }

    public ToolsEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        flagView.setVisibility(View.GONE);
    }

    public void setEditEmpty() {
        editText.setText("");
    }

    public void setEditTextInputType(int type) {
        // setInputType replaces the whole type, so callers pass the complete combination of class
        // and flags.
        editText.setInputType(type);
    }
}
