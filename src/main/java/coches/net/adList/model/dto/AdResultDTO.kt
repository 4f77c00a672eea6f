/*
 * Holds one listed ad as the search returns it, with price, photos, warranty and location as
 * nested types. Only id, title and price have no default.
 */
package coches.net.adList.model.dto

/**
 * One ad of the listing results.
 */
data class AdResultDTO(
    val id: String,
    val title: String,
    val price: PriceDTO,
    val isProfessional: Boolean = false,
    val km: Int? = null,
    val year: Int? = null,
    val fuelType: String? = null,
    val media: List<MediaDTO>? = null,
    val date: String? = null,
    val originalDate: String? = null,
    val warranty: WarrantyDTO? = null,
    val location: LocationDTO = LocationDTO(),
    val description: String? = null,
    val isSold: Boolean = false,
) {
    /**
     * amount defaults to 0 when absent, while discount and the tax fields stay null when unknown.
     */
    data class PriceDTO(
        val amount: Int = 0,
        val discount: Int? = null,
        val taxTypeId: Int? = null,
        val taxIncluded: Boolean? = null,
    )

    data class MediaDTO(val url: String)

    data class WarrantyDTO(val months: Int? = null, val text: String? = null)

    /**
     * Defaults to no provinces and no name, so an ad's location is never null.
     */
    data class LocationDTO(
        val provinceIds: List<Int> = emptyList(),
        val provinceName: String? = null,
        val km: Int? = null,
    )
}
