/*
 * Passes each given filter to the config store's updateFilter and returns whatever that call
 * returns.
 */
package app.station

import app.station.repository.ConfigStore
import station.StationFilter

/**
 * Stores the filter in use.
 */
class GetFilterOptionsUseCase(
    val repository: ConfigStore
) {
    operator fun invoke(filter: StationFilter) = repository.updateFilter(filter)
}
