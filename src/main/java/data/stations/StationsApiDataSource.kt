/*
 * Wraps the backend's stations call in a Deferred result, so callers get either the station list
 * or a DataSourceError rather than an exception.
 */
package data.stations

import app.filter.state.Deferred
import com.fenlelia.motor.mobilityServices.dto.stations.ElectricStationRequestDTO
import com.fenlelia.motor.mobilityServices.dto.stations.FuelStationRequestDTO
import com.fenlelia.motor.mobilityServices.dto.stations.StationsApi
import com.fenlelia.motor.mobilityServices.dto.stations.StationsRequestDTO
import com.google.android.gms.maps.model.LatLng
import station.Station

/**
 * Asks the mobility backend for the stations inside the map bounds; a failed call gives
 * NetworkError.
 */
class StationsApiDataSource(private val api: StationsApi) {

    /**
     * Flattens the two corner points into the request's four coordinates, north-east latitude and
     * longitude first, and passes every filter and flag on unchanged; null filters go through as
     * null.
     */
    suspend fun getStations(
        northeast: LatLng,
        southwest: LatLng,
        radius: Float,
        fuelFilters: FuelStationRequestDTO?,
        electricFilters: ElectricStationRequestDTO?,
        date: String,
        stationCrowded: Boolean,
        stationType: String
    ): Deferred<List<Station>, DataSourceError> = try {
        Deferred.Success(
            api.getStations(
                StationsRequestDTO(
                    northeast.latitude, northeast.longitude, southwest.latitude, southwest.longitude,
                    radius, fuelFilters, electricFilters, date, stationCrowded, stationType
                )
            )
        )
    } catch (e: Exception) {
        // Any exception, from the network or from reading the reply, ends here as the same
        // NetworkError.
        Deferred.Failure(DataSourceError.NetworkError.INSTANCE)
    }
}
