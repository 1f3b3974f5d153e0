/*
 * Stand-in for AndroidPicker 1.5.x (cn.qqtheme.framework), which no registry serves: only the members this project
 * calls.
 * One wheel over a list of items (shown by toString()); the selected item is read back as the item itself.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import cn.qqtheme.framework.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

public class SinglePicker<T> extends WheelPicker {

    private final List<T> items = new ArrayList<>();
    private int selectedIndex;

    public SinglePicker(Activity activity, List<T> items) {
        super(activity);
        if (items != null) {
            this.items.addAll(items);
        }
    }

    /** Selects the first item equal to item; an item not in the list leaves the selection as it is. */
    public void setSelectedItem(T item) {
        int index = items.indexOf(item);
        if (index >= 0) {
            selectedIndex = index;
        }
    }

    public T getSelectedItem() {
        return items.isEmpty() ? null : items.get(selectedIndex);
    }

    @Override
    protected View makeCenterView() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        WheelView wheel = createWheelView();
        List<String> texts = new ArrayList<>();
        for (T item : items) {
            texts.add(String.valueOf(item));
        }
        wheel.setItems(texts);
        wheel.setSelectedIndex(selectedIndex);
        wheel.setOnItemSelectListener(index -> selectedIndex = index);
        layout.addView(wheel, wheelParams());
        return layout;
    }
}
