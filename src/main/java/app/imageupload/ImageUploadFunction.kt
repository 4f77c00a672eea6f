package app.imageupload

import app.users.AdIdentifier
import gr.o_2
import ws.F_2
import ws.y_2
import ws.z_2

internal class ImageUploadFunction(
    private val adId: AdIdentifier,
    private val repository: ImageRepositoryImpl
) : Function2<String, ByteArray, o_2<ImageDTO>> {

    override fun invoke(userId: String, image: ByteArray): o_2<ImageDTO> {
        // Every upload is labelled image/jpeg and named image.jpeg, whatever the bytes hold.
        val mediaType = y_2.a_2.b("image/jpeg")
        val length = image.size
        // Checks the byte range before the whole array is sent as the request body
        xs.c_2.c(image.size, 0, length)
        val multipartImage = z_2.c_2.a_2.a(
            "file",
            "image.jpeg",
            F_2(length, 0, mediaType, image)
        )
        // Only DraftId goes to the drafts endpoint; every other AdIdentifier uses the ads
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
