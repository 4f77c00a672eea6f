package app.account.resetpassword

import app.account.compose.FilterValue
import app.detail.DetailViewModel
import app.domain.models.ContactLink
import app.domain.models.VerificationResult
import app.errors.ParseException
import app.errors.QuotaException
import app.errors.ZeroResultException
import logging.Logger
import app.smsvalidation.SmsValidationError
import app.smsvalidation.SmsValidationStatus
import app.smsvalidation.SmsValidationViewModel
import coches.net.detail.screen.DetailScreenEvent
import coches.net.filter.FormState
import com.fenlelia.motor.account.R
import com.fenlelia.motor.uikit.R as UiKitResources
import app.tracking.AdDetailResult as LoggedUser

/**
 * Shared single-argument callback; [kind] selects which callback runs against [target].
 */
class ResetPasswordCallbacks2(
    private val target: Any?,
    private val kind: Int,
) : (Any?) -> Any? {

    /**
     * Each kind expects its own types for target and p1; a mismatch fails the cast with
     * ClassCastException.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val throwable = p1 as Throwable
            val viewModel = target as ResetPasswordViewModel
            Logger.error(throwable, "Recover Password error")
            // The previous error is cleared before any branch below sets a new one.
            viewModel.clearError()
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
                    // Only exceptions not matched above go through emitError rather than
                    // showError.
                    viewModel.emitError(UiKitResources.string.uikit_e_unknown)
                }
            }
            Unit
        }

        1 -> {
            val result = p1 as VerificationResult
            when (result) {
                // Success and Cancelled leave the state untouched.
                VerificationResult.Success,
                VerificationResult.Cancelled -> {}

                is VerificationResult.Error -> {
                    val code = result.code
                    val detailCode = result.detailCode
                    val viewModel = target as SmsValidationViewModel
                    viewModel.trackError(code, detailCode)
                    val state = viewModel.state.value
                    val error = SmsValidationError(result.message, code, detailCode)
                    viewModel.updateState(state.copy(status = SmsValidationStatus.Error(error)))
                }
            }
            Unit
        }

        2 -> {
            val state = p1 as FormState.SearchForm
            val group = state.provinces
            val selected = group.value
            val optionId = (target as FilterValue).value
            // A null selection stays null here, and removing a value that is not selected leaves the
            // list as it was.
            val remainingSelected = selected?.filter { it.value != optionId }
            val updatedItems = state.provinces.items.map {
                if (it.value == optionId) it.copy(selected = false) else it
            }
            state.copy(provinces = group.copy(items = updatedItems, value = remainingSelected))
        }

        // The wrapped function's result is returned, unlike kind 4, which always returns Unit.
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
            // Any kind outside 0 to 5 lands here and returns a copy of the user with target as the
            // avatar URL.
            val loggedUser = p1 as LoggedUser
            loggedUser.user.copy(avatarUrl = target as String)
        }
    }
}
