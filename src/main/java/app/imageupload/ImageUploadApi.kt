/*
 * Declares Retrofit multipart POST endpoints that each upload one image file under the user's
 * path, one for published ads and one for drafts, both answering with an ImageDTO.
 */
package app.imageupload

import io.reactivex.rxjava3.core.Single
import okhttp3.MultipartBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

interface ImageUploadApi {
    @Multipart
    @POST("/ad-publisher/users/{userId}/ads/{adId}/images")
    fun uploadAdImage(
        @Path("userId") userId: String,
        @Path("adId") adId: String,
        @Part file: MultipartBody.Part
    ): Single<ImageDTO>

    /**
     * The Kotlin parameter is named adId but fills the draftId path segment.
     */
    @Multipart
    @POST("/ad-publisher/users/{userId}/drafts/{draftId}/images")
    fun uploadDraftImage(
        @Path("userId") userId: String,
        @Path("draftId") adId: String,
        @Part file: MultipartBody.Part
    ): Single<ImageDTO>
}
