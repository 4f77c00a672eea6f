package com.oblera.formui.view.numeric

import android.view.View
import presentation.ScreenPresenter
import screens.PrimaryActionScreen

/** Click listener shared by several views; [type] selects the handler run for [target]. */
class NumericFieldClickListener(val target: Any, val type: Int) : View.OnClickListener {

    /**
     * Any type other than 0 is handled as the screen case. A target that doesn't match its type
     * throws ClassCastException.
     */
    override fun onClick(view: View) {
        when (type) {
            0 -> NumericFieldView.handleClick(target as NumericFieldView, view)
            else -> ((target as PrimaryActionScreen).presenter as ScreenPresenter).onPrimaryClick()
        }
    }
}
