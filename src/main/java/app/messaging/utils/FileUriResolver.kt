/*
 * Resolves a file to a FileProvider content URI, falling back to a plain file URI when the
 * provider refuses it.
 */
package app.messaging.utils

import android.app.Activity
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File
import timber.log.Timber

class FileUriResolver {
    fun resolveFileUri(
        context: Activity,
        authority: String,
        file: File,
    ): Uri {
        return try {
            FileProvider.getUriForFile(context, authority, file)
        } catch (iae: IllegalArgumentException) {
            Timber.tag("MESSAGING_TAG")
            Timber.w(iae, "Failed to get URI for file using FileProvider")
            // FileProvider throws here when the file lies outside its configured paths or the
            // authority is unknown.
            Uri.fromFile(file)
        }
    }
}
