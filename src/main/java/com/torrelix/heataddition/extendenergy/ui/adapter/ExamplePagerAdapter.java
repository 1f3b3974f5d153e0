/*
 * Supplies a ViewPager with fragments and their tab titles, kept in two lists the adapter owns and
 * indexed by page position. setData swaps both lists and notifies the pager. Because
 * getItemPosition answers POSITION_NONE for every page, each notify makes the pager discard and
 * recreate all its pages rather than keep the old fragments.
 */
package com.torrelix.heataddition.extendenergy.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/**
 * 适配器
 */

public class ExamplePagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<Fragment> fragments;
    private Context context;
    private ArrayList<String> titles;

    /**
     * 构造器方法
     */
    public ExamplePagerAdapter(FragmentManager manager, Context context) {
        super(manager);
        this.context = context;
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
    }

    /**
     * 更新数据集
     */
    public void setData(ArrayList<Fragment> mFragments, ArrayList<String> titles) {
        // Copies into the owned lists; titles needs at least as many entries as fragments, since
        // getCount follows fragments while getPageTitle indexes titles.
        fragments.clear();
        fragments.addAll(mFragments);
        this.titles.clear();
        this.titles.addAll(titles);
        notifyDataSetChanged();
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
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
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
