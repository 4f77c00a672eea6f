/*
 * Fetches stations from StationsApiDataSource and keeps the last successful list, so getStation
 * can find a station by id without a new request. A failed fetch leaves the previous list in
 * place, and clear empties it.
 */
package app.station.repository

import app.filter.state.Deferred
import com.fenlelia.motor.mobilityServices.dto.stations.ElectricStationRequestDTO
import com.fenlelia.motor.mobilityServices.dto.stations.FuelStationRequestDTO
import com.google.android.gms.maps.model.LatLng
import data.stations.DataSourceError
import data.stations.StationsApiDataSource
import station.Station

/**
 * Stations from the backend; the last list fetched is kept until it is cleared.
 */
class RemoteConfigSource(private val dataSource: StationsApiDataSource) {

    /**
     * The setter is private, so only a successful fetch and clear change the list.
     */
    var lastStations: List<Station> = emptyList()
        private set

    suspend fun fetchStations(
        northeast: LatLng,
        southwest: LatLng,
        radius: Float,
        fuelFilters: FuelStationRequestDTO?,
        electricFilters: ElectricStationRequestDTO?,
        date: String,
        stationCrowded: Boolean,
        fuelType: String
    ): Deferred<List<Station>, DataSourceError> {
        val result = dataSource.getStations(northeast, southwest, radius, fuelFilters, electricFilters, date, stationCrowded, fuelType)
        // Only a Success replaces the list. If fetch A succeeds and fetch B fails, lastStations
        // still holds A's stations.
        if (result is Deferred.Success) lastStations = result.value
        return result
    }

    /**
     * Returns the first station with a matching id. It gives null for an id not in the last list,
     * or after clear.
     */
    fun getStation(stationId: String): Station? = lastStations.firstOrNull { it.stationId == stationId }

    fun clear() {
        lastStations = emptyList()
    }
}
