// Views of layout activity_guide, in the style of Kotlin Android Extensions' synthetic properties (GUIDE §3).
package kotlinx.android.synthetic.main.activity_guide

import android.app.Activity
import android.support.v4.view.ViewPager
import com.torrelix.heataddition.R

val Activity.vpViewPager: ViewPager
    get() = findViewById<ViewPager>(R.id.vpViewPager)!!
