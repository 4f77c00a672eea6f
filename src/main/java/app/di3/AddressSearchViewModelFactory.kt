/*
 * Builds an AddressSearchViewModel for Koin by resolving its five use-case and event dependencies
 * from the calling scope; it reads no call-time parameters, so anything passed in the
 * ParametersHolder is ignored.
 */
package app.di3

import events.EventDispatcher
import app.offers.AddressSearchViewModel
import app.station.GetAddressUseCase
import app.station.GetCurrentGasStationFilterUseCase
import app.station.GetLocationsUseCase
import app.station.SearchLocationUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AddressSearchViewModelFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * Each get resolves by type alone with no qualifier, so every dependency type needs exactly
     * one unqualified definition visible from this scope, or creation fails.
     */
    override fun invoke(
        `$this$viewModel`: Scope,
        it: ParametersHolder,
    ): Any = AddressSearchViewModel(
        searchLocationUseCase = `$this$viewModel`.get<SearchLocationUseCase>(
            parameters = null,
            qualifier = null,
        ),
        getAddressUseCase = `$this$viewModel`.get<GetAddressUseCase>(
            qualifier = null,
            parameters = null,
        ),
        getLocationsUseCase = `$this$viewModel`.get<GetLocationsUseCase>(
            qualifier = null,
            parameters = null,
        ),
        getCurrentFilterUseCase = `$this$viewModel`.get<GetCurrentGasStationFilterUseCase>(
            qualifier = null,
            parameters = null,
        ),
        eventDispatcher = `$this$viewModel`.get<EventDispatcher>(qualifier = null, parameters = null),
    )
}
