/*
 * Shows a title text followed by one inflated row per Data item, with each row showing a name,
 * value, unit and progress bar. Every call to setData removes all children and rebuilds them. Bars
 * are scaled against the largest value, so the biggest item gets progress 100.
 */
package com.torrelix.heataddition.lib_ui.ui.cutomview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.torrelix.common.utils.DensityUtils
import com.torrelix.heataddition.lib_ui.R

class ProgressView : LinearLayout {
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context) : super(context)

    fun setData(title: String, list: List<Data>) {
        // An empty list returns early and leaves the previous rows on screen.
        if (list.size == 0) return
        removeAllViews()
        createViews(title, list)

        invalidate()
    }

    private fun createViews(title: String, list: List<Data>) {
        val tv = TextView(context)
        tv.setTextColor(resources.getColor(R.color.gray_333333))
        tv.textSize = DensityUtils.pxToSp(context, resources.getDimension(R.dimen.size_18dp))
        tv.text = title
        addView(tv)

        // Each bar is half the screen width minus this view's horizontal padding; on a 1080px
        // screen with 30px padding per side, that is (1080 - 60) / 2 = 510.
        val barWidth = (resources.displayMetrics.widthPixels - paddingLeft - paddingRight) / 2

        var max = 0f
        // max starts at 0, so if every value is 0 each bar computes 0 / 0 = NaN, which toInt turns
        // into 0.
        list.forEach { max = Math.max(max, it.value) }

        var flag = false
        for (i in list) {
            // Inflating with this as parent but not attaching still gives the row LinearLayout
            // params, which the cast below depends on.
            val view = LayoutInflater.from(context).inflate(R.layout.layout_time_share, this, false)

            // Only the first row gets the extra 6dp left and 12dp top margins.
            if (!flag) {
                val params = view.layoutParams as LayoutParams
                params.setMargins(DensityUtils.dpToPx(context, 6f), DensityUtils.dpToPx(context, 12f), 0, 0)
                flag = true
            }

            view.findViewById<TextView>(R.id.name)!!.text = i.name
            view.findViewById<TextView>(R.id.value)!!.text = "${i.value}"
            view.findViewById<TextView>(R.id.unit)!!.text = i.unit

            val pb = view.findViewById<ProgressBar>(R.id.progress)!!
            val layoutParams = pb.getLayoutParams()
            layoutParams.width = barWidth
            // Progress is the percentage of the largest value; a value of 30 with max 120 gives
            // 25.
            pb.progress = (i.value / max * 100).toInt()

            addView(view)

        }
    }

    /**
     * One row of the list; value defaults to 0 and unit to "kwh".
     */
    data class Data(
            val name: String,
            val value: Float = 0f,
            val unit: String = "kwh"
    )
}
