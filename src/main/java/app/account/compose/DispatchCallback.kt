/*
 * Routes a single incoming value by kind. Kind 0 records a Float progress in both a reference and
 * a Compose state. Any other kind treats the value as a deal and records the deal payment choice
 * before sending a selection event.
 */
package app.account.compose

import androidx.compose.runtime.MutableState
import app.domain.models.DealItem
import app.reservation3.ReservationEvent
import app.reservation3.ReservationViewModel
import kotlin.jvm.internal.Ref

class DispatchCallback(
    private val kind: Int,
    private val target: Any?,
    private val argument: Any?,
) : (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // The same value goes into the holder that IndexSelectionAction checks and into
                // the progress state it reads.
                val progress = value as Float
                (target as Ref.ObjectRef<Float?>).element = progress
                (argument as MutableState<Float>).value = progress
            }
            else -> {
                val deal = value as DealItem
                with(target as ReservationViewModel) {
                    // Both preference writes come before the event is sent.
                    paymentPreferences.savePayValue("deal")
                    paymentPreferences.setReservationIdAdId(argument as String)
                    events.send(ReservationEvent.DealSelected(deal.id))
                }
            }
        }
    }
}
