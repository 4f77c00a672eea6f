/*
 * Routes a click by type: 0 to the picker field's handler, 1 to the news filter presenter's close
 * handler, 2 to T6_2.d with a switch, and any other value to a_2.M0.
 */
package com.oblera.formui.view.picker

import android.view.View
import io.didomi.sdk.T6_2
import io.didomi.sdk.notice.ctv.a_2
import io.didomi.sdk.view.ctv.DidomiTVSwitch
import presentation.ScreenPresenter
import screens.NewsFilter

/** Click listener shared by several views; [type] selects the handler run for [target]. */
class PickerFieldClickListener(val target: Any, val type: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> PickerFieldView.handleClick(target as PickerFieldView, view)
            1 -> ((target as NewsFilter).presenter as ScreenPresenter).onCloseClick()
            2 -> T6_2.d(target as DidomiTVSwitch, view)
            else -> a_2.M0(target as a_2, view)
        }
    }
}
