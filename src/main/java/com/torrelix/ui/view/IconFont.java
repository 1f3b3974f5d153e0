/*
 * Draws all text in one icon typeface. The typeface is loaded from assets once and cached in a
 * static field shared by every instance.
 */
package com.torrelix.ui.view;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 显示图标字形的 TextView：字体为 assets/iconfont.ttf，图标是字体里的字符
 */
public class IconFont extends AppCompatTextView {

    private static Typeface iconTypeface;

    public IconFont(Context context) {
        this(context, null);
    }

    public IconFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (iconTypeface == null) {
            // The application context's assets are used, so the static cache does not hold on to
            // the activity that first created a view.
            iconTypeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), "iconfont.ttf");
        }
        setTypeface(iconTypeface);
    }
}
