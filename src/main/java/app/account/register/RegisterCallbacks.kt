/*
 * Handles result callbacks for several screens, chosen by kind. It turns a sign-up failure into
 * field errors or a general message, finishes a password reset, and reports a search load failure.
 * It also stores an email or current password in form state, loads history searches, stores a
 * short upper-cased code, dispatches inserted-ad events, and reacts to an email confirmation. Each
 * branch casts target and the argument to its own types. Kind 0 is the failure handler that
 * SignUpCoroutine attaches to a sign-up result.
 */
package app.account.register

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.account.resetpassword.ResetPasswordViewModel
import app.account.tracking.RegisterErrorEvent
import app.account.validation.ErrorCodeMapper
import ad.analytics.AdInsertedEvent
import ad.analytics.InsertionContext
import app.errors.LockedException
import app.errors.OfflineException
import app.errors.RateLimitException
import app.errors.RegisterFailedException
import logging.DebugLog
import app.reservation3.EmailPollingCoroutine
import app.reservation3.EmailValidationViewModel
import app.reservation3.EmailVerificationState
import app.reservation3.ReservationDealEffect
import app.search.SearchScreenHolder
import app.search2.SearchDao_Impl
import app.search2.HistorySearch
import androidx.collection.LongSparseArray
import app.domain.models.EmailConfirmation
import coches.net.adDetail.report.ReportOptionActivity
import coches.net.user.ChangePassUserDetailActivity
import com.fenlelia.motor.account.R
import com.fenlelia.motor.uikit.R as UikitR
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.Locale

private fun ReportOptionActivity.getViewModel() = viewModel
private fun ChangePassUserDetailActivity.getViewModel() = viewModel

/**
 * Merged lambda callbacks; [kind] selects which one runs.
 */
class RegisterCallbacks(val target: Any, val kind: Int) : (Any) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any) {
        // Kinds 0 to 7 have their own branch; any other value falls into the confirmation branch at the
        // end.
        when (kind) {
            0 -> {
                val e = p1 as Throwable
                val viewModel = target as RegisterViewModel
                DebugLog.e(e, "Register error")
                // Only a rate-limit failure maps to a name error; every other throwable leaves the
                // name error unset.
                val nameResId = when (e) {
                    is RateLimitException -> R.string.e_empty_username
                    else -> null
                }
                val emailResId = ErrorCodeMapper.emailError(e)
                val passwordResId = ErrorCodeMapper.passwordError(e)
                // Example: a throwable that is not a rate limit and for which both mappers return
                // null gives false here, so the general-message path below runs.
                val hasFieldErrors = passwordResId != null || nameResId != null || emailResId != null
                // Missing resource ids are stored as 0, which clears that field's error, and
                // status returns to Idle whatever the error was.
                viewModel.state.update { currentState ->
                    currentState.copy(
                        nameError = nameResId ?: 0,
                        emailError = emailResId ?: 0,
                        passwordError = passwordResId ?: 0,
                        status = RegisterStatus.Idle
                    )
                }
                // Errors that belong to no form field are tracked and shown as a general message.
                if (!hasFieldErrors) {
                    viewModel.accountsTracker.track(RegisterErrorEvent("", e))
                    // An OfflineException puts its message on the e-mail field through
                    // updateErrorMessage; every other case shows a message through
                    // showErrorMessage.
                    when (e) {
                        is OfflineException -> viewModel.updateErrorMessage(R.string.e_email_already_in_user)
                        is LockedException -> viewModel.showErrorMessage(R.string.e_must_accept_tos)
                        is RegisterFailedException -> viewModel.showErrorMessage(UikitR.string.uikit_e_unknown)
                        else -> viewModel.showErrorMessage(UikitR.string.uikit_e_unknown)
                    }
                }
            }
            1 -> (target as ResetPasswordViewModel).handleResult()
            2 -> (target as SearchScreenHolder).controller.onLoadFailed()
            3 -> {
                val email = p1 as String
                val viewModel = (target as ReportOptionActivity).getViewModel()
                viewModel.uiState.update { currentState ->
                    currentState.copy(email = email, emailError = 0)
                }
            }
            4 -> (target as SearchDao_Impl)._loadHistorySearchesByIds(p1 as LongSparseArray<HistorySearch?>)
            5 -> {
                val raw = p1 as String
                // Input longer than 8 characters is ignored and the stored value stays as it was;
                // shorter input is upper-cased with the default locale, so "ab12" becomes "AB12".
                if (raw.length <= 8) {
                    (target as MutableState<String>).value = raw.uppercase(Locale.getDefault())
                }
            }
            6 -> ((target as ChangePassUserDetailActivity).getViewModel()).state.update { it.copy(currentPassword = p1 as String, currentPasswordError = 0) }
            // Events are dispatched one at a time in list order; an empty list dispatches nothing.
            7 -> for (e in p1 as List<AdInsertedEvent>) (target as InsertionContext).dispatch(e)
            else -> {
                val confirmation = p1 as EmailConfirmation
                val confirmed = confirmation.confirmed
                val viewModel = target as EmailValidationViewModel
                if (confirmed) {
                    // A confirmed address sends the closed effect and leaves the state untouched;
                    // trySend fails instead of suspending if the channel cannot accept it.
                    viewModel.effects.trySend(ReservationDealEffect.ClosedEffect.instance)
                } else {
                    viewModel.state.update { _ -> EmailVerificationState.Loaded(false) }
                    // Each unverified confirmation launches another polling coroutine. All of them are
                    // cancelled when the view model is cleared.
                    viewModel.viewModelScope.launch { EmailPollingCoroutine(viewModel).run() }
                }
            }
        }
    }
}
