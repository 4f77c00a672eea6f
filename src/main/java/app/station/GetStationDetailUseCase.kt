package app.station

import app.station.repository.RemoteConfigSource

/**
 * Only holds the RemoteConfigSource; callers use the repository property directly.
 */
class GetStationDetailUseCase(
    val repository: RemoteConfigSource
)
