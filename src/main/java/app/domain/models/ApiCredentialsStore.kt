package app.domain.models

import app.filter.state.Deferred
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import kotlin.coroutines.cancellation.CancellationException

/** A secure reservation of an ad, and the page where it is paid. */
data class Reservation(val id: String, val adId: String, val paymentUrl: String? = null)

/** Whether the buyer confirmed the email of a reservation; [reservationId] is null until then. */
data class EmailConfirmation(val reservationId: String?, val confirmed: Boolean = reservationId != null)

/** The page that takes the payment of a reservation. */
data class PaymentPage(val url: String)

data class ReservationRequest(val adId: String)

data class ExternalReferenceRequest(val reference: String)

/** The backend's reservation endpoints. */
interface ApiCredentialsSource {
    @POST("reservations")
    suspend fun createReservation(@Body request: ReservationRequest): Reservation

    @GET("reservations/{id}/email-confirmation")
    suspend fun checkEmailConfirmed(@Path("id") reservationId: String): EmailConfirmation

    @POST("reservations/{id}/payment")
    suspend fun startPayment(@Path("id") reservationId: String): PaymentPage

    @POST("reservations/{id}/do-not-pay")
    suspend fun doNotPayReservation(@Path("id") reservationId: String)

    @POST("reservations/{id}/reject")
    suspend fun rejectReservation(@Path("id") reservationId: String)

    @POST("reservations/external-reference")
    suspend fun sendExternalReference(@Body request: ExternalReferenceRequest)
}

/**
 * The secure reservation of an ad: starting it, the buyer's email confirmation, the payment page,
 * and declining or rejecting it. Each call answers with its result or the error that stopped it.
 */
class ApiCredentialsStore(private val source: ApiCredentialsSource) {

    suspend fun createReservation(adId: String): Deferred<Reservation, Throwable> =
        call { source.createReservation(ReservationRequest(adId)) }

    suspend fun checkEmailConfirmed(reservationId: String): Deferred<EmailConfirmation, Throwable> =
        call { source.checkEmailConfirmed(reservationId) }

    /** The url of the page that takes the payment. */
    suspend fun startPayment(reservationId: String): Deferred<String, Throwable> =
        call { source.startPayment(reservationId).url }

    suspend fun doNotPayReservation(reservationId: String): Deferred<Unit, Throwable> =
        call { source.doNotPayReservation(reservationId) }

    suspend fun rejectReservation(reservationId: String): Deferred<Unit, Throwable> =
        call { source.rejectReservation(reservationId) }

    suspend fun sendExternalReference(reference: String): Deferred<Unit, Throwable> =
        call { source.sendExternalReference(ExternalReferenceRequest(reference)) }

    private inline fun <T> call(block: () -> T): Deferred<T, Throwable> =
        try {
            Deferred.Success(block())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Deferred.Failure(e)
        }
}
