package ad.detail

import app.filter.state.AdLabel
import app.ui.AdCallbackData
import model.AdFeatures
import model.PriceAssessment
import model.PriceCategory
import model.SellerInfo

/**
 * What the gallery header of an ad shows: photos, title, prices and the badges over them. It is
 * built from the ad detail, or from the list item while the detail loads.
 */
data class GalleryViewState(
    val title: String?,
    val date: String,
    val images: List<String>,
    val price: String,
    val priceCategory: PriceCategory?,
    val monthlyPrice: MonthlyPrice?,
    val priceDrop: String?,
    val age: Age?,
    val hasDiscount: Boolean,
    val isReserved: Boolean,
    val isFeatured: Boolean,
    val sellerInfo: SellerInfo?,
    val callbackData: AdCallbackData?,
    val priceAssessment: PriceAssessment?,
    val hasVideo: Boolean,
    val features: AdFeatures?,
    val label: AdLabel?,
    val renting: Renting? = null,
    val rentingOffer: RentingOffer? = null,
) {
    /** When the ad was published, as text. */
    val time: String get() = date

    /** The gallery's video, if the ad has one. */
    val video: AdCallbackData? get() = callbackData

    val isNew: Boolean get() = features?.isNew == true

    val isKm0: Boolean get() = features?.isKm0 == true

    val isRenting: Boolean get() = features?.isRenting == true

    val hasStock: Boolean get() = features?.hasStock == true

    /** The photo pages of the gallery. */
    val pages: List<String> get() = images

    /** A financed price, with its monthly fee when known. */
    data class MonthlyPrice(val price: String, val monthly: String?)

    data class Age(val hasAge: Boolean, val age: String, val months: String)

    /** A renting offer: whether the vehicle is "NEW" or "USED", and its monthly fees by term. */
    data class Renting(val condition: String?, val prices: List<RentingFee>?)

    data class RentingFee(val months: Int, val kilometers: Int, val monthlyFee: String)

    data class RentingOffer(val price: String?)
}
