/*
 * Changes how often a saved alert notifies, and holds a search form state. changeFrequency writes
 * one frequency for mails and pushes through the alert repository. It then reloads the alerts to
 * find the updated one and sends the outcome as an action on the events channel. filtersState
 * exposes the form, which starts with empty fields and the CAR section.
 */
package coches.net.savedsearches.views

import alerts.AdConfigProvider
import alerts.AlertFrequency
import alerts.AlertUpdate
import androidx.lifecycle.viewModelScope
import app.alerts.AlertsMatchesAction
import app.alerts.ui.FrequencyOption
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import app.filter.ui3.PickerField
import app.filter.ui3.PickerFieldMultiSelection
import app.filter.ui3.SegmentField
import app.filter.ui3.SegmentFieldMultiselection
import app.filter.ui3.VehicleField
import app.filter.ui3.VehiclesField
import app.form.model.VehicleType
import auth.session.SessionRepository
import coches.net.filter.FormState.SearchForm

class AlertChangeFrequencyViewModel(
    private val alertId: String?,
    private val alertRepository: AdConfigProvider,
    private val sessionRepository: SessionRepository
) : ViewModel(), DefaultLifecycleObserver {

    /**
     * Created with the default capacity, so each send in changeFrequency suspends until a
     * collector of events takes the action.
     */
    private val _events = Channel<Any>()

    internal val events: Flow<Any> = _events.receiveAsFlow()

    /**
     * Each filter is built only from its key, with one brand/model/version group and
     * VehicleType.CAR as the starting state.
     */
    private val searchFilters = MutableStateFlow(
        SearchForm(
            vehicles = VehiclesField(
                listOf(
                    VehicleField(
                        PickerField("brand"),
                        PickerField("model"),
                        PickerField("version")
                    )
                )
            ),
            vehicleState = SegmentFieldMultiselection(),
            paymentType = SegmentField("trasmission"),
            priceFrom = PickerField("priceFrom"),
            priceTo = PickerField("priceTo"),
            provinces = PickerFieldMultiSelection("provinces"),
            fuel = PickerField("fuel"),
            bodyType = PickerFieldMultiSelection("bodyType"),
            color = PickerFieldMultiSelection("color"),
            yearFrom = PickerField("yearFrom"),
            yearTo = PickerField("yearTo"),
            kmFrom = PickerField("kmFrom"),
            kmTo = PickerField("kmTo"),
            ccFrom = PickerField("ccFrom"),
            ccTo = PickerField("ccTo"),
            section = VehicleType.CAR
        )
    )

    /**
     * Read-only view of searchFilters, so observers cannot replace the form.
     */
    val filtersState = searchFilters.asStateFlow()


    /**
     * Saves the frequency for both the e-mails and the pushes of the alert; the list is shown
     * again once saved.
     */
    fun changeFrequency(option: FrequencyOption) {
        // Without an alert id nothing is saved and no event is sent.
        val id = alertId ?: return
        // Only IMMEDIATE maps to REAL_TIME. Any other option is saved as DAILY for both mails and
        // pushes.
        val frequency = if (option == FrequencyOption.IMMEDIATE) AlertFrequency.REAL_TIME else AlertFrequency.DAILY
        viewModelScope.launch {
            // Any exception from the update or the reload ends in ShowErrorUpdateAlert instead of
            // escaping the coroutine.
            runCatching {
                alertRepository.updateAlert(id, AlertUpdate(id, mailFrequencyType = frequency, pushFrequencyType = frequency)).await()
                // The alert is read back from a fresh list. If no alert has this id, first throws,
                // and the error action is sent even though the update succeeded.
                alertRepository.getAlerts().await().first { it.id == id }
            }
                .onSuccess { _events.send(AlertsMatchesAction.ShowAlertList(it)) }
                .onFailure { _events.send(AlertsMatchesAction.ShowErrorUpdateAlert) }
        }
    }
}
