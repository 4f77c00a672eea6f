/*
 * Describes one row of the ad list as plain, already formatted values, and builds such a row from
 * a favourite ad. The data class carries display strings for mileage, price and year next to
 * list-state flags, so a screen can copy a row with one flag changed instead of formatting it
 * again. The companion's factory reads a FavoriteAdItem and formats mileage and discount through
 * the mileage and price helpers. It fills every field the favourite does not supply with an empty,
 * false or null value, and leaves the trailing parameters at their defaults.
 */
package app.adlist.model

import app.details.AdDetails
import app.filter.state.AdBadge
import app.filter.state.Seller
import app.ratings.AdRating
import app.mileage.formatMileage
import app.price.formatAmount
import contact.ContactOrigin
import domain.FavoriteAdItem
import model.FuelType
import java.time.LocalDate

/**
 * One row of the ad list, with its texts ready to show and its list state (favourite, selected
 * for sharing, image preview).
 */
data class AdItem(
    val id: Int,
    val index: Int,
    val isOwned: Boolean,
    val title: String,
    val province: String,
    val fuelType: FuelType,
    val mileage: String,
    val price: String,
    val year: String,
    val trackingUrl: String?,
    val isFavorite: Boolean,
    val isSelectedForSharing: Boolean,
    val img: List<String>,
    val callbackData: String?,
    val isSold: Boolean,
    val products: List<AdBadge>,
    val seller: Seller,
    val details: AdDetails,
    val date: LocalDate?,
    val hasDiscount: Boolean,
    val highlight: String?,
    val isHighlighted: Boolean,
    val rating: AdRating,
    val contractId: String?,
    val contractInfo: String?,
    val priceBadge: String?,
    val description: String?,
    val adImages: List<String>?,
    val isPreviewShowing: Boolean,
    val currentImageIndex: Int?,
    val isImageLoading: Boolean,
    val isDealer: Boolean,
    val labelInfo: String?,
    val isCompact: Boolean = false,
    val origin: ContactOrigin? = null,
    val showEmail: Boolean = false,
    val showPhone: Boolean = false,
    val messageIds: List<String> = emptyList(),
    val alertId: Int = 0,
    val alertFilters: List<String> = emptyList(),
) {
    /**
     * Holds the factory for rows built from a favourite. Index, tracking, images, highlight,
     * contract and preview fields are all fixed to 0, false, empty or null here.
     */
    companion object {
        /**
         * The row of a favorite ad, as the favorites list shows it.
         */
        fun fromAdDetail(item: FavoriteAdItem): AdItem {
            // Every ad field is read from item.ad, but the sold state and the discount flag come
            // from the wrapper. isSold is the negation of item.active, and hasDiscount is true
            // exactly when item.priceDropAmount is non-null, whatever ad.price.discount holds.
            val ad = item.ad
            // Missing reviews give neutral values: with ad.price.reviews null, hasRating is false,
            // every score is 0f, visibility is 0 and the texts are "". A missing discount is still
            // formatted, as formatAmount(0), while amountDiscount stays null. isDealer is true
            // only for a Seller.Dealer, and it is set both in details and on the row.
            return AdItem(
                id = ad.id.toInt(),
                index = 0,
                isOwned = false,
                title = ad.title,
                province = ad.location.orEmpty(),
                fuelType = ad.fuelType,
                mileage = formatMileage(ad.mileageCategory),
                price = ad.priceText,
                year = ad.year.toString(),
                trackingUrl = null,
                isFavorite = true,
                isSelectedForSharing = false,
                img = emptyList(),
                callbackData = null,
                isSold = !item.active,
                products = emptyList(),
                seller = ad.seller,
                details = AdDetails(
                    price = ad.priceText,
                    value = ad.priceValue,
                    discount = formatAmount(ad.price.discount?.amount ?: 0),
                    amountDiscount = ad.price.discount?.amount,
                    hasWarranty = false,
                    warranty = null,
                    taxType = ad.price.taxType,
                    isDealer = ad.seller is Seller.Dealer,
                    hasRating = ad.price.reviews != null,
                    rating = ad.price.reviews?.score ?: 0f,
                    ratingText = ad.price.reviews?.text ?: "",
                    priceBadge = null,
                    assessment = ad.price.assessment,
                    labelInfo = null,
                ),
                date = ad.dropDate,
                hasDiscount = item.priceDropAmount != null,
                highlight = null,
                isHighlighted = false,
                rating = AdRating(
                    stars = ad.price.reviews?.score ?: 0f,
                    security = ad.price.reviews?.quality ?: 0f,
                    speed = ad.price.reviews?.speed ?: 0f,
                    visibility = ad.price.reviews?.count ?: 0,
                    text = ad.price.reviews?.text ?: "",
                ),
                contractId = null,
                contractInfo = null,
                priceBadge = null,
                description = null,
                adImages = null,
                isPreviewShowing = false,
                currentImageIndex = null,
                isImageLoading = false,
                isDealer = ad.seller is Seller.Dealer,
                labelInfo = null,
            )
        }
    }
}
