package dealer

import coches.net.adDetail.model.dto.dealer.DealerInfoSchedule
import sellers.SellerProfile

/** A dealer as the ad detail shows it: its store, contact, services and opening hours. */
data class DealerInfo(
    val id: String,
    val name: String,
    val logoUrl: String? = null,
    val phone: String? = null,
    val website: String? = null,
    val description: String = "",
    val contactDetail: DealerContact = DealerContact(),
    val address: DealerAddress? = null,
    val location: DealerLocation? = null,
    val services: List<DealerService> = emptyList(),
    val schedules: DealerInfoSchedule? = null,
    val storeImages: List<String> = emptyList(),
    val shops: List<DealerShop>? = null,
    /** Some of the dealer's ads, and how many it has in all. */
    val ads: List<DealerAd> = emptyList(),
    val total: Int = 0,
) {
    /** What the dealer writes about itself. */
    val aboutSeller: String get() = description
}

/** The person at the dealer who answers, and how to reach them. */
data class DealerContact(
    val firstName: String = "",
    val middleName: String = "",
    val lastName: String = "",
    val phone: String? = null,
    val email: String? = null,
    val sellerProfile: SellerProfile = SellerProfile.ProfessionalSeller,
)

data class DealerAddress(
    val street: String? = null,
    val postalCode: String? = null,
    val city: String? = null,
    val province: String? = null,
)

data class DealerLocation(val latitude: Double, val longitude: Double)

data class DealerService(val id: String, val name: String, val description: String?)

/** Another store of the same dealer, with how many ads it has. */
data class DealerShop(val id: String, val name: String, val totalResults: String, val address: DealerAddress?)

/** One of the dealer's ads, as the "more from this seller" carousel shows it. */
data class DealerAd(
    val id: String,
    val title: String,
    val price: model.AdDetailPrice,
    val km: Int = 0,
    val year: Int = 0,
    val photos: List<String> = emptyList(),
    val seller: model.NamedItem? = null,
)
