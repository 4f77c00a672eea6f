/*
 * Runs one of five one-argument actions on a captured object, chosen by caseIndex, and casts both
 * the capture and the argument to the types that case expects. Most cases update a view model's
 * state flow or forward the argument to a captured callback, and they return Unit. Case 2 instead
 * returns a new FormState built from the argument.
 */
package app.filter.ui2

import analytics.ErrorType
import app.account.compose.FilterValue
import catalog.Product
import com.fenlelia.motor.mobilityServices.ui.filter.FilterActivity
import contact.ContactBanner
import contact.ContactContent
import contact.ContactViewModel
import form.FormState
import kotlin.collections.CollectionsKt
import kotlinx.coroutines.flow.update
import subscription.SubscriptionEvent
import subscription.SubscriptionViewModel

/** Shared body of several one-argument callbacks; [caseIndex] selects which one runs. */
class ValueLambda(@JvmField val capture: Any?, @JvmField val caseIndex: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? = when (caseIndex) {
        0 -> {
            val minPower = arg as FilterValue
            val viewModel = (capture as FilterActivity).viewModel
            // The state is updated before applyFilter runs, so the applied filter already holds
            // the new minimum power; the selection is then tracked under the min_charge_power key.
            viewModel.state.update { state ->
                state.copy(minPower = state.minPower.copy(value = minPower))
            }
            viewModel.applyFilter()
            viewModel.trackSelection("min_charge_power", minPower.value)
            Unit
        }
        1 -> {
            val viewModel = capture as ContactViewModel
            // The argument is ignored. The state always shows a visible banner, stops loading and
            // switches to failed content with a service error, while keeping the current title and
            // subtitle.
            viewModel.state.update { state ->
                state.copy(
                    title = viewModel.state.value.title,
                    subtitle = viewModel.state.value.subtitle,
                    banner = ContactBanner(visible = true),
                    loading = false,
                    errorType = ErrorType.SERVICE_ERROR,
                    content = ContactContent.Failed
                )
            }
            Unit
        }
        2 -> {
            val state = arg as FormState
            // The copy is returned instead of Unit, so the caller uses it as the next form state.
            state.copy(selectedIds = CollectionsKt.V(state.selectedIds, capture as String))
        }
        3 -> {
            val text = arg as String
            // Only text of at most five characters reaches the callback: "12345" is forwarded,
            // while "123456" is dropped and nothing is reported.
            if (text.length <= 5) {
                (capture as Function1<String?, Unit>).invoke(text)
            }
            Unit
        }
        else -> {
            val product = arg as Product
            (capture as SubscriptionViewModel).state.update { state ->
                state.copy(event = SubscriptionEvent.Open(product))
            }
            Unit
        }
    }
}
