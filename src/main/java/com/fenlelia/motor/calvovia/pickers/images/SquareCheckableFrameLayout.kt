/*
 * A FrameLayout that always measures itself as a square and can add a checked state to its
 * drawable state. setChecked stores the flag and refreshes the view, and onCreateDrawableState
 * merges CheckedDrawableState.STATE in while the flag is set.
 */
package com.fenlelia.motor.calvovia.pickers.images

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import ke.CheckedDrawableState
import kotlin.math.max
import kotlin.math.min

internal class SquareCheckableFrameLayout(context: Context, set: AttributeSet?) :
    FrameLayout(context, set, 0) {
    private var checked = false
    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Asks for two more slots than the caller needs, and the checked state is merged into
        // them.
        val state = super.onCreateDrawableState(extraSpace + 2)
        if (checked) {
            View.mergeDrawableStates(state, CheckedDrawableState.STATE)
        }
        return state
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        // With both sizes 0, the children decide the size first and the smaller measured side is
        // then used for both.
        if (widthSize == 0 && heightSize == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            val sized = Math.min(measuredWidth, measuredHeight)
            setMeasuredDimension(sized, sized)
        } else {
            // When one side is 0 the other side is taken: 0 x 400 gives 400 x 400, while 300 x 500
            // gives 300 x 300.
            val size: Int = when {
                widthSize == 0 || heightSize == 0-> {
                    max(widthSize, heightSize)
                }

                else -> {
                    min(widthSize, heightSize)
                }
            }
            val newMeasureSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY)
            super.onMeasure(newMeasureSpec, newMeasureSpec)
        }
    }

    fun setChecked(isChecked: Boolean) {
        if (checked != isChecked) {
            checked = isChecked
            // Redraws and rebuilds the drawable state only when the value actually changes.
            invalidate()
            refreshDrawableState()
        }
    }
}
