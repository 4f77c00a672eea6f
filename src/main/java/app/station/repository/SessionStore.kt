package app.station.repository

import data.stations.LocationState
import data.stations.MapDefaults

/**
 * Keeps the last location the stations were searched around, the default one until another is set.
 */
class SessionStore(private val defaults: MapDefaults) {

    fun getLocation(): LocationState = defaults.mapState

    fun updateLocation(location: LocationState) {
        defaults.mapState = location
    }
}
