package contact.presenter

import network.Headers
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Asks the seller of an ad to call the user back.
 */
interface PhoneContactApi {
    @POST("ads/{adId}/contact/phone")
    @Headers
    suspend fun requestCall(@Path("adId") adId: String, @Body request: PhoneContactRequestDTO)
}

data class PhoneContactRequestDTO(val phone: String)
