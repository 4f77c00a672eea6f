/*
 * Creates empty temp files prefixed MC_ in the given directory, with a suffix from a MIME type or
 * an extension.
 */
package app.messaging.utils

import app.messaging.files.ContentTypeProvider
import java.io.File

class TempFileCreator(
    private val directory: File,
    private val contentTypeProvider: ContentTypeProvider,
) {
    fun createTempFileForMimeType(mimeType: String?): File {
        val extension = contentTypeProvider.getExtension(mimeType)

        return createTempFile("$extension")
    }


    fun createTempFile(extension: String?): File {
        // Adds a leading dot only when missing: "jpg" becomes ".jpg", while ".jpg" stays as is.
        val suffix = if (extension?.startsWith(".") == true) extension else ".${extension}"

        return File.createTempFile("MC_", suffix, directory)
    }

}
