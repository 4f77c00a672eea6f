/*
 * Holds the station repository and declares no operations of its own.
 */
package app.station

import app.station.repository.StationRepository

class GetElectricStationsUseCase(
    val repository: StationRepository
)
