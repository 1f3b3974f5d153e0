/*
 * Supplies a fragment pager with pages and tab titles held in two parallel lists, where titles
 * entry i labels fragment i. updateList refills both lists and notifies the pager. getItemPosition
 * reports every existing page as gone, so each notify rebuilds all pages from the current lists.
 */
package com.torrelix.heataddition.lib_ui.ui.cutomview;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class AFFragmentPagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<Fragment> mList;
    private ArrayList<String> titles;
    private Context mContext;

    public AFFragmentPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.mContext = context;
        mList = new ArrayList<>();
        titles = new ArrayList<String>();
    }

    /**
     * Stores the caller's own list objects without notifying the pager, so a later updateList
     * clears and refills those same lists.
     */
    public void setLists(ArrayList<Fragment> mList, ArrayList<String> titles) {
        this.mList = mList;
        this.titles = titles;
    }

    public void updateList(ArrayList<Fragment> list, ArrayList<String> titles) {
        this.mList.clear();
        this.mList.addAll(list);

        this.titles.clear();
        this.titles.addAll(titles);
        notifyDataSetChanged();
    }

    /**
     * Returning POSITION_NONE for every page makes notifyDataSetChanged recreate all pages instead
     * of keeping stale ones.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return mList.get(position);
    }

    @Override
    public int getCount() {
        return mList.size();
    }
}
