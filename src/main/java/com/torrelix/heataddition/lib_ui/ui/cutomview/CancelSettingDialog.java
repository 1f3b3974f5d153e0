/*
 * A CommonDialog subclass whose layout holds one content text line plus cancel and sure buttons.
 * setDialogLayout inflates that layout and wires each button to the matching callback of an
 * optional OnSettingListener.
 */
package com.torrelix.heataddition.lib_ui.ui.cutomview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.torrelix.heataddition.lib_ui.R;

public class CancelSettingDialog extends CommonDialog{

    private TextView contentView;

    public CancelSettingDialog(@NonNull Context context) {
        super(context);
    }

    public CancelSettingDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public CancelSettingDialog(Context context, boolean iscancelable, boolean isBackCancelable) {
        super(context, iscancelable, isBackCancelable);
    }

    /**
     * Inflates a fresh view on each call and stores its content view, so setContentView works only
     * after this has run. A tap with no listener set does nothing.
     */
    @Override
    public View setDialogLayout() {
        View dialogView = View.inflate(getContext(),R.layout.dialog_cancel_setting,null);
        contentView = dialogView.findViewById(R.id.tv_content);
        dialogView.findViewById(R.id.tv_cancel).setOnClickListener(view -> {
            if (mOnSettingListener != null){
                mOnSettingListener.onCancel();
            }
        });

        dialogView.findViewById(R.id.tv_sure).setOnClickListener(view -> {
            if (mOnSettingListener != null){
                mOnSettingListener.onSure();
            }
        });
        return dialogView;
    }

    /**
     * contentView is assigned only in setDialogLayout, so calling this earlier throws a
     * NullPointerException.
     */
    public void setContentView(String content) {
        this.contentView.setText(content);
    }

    public TextView getContentView() {
        return contentView;
    }

    /**
     * The click handlers read this field at tap time, so the listener can be set before or after
     * the layout is built.
     */
    private OnSettingListener mOnSettingListener;
    public void setOnSettingListener(OnSettingListener onSettingListener){
        this.mOnSettingListener = onSettingListener;
    }

    public interface OnSettingListener{
        void onSure();
        void onCancel();
    }

}
