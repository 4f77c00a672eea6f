/*
 * Routes a click to one action chosen by mode, casting the untyped target to the type that mode
 * expects; a target of any other type makes the cast throw. Mode 0 forwards to the player's
 * current fullscreen handler, 1 dismisses a share confirmation, 2 runs an optional callback, 3
 * checks an appointment date and slot before confirming, and any other mode passes the click to a
 * TV switch handler.
 */
package app.ui

import android.view.View
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.viewModelScope
import app.appointment.AppointmentFragment
import messaging.confirmshare.ConfirmShareMessageViewModel as ConfirmShareViewModel
import io.didomi.sdk.TVSwitchClickHandler
import io.didomi.sdk.view.ctv.DidomiTVSwitch
import kotlinx.coroutines.launch

class ControlClickListener(val target: Any?, val mode: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                val youTubePlayerUi = target as YouTubePlayerUi
                // Goes through fullscreenListener rather than toggling directly, so a custom
                // handler set on the player takes effect.
                youTubePlayerUi.fullscreenListener.onClick(youTubePlayerUi.fullscreenButton)
            }
            1 -> (target as ViewModelLazy<ConfirmShareViewModel>).onConfirmationDismissed()
            2 -> {
                (target as (() -> Unit)?)?.invoke()
            }
            3 -> {
                (target as AppointmentFragment).apply {
                    val dealerViewModel = dealerViewModel
                    val date = findSelectedDate()
                    val selectedSlot = findSelectedSlot()

                    val holder = dealerViewModel.view
                    // Both errors can show on one click, and booking runs only when the date and
                    // the slot are both non-null.
                    if (date == null) holder.showDateError()
                    if (selectedSlot == null) holder.showHourError()

                    if (date != null && selectedSlot != null) {
                        // The view model books the slot; its subscription goes to the view
                        // model's disposables, which ties its disposal to theirs.
                        dealerViewModel.onConfirmClick(dealer, date, selectedSlot)
                    }
                }
            }
            else -> TVSwitchClickHandler.onSwitchClick(target as DidomiTVSwitch, view)
        }
    }

    private fun ViewModelLazy<ConfirmShareViewModel>.onConfirmationDismissed() {
        val viewModel = value
        viewModel.viewModelScope.launch {
            viewModel.onDismissed()
        }
    }
}
