package cars

/**
 * A vehicle card as shown, every field already a display text.
 */
data class CarItem(
    val imageUrl: String,
    val brand: String,
    val year: String,
    val price: String,
    val model: String,
    val km: String,
)
