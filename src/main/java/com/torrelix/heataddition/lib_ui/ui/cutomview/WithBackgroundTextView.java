/*
 * Sets the shape_with_background_text drawable and centred gravity after super, so these override
 * any background or gravity given in XML. The code-only constructor takes the same path with null
 * attributes.
 */
package com.torrelix.heataddition.lib_ui.ui.cutomview;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

import com.torrelix.heataddition.lib_ui.R;

/**
 * 带圆角边框背景的按钮文字
 */
public class WithBackgroundTextView extends AppCompatTextView {

    public WithBackgroundTextView(Context context) {
        this(context, null);
    }

    public WithBackgroundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.drawable.shape_with_background_text);
        setGravity(Gravity.CENTER);
    }
}
