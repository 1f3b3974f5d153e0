/*
 * A bottom dialog with a title, a confirm button and a cancel button. Tapping the cancel button,
 * or anywhere else on the root view, calls onCancel. The confirm button calls onTrue.
 */
package com.torrelix.heataddition.lib_ui.ui.cutomview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.torrelix.heataddition.lib_ui.R;

public class CommonCancelDialog extends CommonBottomDialog{
    private OnQuitDialogListener mOnDialogListener;
    private Context mContext;
    private TextView titleText;

    public CommonCancelDialog(Context context) {
        super(context, true, true);
        this.mContext = context;
    }

    @Override
    public View setLayoutView() {
        View view = View.inflate(mContext, R.layout.item_quit_dialog, null);
        titleText = view.findViewById(R.id.tv_quit_title);

        TextView trueBtn = view.findViewById(R.id.tv_quit_true);
        TextView cancelBtn = view.findViewById(R.id.tv_quit_cancel);

        // These handlers call mOnDialogListener without a null check, so it has to be set before
        // the dialog is shown and tapped.
        view.setOnClickListener(v -> mOnDialogListener.onCancel());
        trueBtn.setOnClickListener(v -> mOnDialogListener.onTrue());
        cancelBtn.setOnClickListener(v -> mOnDialogListener.onCancel());
        return view;
    }

    /**
     * Returns null until onCreate has built the layout through setLayoutView.
     */
    public TextView getTitleText() {
        if (titleText != null)
            return titleText;
        return null;
    }

    public void setOnDialogListener(OnQuitDialogListener onDialogListener) {
        this.mOnDialogListener = onDialogListener;
    }

    public interface OnQuitDialogListener {
        void onTrue();

        void onCancel();
    }
}
