/*
 * Popup that shows the offline layout as a full-width banner sized to its content, which neither
 * takes focus nor closes on outside touches.
 */
package com.torrelix.heataddition.extendenergy.ui.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.torrelix.heataddition.extensiveenergy.R;

public class OffLinePopupWindow extends PopupWindow {

    private Context mContext;

    public OffLinePopupWindow(Context context) {
        super(context);

        this.mContext = context;

        // Not focusable, so input focus and the back key stay with the window beneath.
        setFocusable(false);
        setOutsideTouchable(false);
        // Colour 0 is fully transparent, so only the inflated layout shows.
        setBackgroundDrawable(new ColorDrawable(0));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(LayoutInflater.from(context).inflate(R.layout.popup_offline, null));
    }

}
