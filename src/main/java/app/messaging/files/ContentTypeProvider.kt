package app.messaging.files

import android.webkit.MimeTypeMap

/**
 * File extensions for the content types of chat attachments.
 */
class ContentTypeProvider {
    /**
     * The extension of a MIME type, e.g. "jpg" for "image/jpeg"; null when the type is unknown.
     */
    fun getExtension(mimeType: String?): String? =
        MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
}
