/*
 * Declares the Retrofit endpoints of the instant offer backend and the JSON shapes they exchange.
 * An offer is created first with createOffer. The offerId it returns is then the path key for
 * listing dealers by zip code, booking an appointment and sending the vehicle's plate and version.
 * The dealer list comes back as a Single of the decoded body, while the booking and vehicle calls
 * return a Completable that only reports success or failure. Every endpoint is marked
 * @Authenticated.
 */
package com.fenlelia.motor.talrador

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import network.Authenticated
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** The instant offer backend: offers for a vehicle, the dealers that take it, appointments. */
interface TalraDorApi {
    @POST("/instant-offer/offers")
    @Authenticated
    fun createOffer(@Body request: TalraDorOfferRequestDTO): Single<TalraDorOfferDTO>

    @GET("/instant-offer/offers/{offerId}/dealers")
    @Authenticated
    fun getDealers(@Path("offerId") offerId: String, @Query("zipCode") zipCode: String): Single<List<TalraDorDealerDTO>>

    @POST("/instant-offer/offers/{offerId}/appointments")
    @Authenticated
    fun confirmAppointment(@Path("offerId") offerId: String, @Body request: AppointmentRequestDTO): Completable

    @POST("/instant-offer/offers/{offerId}/vehicle")
    @Authenticated
    fun submitVehicle(@Path("offerId") offerId: String, @Body request: VehicleRequestDTO): Completable
}

/**
 * The vehicle goes out as a map of field names to string values, and email, phone and zipCode may
 * be sent as null.
 */
data class TalraDorOfferRequestDTO(
    val vehicle: Map<String, String>,
    val email: String?,
    val phone: String?,
    val zipCode: String?,
    val withPrice: Boolean,
)

/** offerId is null when no offer can be made for the vehicle. */
data class TalraDorOfferDTO(
    val offerId: String? = null,
    val adId: String? = null,
    val price: Int? = null,
)

/**
 * The repository turns each entry into a Dealer: online set to true, or a missing latitude or
 * longitude, makes it a remote dealer.
 */
data class TalraDorDealerDTO(
    val id: String,
    val name: String,
    val address: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val recommended: Boolean = false,
    val online: Boolean = false,
    val dates: List<AppointmentDateDTO> = emptyList(),
)

data class AppointmentDateDTO(val label: String, val value: String, val slots: List<AppointmentSlotDTO> = emptyList())

data class AppointmentSlotDTO(val label: String, val value: String)

data class AppointmentRequestDTO(val dealerId: String, val date: String, val slot: String, val online: Boolean)

data class VehicleRequestDTO(val plate: String, val versionId: String?)
