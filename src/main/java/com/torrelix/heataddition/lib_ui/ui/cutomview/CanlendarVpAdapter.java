/*
 * Pages through a caller-owned list of prebuilt views, attaching a view to the container only when
 * it has no parent and detaching it on destroy.
 */
package com.torrelix.heataddition.lib_ui.ui.cutomview;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class CanlendarVpAdapter extends PagerAdapter {
    List<View> viewLists;

    public CanlendarVpAdapter(List<View> viewLists) {
        this.viewLists = viewLists;
    }

    @Override
    public int getCount() {
        return viewLists.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position,
                            Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // addView rejects a child that already has a parent, so this check skips views that are
        // still attached.
        View view = viewLists.get(position);
        if (view.getParent() == null)
            container.addView(view);
        return viewLists.get(position);
    }

    /**
     * Inserts into the shared list and refreshes the pager's page count.
     */
    public void add(int i, View view) {
        viewLists.add(i, view);
        notifyDataSetChanged();
    }

}
