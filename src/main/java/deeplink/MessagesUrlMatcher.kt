package deeplink

import okhttp3.HttpUrl

/** Matches the messages deep link (`mensajes.aspx`). */
object MessagesUrlMatcher : ContactDelegate() {

  /**
   * The segment may appear anywhere in the path, and the comparison is exact and case-sensitive.
   */
  override fun match(url: HttpUrl): OnPhotoCallback? =
    if (url.pathSegments.contains("mensajes.aspx")) OnPhotoCallback.Messages else null
}
