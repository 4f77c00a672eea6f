package app.station

import app.station.repository.SessionStore
import data.stations.LocationState

/**
 * Stores the location the stations are searched around.
 */
class GetLocationsUseCase(val repository: SessionStore) {
    operator fun invoke(location: LocationState) = repository.updateLocation(location)
}
