/*
 * Drives the ad-report screen: it loads the report reasons for an ad, opens a form for the chosen
 * one, validates the contact and comment fields, and sends either a complaint or a report. Screen
 * content lives in one MutableStateFlow that every method updates by copy, while one-shot outcomes
 * of sending go through an unbounded channel read as a flow. RxJava loads and sends are observed
 * on the main scheduler and held in a CompositeDisposable that is cleared with the ViewModel;
 * choosing a reason runs ReportSelectedLambda in viewModelScope.
 */
package coches.net.adDetail.report

import androidx.lifecycle.ViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.viewModelScope
import android.util.Patterns
import app.ui.callbacks.FormReportValues
import app.ui.callbacks.ReportOption
import app.ui.callbacks.ReportOptionsState
import com.fenlelia.motor.uikit.R
import app.errors.GatewayException
import app.errors.ParseException2
import app.errors.QuotaException
import app.errors.RateLimitException
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlinx.coroutines.launch
import coches.net.adDetail.report.ReportState as ReportEvent
import interactors.LoadReportingOptionsInteractor
import interactors.SendComplaintInteractor
import interactors.SendReportInteractor
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import tracking.ReportErrorEvent
import tracking.Tracker as Tracker2
import app.domain.models.LoggedUserAgent

class ReportOptionsViewModel(
    val loadReportingOptionsInteractor: LoadReportingOptionsInteractor,
    val sendComplaintInteractor: SendComplaintInteractor,
    val sendReportInteractor: SendReportInteractor,
    val userAgent: LoggedUserAgent,
    val tracker: Tracker2,
    val main: Scheduler,
) : ViewModel(),
    DefaultLifecycleObserver {

    /**
     * Holds the load and send subscriptions so onCleared can dispose them together.
     */
    val disposables = CompositeDisposable()
    /**
     * Last loaded reasons, kept so onBackToOptions can show them again without reloading; empty
     * until a load succeeds.
     */
    var lastResult: List<ReportOption> = emptyList()
    /**
     * Unlimited capacity, so trySend does not drop outcomes for lack of room; receiveAsFlow hands
     * each event to only one collector.
     */
    val events = Channel<ReportEvent>(Channel.UNLIMITED)
    val eventFlow = events.receiveAsFlow()
    /**
     * Field errors hold a string resource id, with 0 meaning no error; the screen starts in
     * Loading with consents shown.
     */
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
    val stateFlow = uiState

    fun setValidationErrors(error: Throwable) {
        // Maps the first failed check from sendReport to a field message; any other throwable maps
        // to no message, so passing a plain Throwable resets all three errors to 0.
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
        tracker.track(ReportErrorEvent(adId, reportName, errorPage))
    }

    fun trackErrorReportingOptionSelected(adId: String, reportName: String, errorPage: String) =
        trackErrorPage(adId, reportName, errorPage)

    /** Loads the reasons [adId] can be reported for and shows them to choose from. */
    fun loadOptions(adId: String) {
        disposables.add(
            loadReportingOptionsInteractor.load(adId)
                .observeOn(main)
                .subscribe(
                    { options ->
                        lastResult = options
                        // The shown reasons and lastResult are set together from the same list.
                        uiState.update { it.copy(screenState = ReportScreenState.Options(options)) }
                    },
                    { uiState.update { it.copy(screenState = ReportScreenState.Error) } },
                ),
        )
    }

    /** Opens the form for [option]. */
    fun onReportSelected(option: ReportOption) {
        // The selection work suspends in ReportSelectedLambda, which prefills the form and tracks
        // the screen view.
        viewModelScope.launch { ReportSelectedLambda(this@ReportOptionsViewModel, option).invoke() }
    }

    /** Back from the form to the reasons. */
    fun onBackToOptions() {
        // Clears the chosen reason but keeps the typed email, name and comment.
        uiState.update { it.copy(reportOption = null, screenState = ReportScreenState.Options(lastResult)) }
    }

    /**
     * Editing a field clears only that field's error.
     */
    fun setEmail(email: String) = uiState.update { it.copy(email = email, emailError = 0) }

    fun setName(name: String) = uiState.update { it.copy(name = name, nameError = 0) }

    fun setComment(comment: String) = uiState.update { it.copy(comment = comment, commentError = 0) }

    /**
     * Checks the form and sends it: a complaint for a professional seller, a report otherwise. A
     * field left wrong shows its message and nothing is sent; the outcome is posted to [events].
     */
    fun sendReport(values: FormReportValues) {
        val state = uiState.value
        val option = values.reportOption
        // Email and name are needed when the reason demands them or its reportId is 1, 2 or 3.
        val contactRequired = option.fieldsMandatory || isValidReportOption(option.reportId)
        // Checks run in order and the first failure wins, so one error shows at a time; for
        // example, with contact required, a valid email and a blank name, only nameError is set
        // and the other two reset to 0.
        val error = when {
            contactRequired && state.email.isNullOrBlank() -> ParseException2()
            // A blank or null email is already caught above; orEmpty only keeps the matcher off
            // null.
            contactRequired && !Patterns.EMAIL_ADDRESS.matcher(state.email.orEmpty()).matches() -> QuotaException()
            contactRequired && state.name.isNullOrBlank() -> RateLimitException()
            option.onlyComments && state.comment.isNullOrBlank() -> GatewayException()
            else -> null
        }
        setValidationErrors(error ?: Throwable())
        if (error != null) return
        // A null checkConsent fails this check just like false; nothing is sent and only ErrorTOS
        // is posted.
        if (state.showConsents && values.checkConsent != true) {
            events.trySend(ReportEvent.ErrorTOS.instance)
            return
        }
        // Professional sellers get a complaint and all others a report, both built from the same
        // fields in state.
        val send = if (option.isProfessional) {
            sendComplaintInteractor.send(option, state.email, state.name, state.comment)
        } else {
            sendReportInteractor.send(option, state.email, state.name, state.comment)
        }
        disposables.add(
            send.observeOn(main).subscribe(
                { events.trySend(ReportEvent.SuccessForm.instance) },
                {
                    // A failed send is tracked with the error page "server_error" before ErrorForm
                    // is posted.
                    trackErrorReportingOptionSelected(option.adId, option.reportName, "server_error")
                    events.trySend(ReportEvent.ErrorForm.instance)
                },
            ),
        )
    }

    override fun onCleared() {
        // Disposes pending subscriptions so no callback runs on a cleared ViewModel.
        disposables.clear()
    }

    companion object {
        @JvmStatic
        fun isValidReportOption(reportId: Int): Boolean {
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
