package app.station

import app.station.repository.ConfigStore
import station.StationFilter

/**
 * The current filter, read from the repository on each use.
 */
class GetCurrentGasStationFilterUseCase(
    val repository: ConfigStore
) {
    operator fun invoke(): StationFilter = repository.getCurrentFilter()
}
