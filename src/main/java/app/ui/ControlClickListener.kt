package app.ui

import android.view.View
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.viewModelScope
import app.appointment.AppointmentFragment
import app.appointment.AppointmentResponseMapper
import app.appointment.AppointmentSuccessHandler
import messaging.confirmshare.ConfirmShareViewModel
import io.didomi.sdk.TVSwitchClickHandler
import io.didomi.sdk.view.ctv.DidomiTVSwitch
import kotlinx.coroutines.launch
import rx.disposables.addTo
import rx.functions.ErrorHandlers
import rx.single.WrappedSingle

class ControlClickListener(val target: Any?, val mode: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        val b1 = target
        when (mode) {
            0 -> {
                val youTubePlayerUi = b1 as YouTubePlayerUi
                // Goes through fullscreenListener rather than toggling directly, so replacing that
                // listener changes what the fullscreen button does.
                youTubePlayerUi.fullscreenListener.onClick(youTubePlayerUi.fullscreenButton)
            }
            1 -> (b1 as ViewModelLazy<ConfirmShareViewModel>).onConfirmationDismissed()
            // A null target is accepted here and the click is then ignored.
            2 -> {
                (b1 as (() -> Unit)?)?.invoke()
            }
            3 -> {
                (b1 as AppointmentFragment).apply {
                    val dealerViewModel = dealerViewModel
                    val date = findSelectedDate()
                    val selectedSlot = findSelectedSlot()

                    val holder = dealerViewModel.holder
                    // Both checks run before giving up, so a missing date and a missing slot are
                    // reported together.
                    if (date == null) holder.showDateError()
                    if (selectedSlot == null) holder.showSlotError()

                    if (date != null && selectedSlot != null) {
                        val request = dealerViewModel.repository
                            .requestAppointment(dealerViewModel.args.adId, true, dealerViewModel.province, selectedSlot)
                            .map(AppointmentResponseMapper)
                        val disposable = WrappedSingle(request)
                            .subscribe(AppointmentSuccessHandler(dealerViewModel, date, selectedSlot), ErrorHandlers.MISSING)
                        // Adding the subscription to the view model's disposables ties its
                        // disposal to theirs.
                        disposable.addTo(dealerViewModel.disposables)
                    }
                }
            }
            else -> TVSwitchClickHandler.onSwitchClick(b1 as DidomiTVSwitch, view)
        }
    }

    /**
     * Reading value creates the view model if needed. The dismissal runs in viewModelScope, so it
     * is cancelled when the view model is cleared.
     */
    private fun ViewModelLazy<ConfirmShareViewModel>.onConfirmationDismissed() {
        val viewModel = value
        viewModel.viewModelScope.launch {
            viewModel.dismissShareConfirmation()
        }
    }
}
