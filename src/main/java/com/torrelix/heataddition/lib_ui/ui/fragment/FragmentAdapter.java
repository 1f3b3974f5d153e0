/*
 * Pager adapter that returns pages by position from a caller-supplied list of fragments.
 */
package com.torrelix.heataddition.lib_ui.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class FragmentAdapter extends FragmentStatePagerAdapter {


    private List<BaseFragment> fragments;


    public FragmentAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list yields zero pages, but getItem still reads the list, so it expects a
        // non-null list and an index below this count.
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public int getItemPosition(Object object) {
        // Delegating keeps the base behavior of reporting each page as unchanged, so
        // notifyDataSetChanged does not rebuild pages already created.
        return super.getItemPosition(object);
    }
}
