/*
 * Pops up a small warning message sized to its text, either under an anchor view or to the left of
 * it, depending on the type passed to show.
 */
package com.torrelix.heataddition.extendenergy.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torrelix.common.utils.DensityUtils;
import com.torrelix.heataddition.extensiveenergy.R;

public class WarningPopupWindow extends PopupWindow {
    private TextView warningTv;

    public WarningPopupWindow(Context context) {
        super(context);
        setOutsideTouchable(true);
        // Not focusable but outside-touchable, so a tap elsewhere closes it while input stays with
        // the screen underneath.
        setFocusable(false);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(context).inflate(R.layout.popup_warning, null);
        warningTv = view.findViewById(R.id.tv_warning);
        setContentView(view);
    }

    /**
     * The text is always updated, but only type 1 or type 2 shows the popup; any other type does
     * nothing more.
     */
    public void show(View view, int type, String msg) {
        warningTv.setText(msg);
        if (type == 1) {
            showAsDropDown(view);
        }
        if (type == 2) {
            final int[] location = new int[2];
            view.getLocationOnScreen(location);
            // Places the popup at the anchor's screen position moved 100 dp to the left, converted
            // to pixels for the device's density.
            showAtLocation(view, Gravity.NO_GRAVITY, location[0] - DensityUtils.dip2px(view.getContext(), 100f), location[1]);
        }
    }
}
