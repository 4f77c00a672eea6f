package app.station

import app.station.repository.SessionStore
import data.stations.LocationState

/**
 * The last location the stations were searched around.
 */
class GetLocationUseCase(val repository: SessionStore) {
    operator fun invoke(): LocationState = repository.getLocation()
}
