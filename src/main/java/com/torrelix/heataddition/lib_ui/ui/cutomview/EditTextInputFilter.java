/*
 * Restricts edit-text input to a decimal amount. Only characters matching the pattern are allowed,
 * at most one point, at most POINTER_LENGTH digits after it, and a value no greater than
 * mMaxValue. filter sees each edit as source replacing dest between dstart and dend. Returning ""
 * rejects typed text. Returning dest.subSequence(dstart, dend) keeps the old text. Returning
 * source accepts the edit. A point typed first becomes "0.", and deleting the leading digit before
 * a point leaves a "0".
 */
package com.torrelix.heataddition.lib_ui.ui.cutomview;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EditTextInputFilter implements InputFilter {
    //输入的最大金额
    private int mMaxValue = 999999;
    private final static String POINTER = ".";
    /**
     * This is set from the field initialiser before the constructor runs, so it stays 999999
     * whatever maxValue is passed in.
     */
    private final int MAX_VALUE = mMaxValue;
    public int POINTER_LENGTH = 2;
    //匹配规则（0-9 和小数点）,默认0-9 和小数点
    public String regular = "([0-9]|\\.)*";
    private Pattern mPattern = null;

    /**
     * The pattern is compiled here, and again only when setRegular replaces it.
     */
    public EditTextInputFilter(int maxValue) {
        mMaxValue = maxValue;
        mPattern = Pattern.compile(regular);
    }

    public void setPointerLength(Integer pointerLength) {
        POINTER_LENGTH = pointerLength;
    }

    public void setRegular(String regular) {
        this.regular = regular;
        mPattern = Pattern.compile(this.regular);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String source2Str = source.toString();
        String destStr = dest.toString();
        if (!TextUtils.isEmpty(source2Str)) {
            Matcher matcher = mPattern.matcher(source);
            if (destStr.contains(POINTER)) {
                //已经输入小数点的情况
                if (!matcher.matches()) {
                    //判断是否输入的是数字或者小数点
                    return "";
                } else {
                    //已经输入小数点的情况下,只能输入数字
                    if (POINTER.contentEquals(source)) {
                        //已经输入过小数点，不再输入
                        return "";
                    }

                    //限制输入的小数点个数
                    int index = destStr.indexOf(POINTER);
                    // Counts the point and every character after it. For dest "12.34" the point is
                    // at index 2, so length is 3.
                    int length = destStr.trim().length() - index;
                    // With length 3 above the limit of 2, typing after the point is refused, while
                    // typing before the point still passes on to the maximum check.
                    if (length > POINTER_LENGTH && dstart > index) {
                        return "";
                    }
                }

            } else {
                //没有输入小数点的情况下，开头输入小数点时补 0
                //只能输入数字和小数点
                if (!matcher.matches()) {
                    return "";
                } else if ((POINTER.contentEquals(source)) && dstart == 0) {
                    return "0.";
                }

            }
            //输入的金额，判断是否超过最大值
            Double inputValue;
            try {
                // Parses the text the edit would produce. For example, with a maximum of 100,
                // typing "9" after "99" gives 999.
                inputValue = Double.parseDouble(destStr.substring(0, dstart) + source2Str + destStr.substring(dend, destStr.length()));
            } catch (NumberFormatException e) {
                // Text that does not form a number is refused and the replaced text is kept.
                return dest.subSequence(dstart, dend);
            }
            if (inputValue > mMaxValue) {
                // An amount over the maximum returns the replaced span, which is empty for a plain
                // insertion, so the field keeps its previous text.
                return dest.subSequence(dstart, dend);
            }
            return source2Str;

        } else {
            // A deletion from index 0 where the point sits at index 1, such as removing "5" from
            // "5.2", puts "0" in its place to give "0.2" rather than ".2".
            if (dstart == 0 && destStr.indexOf(POINTER) == 1) {
                return "0";
            }

            // Any other deletion goes ahead unchanged.
            return "";
        }

    }

}
