package talrador

import android.os.Parcelable
import appraisal.VehicleSpecs
import kotlinx.parcelize.Parcelize
import tracking.OfferEntryPoint

/**
 * A dealer's instant offer for one of the user's ads, handed to the screens of the sell-to-dealer
 * flow.
 */
@Parcelize
data class TalraDorInfo(
    val offerId: String,
    val adId: String,
    val zipCode: String?,
    /** Where the flow was opened from; null when not known. */
    val entrypoint: OfferEntryPoint? = null,
    /** The vehicle the offer was asked for, when it came from the instant offer form. */
    val vehicleSpecs: VehicleSpecs? = null,
    /** The price offered, when the offer carries it. */
    val price: Int? = null,
) : Parcelable
