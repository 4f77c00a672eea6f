package params

/** The map without its null values, as event properties are sent. */
@Suppress("UNCHECKED_CAST")
fun <K, V : Any> Map<K, V?>.withoutNullValues(): Map<K, V> = filterValues { it != null } as Map<K, V>
