/*
 * A CommonDialog subclass showing a main text line, a second hint line and an ll_des block whose
 * visibility callers can toggle. It has one sure button, which calls onSure on an optional
 * listener. All of these setters act on views found in setDialogLayout.
 */
package com.torrelix.heataddition.lib_ui.ui.cutomview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrelix.heataddition.lib_ui.R;

public class CommonConfirmDialog extends CommonDialog {
    private TextView contentView;
    private TextView contentViewSec;
    private LinearLayout desLl;
    public CommonConfirmDialog(@NonNull Context context) {
        super(context);
    }

    public CommonConfirmDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public CommonConfirmDialog(Context context, boolean iscancelable, boolean isBackCancelable) {
        super(context, iscancelable, isBackCancelable);
    }

    /**
     * Inflates the layout and keeps both text views and the block as fields. The setters below
     * write into these, so they work only after this has run, and a later call swaps in fresh
     * views.
     */
    @Override
    public View setDialogLayout() {
        View dialogView = View.inflate(getContext(), R.layout.dialog_base_common_confirm, null);
        contentView = dialogView.findViewById(R.id.tv_content);
        contentViewSec = dialogView.findViewById(R.id.tv_content_hint);

        desLl = dialogView.findViewById(R.id.ll_des);

        // Only the sure button gets a click handler here, and a tap with no listener set does
        // nothing.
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

    public void setContentViewSec(String content) {
        this.contentViewSec.setText(content);
    }

    /**
     * Takes a View visibility constant: View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    public void setDesVisibility(int visibility){
        this.desLl.setVisibility(visibility);
    }

    public TextView getContentViewSec() {
        return contentViewSec;
    }

    private OnSettingListener mOnSettingListener;
    public void setOnSettingListener(OnSettingListener onSettingListener){
        this.mOnSettingListener = onSettingListener;
    }

    public interface OnSettingListener{
        void onSure();
    }
}
