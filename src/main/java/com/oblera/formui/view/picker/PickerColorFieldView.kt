package com.oblera.formui.view.picker

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * A picker of colours: the same list of options, opened by a tap on the whole row.
 */
class PickerColorFieldView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : PickerFieldView(context, attrs) {

    init {
        setOnClickListener { a(this, it) }
    }

    companion object {
        @JvmStatic
        fun a(view: PickerColorFieldView, clicked: View?) {
            view.showOptions()
        }
    }
}
