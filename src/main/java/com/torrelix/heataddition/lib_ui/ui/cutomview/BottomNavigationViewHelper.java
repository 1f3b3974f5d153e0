/*
 * Makes a bottom navigation bar always show every item's label and stop shifting its items, by
 * reaching into its menu view and each item view.
 */
package com.torrelix.heataddition.lib_ui.ui.cutomview;

import android.annotation.SuppressLint;
import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.bottomnavigation.LabelVisibilityMode;
import android.support.design.widget.BottomNavigationView;


public class BottomNavigationViewHelper {
    @SuppressLint("RestrictedApi")
    public static void disableShiftMode(BottomNavigationView view) {
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) view.getChildAt(0);
        try {
            // Labels always shown, which is what turning shifting mode off means on this design version.
            menuView.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
            for (int i = 0, count = menuView.getChildCount(); i < count; i++) {
                // A child of another type fails this cast inside the try, which stops the loop and
                // only prints the stack trace.
                BottomNavigationItemView child = (BottomNavigationItemView) menuView.getChildAt(i);
                child.setShifting(false);
                // Sets each view's checked state again from its menu item, so the display matches
                // after shifting is turned off.
                child.setChecked(child.getItemData().isChecked());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
