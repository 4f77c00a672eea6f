package com.fenlelia.motor.mobilityServices.dto.stations

/**
 * Fuel filters of a stations request: low cost (true), standard (false) or any (null), and the
 * fuel type code.
 */
data class FuelStationRequestDTO(
    val lowCost: Boolean?,
    val fuelType: String?
)
