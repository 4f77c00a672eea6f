// Stand-in for the image loader library's internal bitmap pools and memory cache (that library
// version is not served): they keep no bitmaps, they only hold their sizes.
package memorycache

/** A pool of bitmaps to reuse. */
interface BitmapPool

/** Counts the bitmaps handed out by a pool and a cache. */
class BitmapPoolTracker

/** A pool of up to maxSize bytes. */
class LruBitmapPool(val maxSize: Int, val tracker: BitmapPoolTracker) : BitmapPool

/** A pool that keeps nothing. */
class NullBitmapPool(val tracker: BitmapPoolTracker) : BitmapPool

/** The decoded images kept in memory, over a bitmap pool. */
class ImageMemoryCache(val bitmapPool: BitmapPool, val tracker: BitmapPoolTracker)
