/*
 * Fetches fuel or electric stations for the filter currently stored. invoke centres the search on
 * one point by passing the same location as both corners. It stamps today's ISO date, passes the
 * current station type id as fuelType, and turns any failure into an empty list. fetchStations
 * reads the filter itself and builds request filters that match its station type before calling
 * the repository, whose Deferred result it returns unchanged.
 */
package app.station

import app.filter.state.Deferred
import app.filter.state.getOrDefault
import java.time.LocalDate
import app.station.repository.RemoteConfigSource
import com.fenlelia.motor.mobilityServices.dto.stations.ElectricStationRequestDTO
import com.fenlelia.motor.mobilityServices.dto.stations.FuelStationRequestDTO
import com.google.android.gms.maps.model.LatLng
import data.stations.DataSourceError
import station.Station

class FetchStationsUseCase(
    val repository: RemoteConfigSource,
    val getCurrentGasStationFilterUseCase: GetCurrentGasStationFilterUseCase
) {
    /**
     * The stations around [location] with the filter in use, for today; none when the request fails.
     */
    suspend operator fun invoke(location: LatLng, showOnlyWithFreeSpace: Boolean): List<Station> =
        fetchStations(
            location, location, LocalDate.now().toString(), showOnlyWithFreeSpace,
            getCurrentGasStationFilterUseCase.repository.getCurrentFilter().stationType.id
        ).getOrDefault(emptyList())

    @Suppress("MagicNumber")
    suspend fun fetchStations(
        northeast: LatLng,
        southwest: LatLng,
        date: String,
        showOnlyWithFreeSpace: Boolean,
        fuelType: String
    ): Deferred<List<Station>, DataSourceError> {
        // This read is separate from the read in invoke. The filter is not passed in, so whatever
        // the store holds at this moment decides the request.
        val filter = getCurrentGasStationFilterUseCase.repository.getCurrentFilter()
        var fuelFilters: FuelStationRequestDTO? = null
        // Only FUEL_STATION gets fuel filters and only ELECTRIC_STATION gets electric ones; any
        // other type id sends both as null.
        if (filter.stationType.id == "FUEL_STATION") {
            // Segment id maps to a tri-state: low cost true, estandar false, anything else or no
            // segment null.
            val gassolineType = when (filter.gasStationType.value?.id) {
                "low cost" -> true
                "estandar" -> false
                else -> null
            }
            // An empty fuel type value is sent as null, the same as no selection.
            fuelFilters = FuelStationRequestDTO(
                gassolineType,
                filter.fuelType.value?.value?.takeUnless { it.isEmpty() }
            )
        }

        var electricFilters: ElectricStationRequestDTO? = null
        if (filter.stationType.id == "ELECTRIC_STATION") {
            // Empty location-type and connector values are dropped, so values "A" and "" send
            // listOf("A"). An unset list stays null rather than becoming empty. Minimum chargers
            // and power are converted to Int and Float.
            electricFilters = ElectricStationRequestDTO(
                filter.locationTypes.value
                    ?.filter { it.value.isNotEmpty() }
                    ?.map { it.value },
                filter.typeConnectors.value
                    ?.filter { it.value.isNotEmpty() }
                    ?.map { it.value },
                filter.minChargers.value?.value?.toInt(),
                filter.minPower.value?.value?.toFloat()
            )
        }
        // Radius is the selected radio value as a Float; the !! throws if no radius is selected.
        return repository.fetchStations(
            northeast = northeast,
            southwest = southwest,
            radius = filter.radio.value!!.value.toFloat(),
            fuelFilters = fuelFilters,
            electricFilters = electricFilters,
            date = date,
            stationCrowded = showOnlyWithFreeSpace,
            fuelType = fuelType
        )
    }
}
