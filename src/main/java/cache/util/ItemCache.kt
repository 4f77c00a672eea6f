/*
 * Pairs a map-backed store with CacheItem, whose key is the fixed string KEY, so each put of a
 * CacheItem overwrites one slot.
 */
package cache.util

class ItemCache<VALUE> {
    val store = DeviceStatusMapper()

    class CacheItem<VALUE>(val content: VALUE): Keyed {
        override val key = "KEY"
        // Equality and hash use only content, not the constant key.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CacheItem<*>) return false

            if (content != other.content) return false

            return true
        }

        override fun hashCode(): Int {
            return content?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "Item(content=$content)"
        }
    }

}
