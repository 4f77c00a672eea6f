package com.oblera.formui.view.numeric

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.oblera.formui.view.text.TextFieldView

/**
 * A numeric field: a text field with a number keyboard, whose taps are reported like text ones.
 */
class NumericFieldView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : TextFieldView(context, attrs) {

    init {
        setOnClickListener { handleClick(this, it) }
    }

    companion object {
        @JvmStatic
        fun handleClick(view: NumericFieldView, clicked: View?) {
            view.onInputClicked()
        }
    }
}
