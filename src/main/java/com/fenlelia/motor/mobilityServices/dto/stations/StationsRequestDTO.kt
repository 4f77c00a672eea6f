package com.fenlelia.motor.mobilityServices.dto.stations

/**
 * Body of a stations search: the visible map bounds, the radius in km and the filters.
 */
data class StationsRequestDTO(
    val northEastLatitude: Double,
    val northEastLongitude: Double,
    val southWestLatitude: Double,
    val southWestLongitude: Double,
    val radius: Float,
    val fuelFilters: FuelStationRequestDTO?,
    val electricFilters: ElectricStationRequestDTO?,
    val date: String,
    val stationCrowded: Boolean,
    val fuelType: String
)
