/*
 * Dialog that shows a failure message in two text fields and reports a press of its confirm button
 * to an optional listener. setDialogLayout inflates the layout and captures both TextViews in
 * fields. The setters and getters read those fields, so they only work after setDialogLayout has
 * run. Before that the fields are still null.
 */
package com.torrelix.heataddition.lib_ui.ui.cutomview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.torrelix.heataddition.lib_common.R;

public class DealWithFailedDialog extends CommonDialog {
    private TextView contentView, contentMsgView;

    public DealWithFailedDialog(@NonNull Context context) {
        super(context);
    }

    public DealWithFailedDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public DealWithFailedDialog(Context context, boolean cancelable, boolean canceledOnTouchOutside) {
        super(context, cancelable, canceledOnTouchOutside);
    }

    @Override
    public View setDialogLayout() {
        View view = View.inflate(getContext(), R.layout.dialog_deal_with_failed, null);
        contentView = view.findViewById(R.id.tv_content);
        contentMsgView = view.findViewById(R.id.tv_content_msg);
        // The listener is read at click time, so one set after the layout is built still gets the
        // call, and with none set a click does nothing.
        view.findViewById(R.id.tv_sure).setOnClickListener(v -> {
            if (mOnSettingListener != null) {
                mOnSettingListener.onSure();
            }
        });
        return view;
    }


    /**
     * This is an overload that takes a String and writes into the captured text view. It does not
     * replace the dialog's whole content view.
     */
    public void setContentView(String content) {
        contentView.setText(content);
    }

    public TextView getContentView() {
        return contentView;
    }


    /**
     * Writes the second, secondary message line, which is also captured in setDialogLayout.
     */
    public void setContentMsgView(String content) {
        contentMsgView.setText(content);
    }

    public TextView getContentMsgView() {
        return contentMsgView;
    }


    private OnSettingListener mOnSettingListener;

    public void setOnSettingListener(OnSettingListener onSettingListener) {
        mOnSettingListener = onSettingListener;
    }

    public interface OnSettingListener {
        void onSure();
    }
}
