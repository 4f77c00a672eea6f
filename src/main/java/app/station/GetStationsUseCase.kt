package app.station

import app.station.repository.RemoteConfigSource

/**
 * Only holds the RemoteConfigSource; callers reach it through the repository property.
 */
class GetStationsUseCase(
    val repository: RemoteConfigSource
)
