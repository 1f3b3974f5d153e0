/*
 * Builds a two-part toggle from two equal-width text views, with their labels read from the
 * right_name and left_name styleable attributes. The selected side is stored in the view's own tag
 * as a Switch value, starting at LEFT. Tapping the unselected side updates tag, notifies
 * switchListener and swaps the colours and backgrounds. Tapping the side that is already selected
 * does nothing.
 */
package com.torrelix.heataddition.lib_ui.ui.cutomview

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.torrelix.heataddition.lib_ui.R

class SwitchView : LinearLayout {

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // All constructors chain into this one, with the shorter ones passing null attrs and
        // defStyleAttr 0; the typed array is recycled once both strings have been read.
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.SwitchView, defStyleAttr, 0)
        val rightName = typedArray.getString(R.styleable.SwitchView_right_name)
        val leftName = typedArray.getString(R.styleable.SwitchView_left_name)

        typedArray.recycle()

        createView(rightName, leftName)
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context) : this(context, null)

    private fun createView(rightName: String?, leftName: String?) {
        orientation = HORIZONTAL
        val leftTv = TextView(context)
        val rightTv = TextView(context)
        addView(leftTv)
        addView(rightTv)
        // Width 0 with weight 1 splits the row evenly between the two labels.
        val params = LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f)
        rightTv.layoutParams = params
        rightTv.gravity = Gravity.CENTER
        // Both text views share this one params object, so the -1 right margin set after assigning
        // it to rightTv applies to rightTv as well as leftTv.
        params.setMargins(0, 0, -1, 0)
        leftTv.layoutParams = params
        leftTv.gravity = Gravity.CENTER
        leftTv.text = leftName
        rightTv.text = rightName
        leftTv.setTextSize(13f)
        rightTv.setTextSize(13f)
        changeColor(leftTv, rightTv, true)

        // Selection state lives in tag, so any other code that sets this view's tag would replace
        // the current selection.
        tag = Switch.LEFT

        rightTv.setOnClickListener {
            if (tag != Switch.RIGHT) {
                tag = Switch.RIGHT
                // The listener is told the newly selected side before the colours change, and is
                // skipped when none is set.
                switchListener?.switch(Switch.RIGHT)
                changeColor(leftTv, rightTv, false)
            }
        }

        leftTv.setOnClickListener {
            if (tag != Switch.LEFT) {
                tag = Switch.LEFT
                switchListener?.switch(Switch.LEFT)
                changeColor(leftTv, rightTv, true)
            }
        }
    }

    /**
     * The selected side gets blue text on its "on" background, and the other side gets white text
     * on its "off" background.
     */
    private fun changeColor(leftTv: TextView, rightTv: TextView, isLeftOn: Boolean) {
        if (isLeftOn) {
            leftTv.setTextColor(resources.getColor(R.color.blue_0780ED))
            rightTv.setTextColor(Color.WHITE)

            leftTv.setBackgroundResource(R.drawable.shape_switch_left_on_btn)
            rightTv.setBackgroundResource(R.drawable.shape_switch_right_off_btn)
        } else {
            leftTv.setTextColor(Color.WHITE)
            rightTv.setTextColor(resources.getColor(R.color.blue_0780ED))

            leftTv.setBackgroundResource(R.drawable.shape_switch_left_off_btn)
            rightTv.setBackgroundResource(R.drawable.shape_switch_right_on_btn)
        }
    }

    /**
     * Can be set directly or through setOnSwitchListener; both write this same field.
     */
    var switchListener: OnSwitchListener? = null

    fun setOnSwitchListener(switchListener: OnSwitchListener) {
        this.switchListener = switchListener
    }

    interface OnSwitchListener {
        /**
         * Receives the side that has just become selected, and only when the selection actually
         * changes.
         */
        fun switch(switch: Switch)
    }

    enum class Switch {
        LEFT, RIGHT
    }
}
