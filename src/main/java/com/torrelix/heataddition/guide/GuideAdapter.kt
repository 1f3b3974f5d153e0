/*
 * Supplies a fixed list of image views to a ViewPager. instantiateItem adds the view at a
 * position, and destroyItem removes it again. The view itself is the page object, which is why
 * isViewFromObject compares the two directly.
 */
package com.torrelix.heataddition.guide

import android.support.v4.view.PagerAdapter
import android.support.v7.widget.AppCompatImageView
import android.view.View
import android.view.ViewGroup

class GuideAdapter(private val mList: List<AppCompatImageView>) : PagerAdapter() {

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun getCount(): Int {
        return mList.size
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val image = mList[position]

        // A view can have only one parent, so a page must have been removed by destroyItem before
        // the pager instantiates it again.
        container.addView(image)
        return image
    }
}
