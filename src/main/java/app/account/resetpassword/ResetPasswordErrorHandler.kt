/*
 * Groups eight callbacks chosen by an integer kind. Kind 0 is the failure handler of the password
 * update and maps the thrown exception to an inline message, a generic error, the expired-link
 * screen or an update-failed error. The other kinds notify search results, compare cluster items
 * or users, strip a segment from a search form, publish category filters through an ObjectRef,
 * dispatch a draft-deleted event and push a financing quote to a calculator view. The return type
 * varies by kind, so the caller must know which kind it registered.
 */
package app.account.resetpassword

import ad.analytics.AdDraftDeleted
import ad.analytics.InsertionContext
import coches.net.adDetail.model.dto.detail.TermsDTO as FinancingQuote
import coches.net.detail.screen.CalculatorPresenter
import app.account.compose.FilterValue
import app.account.compose.SegmentModel
import app.account.events.ResetPasswordFailureEvent
import app.dispatch.ClusterItem
import app.errors.JsonException
import app.errors.WriteException
import app.errors.ZeroResultException
import app.mobility.model.CategoryFilter
import app.search.SearchResultBinder
import app.adlist.SearchResult
import app.tracking.AdDetailResult as LoggedUser
import coches.net.detail.screen.CalculatorState
import models.CalculatorResponse
import coches.net.filter.FormState
import com.fenlelia.motor.account.R
import kotlin.Unit
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.update

/** Callback whose behaviour for [target] is selected by [kind]. */
class ResetPasswordErrorHandler(val target: Any, val kind: Int) : Function1<Any, Any> {
    /**
     * Each kind expects its own argument and target types; a mismatch throws ClassCastException. Some
     * kinds return a Boolean or a new form instead of Unit.
     */
    override fun invoke(argument: Any): Any {
        when (kind) {
            0 -> {
                (argument as Throwable).let {
                    val error = argument
                    val target = target as ResetPasswordViewModel
                    target.accountsTracker.track(ResetPasswordFailureEvent)
                    // Validation errors from onUserPasswordUpdated also end up here, because it
                    // wraps the first one in Deferred.Failure.
                    target.clearError()
                    // WriteException sets the inline password-mismatch resource in state; the next
                    // two types go through emitError or showLinkExpired, and any other Throwable
                    // falls back to e_user_update_failed.
                    if (error is WriteException) {
                        target.state.update {
                            it.copy(errorMessageRes = R.string.password_are_different)
                        }
                    } else if (error is ZeroResultException) {
                        // This generic message comes from the shared ui kit resources, not from
                        // this module's R.
                        target.emitError(com.fenlelia.motor.uikit.R.string.uikit_e_unknown)
                    } else if (error is JsonException) {
                        target.showLinkExpired()
                    } else {
                        target.emitError(R.string.e_user_update_failed)
                    }
                    return Unit
                }
            }

            1 -> {
                (argument as SearchResult).let {
                    (target as SearchResultBinder).listener.onResult()
                    return Unit
                }
            }

            2 -> {
                (argument as ClusterItem).let {
                    val item = argument
                    // True when the item is at the target's station or is itself active, so an
                    // active item matches any target; e.g. stationId 5 against target 7 with
                    // active true gives true.
                    return item.stationId == (target as ClusterItem).stationId || item.active
                }
            }

            3 -> {
                (argument as FormState.SearchForm).let {
                    val target = target as SegmentModel
                    // Returns a new form without selected segments whose id equals the segment's id;
                    // a null selection stays null.
                    return it.copy(
                        vehicleState = it.vehicleState.copy(
                            value = it.vehicleState.value?.filter { item -> item.id != target.id }
                        )
                    )
                }
            }

            4 -> {
                (argument as List<CategoryFilter>).let {
                    // The ObjectRef element is replaced by one FilterValue per category, which the
                    // caller reads after invoke returns.
                    val items = it
                    (target as Ref.ObjectRef<Any?>).element = items.map { option -> FilterValue(option.name, option.id) }
                    return Unit
                }
            }

            5 -> {
                (argument as AdDraftDeleted).let {
                    (target as InsertionContext).dispatch(it)
                    return Unit
                }
            }

            6 -> {
                (argument as FinancingQuote).let {
                    val target = target as CalculatorPresenter
                    // The single quote is wrapped in a one-element list to build the
                    // CalculatorResponse shown as a Success state.
                    target.view.onStateChanged(CalculatorState.Success(CalculatorResponse(listOf(it))))
                    return Unit
                }
            }
            else -> {
                (argument as LoggedUser).let {
                    val other = argument
                    // The default kind returns true only when the two user ids differ; target and
                    // argument must both be the same result type.
                    return (target as LoggedUser).user.id != other.user.id
                }
            }
        }
    }
}
