package network

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Sends a contact request (a lead) to the seller of an ad.
 */
interface ContactApi {
    @POST("ads/{adId}/contact")
    @Headers
    suspend fun sendContact(@Path("adId") adId: String, @Body request: ContactRequestDTO)
}

data class ContactRequestDTO(
    val name: String,
    val email: String,
    val phone: String?,
    val message: String,
)
