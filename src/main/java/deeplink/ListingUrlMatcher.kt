/*
 * Recognises listing URLs by path segment: Default.aspx or Listado_anuncios.aspx anywhere in the
 * path yields Listing, otherwise null.
 */
package deeplink

import okhttp3.HttpUrl

/** Matches listing URLs (`Listado_anuncios.aspx` / `Default.aspx`). */
object ListingUrlMatcher : ContactDelegate() {

  override fun match(url: HttpUrl): OnPhotoCallback? {
    val segments = url.pathSegments
    return if ("Default.aspx" in segments || "Listado_anuncios.aspx" in segments) {
      OnPhotoCallback.Listing
    } else {
      null
    }
  }
}
