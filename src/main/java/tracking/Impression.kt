package tracking

/**
 * An ad seen in a list, at its zero-based position.
 */
data class Impression(val adId: String, val position: Int) {
    fun toProduct(): Map<String, Any> = mapOf("product_id" to adId, "position" to position)
}
