/*
 * Acts as a single one-argument callback whose behaviour is chosen by caseIndex. Each case casts
 * receiver and param to the types it expects, then updates that receiver's state, emits an effect
 * or launches work. Most cases return Unit, but case 4 returns a value instead. Pairing a
 * caseIndex with a receiver or param of the wrong type throws ClassCastException when invoke runs.
 */
package app.account.resetpassword

import app.account.compose.FilterValue
import app.di.ListingDetailTarget
import app.domain.models.EmailConfirmation
import app.destination.CarDestinationPlaceholder
import app.consent.ViewModelHolder
import adlist.ui.AdListFragment
import ad.analytics.AdInsertedErrorEvent
import ad.analytics.InsertionContext
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.viewModelScope
import app.reservation3.EmailValidationViewModel
import app.reservation3.ReservationDealEffect
import app.errors.InvalidInputException
import app.errors.JsonException
import app.search.SearchState
import app.adlist.model.AdItem
import com.fenlelia.motor.uikit.R as UiKitResources
import coches.net.adDetail.report.ReportOptionActivity
import impressions.ItemImpression
import flavor.AdTypeHolder
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.jvm.functions.Function0

class DispatchLambda(
    val receiver: Any,
    val caseIndex: Int,
) : Function1<Any?, Any?> {

    override fun invoke(param: Any?): Any? = when (caseIndex) {
        0 -> {
            // Case 0 handles a failed token check, so param must be a Throwable.
            val it = param as Throwable
            (receiver as ResetPasswordViewModel).run {
                clearError()
                // Once the old error is cleared, parse or input errors show an expired link, and
                // any other failure shows the generic update-failed text.
                when (it) {
                    is JsonException,
                    is InvalidInputException -> showLinkExpired()
                    else -> emitError(UiKitResources.string.e_user_update_failed)
                }
            }
            Unit
        }
        1 -> {
            (receiver as SearchState).results.update(param as List<*>)
            Unit
        }
        2 -> {
            (param as String).let { name ->
                (receiver as ReportOptionActivity).apply {
                    viewModel().uiState.update { state -> state.copy(name = name, nameError = 0) }
                }
            }
            Unit
        }
        3 -> {
            val item = param as FilterValue
            val source = receiver as SnapshotStateList<FilterValue>
            // A non-empty value sets every entry with that value to the opposite of the tapped
            // item's selected flag and deselects empty-value entries, while other entries keep
            // their state. For example, [("",on),(a,off),(b,on)] tapped with (a,off) becomes
            // [("",off),(a,on),(b,on)].
            if (item.value.isNotEmpty()) {
                val selectedValue = item.value
                val mappedItems = source.map { current ->
                    when {
                        current.value == selectedValue -> current.copy(selected = !item.selected)
                        current.value.isEmpty() -> current.copy(selected = false)
                        else -> current.copy()
                    }
                }
                // The list is cleared and refilled in place, so holders of this SnapshotStateList
                // observe the new contents.
                source.clear()
                source.addAll(mappedItems)
            } else {
                val selectedValue = item.value
                // An empty value selects only the empty-value entries, so tapping ("",off) on the
                // list above gives [("",on),(a,off),(b,off)].
                val mappedItems = source.map { current ->
                    current.copy(selected = current.value == selectedValue)
                }
                source.clear()
                source.addAll(mappedItems)
            }
            Unit
        }
        // Case 4 ignores param and returns a Photo built from receiver.
        4 -> CarDestinationPlaceholder.Photo(receiver as List<*>, null)
        5 -> {
            (param as List<ItemImpression<*>>).let { rawImpressions ->
                val fragment = receiver as AdListFragment
                // Each impression's item must be an AdItem, and the recommendations are copied
                // with toList before the clear below.
                fragment.presenter().trackRecommendation(
                    adsViewed = rawImpressions.asSequence()
                        .map { impression -> impression.item as AdItem }
                        .toList(),
                    recommendationsViewed = fragment.adHolder?.observedItems?.toList()
                        ?: emptyList(),
                    section = AdTypeHolder.current,
                )
                // Observed recommendations are reported once, then forgotten
                fragment.adHolder?.observedItems?.clear()
            }
            Unit
        }
        6 -> {
            (param as AdInsertedErrorEvent).let { event ->
                (receiver as InsertionContext).apply {
                    dispatch(event)
                }
            }
            Unit
        }
        7 -> {
            // A confirmed email sends ClosedEffect with the non-suspending trySend; otherwise
            // verification polling starts in viewModelScope.
            val isClosed = (param as EmailConfirmation).confirmed
            (receiver as EmailValidationViewModel).apply {
                if (isClosed) {
                    _effects.trySend(ReservationDealEffect.ClosedEffect.instance)
                } else {
                    viewModelScope.launch { startVerificationPolling() }
                }
            }
            Unit
        }
        8 -> {
            val shouldNavigate = param as Boolean
            (receiver as Function0<Unit>).let { if (shouldNavigate) it.invoke() }
            Unit
        }
        else -> {
            // Any caseIndex outside 0 to 8 lands here and expects a ViewModelHolder receiver and a
            // Boolean param.
            val isEnabled = param as Boolean
            (receiver as ViewModelHolder).viewState().let { consentCallback ->
                if (isEnabled) {
                    consentCallback.tracker.dispatcher.dispatch(ListingDetailTarget)
                }

                consentCallback.viewModelScope.launch {
                    // runCatching swallows a failing execute, so dialogHasBeenShown is set only
                    // after execute succeeds.
                    consentCallback.updateDiacStateUseCase.runCatching {
                        execute(isEnabled)
                    }.onSuccess {
                        consentCallback.dialogHasBeenShown = true
                    }
                }
            }
            Unit
        }
    }
}
