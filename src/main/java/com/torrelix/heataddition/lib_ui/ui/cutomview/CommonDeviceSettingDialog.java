/*
 * A CommonDialog subclass built on the dialog_base_setting layout, with two text lines plus cancel
 * and sure buttons. Each button forwards to the matching callback of an optional
 * OnSettingListener.
 */
package com.torrelix.heataddition.lib_ui.ui.cutomview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.torrelix.heataddition.lib_ui.R;

public class CommonDeviceSettingDialog extends CommonDialog {

    private TextView contentView;
    private TextView contentViewSec;

    public CommonDeviceSettingDialog(@NonNull Context context) {
        super(context);
    }

    public CommonDeviceSettingDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public CommonDeviceSettingDialog(Context context, boolean iscancelable, boolean isBackCancelable) {
        super(context, iscancelable, isBackCancelable);
    }

    /**
     * Every call inflates a fresh view and overwrites both text view fields, so the setters
     * address the most recently built layout. Before the first call they have no view to write to.
     */
    @Override
    public View setDialogLayout() {
        View dialogView = View.inflate(getContext(),R.layout.dialog_base_setting,null);
        contentView = dialogView.findViewById(R.id.tv_content);
        contentViewSec = dialogView.findViewById(R.id.tv_content_second);

        // Without a listener, both buttons are no-ops rather than errors.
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

    public void setContentView(String content) {
        this.contentView.setText(content);
    }

    public TextView getContentView() {
        return contentView;
    }

    /**
     * Fills the second line, looked up by tv_content_second.
     */
    public void setContentViewSec(String content) {
        this.contentViewSec.setText(content);
    }

    public TextView getContentViewSec() {
        return contentViewSec;
    }

    /**
     * The handlers read this field when tapped, so it can be set before or after the layout is
     * built.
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
