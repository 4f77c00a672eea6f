package app.cards

/**
 * A small ad card of the home carousels (seen, new and favorite ads): the ad id, its title, the
 * price as shown, a line under the title and its pictures, the first one on the card.
 */
data class MicroCardModel(
    val id: String,
    val title: String,
    val price: String,
    val subtitle: String? = null,
    val images: List<String>? = null,
) {
    val imageUrl: String? get() = images?.firstOrNull()
}
