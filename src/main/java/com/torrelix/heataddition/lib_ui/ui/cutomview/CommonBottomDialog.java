/*
 * Abstract base for dialogs anchored to the bottom edge at full screen width. Subclasses supply
 * the content through setLayoutView. onCreate installs that content and then applies the two
 * cancel flags passed to the constructor.
 */
package com.torrelix.heataddition.lib_ui.ui.cutomview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.torrelix.heataddition.lib_ui.R;

public abstract class CommonBottomDialog extends Dialog {
    private Context context;
    private boolean iscancelable;
    private boolean isBackCancelable;


    public CommonBottomDialog(Context context, boolean iscancelable, boolean isBackCancelable) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.iscancelable= iscancelable;
        this.isBackCancelable = isBackCancelable;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setLayoutView());
        // iscancelable goes to setCancelable, which covers the back key. isBackCancelable goes to
        // the outside-touch setting.
        setCancelable(iscancelable);
        setCanceledOnTouchOutside(isBackCancelable);

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Full width with content-fitted height makes the window a strip across the bottom.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

    }

    public abstract View setLayoutView();

}
