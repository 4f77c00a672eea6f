/*
 * Routes a click by type: 0 to the stepper field's handler, 1 to the screen's trust signals
 * handler, and any other value to a_2.K0.
 */
package com.oblera.formui.view.picker

import android.view.View
import common.ContextUtils
import io.didomi.sdk.notice.ctv.a_2
import screens.RoomDatabaseFactory

/** Click listener shared by several views; [type] selects the handler run for [target]. */
class PickerStepperClickListener(val target: Any, val type: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> PickerStepperFieldView.handleClick(target as PickerStepperFieldView, view)
            1 -> {
                val screen = target as RoomDatabaseFactory
                val handler = screen.trustSignalsHandler
                // The handler receives a context taken from the screen together with the screen's
                // trust signals.
                val context = ContextUtils.getContext(screen)
                handler.onTrustSignalsClick(context, screen.trustSignals)
            }
            else -> a_2.K0(target as a_2, view)
        }
    }
}
