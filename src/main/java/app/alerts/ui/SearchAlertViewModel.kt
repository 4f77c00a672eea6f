/*
 * Holds state for a search alert screen: a one-way event stream backed by a channel, and a filter
 * form kept in a state flow that starts with every field empty. It also implements
 * DefaultLifecycleObserver, so it can be registered on a lifecycle.
 */
package app.alerts.ui

import alerts.AdConfigProvider
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ViewModel
import app.filter.ui3.PickerField
import app.filter.ui3.PickerFieldMultiSelection
import app.filter.ui3.SegmentField
import app.filter.ui3.SegmentFieldMultiselection
import app.filter.ui3.VehicleField
import app.filter.ui3.VehiclesField
import app.form.model.VehicleType
import auth.session.SessionRepository
import coches.net.filter.FormState.SearchForm
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.consumeAsFlow

class SearchAlertViewModel(
    val searchId: String?,
    val alertRepository: AdConfigProvider,
    val sessionRepository: SessionRepository,
) : ViewModel(), DefaultLifecycleObserver {

    /**
     * Channel() with no capacity argument is a rendezvous channel: a send suspends until a
     * collector takes the event.
     */
    val eventChannel = Channel<SearchAlertEvent>()

    /**
     * consumeAsFlow allows a single collection. Collecting events a second time throws
     * IllegalStateException, and cancelling the collector cancels the channel.
     */
    val events = eventChannel
        .consumeAsFlow()

    /**
     * The form starts blank, with one vehicle entry holding brand, model and version pickers,
     * empty segment fields, and section set to CAR.
     */
    val filterState = MutableStateFlow(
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
            paymentType = SegmentField(),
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

}
