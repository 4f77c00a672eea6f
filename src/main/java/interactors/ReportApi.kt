package interactors

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/** A reason an ad can be reported for, as the backend lists it. */
data class ReportReasonDto(
    val id: Int,
    val name: String,
    val fieldsMandatory: Boolean,
    val onlyComments: Boolean,
)

/** What the user reports about an ad: the reason, the contact data and the comment. */
data class ReportRequestDto(
    val reportId: Int,
    val email: String?,
    val name: String?,
    val comment: String?,
    val tosAccepted: Boolean?,
)

/** The backend's endpoints for reporting an error in an ad, or a complaint about its seller. */
interface ReportApi {
    @GET("ads/{adId}/report-reasons")
    fun getReasons(@Path("adId") adId: String): Single<List<ReportReasonDto>>

    @POST("ads/{adId}/reports")
    fun sendReport(@Path("adId") adId: String, @Body report: ReportRequestDto): Completable

    @POST("ads/{adId}/complaints")
    fun sendComplaint(@Path("adId") adId: String, @Body report: ReportRequestDto): Completable
}
