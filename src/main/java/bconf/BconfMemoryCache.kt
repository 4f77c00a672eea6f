/*
 * Holds the in-memory bconf, which is a NoSuchElementException error until a value is set.
 */
package bconf

import app.filter.state.BadgeConfig
import io.reactivex.rxjava3.core.Single
import java.util.NoSuchElementException

class BconfMemoryCache {
  var bconf: Single<BadgeConfig> = Single.error(NoSuchElementException())
}
