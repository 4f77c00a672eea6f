/*
 * When run, stores keyed in the store's map under keyed.key, replacing any entry with that key.
 */
package cache.util

class CachePutTask(
    val cacheStore: DeviceStatusMapper,
    val keyed: Keyed
) : jr.a_2 {
    override fun run() {
        @Suppress("UNCHECKED_CAST")
        val cache = cacheStore.value as MutableMap<String, Keyed>
        cache[keyed.key] = keyed
    }
}
