/*
 * A CommonDialog subclass that shows an icon and two text lines inside a clickable row. Tapping
 * the row passes the dialog's stored type and id to an OnSettingListener. The icon and text
 * setters write into views captured by setDialogLayout, so they need that layout built first. Only
 * the theme constructor pins the window to the top and stretches it to the display width.
 */
package com.torrelix.heataddition.lib_ui.ui.cutomview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrelix.heataddition.lib_ui.R;

public class CommonBoilerDetailDialog extends CommonDialog {
    private ImageView iconIsSuccess;
    private TextView contentView;
    private TextView contentViewSec;

    /**
     * Both values are read when the row is tapped, not when the layout is built, so changing them
     * while the dialog is showing still changes what the callback receives.
     */
    private int type = 0;
    private String id = "";


    public CommonBoilerDetailDialog(@NonNull Context context) {
        super(context);
    }

    public CommonBoilerDetailDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        getWindow().setGravity(Gravity.TOP);

        // Display.getWidth gives the full display width in pixels, and that becomes the window
        // width. The height is left as the theme sets it.
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();

        layoutParams.width = display.getWidth();
        getWindow().setAttributes(layoutParams);
    }

    public CommonBoilerDetailDialog(Context context, boolean iscancelable, boolean isBackCancelable) {
        super(context, iscancelable, isBackCancelable);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Inflates the layout and keeps the icon and both text views as fields. Each call replaces
     * them with fresh views, so the setters below always address the most recently built layout.
     */
    @Override
    public View setDialogLayout() {
        View dialogView = View.inflate(getContext(), R.layout.dialog_base_common_boiler_detail, null);
        iconIsSuccess = dialogView.findViewById(R.id.iv_base_ui_is_success);
        contentView = dialogView.findViewById(R.id.tv_boiler_content);
        contentViewSec = dialogView.findViewById(R.id.tv_boiler_content_second);

        // A tap with no listener set is ignored. The log line runs only when a listener exists.
        dialogView.findViewById(R.id.rl_boiler_detail).setOnClickListener(view -> {
            if (mOnSettingListener != null) {
                Log.i("tag", "setDialogLayout:2");
                mOnSettingListener.onGotoOther(type, id);
            }
        });

        return dialogView;
    }

    /**
     * Takes a drawable resource id.
     */
    public void setImageView(int src) {
        this.iconIsSuccess.setImageResource(src);
    }

    public ImageView getImageView() {
        return iconIsSuccess;
    }

    public void setContentView(String content) {
        this.contentView.setText(content);
    }

    public TextView getContentView() {
        return contentView;
    }

    public void setContentViewSec(String content) {
        this.contentViewSec.setText(content);
    }

    public TextView getContentViewSec() {
        return contentViewSec;
    }

    private OnSettingListener mOnSettingListener;

    public void setOnSettingListener(OnSettingListener onSettingListener) {
        this.mOnSettingListener = onSettingListener;
    }

    public interface OnSettingListener {
        void onGotoOther(int type, String id);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

}
