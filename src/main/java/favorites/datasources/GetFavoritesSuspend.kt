/*
 * Fetches the logged-in user's favorites on the IO dispatcher and turns each response item into a
 * FavoriteAdItem. The config is loaded first and used both to format prices and to map labels.
 * Absent optional fields fall back to defaults, and any failed request yields a Generic failure.
 */
package favorites.datasources

import app.adlist.AdResultMapper
import app.filter.state.Ad
import app.filter.state.Deferred
import app.filter.state.Seller
import model.AdPrice
import model.FuelType
import ads.Financing
import domain.FavoriteAdItem
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.withContext
import labels.mapLabels
import network.safeApiCall
import java.time.LocalDate

class GetFavoritesSuspend(private val dataSource: APIFavoriteAdsListDataSource) {

    suspend operator fun invoke(): Deferred<List<FavoriteAdItem>, ContactOrigin> = withContext(dataSource.dispatcher) {

        // Awaited before the session check, so even a logged-out call waits on it, and an error
        // here is thrown out of invoke rather than turned into a Failure.
        val bconf = dataSource.bconfRepository.getBconf().await()

        val userId = dataSource.sessionRepository.getUserId()
            ?: return@withContext Deferred.Failure(ContactOrigin.NotLoggedIn)

        safeApiCall { dataSource.api.getFavorites(userId) }.fold(
            onSuccess = { response ->
                val items = response.items.map { dto ->
                    val labels = dto.data.label?.let { labelMap ->
                        mapLabels(labelMap, bconf)
                    }

                    val finalPrice = dto.priceValue.toString()
                    // formatPrice may return null, in which case priceText below is empty.
                    val formattedPriceValue = bconf.formatPrice(finalPrice)
                    // A price string that is not a plain integer, e.g. "15.000", becomes 0;
                    // "15000" becomes 15000.
                    val formattedAdPrice = dto.price.toIntOrNull() ?: 0
                    // A missing tax code counts as 0 and a missing deductible flag as false before
                    // the tax type is chosen.
                    val taxType = (dto.taxTypeCode ?: 0).let { code ->
                        AdResultMapper.toTaxType(code, dto.isProfessional, dto.isDeductible ?: false)
                    }

                    // Labels are null when the item has no label map; a missing fuel type maps to
                    // OTHER, a missing year to 0 and missing equipment to an empty list; a drop
                    // date must match AdResultMapper.dateFormatter or parsing throws.
                    FavoriteAdItem(
                        ad = Ad(
                            id = dto.id.toString(),
                            title = dto.title,
                            price = AdPrice(formattedAdPrice, null, taxType),
                            priceValue = dto.priceValue,
                            priceText = formattedPriceValue ?: "",
                            mileageCategory = AdResultMapper.toMileageCategory(dto.mileage),
                            seller = if (dto.isProfessional) Seller.Dealer(null) else Seller.Private,
                            fuelType = dto.fuelType?.let { FuelType.fromString(it) } ?: FuelType.OTHER,
                            equipment = dto.equipment ?: emptyList(),
                            location = dto.location,
                            year = dto.year ?: 0,
                            dropDate = dto.dropDate?.let { date ->
                                LocalDate.parse(date, AdResultMapper.dateFormatter)
                            }
                        ),
                        active = dto.data.active,
                        priceDropAmount = dto.priceDrop?.amount,
                        labels = labels,
                        financing = dto.financing?.let { f ->
                            Financing(
                                amountMin = f.min,
                                amountMax = f.max,
                                rate = f.rate,
                                months = f.months,
                                label = f.label
                            )
                        }
                    )
                }
                Deferred.Success(items)
            },
            onFailure = { Deferred.Failure(ContactOrigin.Generic) }
        )
    }
}
