/*
 * Turns alerts API calls into domain values for the signed-in user, in two styles: suspend
 * functions that return a Deferred Success or Failure, and RxJava functions that return Single or
 * Completable. The user id comes from the session repository. The suspend functions stop with a
 * Missing failure when there is none, while the Rx functions fall back to an empty-session Single
 * through sessionOrEmpty. Every network call runs on the IO dispatcher. Failures in the suspend
 * paths pass through mapError, and private extension functions convert the response DTOs, filling
 * in defaults for absent fields.
 */
package app.alerts.matches

import app.alerts.api.AlertsApi
import app.alerts.model.AlertMatch
import app.alerts.model.MatchesPage
import alerts.Alert
import alerts.AlertFrequency
import alerts.AlertUpdate
import app.alerts.session.SessionProviders
import app.filter.state.Ad2
import app.filter.state.BadgeConfig
import app.filter.state.Deferred
import app.filter.state.Delivery
import app.filter.state.Seller
import app.form.model.VehicleType
import auth.session.CategoryRepository
import bconf.BconfRepository
import coches.net.alerts.dto.AlertDTO
import coches.net.alerts.dto.AlertMatchesDTO
import coches.net.alerts.dto.AlertUpdateDTO
import flavor.AdType
import flavor.AdTypeHolder
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import java.time.LocalDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.rx3.awaitSingleOrNull
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx3.rxCompletable
import kotlinx.coroutines.rx3.rxSingle
import model.AdPrice
import model.FuelType
import model.Mileage
import model.TaxType
import model.Warranty
import network.safeApiCall
import retrofit2.HttpException

