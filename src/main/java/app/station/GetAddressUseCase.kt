/*
 * Holds the location repository and declares no operations of its own.
 */
package app.station

import app.station.repository.LocationRepository

class GetAddressUseCase(
    val repository: LocationRepository
)
