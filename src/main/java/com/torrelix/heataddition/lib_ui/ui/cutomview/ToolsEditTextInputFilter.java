/*
 * An InputFilter that keeps EditText input to a decimal number. Returning "" rejects the typed
 * text, and returning it unchanged accepts it. Text must match mPattern, at most one point is
 * allowed, and digits after the point are capped at POINTER_LENGTH. A leading point becomes "0.",
 * and deleting the digit in front of the point leaves "0".
 */
package com.torrelix.heataddition.lib_ui.ui.cutomview;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ToolsEditTextInputFilter implements InputFilter {

    private int mMaxValue = 999999;

    private final int MAX_VALUE = mMaxValue;

    private static final String POINTER = ".";

    public int POINTER_LENGTH = 2;

    private Pattern mPattern;

    public String regular = "([0-9]|\\.)*";

    public ToolsEditTextInputFilter(int maxValue) {
        this.mMaxValue = maxValue;
        mPattern = Pattern.compile(regular);
    }

    public void setPointerLength(Integer pointer_length) {
        this.POINTER_LENGTH = pointer_length;
    }

    public void setRegular(String regular) {
        this.regular = regular;
        mPattern = Pattern.compile(this.regular);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        final String newStr = source.toString();
        String destStr = dest.toString();
        //1、源字符为空（删除）时，删除首位且其后为小数点则补 "0"，否则返回 ""
        if (TextUtils.isEmpty(newStr)) {
            // For example, deleting the "5" of "5.3" returns "0", so the field shows "0.3" rather
            // than ".3".
            if (dstart == 0 && destStr.indexOf(POINTER) == 1)
                return "0";
            return "";
        }

        Matcher matcher = mPattern.matcher(source);
        //2、判断已有内容是否包含小数点
        if (destStr.contains(POINTER)) {
            //3、 源字符中输入的不是数字的，则返回 “”，表示接受字符为空，不接受输入
            if (!matcher.matches()) {
                return "";
            } else {
                //4、已有小数点时不再接受小数点，并限制小数点后的位数
                if (newStr.contains(POINTER)) {
                    return "";
                } else {
                    int index = destStr.indexOf(POINTER);
                    // The length minus the index counts the point too. With POINTER_LENGTH 2,
                    // "1.2" gives 2 and accepts the next digit, while "1.23" gives 3 and rejects
                    // only input placed after the point.
                    if ((destStr.trim().length() - index) <= POINTER_LENGTH) {
                        //textview 的截取从0开始  左闭右开
                    } else if (dstart > index) {
                        //限制小数点后位数
                        return "";
                    }
                }
            }
        } else {
            //5、 源字符中输入的不是数字的，则返回 “”，表示接受字符为空，不接受输入
            if (!matcher.matches()) {
                return "";
            } else {
                // Typing "." at the start of "5" gives "0.5".
                if (POINTER.contentEquals(source) && dstart == 0) {
                    return "0.";
                }
            }
        }
        return newStr;
    }
}
