/*
 * Routes a click by type: 0 to the filter field's handler, 1 to the legal document presenter's
 * secondary action, 2 to a_2.L0, and any other value to tinting an input field's icon.
 */
package com.oblera.formui.view.picker

import android.content.res.ColorStateList
import android.view.View
import coches.net.user.views.UIKitInputField
import io.didomi.sdk.notice.ctv.a_2
import presentation.ScreenPresenter
import screens.LegalDocument

/** Click listener shared by several views; [type] selects the handler run for [target]. */
class PickerFilterClickListener(val target: Any, val type: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> PickerFilterFieldView.handleClick(target as PickerFilterFieldView, view)
            1 -> ((target as LegalDocument).presenter as ScreenPresenter).onSecondaryClick()
            2 -> a_2.L0(target as a_2, view)
            else -> {
                val input = target as UIKitInputField
                // The icon takes the focused color only while the edit text has focus; otherwise
                // the click changes nothing.
                if (input.editText.isFocused) {
                    input.icon.imageTintList = ColorStateList.valueOf(input.focusedColor)
                }
            }
        }
    }
}
