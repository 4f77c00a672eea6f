package cache

/** Keys of the ads cache. */
object AdCacheKeys {
    const val myAds = "myAds"
}
