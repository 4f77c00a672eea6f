/*
 * Routes a click by type: 0 to the picker button field's handler, 1 to the screen presenter's
 * close handler, 2 to j9_2.I0 and 3 to z4_2.I0 with the target and view, and any other value
 * reloads the appraisal content.
 */
package com.oblera.formui.view.picker

import android.view.View
import talrador.appraisal.AppraisalFragment
import io.didomi.sdk.j9_2
import io.didomi.sdk.z4_2
import presentation.ScreenPresenter
import screens.CloseActionScreen

/** Click listener shared by several views; [type] selects the handler run for [target]. */
class PickerActionClickListener(val target: Any, val type: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        // Each branch casts target to the type it expects, so a mismatched target and type pair
        // throws ClassCastException on click.
        when (type) {
            0 -> PickerButtonFieldView.handleClick(target as PickerButtonFieldView, view)
            1 -> ((target as CloseActionScreen).presenter as ScreenPresenter).onCloseClick()
            2 -> j9_2.I0(target as j9_2, view)
            3 -> z4_2.I0(target as z4_2, view)
            else -> (target as AppraisalFragment).binding.content.reload()
        }
    }
}
