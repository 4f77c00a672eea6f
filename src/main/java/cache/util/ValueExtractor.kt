package cache.util

import io.reactivex.rxjava3.functions.Function

object ValueExtractor : Function<Any, Any> {
    override fun apply(o: Any): Any {
        // Null or non-CacheItem input makes this cast throw.
        val item = o as ItemCache.CacheItem<*>
        return item.content!!
    }
}
