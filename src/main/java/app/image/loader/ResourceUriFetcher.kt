/*
 * Rewrites android.resource URIs of the form package/type/name into package/numeric-id form by
 * looking the name up in that package's resources. Any other URI yields null.
 */
package app.image.loader

import android.net.Uri
import app.ads.OnPhotoCallback
import request.DetailKeywordsTarget

class ResourceUriFetcher : Fetcher<Uri> {
    override fun fetch(data: Uri, options: DetailKeywordsTarget): Uri? {
        if (data.scheme != "android.resource") return null
        val authority = data.authority
        if (authority == null || authority.isBlank() || data.pathSegments.size != 2) return null

        val pm = options.context.packageManager
        var str = data.authority
        if (str == null) {
            str = ""
        }
        // Throws if no installed package matches the authority.
        val resourcesForApplication = pm.getResourcesForApplication(str)
        val pathSegments = data.pathSegments
        val identifier = resourcesForApplication.getIdentifier(pathSegments[1], pathSegments[0], str)
        if (identifier == 0) {
            throw IllegalStateException(OnPhotoCallback.describe(data, "Invalid android.resource URI: ").toString())
        }
        return Uri.parse("android.resource://" + str + '/' + identifier)
    }
}
