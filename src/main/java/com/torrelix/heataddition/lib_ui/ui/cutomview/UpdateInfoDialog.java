/*
 * Modal text-entry dialog whose layout is inflated once in the constructor; callers then set
 * title, hint, starting text, error text and button labels or colors directly on the live views.
 * Confirming with empty input only reveals the error view, otherwise the typed text goes to the
 * listener, and neither button dismisses the dialog itself. setListener must be called before the
 * user can tap a button, since both click handlers call the listener with no null check.
 */
package com.torrelix.heataddition.lib_ui.ui.cutomview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.torrelix.common.util.StringUtils;
import com.torrelix.heataddition.lib_common.R;

/**
 * description:修改设备名称
 */
public class UpdateInfoDialog extends Dialog {

    private OnDialogListener listener;
    private Context          mContext;
    private TextView         tvTitle;
    private TextView         err;
    private TextView         tvHint;
    private EditText         editText;

    private String titleStr;
    private String leftStr;
    private String rightStr;
    /**
     * -1 marks a color as unset, so the layout's own color is kept.
     */
    private int    leftTextColor  = -1;
    private int    rightTextColor = -1;

    private String editTextStr;

    public UpdateInfoDialog(Context context) {
        super(context, R.style.MyDialog);
        mContext = context;
        // The layout is built before any setter can run, so at this point the stored labels and
        // colors are still at their defaults; the setters below therefore also write to the views
        // directly.
        setContentView(setLayoutView());
        // Back press and outside touches are both disabled, so only the two buttons end the
        // interaction.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        getWindow().setGravity(Gravity.CENTER);
    }


    public void setListener(OnDialogListener listener) {
        this.listener = listener;
    }

    private View setLayoutView() {
        View view = View.inflate(mContext, R.layout.dialog_change_device_name, null);
        tvHint = view.findViewById(R.id.tv_hint);
        TextView cancle = view.findViewById(R.id.cancle);
        TextView affirm = view.findViewById(R.id.affirm);
        err = view.findViewById(R.id.err);
        if (rightStr != null) {
            affirm.setText(rightStr);
        }
        if (leftStr != null) {
            cancle.setText(leftStr);
        }

        if (rightTextColor != -1) {
            affirm.setTextColor(rightTextColor);
        }

        if (leftTextColor != -1) {
            cancle.setTextColor(leftTextColor);
        }

        tvTitle = view.findViewById(R.id.title);
        editText = view.findViewById(R.id.content);


        if (editTextStr != null) {
            editText.setText(editTextStr);
        }
        cancle.setOnClickListener(v -> listener.onCancle());

        affirm.setOnClickListener(v -> {
            // The error view is shown but never hidden again here, so it stays visible after later
            // valid input unless a caller changes it.
            if (StringUtils.isNotEmpty(editText.getText().toString())) {
                listener.onAffirm(editText.getText().toString());
            } else {
                err.setVisibility(View.VISIBLE);

            }
        });

        return view;
    }

    /**
     * This overload takes a String and fills the layout's title view rather than the window title
     * handled by Dialog's own setTitle.
     */
    public void setTitle(String string) {

        tvTitle.setText(string);
    }

    public void setEditContent(String string) {


        editText.setText(string);

        // Selecting at the text length puts the cursor after the last character; for "Pump 3" it
        // sits at index 6.
        editText.setSelection(editText.length());
    }



    public void setButtonText(String leftStr, String rightStr) {
        this.leftStr = leftStr;
        this.rightStr = rightStr;
        // Besides being stored, the labels are written to the already inflated buttons, which are
        // looked up by id.
        if (rightStr != null) {
            ((TextView) findViewById(R.id.affirm)).setText(rightStr);
        }
        if (leftStr != null) {
            ((TextView) findViewById(R.id.cancle)).setText(leftStr);
        }
    }

    public void setButtonTextColor(int leftTextColor, int rightTextColor) {
        this.leftTextColor = leftTextColor;
        this.rightTextColor = rightTextColor;
        if (rightTextColor != -1) {
            ((TextView) findViewById(R.id.affirm)).setTextColor(rightTextColor);
        }
        if (leftTextColor != -1) {
            ((TextView) findViewById(R.id.cancle)).setTextColor(leftTextColor);
        }


    }

    public void setErrText(String string) {
        err.setVisibility(View.VISIBLE);
        err.setText(string);
    }

    public TextView getErrText() {
        return err;
    }

    public void setEditTextVisible(int visibility) {
        editText.setVisibility(visibility);
    }

    public void setHintText(String string) {
        tvHint.setText(string);
    }


    public EditText getEditText() {
        return editText;
    }


    public void showSoftInputFromWindow() {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // The keyboard request is posted 300 ms later instead of being made immediately, so it
        // runs after the focus request above.
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, 0);
            }
        }, 300);
    }


    /**
     * Button callbacks; onAffirm only ever receives non-empty text from the edit field.
     */
    public interface OnDialogListener {
        void onCancle();

        void onAffirm(String name);
    }
}
