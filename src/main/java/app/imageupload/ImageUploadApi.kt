package app.imageupload

import It.l_2
import It.o_2
import It.q_2
import It.s_2
import ws.z_2

/**
 * Both endpoints take one multipart file part and return the uploaded image as an ImageDTO.
 */
interface ImageUploadApi {
    @l_2
    @o_2("/ad-publisher/users/{userId}/ads/{adId}/images")
    fun uploadAdImage(
        @s_2("userId") userId: String,
        @s_2("adId") adId: String,
        @q_2 file: z_2.c_2
    ): gr.o_2<ImageDTO>

    /**
     * Here the adId parameter carries the draft id, which fills the {draftId} path segment.
     */
    @l_2
    @o_2("/ad-publisher/users/{userId}/drafts/{draftId}/images")
    fun uploadDraftImage(
        @s_2("userId") userId: String,
        @s_2("draftId") adId: String,
        @q_2 file: z_2.c_2
    ): gr.o_2<ImageDTO>
}
