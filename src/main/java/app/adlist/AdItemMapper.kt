/*
 * Turns Ad2 search models into the AdItem rows shown in the ad list, checking each ad against the
 * caller's favourite-ID and owned-ID lists. The single public method walks the list once and keeps
 * each ad's position as its index. Mileage and price are formatted by formatMileage and
 * formatAmount. Review data feeds both the nested AdDetails and the AdRating, with zero or empty
 * defaults when no reviews exist.
 */
package app.adlist

import app.adlist.model.AdItem
import app.details.AdDetails
import app.filter.state.Ad2
import app.filter.state.Delivery
import app.filter.state.Seller
import app.mileage.formatMileage
import app.price.formatAmount
import app.ratings.AdRating

object AdItemMapper {

    /**
     * ad.id is a String that is parsed with toInt() for both the id and the ownership check, so a
     * non-numeric id throws NumberFormatException and the whole mapping fails. An empty input list
     * gives an empty ArrayList.
     */
    fun toAdItems(
        list: List<Ad2>,
        favorites: List<String>,
        isOwned: List<Int>
    ): ArrayList<AdItem> {
        // index is the position inside this list only, so a second page passed on its own starts
        // again at 0.
        return list.mapIndexed { index , ad ->
            val owned = ad.id.toInt() in isOwned
            AdItem(
                id = ad.id.toInt(),
                index = index,
                isOwned = owned,
                title = ad.title,
                province = ad.provinceName,
                fuelType = ad.fuelType,
                mileage = formatMileage(ad.mileage),
                price = formatAmount(ad.price.value),
                year = ad.year.toString(),
                trackingUrl = ad.tracking,
                isFavorite = isFavorite(ad.id, favorites),
                isSelectedForSharing = false,
                img = ad.images,
                callbackData = ad.callbackData,
                isSold = ad.isSold,
                products = ad.products,
                seller = ad.seller,
                details = AdDetails(
                    price = formatAmount(ad.price.value),
                    value = ad.price.value,
                    discount = formatAmount(ad.price.discount?.amount ?: 0),
                    amountDiscount = ad.price.discount?.amount,
                    hasWarranty = ad.warranty != null,
                    warranty = ad.warranty,
                    taxType = ad.price.taxType,
                    isDealer = ad.seller is Seller.Dealer,
                    hasRating = ad.price.reviews != null,
                    rating = ad.price.reviews?.score ?: 0f,
                    ratingText = ad.price.reviews?.text ?: "",
                    priceBadge = ad.priceBadge,
                    assessment = ad.price.assessment,
                    labelInfo = ad.labelInfo
                ),
                date = ad.date,
                hasDiscount = ad.price.discount != null,
                highlight = ad.highlight,
                isHighlighted = ad.isFeatured,
                rating = AdRating(
                    stars = ad.price.reviews?.score ?: 0f,
                    security = ad.price.reviews?.quality ?: 0f,
                    speed = ad.price.reviews?.speed ?: 0f,
                    visibility = ad.price.reviews?.count ?: 0,
                    text = ad.price.reviews?.text ?: ""
                ),
                contractId = ad.contractId,
                contractInfo = ad.rating,
                priceBadge = ad.priceBadge,
                description = ad.description,
                adImages = null,
                isPreviewShowing = false,
                currentImageIndex = null,
                isImageLoading = false,
                isDealer = ad.seller is Seller.Dealer,
                labelInfo = ad.labelInfo
            )
        }.toCollection(ArrayList())
    }


    /**
     * Favourites are compared as strings, while ownership above is compared as parsed ints.
     */
    private fun isFavorite(id: String, ids: List<String>) =
        id in ids
}
