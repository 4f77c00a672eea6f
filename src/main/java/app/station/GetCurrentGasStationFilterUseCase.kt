package app.station

import app.station.repository.ConfigStore

/**
 * Callers read the current filter through repository.getCurrentFilter() on each use.
 */
class GetCurrentGasStationFilterUseCase(
    val repository: ConfigStore
)
