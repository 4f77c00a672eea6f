/*
 * A horizontal row of 12dp oval dots that setNumberOfSteps rebuilds. setCurrentStep gives the dot
 * at the current index one colour and every other dot another. Tapping a dot passes its index to
 * the listener.
 */
package com.fenlelia.trust.feedback.input.ui

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

/** One dot per step, the current one highlighted; a tap on a dot asks for its step. */
class StepIndicatorView(context: Context) : LinearLayout(context) {

    private var listener: ((Int) -> Unit)? = null
    /**
     * Remembered so that dots rebuilt by setNumberOfSteps keep the highlight.
     */
    private var current = 0

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    fun setNumberOfSteps(count: Int) {
        removeAllViews()
        // At density 3.0 a dot is 36 px, with 18 px margins on each side.
        val size = (12 * resources.displayMetrics.density).toInt()
        repeat(count) { step ->
            addView(View(context).apply {
                // The listener is read at tap time, so one set after the dots are built still gets
                // the taps.
                setOnClickListener { listener?.invoke(step) }
            }, LayoutParams(size, size).apply { setMargins(size / 2, size / 2, size / 2, size / 2) })
        }
        // If the remembered step is not below the new count, no dot is highlighted.
        setCurrentStep(current)
    }

    fun setInteractionListener(listener: (Int) -> Unit) {
        this.listener = listener
    }

    fun setCurrentStep(step: Int) {
        current = step
        for (i in 0 until childCount) {
            // Each call gives every dot a new drawable, so no two dots share one.
            getChildAt(i).background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(if (i == step) 0xFF1B5FAA.toInt() else 0xFFC9CED4.toInt())
            }
        }
    }
}
