package adlist

/** One ad of a horizontal list of ads, with its texts ready to show. */
data class AdListItem(
    val id: Int,
    val index: Int,
    val title: String,
    val km: String,
    val prices: String,
    val photo: String,
    val year: String,
    val fuelType: String?,
    val cuotaLabel: String?,
    val tradeType: String?,
    val publicationDate: String?,
)
