package ad.detail

import ads.AdData
import app.form.model.VehicleType
import model.AdDetail
import model.FinancingInfo
import model.SellerKind

/** The bar at the bottom of the detail: contact buttons, or the owner's actions. */
sealed interface BottomComponent

/**
 * One block of the ad detail list, in the order the mapper adds them. Most blocks only carry the
 * ad id: their screen loads what it shows.
 */
sealed class AdDetailItem {
    data class ReservationBadge(val adId: Int) : AdDetailItem()

    data class SellerKindItem(val adId: String, val sellerKind: SellerKind) : AdDetailItem()

    data class Header(val adId: Int) : AdDetailItem()

    data class ExpertOpinion(val expertOpinion: model.ExpertOpinion) : AdDetailItem()

    data class DeliveryFilters(val check: String, val checks: List<String>) : AdDetailItem()

    data class SaveSearch(
        val adId: Int,
        val province: String,
        val city: String,
        val vehicleType: VehicleType,
        val listener: SaveSearchListener,
    ) : AdDetailItem()

    data class Notes(val adId: Int) : AdDetailItem()

    data class PriceAssessment(val assessment: model.PriceAssessment, val price: Int) : AdDetailItem()

    data class PriceAssessmentWithRank(
        val assessment: model.PriceAssessment,
        val price: Int,
        val isFeatured: Boolean,
    ) : AdDetailItem()

    data class ProfessionalAssessment(val assessment: model.PriceAssessment) : AdDetailItem()

    data class ReservationData(val adId: Int) : AdDetailItem()

    data class PrivateFinancing(
        val financingInfo: FinancingInfo?,
        val adDetail: AdDetail,
        val listener: DetailFinancingListener,
    ) : AdDetailItem()

    data class Calculator(
        val adDetail: AdDetail,
        val listener: DetailFinancingListener,
        val similarAds: List<Any>?,
        val isCalculatorPro: Boolean,
    ) : AdDetailItem()

    data class ReservationBanner(val adId: Int) : AdDetailItem()

    data class Footer(val adId: Int) : AdDetailItem()

    data class PremiumTags(val adId: Int) : AdDetailItem()

    data class Bonuses(val adId: Int) : AdDetailItem()

    data class ContactActions(val adId: Int) : AdDetailItem()

    data class Description(val adId: Int) : AdDetailItem()

    data class SellerDetails(val adId: Int, val adData: AdData?) : AdDetailItem()

    data class SellerRank(val adId: Int, val reservable: Boolean) : AdDetailItem()

    data class MoreFromSeller(
        val adId: Int,
        val adData: AdData?,
        val listener: MoreVehiclesFromSellerListener,
    ) : AdDetailItem()

    data class PrivateSeller(val adId: Int) : AdDetailItem()

    data class SimilarAds(val adId: String, val listener: NewsParams) : AdDetailItem()

    data class StandardEquipment(val adId: Int) : AdDetailItem()

    data class ExtraEquipment(val adId: Int) : AdDetailItem()

    /** The technical data sheet. */
    data class TechFile(val adId: Int) : AdDetailItem()

    /** The charging figures of an electric vehicle. */
    data class Stats(val adId: Int) : AdDetailItem()

    /** The vehicle history report (Carfax). */
    data class VehicleHistory(val adId: Int) : AdDetailItem()

    data class Certification(val adId: Int) : AdDetailItem()

    /** The transfer-paperwork calculator (Tramicar). */
    data class TransferPaperwork(val adId: Int) : AdDetailItem()

    data class Insurance(val adId: Int) : AdDetailItem()

    /** The services the dealer offers. */
    data class SellerServices(val adId: Int) : AdDetailItem()

    /** The owner's own ad: edit actions instead of contact. */
    data class OwnerActions(val adId: Int) : AdDetailItem(), BottomComponent

    data class ContactPhone(val adId: Int, val chatId: String?) : AdDetailItem(), BottomComponent
}
