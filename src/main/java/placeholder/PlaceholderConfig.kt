package placeholder

/**
 * The image shown where an item's picture is missing or loading.
 */
fun interface PlaceholderConfig {
    fun placeholderResourceId(): Int
}
