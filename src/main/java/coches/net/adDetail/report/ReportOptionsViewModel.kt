package coches.net.adDetail.report

import androidx.lifecycle.ViewModel
import androidx.lifecycle.e_2
import app.ui.callbacks.ReportOption
import app.ui.callbacks.ReportOptionsState
import com.fenlelia.motor.uikit.R
import app.errors.GatewayException
import app.errors.ParseException2
import app.errors.QuotaException
import app.errors.RateLimitException
import gr.n_2
import hr.b_2
import interactors.LoadReportingOptionsInteractor
import interactors.SendComplaintInteractor
import interactors.SendReportInteractor
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import tracking.ReportErrorEvent
import app.di.Tracker2
import app.domain.models.LoggedUserAgent

/**
 * Holds the report form state. Error fields use 0 for "no message". The initial state is Loading,
 * with consents shown.
 */
class ReportOptionsViewModel(
    val loadReportingOptionsInteractor: LoadReportingOptionsInteractor,
    val sendComplaintInteractor: SendComplaintInteractor,
    val sendReportInteractor: SendReportInteractor,
    val userAgent: LoggedUserAgent,
    val tracker: Tracker2,
    val main: n_2,
) : ViewModel(),
    e_2 {

    val disposables = b_2()
    var lastResult: List<ReportOption> = emptyList()
    /**
     * A Channel delivers each event to one collector once. uiState instead replays its latest
     * value to every collector.
     */
    val events = Channel<ReportEvent>()
    val eventFlow = events.receiveAsFlow()
    val uiState = MutableStateFlow(
        ReportOptionsState(
            email = null,
            emailError = 0,
            name = null,
            nameError = 0,
            comment = null,
            commentError = 0,
            reportOption = null,
            showConsents = true,
            screenState = ReportScreenState.Loading,
        ),
    )
    /**
     * Same instance as uiState, not a read-only view.
     */
    val stateFlow = uiState

    /**
     * Each field gets its message or 0, so a new error also clears messages left by a previous
     * one. Error types not listed here clear all three.
     */
    fun setValidationErrors(error: Throwable) {
        val emailError = when (error) {
            is ParseException2 -> R.string.uikit_e_empty_email
            is QuotaException -> R.string.uikit_e_malformed_email
            else -> null
        }
        val nameError = if (error is RateLimitException) R.string.uikit_e_empty_name else null
        val commentError = if (error is GatewayException) R.string.uikit_e_empty_comment else null
        uiState.update {
            it.copy(
                emailError = emailError ?: 0,
                nameError = nameError ?: 0,
                commentError = commentError ?: 0,
            )
        }
    }

    fun trackErrorPage(adId: String, reportName: String, errorPage: String) {
        tracker.eventTracker.track(ReportErrorEvent(adId, reportName, errorPage))
    }

    companion object {
        @JvmStatic
        fun isValidReportOption(reportId: Int): Boolean {
            // Only these ids allow prefilling the logged-in user's email and name in
            // ReportSelectedLambda.
            return when (reportId) {
                1,
                2,
                3,
                -> true
                else -> false
            }
        }
    }
}
