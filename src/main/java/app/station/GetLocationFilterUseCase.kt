/*
 * Holds a session store and a config store, with no operations of its own.
 */
package app.station

import app.station.repository.ConfigStore
import app.station.repository.SessionStore

class GetLocationFilterUseCase(
    val locationRepository: SessionStore,
    val filterRepository: ConfigStore
)
