/*
 * Stand-in for AndroidPicker 1.5.x (cn.qqtheme.framework), which no registry serves: only the members this project
 * calls.
 * A dialog at the bottom of the screen, as wide as the screen, that shows the content view the subclass makes (made
 * on the first show and kept).
 */
package cn.qqtheme.framework.popup;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public abstract class BasicPopup<V extends View> {

    protected static final int MATCH_PARENT = ViewGroup.LayoutParams.MATCH_PARENT;
    protected static final int WRAP_CONTENT = ViewGroup.LayoutParams.WRAP_CONTENT;

    protected final Activity activity;
    private Dialog dialog;
    private DialogInterface.OnDismissListener onDismissListener;

    public BasicPopup(Activity activity) {
        this.activity = activity;
    }

    protected abstract V makeContentView();

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        if (dialog != null) {
            dialog.setOnDismissListener(onDismissListener);
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void show() {
        if (dialog == null) {
            dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setContentView(makeContentView());
            dialog.setOnDismissListener(onDismissListener);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(MATCH_PARENT, WRAP_CONTENT);
            }
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
