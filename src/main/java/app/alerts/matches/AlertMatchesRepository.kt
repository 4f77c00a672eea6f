package app.alerts.matches

import app.alerts.api.AlertsApi
import app.alerts.model.AlertMatch
import app.alerts.model.MatchesPage
import app.alerts.session.SessionProviders
import app.config.AppVertical
import app.filter.state.Ad2
import app.filter.state.Bconf
import app.filter.state.Deferred
import app.filter.state.PriceDropBadge
import app.util.suspendRunCatching
import auth.session.CategoryRepository
import bconf.BconfRepository
import coches.net.alerts.dto.AlertMatchesDTO
import io.reactivex.rxjava3.core.Single
import java.time.LocalDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.rx3.awaitSingleOrNull
import kotlinx.coroutines.withContext
import model.AdPrice
import model.FinancingInfo
import model.FuelType
import model.Mileage
import model.TaxType
import model.Warranty
import network.LastCallException

class AlertMatchesRepository(
    private val api: AlertsApi,
    private val bconfRepository: BconfRepository,
    private val sessionRepository: CategoryRepository,
) {

    private val dispatcher = Dispatchers.IO

    suspend fun fetchMatches(alertId: String): Deferred<MatchesPage> {
        // Both values are awaited outside the catching block, so a failing bconf lookup throws
        // from here even when there is no user id.
        val userId = sessionRepository.getUserId().awaitSingleOrNull()
        val bconf = bconfRepository.getBconf().await()
        if (userId == null) return Deferred.Error(TitledDetailTarget.Missing)

        // Only the network call is wrapped, so its failures become a Deferred.Error through
        // mapError.
        val result = suspendRunCatching {
            withContext(dispatcher) { api.getAlertMatches(userId, alertId) }
        }

        return result.fold(
            onSuccess = { dto ->
                val ads = dto.results.map { item ->
                    AlertMatch(item.toAd2(bconf), item.alertData?.isNew ?: false)
                }
                Deferred.Success(MatchesPage(alertId = alertId, listings = ads))
            },
            onFailure = { throwable ->
                Deferred.Error(mapError(throwable))
            },
        )
    }

    /**
     * Only LastCallException codes 409, 400 and 422 get specific targets; every other failure maps
     * to Unknown.
     */
    fun mapError(throwable: Throwable): TitledDetailTarget =
        when (throwable) {
            is LastCallException -> when (throwable.code) {
                409 -> TitledDetailTarget.Conflict
                400 -> TitledDetailTarget.BadRequest
                422 -> TitledDetailTarget.Unprocessable
                else -> TitledDetailTarget.Unknown
            }
            else -> TitledDetailTarget.Unknown
        }

    /**
     * An empty Maybe switches to the deferred provider, which is only invoked on subscription when
     * no user id exists.
     */
    fun sessionOrEmpty(): Single<String> = sessionRepository.getUserId()
        .switchIfEmpty(Single.defer(SessionProviders.EmptySessionProvider()))

    private fun AlertMatchesDTO.toAd2(bconf: Bconf): Ad2 {
        val priceDropped = hasPriceDrop ?: false
        val previousAmount = price.previousAmount ?: 0
        // A previous price appears only on PRIMARY, with a price drop and a nonzero previous
        // amount; a missing amount counts as 0.
        val previousPrice = when (AppVertical.current) {
            AppVertical.PRIMARY ->
                if (previousAmount != 0 && priceDropped) AdPrice.Previous(previousAmount, null) else null
            AppVertical.SECONDARY -> null
        }
        val financing = price.financing
        val adPrice = AdPrice(
            price.amount,
            previousPrice,
            TaxType.NoTaxes,
            null,
            FinancingInfo(
                financing?.monthlyPayment ?: 0f,
                financing?.tin ?: 0f,
                financing?.tae ?: 0f,
                financing?.months ?: 0,
                financing?.legalText ?: "",
            ),
            null,
        )

        val km = kilometers ?: 0
        // -1 means undisclosed; a missing or 0 value gives no mileage.
        val mileage = when (km) {
            -1 -> Mileage.Undisclosed
            0 -> null
            else -> Mileage.Kilometers(km)
        }

        // Requires at least one location id; an empty list throws here.
        val locationId = locationIds[0]
        val locationName = bconf.getString(locationIds[0].toString()) ?: ""

        val fuel = fuelType
        val adFuelType = if (fuel != null) FuelType.fromValue(fuel) else FuelType.OTHER

        val images = resources?.map { it.url } ?: emptyList()

        // Unlike the previous price, the badge ignores the vertical.
        val badge = if (hasPriceDrop == true) PriceDropBadge.Visible(null) else PriceDropBadge.None

        val warrantyInfo = when (AppVertical.current) {
            AppVertical.PRIMARY -> warranty?.months?.let { Warranty.Months(it.toInt()) }
            AppVertical.SECONDARY ->
                if (!warranty?.description.isNullOrEmpty()) Warranty.Text(warranty!!.description!!) else null
        }

        // Expects an ISO local date-time without offset; other formats throw, and the time is
        // dropped.
        val date = publishedDate?.let { LocalDateTime.parse(it).toLocalDate() }

        return Ad2(
            id.toString(),
            title,
            adPrice,
            mileage,
            year,
            locationId,
            locationName,
            adFuelType,
            url,
            images,
            isFavorite ?: false,
            emptyList(),
            badge,
            warrantyInfo,
            date,
            null,
            isReserved ?: false,
        )
    }
}
