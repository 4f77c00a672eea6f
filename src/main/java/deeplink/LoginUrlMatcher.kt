package deeplink

import java.net.URI

/** Matches the login deep link (`/app/login`). */
object LoginUrlMatcher : UriMatcher() {

  /**
   * This is a prefix match, so any path starting with /app/login, such as /app/login/x, matches.
   */
  override fun match(uri: URI): OnPhotoCallback? =
    if (uri.path.startsWith("/app/login")) OnPhotoCallback.Login else null
}
