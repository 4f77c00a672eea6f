package com.fenlelia.motor.mobilityServices.dto.stations

/**
 * Electric filters of a stations request; a null field is not filtered on.
 */
data class ElectricStationRequestDTO(
    val locationTypes: List<String>?,
    val connectorTypes: List<String>?,
    val minChargers: Int?,
    val minPower: Float?
)
