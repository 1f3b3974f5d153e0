/*
 * Base for centred dialogs. The constructor installs the view returned by setDialogLayout. The
 * one-argument constructor applies MyDialog, and the three-argument one chains to it and then sets
 * the cancel behaviour.
 */
package com.torrelix.heataddition.lib_ui.ui.cutomview;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.torrelix.heataddition.lib_ui.R;

/**
 * 居中弹框的基类：构造时就装上 setDialogLayout() 给的布局，所以 show() 之前就能设置文字
 */
public abstract class CommonDialog extends Dialog {

    public CommonDialog(@NonNull Context context) {
        this(context, R.style.MyDialog);
    }

    public CommonDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        // This runs inside the superclass constructor, so subclass fields are not yet initialised
        // when setDialogLayout is called.
        setContentView(setDialogLayout());
    }

    public CommonDialog(Context context, boolean cancelable, boolean canceledOnTouchOutside) {
        this(context);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
    }

    public abstract View setDialogLayout();
}
