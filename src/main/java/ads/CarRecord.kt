package ads

/**
 * A vehicle of a price range: its id, title, from/to prices and year, with an optional picture,
 * subtitle, favourite mark and badge.
 */
data class CarRecord(
    val externalId: String,
    val title: String,
    val priceFrom: Int,
    val priceTo: Int,
    val year: Int,
    val imageUrl: String?,
    val subtitle: String?,
    val isFavorite: Boolean,
    val badge: String?,
)
