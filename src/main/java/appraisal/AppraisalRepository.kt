package appraisal

import com.fenlelia.motor.talrador.TalraDorApi
import com.fenlelia.motor.talrador.TalraDorOfferRequestDTO
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import talrador.TalraDorInfo
import tracking.OfferEntryPoint

/** Asks the backend for an instant offer for a vehicle. */
class AppraisalRepository(private val api: TalraDorApi) {

    /** withPrice: the offer may carry the appraised price. */
    fun createTalraDor(specs: VehicleSpecs, userData: UserData, withPrice: Boolean): Single<TalraDorResult> =
        api.createOffer(
            TalraDorOfferRequestDTO(
                vehicle = specs.toMap(),
                email = userData.email,
                phone = userData.phoneNumber,
                zipCode = userData.zipCode,
                withPrice = withPrice,
            )
        ).map { dto ->
            val offerId = dto.offerId
            if (offerId != null) TalraDorResult.Success(offerId, dto.adId.orEmpty(), dto.price) else TalraDorResult.Failure
        }.subscribeOn(Schedulers.io())
}

/** An offer was made for the vehicle, or none could be. */
sealed class TalraDorResult {
    data class Success(val offerId: String, val adId: String, val price: Int?) : TalraDorResult() {
        fun toOfferInfo(specs: VehicleSpecs): TalraDorInfo =
            TalraDorInfo(offerId, adId, zipCode = null, entrypoint = OfferEntryPoint.STANDALONE_FORM, vehicleSpecs = specs, price = price)
    }

    object Failure : TalraDorResult()
}

/** Remote flag: the instant offer shows the appraised price. */
class PriceFeatureFlag(runner: app.events.FeatureFlagRunner) : app.events.FeatureFlag(runner, "ff_android_io_appraisal_price") {
    val isEnabled: Boolean
        get() = featureFlagRunner.isEnabled(this)
}
