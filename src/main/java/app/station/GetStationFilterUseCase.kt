/*
 * Holds the config store and declares no operations of its own.
 */
package app.station

import app.station.repository.ConfigStore

class GetStationFilterUseCase(
    val repository: ConfigStore
)
