package app.station

import app.station.repository.RemoteConfigSource
import station.Station

/**
 * Reads from the stations fetched last.
 */
class GetStationDetailUseCase(
    val repository: RemoteConfigSource
) {
    /** The recommended station of the last list fetched, if any. */
    operator fun invoke(): Station? = repository.lastStations.firstOrNull { it.isRecommended }
}
