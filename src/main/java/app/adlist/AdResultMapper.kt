/*
 * Builds the Ad2 domain model from an AdResultDTO returned by the search API. It derives the
 * price, tax type, mileage, fuel, badges, seller, warranty, date and delivery. Several rules
 * depend on AdTypeHolder.current, so the same DTO maps differently under COCHES and MOTOS.
 */
package app.adlist

import flavor.AdType
import flavor.AdTypeHolder
import app.filter.state.Ad2
import app.filter.state.AdBadge
import app.filter.state.BadgeConfig
import app.filter.state.Delivery
import app.filter.state.Seller
import coches.net.adList.model.dto.AdResultDTO
import model.AdPrice
import model.FilterItem
import model.FuelType
import model.Mileage
import model.TaxType
import model.Warranty
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter

object AdResultMapper {

    val dateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")

    /**
     * 0 and null both mean no mileage, and -1 means unknown. For example, 120000 becomes
     * Kilometers(120000).
     */
    fun toMileageCategory(km: Int?): Mileage? = when (km) {
        null, 0 -> null
        -1 -> Mileage.Unknown
        else -> Mileage.Kilometers(km)
    }



    /**
     * Only COCHES dealers get a real tax type. taxId 1 with reb true gives IvaIncluded, and taxId
     * 2 with reb false gives IgicNotIncluded. Any other id gives IvaNoIncluded. Private sellers
     * and all MOTOS ads get NoTaxes.
     */
    fun toTaxType(taxId: Int, isDealer: Boolean, reb: Boolean) = when (AdTypeHolder.current) {
        AdType.COCHES -> {
            if (isDealer) {
                when (taxId) {
                    1 -> if (reb) TaxType.IvaIncluded
                    else TaxType.IvaNoIncluded
                    2 -> if (reb) TaxType.IgicIncluded
                    else TaxType.IgicNotIncluded
                    else -> TaxType.IvaNoIncluded
                }
            } else TaxType.NoTaxes
        }
        AdType.MOTOS -> TaxType.NoTaxes
    }

    fun toAd(result: AdResultDTO, bconf: BadgeConfig, isFeatured: Boolean): Ad2 {
        val price = with(result.price) {
            AdPrice(
                value = amount,
                discount = when (AdTypeHolder.current) {
                    // A discount is kept only for professional COCHES ads, and a zero discount
                    // counts as none.
                    AdType.COCHES -> if (discount != null && discount != 0 && result.isProfessional) AdPrice.PriceDiscount(discount) else null
                    AdType.MOTOS -> null
                },
                taxType = toTaxType(taxTypeId ?: 0, result.isProfessional, taxIncluded ?: false)
            )
        }
        val mileage = toMileageCategory(result.km)
        val fuelType = result.fuelType?.let { FuelType.fromString(it) } ?: FuelType.OTHER

        val images: List<String> = result.media?.map { it.url } ?: emptyList()
        val badges = mutableListOf<AdBadge>().apply {
            if (isFeatured) add(AdBadge.Featured)
            // A date different from originalDate adds a Dealer or Private badge depending on the
            // seller type.
            if (result.date != result.originalDate) add(if (result.isProfessional) AdBadge.Dealer else AdBadge.Private)
        }.toList()
        val seller = if (result.isProfessional) Seller.Dealer(null) else Seller.Private
        // Months take priority over text, and an empty text counts as no warranty.
        val warranty = result.warranty?.let {
            if (it.months != null) {
                Warranty.Duration(months = it.months!!)
            } else if (!it.text.isNullOrEmpty()) {
                Warranty.Text(text = it.text!!)
            } else null
        }
        // The date must be an ISO offset date-time; a malformed string throws
        // DateTimeParseException.
        val date = result.date?.let(OffsetDateTime::parse)?.toLocalDate()
        // Delivery is Available only when more than one province id exists. Each id is labelled
        // through the badge config.
        val delivery = result.location.provinceIds.let { methods ->
            if (methods.size > 1) {
                Delivery.Available(
                    methods = methods.map {
                        FilterItem(it.toString(), bconf.label(it.toString()))
                    }
                )
            } else {
                Delivery.None
            }
        }

        return Ad2(
            id = result.id,
            title = result.title,
            price = price,
            mileage = mileage,
            year = result.year ?: 0,
            km = result.location.km ?: 0,
            provinceName = result.location.provinceName ?: "",
            fuelType = fuelType,
            description = result.description,
            images = images,
            isSold = result.isSold,
            products = badges,
            seller = seller,
            warranty = warranty,
            date = date,
            delivery = delivery,
            isFeatured = isFeatured,
        )
    }
}

/** The listing ad of a search result. */
fun AdResultDTO.toAd(bconf: BadgeConfig, isFeatured: Boolean): Ad2 = AdResultMapper.toAd(this, bconf, isFeatured)
