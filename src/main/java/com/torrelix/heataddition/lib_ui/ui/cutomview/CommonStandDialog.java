package com.torrelix.heataddition.lib_ui.ui.cutomview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.torrelix.heataddition.lib_ui.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A centred dialog with a title, an editable text field, an error line and two buttons. It reports
 * a cancel tap, or a confirm tap with the field's current text, to an OnDialogListener. The title,
 * text, button text and colour setters only store values, which setLayoutView reads when onCreate
 * builds the view, so they must be called before the dialog is first created. setErrText,
 * setEditTextVisible and showSoftInputFromWindow act on views directly and need the layout to
 * exist. The back key and outside touches never dismiss it.
 */
public class CommonStandDialog extends Dialog {

    private Context mContext;
    private String titleStr;
    private String editTextStr;
    private String leftStr;
    private String rightStr;
    private OnDialogListener listener;
    private TextView err = null;
    /**
     * -1 means keep the layout's own colour. Any other int is applied as a colour.
     */
    private int leftTextColor = -1;
    private int rightTextColor = -1;
    private EditText editText;

    public CommonStandDialog(Context context) {
        super(context, R.style.MyDialog);
        this.mContext = context;
    }

    public void setListener(OnDialogListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setLayoutView());
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
    }

    /**
     * Runs once from onCreate and reads the stored strings and colours at that moment, so setters
     * called afterwards have no effect on the built view.
     */
    private View setLayoutView() {
        View view = View.inflate(mContext, R.layout.dialog_save_data, null);

        TextView cancle = view.findViewById(R.id.cancle);
        TextView affirm = view.findViewById(R.id.affirm);
        err = view.findViewById(R.id.err);

        if (rightStr != null)
            affirm.setText(rightStr);
        if (leftStr != null)
            cancle.setText(leftStr);
        if (rightTextColor != -1)
            affirm.setTextColor(rightTextColor);
        if (leftTextColor != -1)
            cancle.setTextColor(leftTextColor);


        if (titleStr != null) {
            TextView title = view.findViewById(R.id.title);
            title.setText(titleStr);
        }
        editText = view.findViewById(R.id.content);
        if (editTextStr != null) {
            editText.setText(editTextStr);
        } else {
            // With no preset text, the field defaults to the current local time: four-digit year,
            // month and day, an underscore, then 24-hour hours, minutes and seconds.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd_HHmmss");
            editText.setText(formatter.format(new Date()));
        }

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener must be set before a button is tapped, since it is called without a
                // null check.
                listener.onCancle();
            }
        });

        affirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The field is read at tap time, so any edits the user made are passed on.
                listener.onAffirm(editText.getText().toString());
            }
        });

        return view;
    }

    public void setTitle(String title) {
        this.titleStr = title;
    }

    public void setEditText(String editText) {
        this.editTextStr = editText;
    }

    //  分别设置 左右button 的text
    public void setButtonText(String left, String right) {
        this.leftStr = left;
        this.rightStr = right;
    }

    //  分别设置 左右button 的textColor
    public void setButtonTextColor(int left, int right) {
        leftTextColor = left;
        rightTextColor = right;
    }

    //  设置 检索项 错误提示语
    public void setErrText(String errText) {
        // err is assigned in setLayoutView, so this works only after onCreate, and it makes the
        // error line visible each time it is called.
        err.setVisibility(View.VISIBLE);
        err.setText(errText);
    }

    public void setEditTextVisible(int visible) {
        editText.setVisibility(visible);
    }

    /**
     * Focuses the field, then asks the input method to show the keyboard from a task posted on the
     * field with a 300 ms delay. The field must already exist, so this runs only after the layout
     * is built.
     */
    public void showSoftInputFromWindow(){
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, 0);
            }
        }, 300);
    }

    public interface OnDialogListener {
        void onCancle();
        void onAffirm(String s);
    }
}
