package trust.cache

import java.util.UUID

/** Where a value is fetched from when no cache holds it. */
interface RemoteDataSource<K, V> {
    fun fetch(key: K, requestId: String, failure: (Exception) -> Unit, success: (V) -> Unit)
}

/** A local copy of values, by key. */
interface DataSourceCache<K, V> {
    fun get(key: K): V?
    fun put(key: K, value: V)
    fun invalidate(key: K)
}

/**
 * Answers from the first cache that holds a valid value, else from [remoteSource], whose answer is
 * then kept in every cache.
 */
class CachedDataSource<K, V> {

    lateinit var remoteSource: RemoteDataSource<K, V>

    /** The caches, in the order they are asked. */
    val answerLinks = mutableListOf<DataSourceCache<K, V>>()

    fun addCache(cache: DataSourceCache<K, V>) {
        answerLinks += cache
    }

    /** Returns the id of the request, which names it in logs. */
    fun request(key: K, failure: (Exception) -> Unit, success: (V) -> Unit): String {
        val requestId = UUID.randomUUID().toString()
        val cached = answerLinks.firstNotNullOfOrNull { it.get(key) }
        if (cached != null) {
            success(cached)
        } else {
            remoteSource.fetch(key, requestId, failure) { value ->
                answerLinks.forEach { it.put(key, value) }
                success(value)
            }
        }
        return requestId
    }
}
