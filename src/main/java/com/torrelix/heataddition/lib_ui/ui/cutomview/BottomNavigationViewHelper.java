package com.torrelix.heataddition.lib_ui.ui.cutomview;

import android.annotation.SuppressLint;
import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;

import java.lang.reflect.Field;

public class BottomNavigationViewHelper {
    @SuppressLint("RestrictedApi")
    public static void disableShiftMode(BottomNavigationView view) {
        // The cast is outside the try, so a view whose first child is not a
        // BottomNavigationMenuView throws to the caller.
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) view.getChildAt(0);
        try {
            // Writes the private mShiftingMode field by reflection. If the field is missing, the
            // exception is printed and the view is left unchanged.
            Field shiftingMode = menuView.getClass().getDeclaredField("mShiftingMode");
            shiftingMode.setAccessible(true);
            shiftingMode.setBoolean(menuView, false);
            shiftingMode.setAccessible(false);
            for (int i = 0, count = menuView.getChildCount(); i < count; i++) {
                BottomNavigationItemView child = (BottomNavigationItemView) menuView.getChildAt(i);
                child.setShiftingMode(false);
                // Re-applies each item's own checked state after its mode has changed.
                child.setChecked(child.getItemData().isChecked());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
