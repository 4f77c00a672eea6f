/*
 * Builds the upload request for one image. A new instance is made per upload with the ad
 * identifier, and it reads the Retrofit service from the repository. It is invoked as a
 * two-argument function with the user id and resized bytes, and wraps the bytes as a JPEG
 * multipart part named file with filename image.jpeg. It sends that part to the endpoint matching
 * the identifier's kind.
 */
package app.imageupload

import app.users.AdIdentifier
import io.reactivex.rxjava3.core.Single
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

internal class ImageUploadFunction(
    private val adId: AdIdentifier,
    private val repository: ImageRepositoryImpl
) : Function2<String, ByteArray, Single<ImageDTO>> {

    override fun invoke(userId: String, image: ByteArray): Single<ImageDTO> {
        // The bytes are always labelled JPEG, whatever format the resizer produced.
        val mediaType = "image/jpeg".toMediaType()
        val length = image.size
        // toRequestBody checks the byte range before the whole array is sent as the request body
        val multipartImage = MultipartBody.Part.createFormData(
            "file",
            "image.jpeg",
            image.toRequestBody(mediaType, 0, length)
        )
        // Only a DraftId goes to the draft endpoint, and every other AdIdentifier kind uses the ad
        // endpoint.
        return when (adId) {
            is AdIdentifier.DraftId -> {
                repository.service.uploadDraftImage(
                    userId = userId,
                    adId = adId.identifier,
                    file = multipartImage
                )
            }
            else -> {
                repository.service.uploadAdImage(
                    userId = userId,
                    adId = adId.identifier,
                    file = multipartImage
                )
            }
        }
    }
}
