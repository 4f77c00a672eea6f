package app.station

import app.station.repository.RemoteConfigSource

/**
 * Clears the stations fetched last.
 */
class GetStationsUseCase(
    val repository: RemoteConfigSource
) {
    operator fun invoke() = repository.clear()
}
