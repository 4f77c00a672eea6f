/*
 * Runs a one-argument callback chosen by kind, casting target and argument to the types that kind
 * expects, and returns Unit for every kind. Depending on kind, it passes a report option on, calls
 * i0_2.a_2.f, sends a fixed action to a contact handler, or saves a chosen alert frequency.
 */
package app.ui.callbacks

import M0.i0_2

import androidx.lifecycle.viewModelScope

import coches.net.savedsearches.views.AlertChangeFrequencyActivity

import kotlinx.coroutines.launch

import app.alerts.ui.FrequencyOption
import app.contact.ContactHandler
import app.impression.ContactEvent

class DispatchAction1(val target: Any, val kind: Int) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> (target as (ReportOption) -> Unit).invoke(p1 as ReportOption)
            1 -> i0_2.a_2.f(p1 as i0_2.a_2, target as i0_2, 0, 0)
            2 -> {
                // The cast only checks the argument's type; the event itself is not used, and
                // SimpleAction(3) is sent every time.
                p1 as ContactEvent
                (target as ContactHandler).handle(SimpleAction(3))
            }
            else -> {
                val selectedFrequency = p1 as FrequencyOption
                val viewModel = (target as AlertChangeFrequencyActivity).viewModel
                // Saving runs as a coroutine in viewModelScope, so this call returns before the
                // save finishes.
                viewModel.viewModelScope.launch { viewModel.saveFrequency(selectedFrequency) }
            }
        }
        return Unit
    }
}
