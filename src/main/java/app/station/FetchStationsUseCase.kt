package app.station

import app.station.repository.RemoteConfigSource
import com.fenlelia.motor.compose.forms.RowModel
import com.fenlelia.motor.mobilityServices.dto.stations.ElectricStationRequestDTO
import com.fenlelia.motor.mobilityServices.dto.stations.FuelStationRequestDTO
import com.braze.support.StringUtils
import com.google.android.gms.maps.model.LatLng

class FetchStationsUseCase(
    val repository: RemoteConfigSource,
    val getCurrentGasStationFilterUseCase: GetCurrentGasStationFilterUseCase
) {
    @Suppress("MagicNumber")
    suspend fun fetchStations(
        northeast: LatLng,
        southwest: LatLng,
        date: String,
        showOnlyWithFreeSpace: Boolean,
        fuelType: String
    ): Result<StationList> {
        // The filter is read once, so every check below sees the same snapshot.
        val filter = getCurrentGasStationFilterUseCase.repository.getCurrentFilter()
        var fuelFilters: FuelStationRequestDTO? = null
        // Fuel filters are built only for FUEL_STATION; otherwise null is sent.
        if (filter.stationType.id == "FUEL_STATION") {
            // Segment text maps to a tri-state: low cost true, estandar false, anything else or no
            // segment null.
            val gassolineType = when (filter.gasStationType.segment?.text) {
                "low cost" -> true
                "estandar" -> false
                else -> null
            }
            fuelFilters = FuelStationRequestDTO(
                gassolineType,
                filter.fuelType.value?.text?.let { StringUtils.emptyToNull(it) }
            )
        }

        var electricFilters: ElectricStationRequestDTO? = null
        // Electric filters are built only for ELECTRIC_STATION; entries with empty text are
        // dropped from both lists.
        if (filter.stationType.id == "ELECTRIC_STATION") {
            // minChargers and minPower throw NumberFormatException on non-numeric text, e.g. "22"
            // gives 22.0f power; a null value leaves that field null.
            electricFilters = ElectricStationRequestDTO(
                filter.locationTypes.values
                    ?.filter { it.text.isNotEmpty() }
                    ?.map { it.text },
                filter.typeConnectors.values
                    ?.filter { it.text.isNotEmpty() }
                    ?.map { it.text },
                filter.minChargers.value?.text?.toInt(),
                filter.minPower.value?.text?.toFloat()
            )
        }
        // Radius is the selected radio row's id as a Float; the cast throws if the value is not a
        // RowModel.
        return repository.fetchStations(
            northeast = northeast,
            southwest = southwest,
            radius = (filter.radio.value as RowModel).id.toFloat(),
            fuelFilters = fuelFilters,
            electricFilters = electricFilters,
            date = date,
            stationCrowded = showOnlyWithFreeSpace,
            fuelType = fuelType
        )
    }
}
