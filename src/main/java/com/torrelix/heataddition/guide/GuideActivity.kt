/*
 * Shows four guide images as full-screen pages without a title bar. Tapping a page moves to the
 * next one, and tapping the last page ends the guide. setupPager builds one image view per entry
 * in guideImages and hands that list to GuideAdapter. It then sets click handlers by index, so the
 * order of imageViews must match guideImages.
 */
package com.torrelix.heataddition.guide

import android.os.Bundle
import android.support.v7.widget.AppCompatImageView
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import com.torrelix.common.base.CommonActivity
import kotlinx.android.synthetic.main.activity_guide.*

class GuideActivity : CommonActivity() {

    companion object {
        private val guideImages = intArrayOf(R.mipmap.guide_01, R.mipmap.guide_02, R.mipmap.guide_03, R.mipmap.guide_04)
    }

    // Filled once in setupPager, in the same order as guideImages, and shared with the adapter as
    // its pages.
    private val imageViews = ArrayList<AppCompatImageView>()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before setContentView, otherwise Android throws when
        // content has already been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(R.layout.activity_guide)
        super.onCreate(savedInstanceState)

        setupPager()
    }

    private fun setupPager() {
        for (image in guideImages) {
            val view = AppCompatImageView(this)
            view.adjustViewBounds = true
            view.scaleType = ImageView.ScaleType.FIT_XY
            view.setImageResource(image)
            imageViews.add(view)
        }

        vpViewPager.adapter = GuideAdapter(imageViews)
        bindPageClicks()
    }

    private fun bindPageClicks() {
        guideImages.indices.forEach { index ->
            if (index == 3) {
                imageViews[3].setOnClickListener(FinishClickListener)
            } else {
                imageViews[index].setOnClickListener { vpViewPager.currentItem = index + 1 }
            }
        }
    }
}
