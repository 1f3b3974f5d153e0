/*
 * Builds one horizontal input row in code: a red asterisk, a title, a single-line right-aligned
 * EditText that takes the remaining width, and an optional unit label. The title, hint and unit
 * strings are read once from the EditTextView styleable. flagView and editText are protected, so
 * subclasses can hide the asterisk or reconfigure the field after this constructor has built the
 * row.
 */
package com.torrelix.heataddition.lib_ui.ui.cutomview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrelix.heataddition.lib_ui.R;

/**
 * 一行输入：必填标记“*”、标题、输入框、单位。标题、提示、单位取自属性 editTitle、editHint、editUnit
 */
public class EditTextView extends LinearLayout {

    protected TextView flagView;
    protected EditText editText;

    public EditTextView(Context context) {
        this(context, null);
    }

    public EditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        // attrs is null when the view is built from code. The three strings then come back null,
        // which leaves the title and hint empty and hides the unit.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EditTextView);
        String title = typedArray.getString(R.styleable.EditTextView_editTitle);
        String hint = typedArray.getString(R.styleable.EditTextView_editHint);
        String unit = typedArray.getString(R.styleable.EditTextView_editUnit);
        // All reads happen before recycle, because the TypedArray must not be used after it.
        typedArray.recycle();

        flagView = new TextView(context);
        flagView.setText("*");
        flagView.setTextColor(getResources().getColor(R.color.red_FF5227));
        addView(flagView);

        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextColor(getResources().getColor(R.color.gray_333333));
        addView(titleView);

        editText = new EditText(context);
        // Dropping the default background drawable lets the field blend into the row.
        editText.setBackground(null);
        editText.setSingleLine();
        editText.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        editText.setHint(hint);
        // A width of 0 with weight 1 makes the field fill whatever space the asterisk, title and
        // unit leave.
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        TextView unitView = new TextView(context);
        unitView.setText(unit);
        // A null or empty unit uses GONE, so the label takes no space at all.
        unitView.setVisibility(TextUtils.isEmpty(unit) ? View.GONE : View.VISIBLE);
        addView(unitView);
    }

    /**
     * 输入的文字，没有输入时为 null
     */
    public String getEditInput() {
        // getText().toString() yields an empty string when nothing is typed. Mapping that to null
        // lets callers test for null only.
        String input = editText.getText().toString();
        return TextUtils.isEmpty(input) ? null : input;
    }

    public void setEditInputHint(String hint) {
        editText.setHint(hint);
    }
}
