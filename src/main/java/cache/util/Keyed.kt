package cache.util

/** An entry of a keyed store. */
interface Keyed {
    val key: String
}
