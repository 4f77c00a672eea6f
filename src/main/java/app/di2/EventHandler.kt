/*
 * Routes twelve single-argument screen callbacks through one function object: invoke casts the
 * argument and the captured target to the types its kind expects, then forwards to a view model,
 * activity or listener, or returns a derived value. Several branches launch view-model coroutines
 * or update state flows, so their work may finish after invoke returns. The report branch is the
 * largest. It chooses between reporting a deleted ad, sending at once, or validating contact
 * fields and consents before sending.
 */
package app.di2

import actions.ResultsAction
import adcard.AdCard
import adoptions.AdOptionsDialog
import adoptions.AdOptionsInfo
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import coches.net.adDetail.report.ReportOptionActivity
import coches.net.adDetail.report.ReportOptionEvent
import coches.net.adDetail.report.ReportOptionViewModel
import coches.net.comparator.view.ComparatorActivity
import coches.net.user.ChangePassUserDetailActivity
import com.fenlelia.motor.recommendations.RecommendationsActivity
import errors.PhoneRequiredError
import filters.FilterOption
import app.form.model.SearchFilter
import gallery.GalleryContract
import gallery.GalleryView
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.KSerializer
import observing.ObservingFragment
import reportform.ReportFormValues
import results.ResultsViewModel
import screenevents.ScreenEvent
import screenui.ScreenEventListener
import selection.SelectionViewModel
import util.Optional
import util.Texts
import validation.Validator
import vertical.Vertical
import vertical.VerticalProvider

/**
 * Single-argument callback bound to [target]; [kind] selects the branch.
 * Returns [Unit] except for the filter update and the serializer lookup.
 */
class EventHandler(
    val target: Any,
    val kind: Int,
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // Each branch casts p1 and target to the types its kind expects, so a mismatch throws
        // ClassCastException when invoked.
        when (kind) {
            0 -> {
                val adId = p1 as String
                val viewModel = (target as RecommendationsActivity).viewModel
                // removeAd runs in viewModelScope, so this returns before the ad is removed.
                viewModel.viewModelScope.launch { viewModel.removeAd(adId) }
            }
            1 -> {
                p1 as Int
                val listener = Optional.ofNullable((target as GalleryView).listener)
                if (listener.isPresent()) {
                    listener.get() as GalleryContract.Listener
                }
            }
            2 -> {
                val formReportValues = p1 as ReportFormValues
                val viewModel = (target as ReportOptionActivity).viewModel
                val isMotos = VerticalProvider.current == Vertical.MOTOS
                val reason = formReportValues.reason
                val reasonId = reason.id
                // Reports split three ways by reason id. Id 62 without a required comment, outside
                // the MOTOS vertical, goes to reportDeletedAd. Any other id outside 1 to 4 is sent
                // with no field checks, and ids 1 to 4 are validated first. For example, id 62
                // with requiresComment true fails the first test and, not being 1 to 4, is sent
                // through sendReport.
                if (reasonId == 62 && !reason.requiresComment && !isMotos) {
                    viewModel.viewModelScope.launch { viewModel.reportDeletedAd(formReportValues) }
                } else if (reasonId != 1 && reasonId != 2 && reasonId != 3 && reasonId != 4) {
                    viewModel.viewModelScope.launch { viewModel.sendReport(formReportValues) }
                } else {
                    // A null termsAccepted counts as not accepted.
                    val termsAccepted: Boolean = formReportValues.termsAccepted ?: false
                    val contactRequired = ReportOptionViewModel.isContactRequired(reasonId)
                    val form = viewModel.form
                    // Name and email are checked only when isContactRequired returns true for this
                    // id, and each shows only its first error.
                    if (contactRequired) {
                        val nameErrors = Validator.validateName(form.value.name).errors
                        if (nameErrors.isNotEmpty()) {
                            viewModel.showFieldError(nameErrors[0])
                        }
                        val emailErrors = Validator.validateEmail(form.value.email).errors
                        if (emailErrors.isNotEmpty()) {
                            viewModel.showFieldError(emailErrors[0])
                        }
                    }
                    if (reasonId == 1 || reasonId == 2 || reasonId == 3 || reasonId == 4) {
                        val phone = form.value.phone
                        val error = PhoneRequiredError()
                        // Texts.isEmpty decides the phone check: an empty phone yields one
                        // PhoneRequiredError, anything else an empty result.
                        val result = if (Texts.isEmpty(phone)) {
                            Validator.Result(listOf(error))
                        } else {
                            Validator.Result(emptyList())
                        }
                        val phoneErrors = result.errors
                        if (phoneErrors.isNotEmpty()) {
                            viewModel.showFieldError(phoneErrors[0])
                        }
                    }
                    val events = viewModel.events
                    // trySend does not suspend, so both consent events can be emitted in the same
                    // call.
                    if (!termsAccepted) {
                        events.trySend(ReportOptionEvent.TermsNotAccepted)
                    }
                    val privacyAccepted = formReportValues.privacyAccepted
                    if (!privacyAccepted) {
                        events.trySend(ReportOptionEvent.PrivacyNotAccepted)
                    }
                    val formErrors = viewModel.formErrors
                    // Sending needs all three stored field error codes at 0 and both consents;
                    // otherwise the failure is tracked with the reason's code and name as a
                    // field_error.
                    if (formErrors.value.nameError == 0 &&
                        formErrors.value.emailError == 0 &&
                        formErrors.value.phoneError == 0 &&
                        termsAccepted &&
                        privacyAccepted
                    ) {
                        viewModel.viewModelScope.launch { viewModel.sendReport(formReportValues) }
                    } else {
                        viewModel.trackError(reason.code, reason.name, "field_error")
                    }
                }
            }
            3 -> {
                val action = p1 as ResultsAction
                (target as ResultsViewModel).onAction(action)
            }
            4 -> {
                val filter = p1 as SearchFilter
                // Returns a copy of the filter with the captured option removed from its options;
                // the passed filter is left as it was.
                return filter.copy(options = filter.options - (target as FilterOption))
            }
            5 -> {
                val password = p1 as String
                val viewModel = (target as ChangePassUserDetailActivity).viewModel
                // Each password edit stores the text and resets passwordError to 0 in one update
                // of the state.
                viewModel.state.update { it.copy(password = password, passwordError = 0) }
            }
            6 -> (target as ScreenEventListener).onEvent(p1 as ScreenEvent)
            7 -> {
                val owner = p1 as LifecycleOwner
                owner.lifecycle.addObserver((target as ObservingFragment).lifecycleObserver)
            }
            8 -> {
                val value = p1 as Boolean
                (target as (Boolean) -> Unit)(value)
            }
            9 -> {
                p1 as AdCard
                (target as SelectionViewModel).state.update { SelectionViewModel.State.Idle }
            }
            10 -> {
                p1 as List<*>
                return target as KSerializer<*>
            }
            else -> {
                val adInfo = p1 as AdOptionsInfo
                val activity = target as ComparatorActivity
                val supportFragmentManager = activity.supportFragmentManager
                // The lookup on the TAG tag keeps a second options dialog from opening while one
                // is shown, and the opening is tracked only when a dialog is actually shown.
                if (supportFragmentManager.findFragmentByTag("TAG") == null) {
                    activity.tracker.value.trackOptionsOpened()
                    AdOptionsDialog(adInfo).show(supportFragmentManager, "TAG")
                }
            }
        }
        // Branches without their own return end here, giving Unit.
        return Unit
    }
}
