/*
 * Declares Retrofit endpoints that return RxJava types, used to read, delete, replace and publish
 * one user's motorbike draft and to fetch the ongoing draft. Every path carries the user id, and
 * all calls except the ongoing-draft one also carry the draft id. Each call is marked
 * @Authenticated and sends a JSON content type. Single and Completable are cold, so no request is
 * made until a caller subscribes.
 */
package calvovia.drafts.impl

import com.fenlelia.motor.calvovia.drafts.DraftDTO
import com.fenlelia.motor.calvovia.drafts.DraftPublishedDTO
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import network.Authenticated
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface DraftRxApi {

    @GET("/ad-publisher/motorbikes/users/{userId}/drafts/{draftId}")
    @Headers("Content-Type: application/json")
    @Authenticated
    fun getDraft(
        @Path("userId") userId: String,
        @Path("draftId") draftId: String,
    ): Single<DraftDTO>

    /**
     * Completes on a successful response, and no response body is read.
     */
    @DELETE("/ad-publisher/motorbikes/users/{userId}/drafts/{draftId}")
    @Headers("Content-Type: application/json")
    @Authenticated
    fun deleteDraft(
        @Path("userId") userId: String,
        @Path("draftId") draftId: String,
    ): Completable

    /**
     * Sent as a POST with no body, unlike getDraft's GET, and the response is decoded as a
     * DraftDTO.
     */
    @Headers("Content-Type: application/json")
    @POST("/ad-publisher/motorbikes/users/{userId}/drafts/ongoing")
    @Authenticated
    fun getOngoingDraft(
        @Path("userId") userId: String
    ): Single<DraftDTO>

    /**
     * Sends the whole DraftDTO as the JSON body and emits the draft that the server returns.
     */
    @Headers("Content-Type: application/json")
    @PUT("/ad-publisher/motorbikes/users/{userId}/drafts/{draftId}")
    @Authenticated
    fun updateDraft(
        @Path("userId") userId: String,
        @Path("draftId") draftId: String,
        @Body draftDTO: DraftDTO,
    ): Single<DraftDTO>

    /**
     * Also sends the full draft body, but decodes a DraftPublishedDTO instead of a DraftDTO.
     */
    @Headers("Content-Type: application/json")
    @POST("/ad-publisher/motorbikes/users/{userId}/drafts/{draftId}/publish")
    @Authenticated
    fun publishDraft(
        @Path("userId") userId: String,
        @Path("draftId") draftId: String,
        @Body draftDTO: DraftDTO,
    ): Single<DraftPublishedDTO>

}
