/*
 * Handles a value by kind: forwarding a string to a callback, setting a text state, marking
 * recommendations as failed, turning an alert creation result into a home event, updating the
 * repeat password field, or ignoring a string and running a no-argument action. Each branch casts
 * owner to its own type, so a mismatched kind throws ClassCastException, and every branch returns
 * Unit.
 */
package app.ui.callbacks

import alerts.CreateAlertResult
import androidx.compose.runtime.MutableState
import coches.net.user.ResetPwdActivity
import kotlinx.coroutines.flow.update
import home.presenters.HomeViewModel
import com.fenlelia.motor.recommendations.RecommendationsViewModel
import com.fenlelia.motor.recommendations.RecommendationsUiState as RecommendationsState
import app.filter.state.Deferred as Outcome
import timber.log.Timber

class ValueDispatcher(
    val owner: Any,
    val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        when (kind) {
            0 -> (owner as Function1<Any?, Any?>)(p0 as String)
            1 -> {
                (owner as MutableState<String>).value = p0 as String
            }
            2 -> {
                val failure = p0 as Outcome.Failure<*>?
                Timber.d("Error loading recommendations: " + failure)
                (owner as RecommendationsViewModel).state.update { RecommendationsState.Error }
            }
            3 -> {
                val result = p0 as CreateAlertResult
                val viewModel = owner as HomeViewModel
                // trySend does not suspend, and its result is not checked, so an event the channel
                // cannot take is dropped without notice.
                when (result) {
                    is CreateAlertResult.Duplicated -> viewModel.events.trySend(HomeViewModel.HomeEvent.AlertDuplicatedError)
                    CreateAlertResult.NotLoggedIn -> viewModel.events.trySend(HomeViewModel.HomeEvent.UserNotLoggedError)
                    // Failed, Rejected and Unavailable all map to the same generic error event.
                    CreateAlertResult.Failed, CreateAlertResult.Rejected, CreateAlertResult.Unavailable ->
                        viewModel.events.trySend(HomeViewModel.HomeEvent.CreateAlertError)
                }
            }
            4 -> {
                val repeatPassword = p0 as String
                val viewModel = (owner as ResetPwdActivity).viewModel
                // Editing the repeat password clears its earlier error.
                viewModel.uiState.update { it.copy(repeatPassword = repeatPassword, repeatPasswordError = null) }
            }
            else -> {
                // The string is only type-checked; the action runs with no argument.
                p0 as String
                (owner as Function0<Unit>).invoke()
            }
        }
        return Unit
    }
}
