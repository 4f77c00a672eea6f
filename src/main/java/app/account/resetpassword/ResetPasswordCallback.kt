/*
 * Dispatches one of nine unrelated callbacks chosen by an integer kind, each casting the shared
 * untyped target and argument to the types its branch needs. Kind 0 is registered as the success
 * handler of the password update: it tracks the event, clears the error and launches
 * onPasswordUpdated. The other kinds serve search, report, filter, code-entry, insertion,
 * subscription and logout screens. Dispatch is by number, so a caller must pair the kind with
 * matching target and argument types or a ClassCastException follows.
 */
package app.account.resetpassword

import tracking.AnalyticsEvent as InsertionAnalyticsEvent
import ad.analytics.InsertionContext
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.viewModelScope
import app.account.compose.FilterValue
import app.account.events.ResetPasswordSuccessEvent
import app.di.SubscriptionEnabledEvent
import app.di.SubscriptionToggledEvent
import app.measurement.EventBus
import app.mobility.model.ProviderFilter
import app.search.SearchResultBinder
import app.subscription.ScreenState
import app.subscription.SubscriptionEvent
import app.subscription.ui.SubscriptionFragment
import app.tracking.AdDetailResult as LoggedUser
import app.tracking.UserEventBus
import app.user.usecase.LogoutUseCase
import coches.net.adDetail.report.ReportOptionActivity
import kotlin.Unit
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** Callback whose behaviour for [target] is selected by [kind]. */
class ResetPasswordCallback(val target: Any, val kind: Int) : Function1<Any, Any> {
    /**
     * Each kind expects its own argument and target types; a mismatch throws ClassCastException. Every
     * branch returns Unit.
     */
    override fun invoke(argument: Any): Any {
        when (kind) {
            0 -> {
                (argument as LoggedUser).let {
                    val target = target as ResetPasswordViewModel
                    target.accountsTracker.track(ResetPasswordSuccessEvent)
                    // Clears any earlier error synchronously, before the asynchronous follow-up is
                    // launched.
                    target.clearError()
                    // onPasswordUpdated suspends, so it runs in viewModelScope and is cancelled
                    // with the view model; invoke returns before it finishes.
                    target.viewModelScope.launch { target.onPasswordUpdated() }
                    return Unit
                }
            }

            1 -> {
                // The cast only checks that the argument is Unit; its value is not used.
                argument as Unit
                (target as SearchResultBinder).listener.onCleared()
                return Unit
            }

            2 -> {
                (argument as String).let {
                    val target = (target as ReportOptionActivity)
                    target.viewModel.setComment(it)
                    return Unit
                }
            }

            3 -> {
                (argument as FilterValue).let {
                    val item = it
                    val target = target as SnapshotStateList<FilterValue>
                    val label = item.value
                    // An empty value marks the "all" entry; clicking it selects only entries whose
                    // value is empty and deselects every other one.
                    val allClicked = label.length == 0
                    val newItems = if (allClicked) {
                        target.map { element -> element.copy(selected = element.value == label) }
                    } else {
                        // Otherwise the clicked entry gets the inverse of the clicked item's
                        // selected flag, the empty "all" entry is deselected and the rest are
                        // copied unchanged; e.g. entries "" (selected), "a", "b" with "a" clicked
                        // while unselected give "" false, "a" true, "b" as before.
                        target.map { element ->
                            if (element.value == label) element.copy(selected = !item.selected)
                            else if (element.value.length == 0) element.copy(selected = false)
                            else element.copy()
                        }
                    }
                    // Replaces the contents of the same SnapshotStateList in place, so whoever
                    // holds this list sees the new copies.
                    target.clear()
                    target.addAll(newItems)
                    return Unit
                }
            }

            4 -> {
                (argument as String).let {
                    val target = target as MutableState<String>
                    // Keeps only characters that Character.isDigit accepts, which includes
                    // non-ASCII digits.
                    val digits = StringBuilder()
                    for (c in it) {
                        if (Character.isDigit(c)) digits.append(c)
                    }
                    // At most six digits are kept; e.g. "12-34 567" filters to "1234567" and is
                    // stored as "123456".
                    target.value = digits.toString().take(6)
                    return Unit
                }
            }

            5 -> {
                (argument as List<ProviderFilter>).let {
                    // The caller reads the list from the ObjectRef after invoke returns; its
                    // element is replaced by one FilterValue per provider, built from the
                    // provider's name and id.
                    val items = it
                    (target as Ref.ObjectRef<Any?>).element = items.map { option -> FilterValue(option.name, option.id) }
                    return Unit
                }
            }

            6 -> {
                (argument as InsertionAnalyticsEvent).let {
                    (target as InsertionContext).dispatch(it)
                    return Unit
                }
            }

            7 -> {
                (argument as Boolean).let { subscribe ->
                    val target = (target as SubscriptionFragment).viewModel
                    // SubscriptionToggledEvent is tracked on every toggle;
                    // SubscriptionEnabledEvent is added only when subscribing.
                    target.analytics.tracker.track(SubscriptionToggledEvent)
                    if (subscribe) {
                        target.analytics.tracker.track(SubscriptionEnabledEvent)
                    }

                    // Loading is emitted before the update is launched, and Updated is sent only
                    // once the update completes.
                    target.state.update { it.copy(screenState = ScreenState.Loading) }
                    target.viewModelScope.launch {
                        target.updateSubscription(subscribe)
                        // The result of trySend is ignored.
                        target.events.trySend(SubscriptionEvent.Updated)
                    }
                    return Unit
                }
            }
            else -> (target as LogoutUseCase).let {
                // Any kind outside 0 to 7 ends here, posting a logout event that carries the
                // argument's user id to the use case's bus, cast to EventBus.
                val event = UserEventBus.UserLoggedOutEvent(
                    (argument as LoggedUser).user.id
                )
                (it.userEventBus as EventBus).post(event)
                return Unit
            }
        }
    }
}
