/*
 * Steps a picker field one option forward (next) or back (previous), clamped to the ends of its
 * option list. Both buttons go through the static companion handlers into step, which then calls
 * select.
 */
package com.oblera.formui.view.picker

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.oblera.formui.R

/**
 * A picker stepped through with + (next option) and - (previous option).
 */
class PickerStepperFieldView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : PickerFieldView(context, attrs) {

    init {
        View.inflate(context, R.layout.formbuilder_field_picker_stepper, this)
        findViewById<View>(R.id.next)!!.setOnClickListener { handleClick(this, it) }
        findViewById<View>(R.id.previous)!!.setOnClickListener { handleSecondaryClick(this, it) }
    }

    private fun step(by: Int) {
        val current = field ?: return
        if (current.dataItems.isEmpty()) return
        val index = current.dataItems.indexOfFirst { it.value == current.value }
        // An unmatched value gives index -1, so either step lands on 0; at the last of three
        // options, +1 is clamped and stays at 2.
        select((index + by).coerceIn(0, current.dataItems.lastIndex))
    }

    companion object {
        @JvmStatic
        fun handleClick(view: PickerStepperFieldView, clicked: View?) {
            view.step(1)
        }

        @JvmStatic
        fun handleSecondaryClick(view: PickerStepperFieldView, clicked: View?) {
            view.step(-1)
        }
    }
}