class AlertMatchesRepository(
    private val api: AlertsApi,
    private val bconfRepository: BconfRepository,
    private val sessionRepository: CategoryRepository,
) {

    private val dispatcher = Dispatchers.IO

    /**
     * Both the user id and bconf are awaited before the null check, so bconf is fetched even when
     * the result will be Missing.
     */
    suspend fun fetchMatches(alertId: String): Deferred<MatchesPage, TitledDetailTarget> {
        val userId = sessionRepository.getUserId().awaitSingleOrNull()
        val bconf = bconfRepository.getBconf().await()
        if (userId == null) return Deferred.Failure(TitledDetailTarget.Missing)

        // Only the network call is wrapped, so its failures become a Deferred.Failure through
        // mapError.
        val result = safeApiCall {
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
                Deferred.Failure(mapError(throwable))
            },
        )
    }

    /**
     * Only HttpException codes 409, 400 and 422 get specific targets; every other failure maps
     * to Unknown.
     */
    fun mapError(throwable: Throwable): TitledDetailTarget =
        when (throwable) {
            is HttpException -> when (throwable.code()) {
                409 -> TitledDetailTarget.Conflict
                400 -> TitledDetailTarget.BadRequest
                422 -> TitledDetailTarget.Unprocessable
                else -> TitledDetailTarget.Unknown
            }
            else -> TitledDetailTarget.Unknown
        }

    /**
     * getUserId yields a Maybe. When it completes empty, the Single comes from the empty-session
     * provider, and defer builds it anew on each subscription.
     */
    fun sessionOrEmpty(): Single<String> = sessionRepository.getUserId()
        .switchIfEmpty(Single.defer(SessionProviders.EmptySessionProvider()))

    private fun AlertMatchesDTO.toAd2(bconf: BadgeConfig): Ad2 {
        // The price carries no previous amount or tax data here, so only the amount is kept.
        val adPrice = AdPrice(price.amount, null, TaxType.NoTaxes)

        val km = kilometers ?: 0
        // Kilometers arrive with a sentinel: -1 means Unknown, and 0 (or absent, since null
        // becomes 0) means no mileage. For example, 12000 gives Kilometers(12000), and -1 gives
        // Unknown with km stored as 0.
        val mileage = when (km) {
            -1 -> Mileage.Unknown
            0 -> null
            else -> Mileage.Kilometers(km)
        }

        // Only the first location id is used, and it is localized through bconf. When there is no
        // translation, an empty province name is used.
        val locationName = bconf.localize(locationIds[0].toString()) ?: ""

        val fuel = fuelType
        // An absent fuel type maps to OTHER; any present string goes through FuelType.fromString.
        val adFuelType = if (fuel != null) FuelType.fromString(fuel) else FuelType.OTHER

        val images = resources?.map { it.url } ?: emptyList()

        // The warranty's shape depends on the running flavor. COCHES keeps the month count as a
        // Duration, MOTOS keeps a non-empty description as Text, and anything missing yields no
        // warranty.
        val warrantyInfo = when (AdTypeHolder.current) {
            AdType.COCHES -> warranty?.months?.let { Warranty.Duration(it) }
            AdType.MOTOS ->
                if (!warranty?.description.isNullOrEmpty()) Warranty.Text(warranty!!.description!!) else null
        }

        // The published date must be an ISO local date-time, otherwise LocalDateTime.parse throws.
        // Only the date part is kept.
        val date = publishedDate?.let { LocalDateTime.parse(it).toLocalDate() }

        return Ad2(
            id = id.toString(),
            title = title,
            price = adPrice,
            mileage = mileage,
            year = year,
            km = km.coerceAtLeast(0),
            provinceName = locationName,
            fuelType = adFuelType,
            description = null,
            images = images,
            isSold = isReserved ?: false,
            products = emptyList(),
            seller = Seller.Private,
            warranty = warrantyInfo,
            date = date,
            delivery = Delivery.None,
            isFeatured = false,
            tracking = url,
            // The price-drop mark travels as the price badge.
            priceBadge = if (hasPriceDrop == true) PRICE_DROP_BADGE else null,
        )
    }

    /**
     * Unlike the other Rx methods, this one takes the user id from the caller instead of reading
     * the session.
     */
    fun getAlert(alertId: String, userId: String): Single<Alert> =
        rxSingle(dispatcher) { api.getAlert(userId, alertId).toAlert() }

    fun loadAlerts(): Single<List<Alert>> =
        sessionOrEmpty().flatMap { userId -> rxSingle(dispatcher) { api.getAlerts(userId).alerts.map { it.toAlert() } } }

    /**
     * This follows the same pattern as fetchMatches: no user id gives Missing, and network
     * failures go through mapError.
     */
    suspend fun fetchAlerts(): Deferred<List<Alert>, TitledDetailTarget> {
        val userId = sessionRepository.getUserId().awaitSingleOrNull()
            ?: return Deferred.Failure(TitledDetailTarget.Missing)
        return safeApiCall { withContext(dispatcher) { api.getAlerts(userId) } }.fold(
            onSuccess = { dto -> Deferred.Success(dto.alerts.map { it.toAlert() }) },
            onFailure = { throwable -> Deferred.Failure(mapError(throwable)) },
        )
    }

    /**
     * The response body is ignored, so the Completable just signals that the call finished or
     * failed.
     */
    fun updateAlert(alertId: String, data: AlertUpdate): Completable =
        sessionOrEmpty().flatMapCompletable { userId ->
            rxCompletable(dispatcher) { api.updateAlert(userId, alertId, data.toDTO()) }
        }

    /**
     * The alert id travels separately from the body, because toDTO leaves it out.
     */
    fun replaceAlert(data: AlertUpdate): Single<Alert> =
        sessionOrEmpty().flatMap { userId ->
            rxSingle(dispatcher) { api.replaceAlert(userId, data.alertId, data.toDTO()).toAlert() }
        }

    /**
     * This is the suspend counterpart of replaceAlert: it makes the same API call but returns a
     * Deferred instead of a Single.
     */
    suspend fun syncAlert(data: AlertUpdate): Deferred<Alert, TitledDetailTarget> {
        val userId = sessionRepository.getUserId().awaitSingleOrNull()
            ?: return Deferred.Failure(TitledDetailTarget.Missing)
        return safeApiCall { withContext(dispatcher) { api.replaceAlert(userId, data.alertId, data.toDTO()) } }.fold(
            onSuccess = { dto -> Deferred.Success(dto.toAlert()) },
            onFailure = { throwable -> Deferred.Failure(mapError(throwable)) },
        )
    }

    fun deleteAlert(alertId: String): Completable =
        sessionOrEmpty().flatMapCompletable { userId ->
            rxCompletable(dispatcher) { api.deleteAlert(userId, alertId) }
        }

    /**
     * Absent numbers and flags become 0 or false, and an absent save date becomes an empty string.
     * When VehicleType(...) yields null, the alert defaults to CAR.
     */
    private fun AlertDTO.toAlert(): Alert = Alert(
        id = id,
        name = name,
        matchesCount = matchesCount ?: 0,
        isMailAlert = mailAlert ?: false,
        isPushAlert = pushAlert ?: false,
        saveDate = saveDate ?: "",
        vehicleType = VehicleType(vehicleType?.toString()) ?: VehicleType.CAR,
        mailFrequencyType = frequencyOf(mailFrequency),
        pushFrequencyType = frequencyOf(pushFrequency),
    )

    /**
     * Matching is by exact enum name, so null, unknown values or values in a different case all
     * fall back to REAL_TIME.
     */
    private fun frequencyOf(value: String?): AlertFrequency =
        AlertFrequency.entries.firstOrNull { it.name == value } ?: AlertFrequency.REAL_TIME

    /**
     * Null frequency types stay null in the DTO instead of being replaced by a default.
     */
    private fun AlertUpdate.toDTO() = AlertUpdateDTO(
        name = name,
        mailAlert = isMailAlert,
        pushAlert = isPushAlert,
        mailFrequency = mailFrequencyType?.name,
        pushFrequency = pushFrequencyType?.name,
    )

    private companion object {
        const val PRICE_DROP_BADGE = "price_drop"
    }
}
