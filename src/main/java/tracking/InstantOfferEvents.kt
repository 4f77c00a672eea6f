package tracking

import app.talrador.metrics.DealerProduct
import com.fenlelia.motor.talrador.appointment.domain.Dealer
import params.withoutNullValues
import products.ProductRef
import talrador.TalraDorInfo

/** Where the instant offer flow was opened from. */
enum class OfferEntryPoint(val value: String) {
    AD_INSERTION_FORM("insercion anuncio"),
    STANDALONE_FORM("instant offer stand alone"),
}

/** The screens of the instant offer flow after the offer. */
enum class OfferStep(val value: String) {
    ZIP_CODE("codigo postal"),
    TIPS("consejos precio"),
    DOCS("documentacion"),
    FAQS("preguntas frecuentes"),
}

/** An instant offer was shown. */
data class OpenOfferEvent(val offerInfo: TalraDorInfo, val entryPoint: OfferEntryPoint) : AnalyticsEvent {
    override val name: String = "Instant Offer Viewed"
    override val properties: Map<String, Any> = mapOf(
        "hit_information" to entryPoint.value,
        "offer_id" to offerInfo.offerId,
        "products" to listOf(ProductRef(offerInfo.adId).properties),
    ).withoutNullValues()
    override val version: Int = 1
}

/** No instant offer could be made; the ad (if any) was shown instead. */
data class OpenAdEvent(val adId: String?, val entryPoint: OfferEntryPoint) : AnalyticsEvent {
    override val name: String = "Instant Offer Unavailable Viewed"
    override val properties: Map<String, Any> = mapOf(
        "hit_information" to entryPoint.value,
        "products" to adId?.let { listOf(ProductRef(it).properties) },
    ).withoutNullValues()
    override val version: Int = 1
}

/** A step after the offer (zip code, tips, documents, questions) was shown. */
data class OpenPriceTipEvent(val offerId: String?, val offerStep: OfferStep) : AnalyticsEvent {
    override val name: String = "Instant Offer Step Viewed"
    override val properties: Map<String, Any> = mapOf(
        "hit_information" to offerStep.value,
        "offer_id" to offerId,
    ).withoutNullValues()
    override val version: Int = 1
}

/** The appointment screen was reached; isSelectDate for the second appointment. */
data class AppointmentConfirmedEvent(val offerId: String? = null, val isSelectDate: Boolean = false) : AnalyticsEvent {
    override val name: String = "Instant Offer Appointment Viewed"
    override val properties: Map<String, Any> = mapOf(
        "offer_id" to offerId,
        "form_name" to "segunda cita".takeIf { isSelectDate },
    ).withoutNullValues()
    override val version: Int = 1
}

/** The dealers that can take the car were listed. */
data class AppointmentRequestEvent(
    val offerId: String? = null,
    val zipCode: String? = null,
    val dealers: List<Dealer>,
    val showDealers: Boolean,
) : AnalyticsEvent {
    override val name: String = "Instant Offer Dealers Viewed"
    override val properties: Map<String, Any> = mapOf(
        "offer_id" to offerId,
        "zipcode" to zipCode,
        "form_name" to "segunda cita".takeIf { showDealers },
        "products" to dealers.mapIndexed { position, dealer -> DealerProduct(dealer, position).properties },
    ).withoutNullValues()
    override val version: Int = 1
}
