/*
 * Bottom dialog that offers take photo, choose photo and cancel, and forwards each button tap to
 * an OnDialogListener.
 */
package com.torrelix.heataddition.lib_ui.ui.cutomview;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.torrelix.heataddition.lib_ui.R;

/**
 * 拍照dialog
 */
public class TakePicDialog extends CommonBottomDialog {

    private Context mContext;
    private OnDialogListener mOnDialogListener;

    public TakePicDialog(Context context) {
        // The two boolean flags go to CommonBottomDialog unchanged.
        super(context, false, true);
        mContext = context;
    }

    @Override
    public View setLayoutView() {
        View take_pic_view = View.inflate(mContext, R.layout.view_camera_dialog, null);
        Button btn_take_pic = take_pic_view.findViewById(R.id.btn_take_pic);
        Button btn_choose_pic = take_pic_view.findViewById(R.id.btn_choose_pic);
        Button btn_cancel = take_pic_view.findViewById(R.id.btn_cancel);

        // The lambdas read mOnDialogListener at click time, so it can be set after the layout is
        // built, but it must be set before any tap.
        btn_take_pic.setOnClickListener(view -> { mOnDialogListener.takePic();});
        btn_choose_pic.setOnClickListener(view -> { mOnDialogListener.choosePic();});
        btn_cancel.setOnClickListener(view -> { mOnDialogListener.onCancel(); });

        return take_pic_view;
    }

    public interface OnDialogListener {
        void takePic();

        void choosePic();

        void onCancel();
    }

    public void setOnDialogListener(OnDialogListener onDialogListener) {
        mOnDialogListener = onDialogListener;
    }
}
