package coches.net.savedsearches.views

import alerts.AlertRepository
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import searchfilters.BrandModelVersionFilters
import searchfilters.BrandModelVersionGroup
import searchfilters.CarFeaturesFilter
import searchfilters.ChoiceFilter
import searchfilters.MultiSearchFilter
import searchfilters.SearchFilter
import searchstate.SearchFiltersState
import session.SessionRepository
import vehicles.VehicleType

class AlertChangeFrequencyViewModel(
    private val alertId: String?,
    private val alertRepository: AlertRepository,
    private val sessionRepository: SessionRepository
) : ViewModel(), DefaultLifecycleObserver {

    /**
     * A rendezvous channel exposed through receiveAsFlow. Each event reaches one collector only,
     * and send suspends until it is received.
     */
    private val _events = Channel<Any>()

    internal val events: Flow<Any> = _events.receiveAsFlow()

    /**
     * The arguments are positional, so their order must match the SearchFiltersState constructor.
     * Each filter is built only from its key, with one brand/model/version group and
     * VehicleType.CAR as the starting state.
     */
    private val searchFilters = MutableStateFlow(
        SearchFiltersState(
            BrandModelVersionFilters(
                listOf(
                    BrandModelVersionGroup(
                        SearchFilter("brand"),
                        SearchFilter("model"),
                        SearchFilter("version")
                    )
                )
            ),
            CarFeaturesFilter(),
            ChoiceFilter("trasmission"),
            ChoiceFilter("sellerType"),
            SearchFilter("priceFrom"),
            SearchFilter("priceTo"),
            MultiSearchFilter("provinces"),
            SearchFilter("fuel"),
            MultiSearchFilter("bodyType"),
            MultiSearchFilter("color"),
            SearchFilter("yearFrom"),
            SearchFilter("yearTo"),
            SearchFilter("kmFrom"),
            SearchFilter("kmTo"),
            SearchFilter("ccFrom"),
            SearchFilter("ccTo"),
            SearchFilter("powerHpFrom"),
            SearchFilter("powerHPTo"),
            VehicleType.CAR
        )
    )

    /**
     * This read-only view keeps all changes to the filters inside this ViewModel.
     */
    val filtersState = searchFilters.asStateFlow()

}
