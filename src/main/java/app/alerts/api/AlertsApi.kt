/*
 * Declares the Retrofit calls for one user's alerts. Every path is keyed by the userId segment
 * and, for a single alert, also by alertId. Reads return DTOs. PATCH returns nothing while PUT
 * returns the stored alert, and matches are read from a sub-resource of the alert. Every function
 * is suspend, so a non-2xx response reaches the caller as an exception.
 */
package app.alerts.api

import coches.net.alerts.dto.AlertDTO
import coches.net.alerts.dto.AlertMatchesResponseDTO
import coches.net.alerts.dto.AlertUpdateDTO
import coches.net.alerts.dto.AlertsResponseDTO
import network.Headers
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import coches.net.adList.model.dto.SearchDTO
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * Retrofit endpoints for the alerts (saved searches) of a user and the ads that match them.
 */
interface AlertsApi {
    @GET("/users/{userId}/alerts")
    @Headers
    suspend fun getAlerts(@Path("userId") userId: String): AlertsResponseDTO

    @GET("/users/{userId}/alerts/{alertId}")
    @Headers
    suspend fun getAlert(@Path("userId") userId: String, @Path("alertId") alertId: String): AlertDTO

    /**
     * Returns Unit, so a caller that needs the stored alert reads it again with getAlert or uses
     * replaceAlert.
     */
    @PATCH("/users/{userId}/alerts/{alertId}")
    @Headers
    suspend fun updateAlert(
        @Path("userId") userId: String,
        @Path("alertId") alertId: String,
        @Body update: AlertUpdateDTO,
    )

    @PUT("/users/{userId}/alerts/{alertId}")
    @Headers
    suspend fun replaceAlert(
        @Path("userId") userId: String,
        @Path("alertId") alertId: String,
        @Body update: AlertUpdateDTO,
    ): AlertDTO

    @DELETE("/users/{userId}/alerts/{alertId}")
    @Headers
    suspend fun deleteAlert(@Path("userId") userId: String, @Path("alertId") alertId: String)

    /**
     * Creates an alert from a search body and returns the alert as stored.
     */
    @POST("/users/{userId}/alerts")
    @Headers
    suspend fun createAlert(@Path("userId") userId: String, @Body search: SearchDTO): AlertDTO

    /**
     * The ads that match one alert.
     */
    @GET("/users/{userId}/alerts/{alertId}/matches")
    @Headers
    suspend fun getAlertMatches(@Path("userId") userId: String, @Path("alertId") alertId: String): AlertMatchesResponseDTO
}
