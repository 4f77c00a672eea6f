/*
 * Maps a list to its item count, so three items give 3.
 */
package k8

import ce.BadgeRepository
import io.reactivex.rxjava3.functions.Function

/** The number of badges. */
class BadgeCountMapper(private val badgeRepository: BadgeRepository) : Function<List<Any>, Int> {
    override fun apply(t: List<Any>): Int = t.size
}
