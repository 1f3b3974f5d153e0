/*
 * Feeds a ViewPager from a fragment list that the caller replaces as a whole. Every item reports
 * POSITION_NONE, so each change to the list makes the pager drop and rebuild all of its pages
 * instead of reusing them.
 */
package com.torrelix.heataddition.device.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;

import java.util.ArrayList;

public class ExamplePagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<Fragment> fragments = new ArrayList<>();

    public ExamplePagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    /**
     * Copies the given fragments into the adapter's own list, so later edits to the caller's list
     * are not seen until this is called again.
     */
    public void setFragments(ArrayList<Fragment> fragments) {
        this.fragments.clear();
        this.fragments.addAll(fragments);
        notifyDataSetChanged();
    }


    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return PagerAdapter.POSITION_NONE;
    }
}
