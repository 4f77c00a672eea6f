package tracking

import java.net.URLEncoder

/**
 * Event properties are sent without their null values.
 */
object EventParams {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <V : Any> of(params: Map<String, V?>): Map<String, V> = params.filterValues { it != null } as Map<String, V>
}

/** The value URL-encoded, as it goes into a key=value property. */
fun String.encoded(): String = URLEncoder.encode(this, "UTF-8")

/** Each value URL-encoded, as the analytics backend takes them. */
fun Map<String, String>.encodeToAnalytics(): Map<String, String> = mapValues { it.value.encoded() }
