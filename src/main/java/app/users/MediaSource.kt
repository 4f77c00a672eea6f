/*
 * Models media as a remote URL or a local content URI, whose upload state withState replaces by
 * copying.
 */
package app.users

sealed class MediaSource(open val uri: String) {

    data class Remote(val url: String) : MediaSource(url)

    data class Local(
        val contentUri: String,
        val state: UploadState = UploadState.UPLOADING
    ) : MediaSource(contentUri) {
        fun withState(new: UploadState) = copy(state = new)
    }
}
