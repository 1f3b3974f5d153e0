/*
 * Shows a full-width status panel for starting or stopping a boiler: a spinning icon with a status
 * line, and a group of four check indicators. show picks which parts are visible from its tag.
 * setStatus colors each indicator as normal or warning from a flag, and both methods can be called
 * while the popup is open. The popup is neither focusable nor outside-touchable, so it stays up
 * until the caller dismisses it.
 */
package com.torrelix.heataddition.extendenergy.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrelix.heataddition.extensiveenergy.R;
import com.torrelix.ui.view.IconFont;

public class StartBoilerPopupWindow extends PopupWindow {
    private RelativeLayout startingRl;
    private LinearLayout checkLl;
    private IconFont runStatusIf, levelIf, trankLevelIf, pressureIf;
    private TextView statusTv;
    private Context context;

    public StartBoilerPopupWindow(Context context) {
        super(context);
        this.context = context;
        // Without focus or outside touch, taps pass to the screen beneath and do not close the
        // popup.
        setFocusable(false);
        setOutsideTouchable(false);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        View view = LayoutInflater.from(context).inflate(R.layout.popup_start_boiler, null);
        setContentView(view);

        startingRl = view.findViewById(R.id.rl_starting);
        checkLl = view.findViewById(R.id.ll_check);
        statusTv = view.findViewById(R.id.tv_status);
        runStatusIf = view.findViewById(R.id.if_run_status);
        levelIf = view.findViewById(R.id.if_level);
        trankLevelIf = view.findViewById(R.id.if_trank_level);
        pressureIf = view.findViewById(R.id.if_pressure);
        ImageView startingIv = view.findViewById(R.id.iv_starting);
        // Rotates from 360 to 0 degrees about the icon's center (0.5 of its own width and height),
        // which turns it counter-clockwise.
        RotateAnimation operatingAnim = new RotateAnimation(360, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        operatingAnim.setInterpolator(new LinearInterpolator());
        // One full turn every 2000 ms at constant speed, repeated without end.
        operatingAnim.setDuration(2000);
        operatingAnim.setRepeatCount(RotateAnimation.INFINITE);
        operatingAnim.setFillAfter(true);
        operatingAnim.setStartOffset(0);
        startingIv.setAnimation(operatingAnim);
    }

    /**
     * Each flag is handled the same way: true shows device_status_default in color_44D428, false
     * shows device_status_warning in color_FD9226. For example, setStatus(true, false, true, true)
     * marks only the level indicator as a warning.
     */
    public void setStatus(boolean isRun, boolean isLevel, boolean isTrankLevel, boolean isPressure) {
        if (isRun) {
            runStatusIf.setTextColor(ContextCompat.getColor(context, R.color.color_44D428));
            runStatusIf.setText(R.string.device_status_default);
        } else {
            runStatusIf.setTextColor(ContextCompat.getColor(context, R.color.color_FD9226));
            runStatusIf.setText(R.string.device_status_warning);
        }
        if (isLevel) {
            levelIf.setTextColor(ContextCompat.getColor(context, R.color.color_44D428));
            levelIf.setText(R.string.device_status_default);
        } else {
            levelIf.setTextColor(ContextCompat.getColor(context, R.color.color_FD9226));
            levelIf.setText(R.string.device_status_warning);
        }
        if (isTrankLevel) {
            trankLevelIf.setTextColor(ContextCompat.getColor(context, R.color.color_44D428));
            trankLevelIf.setText(R.string.device_status_default);
        } else {
            trankLevelIf.setTextColor(ContextCompat.getColor(context, R.color.color_FD9226));
            trankLevelIf.setText(R.string.device_status_warning);
        }
        if (isPressure) {
            pressureIf.setTextColor(ContextCompat.getColor(context, R.color.color_44D428));
            pressureIf.setText(R.string.device_status_default);
        } else {
            pressureIf.setTextColor(ContextCompat.getColor(context, R.color.color_FD9226));
            pressureIf.setText(R.string.device_status_warning);
        }
    }

    public void show(int tag, View parent) {
        // Tag 0 shows the checks and the spinner with the starting text. Tag 1 hides the checks
        // and shows the spinner with the stopping text. Tag 2 shows only the checks. Any other tag
        // keeps whatever visibility and text the last call left.
        if (tag == 0) {
            checkLl.setVisibility(View.VISIBLE);
            startingRl.setVisibility(View.VISIBLE);
            statusTv.setText("启动中...");
        } else if (tag == 1) {
            checkLl.setVisibility(View.GONE);
            startingRl.setVisibility(View.VISIBLE);
            statusTv.setText("停炉中...");
        } else if (tag == 2) {
            checkLl.setVisibility(View.VISIBLE);
            startingRl.setVisibility(View.GONE);
        }
        // The popup is anchored below parent in every case, including an unknown tag.
        showAsDropDown(parent);
    }
}
