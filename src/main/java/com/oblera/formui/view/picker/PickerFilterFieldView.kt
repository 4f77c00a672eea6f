package com.oblera.formui.view.picker

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * A picker of many options (makes, models): the whole row opens the list.
 */
class PickerFilterFieldView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : PickerFieldView(context, attrs) {

    init {
        setOnClickListener { handleClick(this, it) }
    }

    companion object {
        @JvmStatic
        fun handleClick(view: PickerFilterFieldView, clicked: View?) {
            view.showOptions()
        }
    }
}
