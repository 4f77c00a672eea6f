/*
 * Declares coroutine Retrofit endpoints on the same draft paths, used to fetch a draft, replace it
 * and publish the phone-verified draft. A suspend call runs its request when invoked and throws on
 * failure instead of returning an error value. That is why SetDraftByIdSuspendLambda wraps each
 * call in try/catch.
 */
package calvovia.drafts.impl

import com.fenlelia.motor.calvovia.drafts.DraftDTO
import network.Authenticated
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Headers
import retrofit2.http.PUT
import retrofit2.http.Path

interface DraftSuspendApi {
    @GET("/ad-publisher/motorbikes/users/{userId}/drafts/{draftId}")
    @Headers("Content-Type: application/json")
    @Authenticated
    suspend fun getDraft(
        @Path("userId") userId: String,
        @Path("draftId") draftId: String
    ): DraftDTO

    /**
     * Returns Unit, so any response body is discarded.
     */
    @Headers("Content-Type: application/json")
    @PUT("/ad-publisher/motorbikes/users/{userId}/drafts/{draftId}")
    @Authenticated
    suspend fun updateDraft(
        @Path("userId") userId: String,
        @Path("draftId") draftId: String,
        @Body draftDTO: DraftDTO
    )

    /** Publishes the user's draft that waited for the phone, verified with that SMS code. */
    @Headers("Content-Type: application/json")
    @POST("/ad-publisher/motorbikes/users/{userId}/drafts/verified-phone")
    @Authenticated
    suspend fun publishVerifiedPhoneDraft(
        @Path("userId") userId: String,
        @Body body: Map<String, String>
    )
}
