/*
 * Value-equal cache key combining an image page, an optional locale and an image source.
 */
package app.cache.key

import app.image.ImagePage
import app.image.ImageSource

data class CacheKey(val page: ImagePage, val locale: String?, val source: ImageSource) : BaseCacheKey()
