/*
 * Unwraps a CacheItem to its content; other input fails the cast.
 */
package cache.util

import jr.h_2

object ValueExtractor : h_2<Any?, Any?> {
    override fun apply(o: Any?): Any? {
        val item = o as ItemCache.CacheItem<*>
        return item.content
    }
}
