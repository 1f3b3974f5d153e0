/*
 * Draws a ring chart with a three-line label at its centre. setData stores the label value and the
 * segment weights, then requests a redraw. onLayout sizes the ring's rectangle, and onDraw paints
 * the ring first and the text over it. Each segment sweeps its share of the sum of data scaled to
 * 360 degrees. Its colour comes from colors by the segment's position.
 */
package com.torrelix.heataddition.lib_ui.ui.cutomview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.torrelix.common.utils.DensityUtils

class PieView : View {

    /**
     * drawPie reads colors[i] for each data value, so the segment count is tied to this array's
     * size.
     */
    val colors = arrayOf("#4ab3ee", "#71D6C2", "#F8B51E")

    var value: String? = "0.0"

    var data: List<Float>? = null

    /**
     * Assigned only in onLayout, so drawing relies on a layout pass having run first.
     */
    lateinit var mRectF: RectF

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val padding = DensityUtils.dpToPx(context, 24f).toFloat()
        // Insets the ring by 24dp on each side; at a density where 24dp is 48px, a 300px-wide view
        // gives left 48 and right 252.
        mRectF = RectF(padding, padding, (right - left) - padding, (bottom - top) - padding)

    }

    fun setData(value: String, data: List<Float>) {
        this.value = value
        this.data = data
        invalidate()
    }

    private fun drawPie(canvas: Canvas?) {
        val paint = Paint()
        paint.style = Paint.Style.STROKE
        // The stroke is centred on the edge of mRectF, so half of its 24dp width spills into the
        // 24dp padding and stays inside the view.
        paint.strokeWidth = DensityUtils.dpToPx(context, 24f).toFloat()
        paint.isAntiAlias = true

        val data = this.data
        // With no data, a full grey ring is drawn instead of segments.
        if (data == null || data.size <= 0) {
            paint.color = Color.GRAY
            canvas?.drawArc(mRectF, 0f, 360f, false, paint)
        } else {
            val total = data.sum()
            val lengths = ArrayList<Float>(data.size)
            for (i in data.indices) {
                // For example, data [1, 1, 2] has a total of 4 and gives sweeps of 90, 90 and 180
                // degrees.
                lengths.add((data[i] / total) * 360)
            }

            var startAngle = 0f
            for (i in lengths.indices) {
                paint.color = Color.parseColor(colors[i])
                // The last segment runs to 361 minus its start, closing the ring slightly past the
                // full circle; in the example above it starts at 179 and sweeps 182.
                val sweep = if (i == lengths.size - 1) 361f - startAngle else lengths[i]
                canvas?.drawArc(mRectF, startAngle, sweep, false, paint)
                // Each next segment starts 0.5 degrees early so neighbours overlap and no gap
                // shows, giving starts of 0, 89.5 and 179.
                startAngle += lengths[i] - 0.5f
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        drawPie(canvas)
        drawText(canvas)
    }

    private fun drawText(canvas: Canvas?) {
        val paint = Paint()
        paint.style = Paint.Style.STROKE
        paint.isAntiAlias = true
        paint.color = Color.parseColor("#FF333333")
        paint.textSize = DensityUtils.dpToPx(context, 13f).toFloat()

        val rect = Rect()
        paint.getTextBounds("总计", 0, "总计".length, rect)
        // The first label sits above the centre by twice its height, the value is roughly centred,
        // and the last label sits below it; each line is centred horizontally using its own bounds
        // measured into the reused rect.
        canvas?.drawText("总计", (width / 2 - rect.width() / 2).toFloat(), (height / 2 - rect.height() * 2).toFloat(), paint)

        paint.getTextBounds(value, 0, value!!.length, rect)
        canvas?.drawText(value!!, (width / 2 - rect.width() / 2).toFloat(), (height / 2 - rect.height() / 2).toFloat(), paint)

        paint.getTextBounds("万元", 0, "万元".length, rect)
        canvas?.drawText("万元", (width / 2 - rect.width() / 2).toFloat(), (height / 2 + rect.height() * 3 / 2).toFloat(), paint)
    }
}
