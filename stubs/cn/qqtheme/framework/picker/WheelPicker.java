/*
 * Stand-in for AndroidPicker 1.5.x (cn.qqtheme.framework), which no registry serves: only the members this project
 * calls.
 * A ConfirmPopup whose centre holds wheels; keeps the wheels' looks (text colours, divider, cycling, equal widths).
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qqtheme.framework.popup.ConfirmPopup;
import cn.qqtheme.framework.widget.WheelView;

public abstract class WheelPicker extends ConfirmPopup<View> {

    protected int textColorFocus = 0xFF0288CE;
    protected int textColorNormal = 0xFFBBBBBB;
    protected int dividerColor = 0xFF83CDE6;
    protected boolean cycleDisable = true;
    protected boolean useWeight = false;

    public WheelPicker(Activity activity) {
        super(activity);
    }

    public void setTextColor(int textColorFocus, int textColorNormal) {
        this.textColorFocus = textColorFocus;
        this.textColorNormal = textColorNormal;
    }

    /** The selected item's colour. */
    public void setTextColor(int textColor) {
        this.textColorFocus = textColor;
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
    }

    public void setCycleDisable(boolean cycleDisable) {
        this.cycleDisable = cycleDisable;
    }

    /** Wheels share the width equally instead of wrapping their items. */
    public void setUseWeight(boolean useWeight) {
        this.useWeight = useWeight;
    }

    protected WheelView createWheelView() {
        WheelView wheel = new WheelView(activity);
        wheel.setTextColor(textColorNormal, textColorFocus);
        wheel.setDividerColor(dividerColor);
        wheel.setCycleDisable(cycleDisable);
        return wheel;
    }

    protected LinearLayout.LayoutParams wheelParams() {
        return useWeight ? new LinearLayout.LayoutParams(0, WRAP_CONTENT, 1f)
                : new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
    }

    protected TextView createLabelView(String label) {
        TextView view = new TextView(activity);
        view.setText(label);
        view.setTextColor(textColorFocus);
        view.setGravity(Gravity.CENTER);
        return view;
    }
}
