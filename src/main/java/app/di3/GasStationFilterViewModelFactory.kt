/*
 * Builds a GasStationFilterViewModel for Koin from five dependencies resolved by type from the
 * calling scope; call-time parameters are ignored.
 */
package app.di3

import events.EventDispatcher
import app.filter.ui2.GasStationFilterViewModel
import app.station.GetCurrentGasStationFilterUseCase
import app.station.GetFilterOptionsUseCase
import app.station.GetStationFilterUseCase
import app.station.GetStationsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GasStationFilterViewModelFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * Arguments are supplied by the requested class, not by the parameter name, so each named
     * argument receives the single unqualified definition of that class. Resolution fails if any
     * of the five types has none.
     */
    override fun invoke(
        `$this$viewModel`: Scope,
        it: ParametersHolder,
    ): Any = GasStationFilterViewModel(
        getDefaultFilterStationUseCase = `$this$viewModel`.get<GetStationFilterUseCase>(
            parameters = null,
            qualifier = null,
        ),
        getCurrentFilterUseCase = `$this$viewModel`.get<GetCurrentGasStationFilterUseCase>(
            qualifier = null,
            parameters = null,
        ),
        updateCurrentGasStationFilterUseCase = `$this$viewModel`.get<GetFilterOptionsUseCase>(qualifier = null, parameters = null),
        clearStationsCacheUseCase = `$this$viewModel`.get<GetStationsUseCase>(qualifier = null, parameters = null),
        eventDispatcher = `$this$viewModel`.get<EventDispatcher>(qualifier = null, parameters = null),
    )
}
