/*
 * Passes one argument to one of five actions chosen by the fixed kind value: clearing focus,
 * caching dealer info, attaching a lifecycle observer, resetting a screen state to Idle, or adding
 * serial descriptor elements. Each branch casts both owner and the argument to its own types, so a
 * kind paired with the wrong objects fails with a cast exception.
 */
package app.account.register

import androidx.compose.ui.focus.FocusManager
import androidx.lifecycle.LifecycleOwner
import app.addetail.DealerInfoSource
import dealer.DealerInfo
import app.listeners.ListenerHolder
import app.reservation.GoToRapidPayNewFlowViewModel as GoToRapidPayViewModel
import app.reservation.ScreenState
import kotlinx.coroutines.flow.update
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.KSerializer

/**
 * Merged lambda callbacks; [kind] selects which one runs.
 */
class CallbackDispatcher(val owner: Any, val kind: Int) : (Any) -> Unit {

    override fun invoke(state: Any) {
        when (kind) {
            0 -> (owner as FocusManager).clearFocus(false)
            1 -> {
                val dealerInfo = state as DealerInfo
                val dealerCache = (owner as DealerInfoSource).dealerCache
                // Entries are keyed by dealer id, so a repeated id replaces the earlier info.
                dealerCache.dealers[dealerInfo.id] = dealerInfo
            }
            2 -> (state as LifecycleOwner).lifecycle.addObserver((owner as ListenerHolder).getLifecycleObserver())
            3 -> (owner as GoToRapidPayViewModel).state.update { ScreenState.Idle }
            else -> {
                // Any kind outside 0 to 3 lands here and adds the elements first, second and third
                // in that order.
                val s = state as ClassSerialDescriptorBuilder
                val p = owner as Triple<KSerializer<*>, KSerializer<*>, KSerializer<*>>
                s.element("first", p.first.descriptor)
                s.element("second", p.second.descriptor)
                s.element("third", p.third.descriptor)
            }
        }
    }
}
