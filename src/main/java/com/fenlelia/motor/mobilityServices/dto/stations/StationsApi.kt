package com.fenlelia.motor.mobilityServices.dto.stations

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import station.Station
import suggest.Suggestion

/**
 * The mobility backend: stations in an area, and place suggestions for a text.
 */
interface StationsApi {
    @POST("mobility/stations")
    suspend fun getStations(@Body request: StationsRequestDTO): List<Station>

    @GET("mobility/suggestions")
    suspend fun getSuggestions(
        @Query("text") text: String,
        @Query("types") types: String?,
        @Query("results") results: Int
    ): List<Suggestion>
}
