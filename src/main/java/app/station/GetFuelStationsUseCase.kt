package app.station

import app.station.repository.StationRepository

/**
 * The order the station list was last shown in.
 */
class GetFuelStationsUseCase(
    val repository: StationRepository
) {
    operator fun invoke(): String = repository.getOrder()
}
