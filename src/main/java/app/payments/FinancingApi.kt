/*
 * Declares Retrofit suspend calls for financing: an ad's terms, a loan simulation that posts a
 * LoanRequest, and a loan by its request id.
 */
package app.payments

import app.domain.models.LoanFdaResponse
import coches.net.adDetail.model.dto.detail.TermsDTO
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import user.LoanRequest

/** The backend's financing endpoints: an ad's offer, loan simulations and loan requests. */
interface FinancingApi {
    /**
     * entry defaults to null, which sends no entry query parameter.
     */
    @GET("financing/ads/{adId}/terms")
    suspend fun getTerms(@Path("adId") adId: String, @Query("entry") entry: Int? = null): TermsDTO

    @POST("financing/simulations")
    suspend fun simulateLoan(@Body loanRequest: LoanRequest): TermsDTO

    @GET("financing/loans/{id}")
    suspend fun getLoan(@Path("id") loanRequestId: String): LoanFdaResponse
}
