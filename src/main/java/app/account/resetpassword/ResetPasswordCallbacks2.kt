/*
 * Runs one of several single-argument callbacks, chosen by kind, against the captured target. Each
 * branch casts both p1 and target to the types it expects, so a kind paired with the wrong target
 * or argument throws ClassCastException when invoked. Branches 2 and 3 and the fallback return a
 * value, while the others return Unit.
 */
package app.account.resetpassword

import app.account.compose.FilterOption
import app.detail.DetailViewModel
import app.domain.models.ContactLink
import app.domain.models.VerificationResult
import app.errors.ParseException
import app.errors.QuotaException
import app.errors.ZeroResultException
import app.logging.Logger
import app.smsvalidation.SmsValidationError
import app.smsvalidation.SmsValidationStatus
import app.smsvalidation.SmsValidationViewModel
import coches.net.detail.screen.DetailScreenEvent
import coches.net.filter.FilterViewModel
import com.fenlelia.motor.account.R
import com.fenlelia.motor.uikit.R as UiKitResources
import station.LoggedUser

/**
 * Shared single-argument callback; [kind] selects which callback runs against [target].
 */
class ResetPasswordCallbacks2(
    private val target: Any?,
    private val kind: Int,
) : (Any?) -> Any? {

    /**
     * Kinds 0 to 5 have their own branches, and any other value, negatives included, falls through
     * to the LoggedUser branch.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val throwable = p1 as Throwable
            val viewModel = target as ResetPasswordViewModel
            Logger.error(throwable, "Recover Password error")
            // The error is cleared before any of the four reporting paths below, so each failure
            // reports against an empty error slot.
            viewModel.clearError()
            // Three exception types map to showError with a specific string resource, and any
            // other throwable goes to emitError with the unknown-error string.
            when (throwable) {
                is QuotaException -> {
                    viewModel.showError(UiKitResources.string.uikit_e_malformed_email)
                }

                is ZeroResultException -> {
                    viewModel.showError(R.string.e_unknown_email)
                }

                is ParseException -> {
                    viewModel.showError(UiKitResources.string.uikit_e_empty_email)
                }

                else -> {
                    viewModel.emitError(UiKitResources.string.uikit_e_unknown)
                }
            }
            Unit
        }

        1 -> {
            val result = p1 as VerificationResult
            when (result) {
                // Success and Cancelled do nothing, so target is cast only when the result is an
                // Error.
                VerificationResult.Success,
                VerificationResult.Cancelled -> {}

                is VerificationResult.Error -> {
                    val code = result.code
                    val detailCode = result.detailCode
                    val viewModel = target as SmsValidationViewModel
                    viewModel.trackError(code, detailCode)
                    // The current state is copied with only status replaced, so its other fields
                    // are kept.
                    val state = viewModel.state.value
                    val error = SmsValidationError(result.message, code, detailCode)
                    viewModel.updateState(state.copy(status = SmsValidationStatus.Error(error)))
                }
            }
            Unit
        }

        2 -> {
            val state = p1 as FilterViewModel.State
            val group = state.optionGroup
            val selected = group.selectedItems
            val optionId = (target as FilterOption).id
            // A null selection stays null, and for example selected ids [3, 7] with option id 7
            // leave [3].
            val remainingSelected = selected?.filter { it.id != optionId }
            // Only items whose id matches are unselected, and all others pass through unchanged.
            val updatedItems = state.optionGroup.items.map {
                if (it.id == optionId) it.copy(isSelected = false) else it
            }
            state.copy(optionGroup = group.copy(items = updatedItems, selectedItems = remainingSelected))
        }

        // Whatever the target function returns becomes this callback's result.
        3 -> {
            (target as () -> Any?).invoke()
        }

        4 -> {
            val isChecked = p1 as Boolean
            (target as (Boolean) -> Any?).invoke(isChecked)
            Unit
        }

        5 -> {
            val link = p1 as ContactLink
            val events = (target as DetailViewModel).events
            events.send(DetailScreenEvent.OpenLink(link.url))
            Unit
        }

        else -> {
            val loggedUser = p1 as LoggedUser
            // Returns the user copy with avatarUrl set to target, the captured URL string.
            loggedUser.user.copy(avatarUrl = target as String)
        }
    }
}
