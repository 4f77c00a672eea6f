/*
 * Turns a URI into a File when it has no scheme or the file scheme and an absolute path with at
 * least one segment. Excluded URIs and every other URI yield null.
 */
package app.image.loader

import android.net.Uri
import bitmap.BitmapConfigs
import request.DetailKeywordsTarget
import java.io.File

class FileUriFetcher : Fetcher<Uri> {
    override fun fetch(data: Uri, options: DetailKeywordsTarget): File? {
        if (BitmapConfigs.isExcludedUri(data)) return null
        val scheme = data.scheme
        if (scheme != null && scheme != "file") return null
        if (!(data.path ?: "").startsWith('/') || data.pathSegments.firstOrNull() == null) return null
        // File URIs use the decoded path, while scheme-less ones use the whole URI string as the
        // file name.
        return if (data.scheme == "file") {
            data.path?.let { File(it) }
        } else {
            File(data.toString())
        }
    }
}
