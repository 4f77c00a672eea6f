package app.station

import app.station.repository.StationRepository

/**
 * Only holds the StationRepository; callers use the repository property directly.
 */
class GetFuelStationsUseCase(
    val repository: StationRepository
)
