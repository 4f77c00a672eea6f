/*
 * Holds eight more callbacks selected by an integer kind, casting the untyped target and argument
 * per branch. Kind 0 confirms a password reset by launching onConfirm in the view-model scope. The
 * others report a resent SMS code, react to a sharing action, test user ids, format an indexed
 * entry, and handle financing, alert and session results. Kinds 3, 4 and the default return a
 * Boolean or a String instead of Unit, so their callers use the returned value.
 */
package app.account.resetpassword

import ad.detail.financing.FinancingError
import ad.detail.ui.CalculatorTrackingViewModel
import alerts.AlertsMatchesEvent
import app.alerts.AlertsMatchesViewModel
import alerts.AlertsResult
import alerts.SearchesState
import androidx.lifecycle.viewModelScope
import app.filter.state.Action
import app.filter.state.DialogPriority
import app.filter.state.MessageType
import app.network.SMSValidationEvent
import app.network.SMSValidationViewModel
import app.session.SessionEvent
import app.tracking.LoggedUser
import coches.net.detail.screen.DetailScreenEvent
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import qs.g_2

/** Callback whose behaviour for [target] is selected by [kind]. */
class ResetPasswordCallbacks(val target: Any, val kind: Int) : Function1<Any, Any> {
    override fun invoke(obj: Any): Any {
        val success = obj
        when (kind) {
            0 -> {
                (success as Unit).let {
                    val target = target as ResetPasswordViewModel
                    target.viewModelScope.launch { target.onConfirm() }
                    return Unit
                }
            }

            // Shows a high-priority success message through the view model's event channel.
            1 -> {
                (success as Unit).let {
                    (target as SMSValidationViewModel).eventChannel.e(
                        SMSValidationEvent.ShowMessage(
                            Action(
                                MessageType.SUCCESS,
                                DialogPriority.HIGH,
                                "Te hemos enviado un nuevo c\u00f3digo"
                            )
                        )
                    )
                    return Unit
                }
            }

            2 -> {
                (success as String).let {
                    // Only the exact string SHARING runs the target function; any other value is
                    // ignored.
                    if (it == "SHARING") {
                        (target as Function0<*>).invoke()
                    }

                    return Unit
                }
            }

            3 -> {
                success as LoggedUser
                val value = success
                // The target must be a decimal id string, since Integer.parseInt throws
                // NumberFormatException otherwise; e.g. target "42" gives true when associatedIds
                // contains 42.
                return value.user.associatedIds.contains(Integer.parseInt(target as String))
            }

            4 -> {
                (success as Int).let {
                    val index = success
                    // The integer argument is used as an index into both target members, and this
                    // kind returns a String rather than Unit.
                    return (target as g_2).f[index] + ": " + target.g[index].h()
                }
            }

            5 -> {
                (success as FinancingError).let {
                    (target as CalculatorTrackingViewModel).view.dispatch(DetailScreenEvent.QuoteFailed)
                    return Unit
                }
            }

            6 -> {
                (success as AlertsResult).let {
                    // Only AlertsResult.Success closes the screen; every other result sets the
                    // searches state to Error.
                    val value = success == AlertsResult.Success
                    val target = (target as AlertsMatchesViewModel)
                    if (value) target.sharedChannel.e(AlertsMatchesEvent.Close) else {
                        target.searchesState.update { SearchesState.Error }
                    }
                    return Unit
                }
            }

            else -> {
                (success as SessionEvent).let {
                    // The session event is only type-checked; the result depends on the target
                    // user alone and is false for an id of 0 or below.
                    return (target as LoggedUser).user.id > 0
                }
            }
        }
    }
}
