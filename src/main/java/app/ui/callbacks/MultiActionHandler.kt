/*
 * Dispatches a UI callback to one of seven actions by kind, casting owner to the activity, view
 * model, callback or list that branch needs. Most branches update a view model's state flow or
 * launch work in its scope. Kind 5 validates a plate and kilometres form, tracks its errors and
 * submits it through an Rx chain, and the last kind emits one full-width grid item per detail
 * section. Every branch returns Unit.
 */
package app.ui.callbacks

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.lifecycle.viewModelScope
import app.talrador.metrics.CalvoViaIOCarDetailsError
import app.braletix.BraleTixModel
import coches.net.detail.GalleryAdActivity
import coches.net.detail.screen.DetailSectionItem
import coches.net.detail.screen.TechFileState as DetailSections
import coches.net.user.ResetPwdActivity
import coches.net.user.detail.UserPrivacyPreferencesActivity
import com.fenlelia.motor.talrador.R
import com.fenlelia.motor.talrador.braletix.BraleTixActivity
import io.reactivex.rxjava3.kotlin.addTo
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import home.presenters.HomeViewModel
import app.filter.state.Action
import app.filter.state.MessageType

class MultiActionHandler(
    val owner: Any,
    val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        when (kind) {
            0 -> (owner as Function1<Any?, Any?>)(p0 as String)
            1 -> (owner as GalleryAdActivity).viewModel.onSubscribeChanged(p0 as Boolean)
            2 -> {
                val message = p0 as String?
                val viewModel = owner as HomeViewModel
                // The message, which may be null, is shown as info before the alerts reload in the
                // view model scope.
                viewModel.showMessage(Action(MessageType.INFO, message))
                viewModel.viewModelScope.launch { viewModel.reloadAlerts() }
            }
            3 -> {
                val password = p0 as String
                val viewModel = (owner as ResetPwdActivity).viewModel
                // Editing the password clears any earlier password error.
                viewModel.uiState.update { it.copy(password = password, passwordError = null) }
            }
            4 -> {
                val enabled = p0 as Boolean
                val viewModel = (owner as UserPrivacyPreferencesActivity).viewModel
                // The switch state changes at once, before the save coroutine runs.
                viewModel.uiState.update { it.copy(marketingEnabled = enabled) }
                viewModel.viewModelScope.launch { viewModel.savePreferences(enabled) }
            }
            5 -> {
                // The model argument is only type-checked; validation reads the current ui state
                // instead.
                p0 as BraleTixModel
                val viewModel = (owner as BraleTixActivity).viewModel
                val uiState = viewModel.uiState
                // Both validators run first so the errors read below match the current plate and
                // kilometres; null kilometres are validated as an empty string.
                viewModel.validatePlate(uiState.value.plate)
                viewModel.validateKilometers(uiState.value.kilometers ?: "", viewModel.validationRules)
                val plateError = uiState.value.errors?.plateError
                val context = viewModel.context
                // Tracking labels for the plate validation errors
                val plateErrorLabel = if (plateError == context.getString(R.string.error_validation_empty_plate)) {
                    "matricula vacia"
                } else if (plateError == context.getString(R.string.error_validation_format_plate)) {
                    "matricula incorrecta"
                } else {
                    // A plate error whose text matches neither resource string is tracked with a
                    // null label.
                    null
                }
                val kilometersError = uiState.value.errors?.kilometersError
                // The error event is tracked on every attempt, even when both errors are empty.
                viewModel.tracker.track(CalvoViaIOCarDetailsError(plateErrorLabel, kilometersError))
                // Submits the plate only when the form is complete and has no validation errors
                if (uiState.value.errors?.plateError.isNullOrEmpty() &&
                    uiState.value.errors?.kilometersError.isNullOrEmpty() &&
                    !uiState.value.plate.isNullOrEmpty() &&
                    !uiState.value.kilometers.isNullOrEmpty() &&
                    uiState.value.versions.isNotEmpty()
                ) {
                    val talraDorId = viewModel.talraDor.offerId
                    val plate = uiState.value.plate!!
                    // The version id is null when no version is selected.
                    val versionId = uiState.value.selection.version?.id
                    // Results are observed on the view model's scheduler, success and error go to
                    // its handlers, and the subscription joins its disposables so disposing them
                    // cancels it.
                    viewModel.repository.submitPlate(talraDorId, plate, versionId)
                        .observeOn(viewModel.scheduler)
                        .subscribe({ viewModel.onPlateSubmitted() }, { error -> viewModel.onPlateSubmitError(error) })
                        .addTo(viewModel.disposables)
                }
            }
            else -> {
                // Each section becomes its own grid item spanning the full row width
                // (maxLineSpan); the list that map returns is discarded.
                val grid = p0 as LazyGridScope
                (owner as List<DetailSections.Section>).map { item ->
                    grid.item(span = { GridItemSpan(maxLineSpan) }) {
                        DetailSectionItem(item)
                    }
                }
            }
        }
        return Unit
    }
}
