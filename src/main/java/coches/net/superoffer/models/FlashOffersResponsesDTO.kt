package coches.net.superoffer.models

/**
 * The flash offers on new vehicles the backend lists.
 */
data class FlashOffersResponsesDTO(
    val ads: List<FlashOfferDTO>
)

/**
 * One flash offer: the ad, its price now and before the offer.
 */
data class FlashOfferDTO(
    val id: Int,
    val title: String,
    val price: Int,
    val previousPrice: Int?,
    val image: String?
)
