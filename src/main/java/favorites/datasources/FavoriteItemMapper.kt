package favorites.datasources

import app.filter.state.Seller
import domain.FavoriteAdItem

/**
 * Rows for the FavoriteItem table; what the list item does not carry is stored empty.
 */
fun List<FavoriteAdItem>.toEntities(): List<FavoriteItem> = map { item ->
    FavoriteItem(
        id = item.ad.id,
        active = item.active,
        deleted = false,
        title = item.ad.title,
        price = item.ad.priceText,
        priceValue = item.ad.priceValue.toDouble(),
        priceDropAmount = item.priceDropAmount,
        year = item.ad.year,
        fuelType = item.ad.fuelType.name,
        transmissionType = "",
        isProfessional = item.ad.seller is Seller.Dealer,
        vatDeductible = false,
        mileage = item.ad.mileageCategory?.toString() ?: "",
        wheelType = "",
        doorsCount = null,
        equipment = item.ad.equipment,
        images = emptyList(),
    )
}
