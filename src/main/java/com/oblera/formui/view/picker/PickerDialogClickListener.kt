/*
 * Routes a click by type: 0 to the stepper's secondary handler, 1 to the screen's action callback,
 * 2 to a_2.I0, 3 to confirming a tips dialog, and any other value performs a click on the input
 * field.
 */
package com.oblera.formui.view.picker

import android.view.View
import coches.net.user.views.UIKitInputField
import app.talrador.metrics.TalraDorModalConfirmed
import app.talrador.metrics.TipsType
import talrador.TipsDialog
import io.didomi.sdk.notice.ctv.a_2
import screens.ActionScreen

/** Click listener shared by several views; [type] selects the handler run for [target]. */
class PickerDialogClickListener(val target: Any, val type: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> PickerStepperFieldView.handleSecondaryClick(target as PickerStepperFieldView, view)
            1 -> (target as ActionScreen).callback.onAction()
            2 -> a_2.I0(target as a_2, view)
            3 -> {
                // The confirm event is tracked before the dialog is dismissed, using the id from
                // the observer's current value.
                val observer = (target as TipsDialog).tipsEventObserver.value
                val event = TalraDorModalConfirmed(observer.id, TipsType.TIPS, "")
                observer.tracker.track(event)
                observer.dialog.dismiss()
            }
            else -> (target as UIKitInputField).performClick()
        }
    }
}
