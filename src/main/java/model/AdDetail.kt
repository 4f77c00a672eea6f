package model

import app.filter.state.AdLabel
import app.filter.state.Delivery
import app.ui.AdCallbackData
import domain.DealType
import java.util.Date

/**
 * One ad as the detail screen shows it. Everything but the id, price and seller is optional, so a
 * partial answer from the backend still gives a detail. With every parameter defaulted, Gson builds
 * it through the no-argument constructor, so the defaults hold for fields the answer leaves out.
 */
data class AdDetail(
    val id: String = "",
    val title: String = "",
    val visible: Boolean = true,
    /** Main vehicle type: 2500 cars, 3000 motorbikes … */
    val typeId: Int = 0,
    val subtypeId: Int = 0,
    val make: NamedItem? = null,
    val model: NamedItem? = null,
    val version: String? = null,
    val year: Int = 0,
    val kilometers: KilometersContent? = null,
    val power: Int? = null,
    val fuelType: LabeledValue? = null,
    val transmission: LabeledValue? = null,
    val carBody: String? = null,
    val color: String? = null,
    val doors: Int = 0,
    val seats: Int = 0,
    val co2Emissions: String? = null,
    val ecoLabel: EcoLabelType? = null,
    /** "nuevo" for new vehicles, "ocasion" for used ones … */
    val condition: String? = null,
    val newVehicleData: NewVehicleData? = null,
    val price: AdDetailPrice = AdDetailPrice(0),
    val financing: Financing? = null,
    val financingEnabled: Boolean = false,
    val lenderInfo: LenderInfo? = null,
    val warranty: Int? = null,
    val images: List<String> = emptyList(),
    val hasVideo: Boolean = false,
    val videoUrl: String? = null,
    val seller: Seller = Seller.Private(),
    val sellerKind: SellerKind = SellerKind.Unknown,
    val contact: Contact? = null,
    /** The dealer asked to hide who answers for it. */
    val hasHiddenSeller: Boolean = false,
    val province: LabeledValue? = null,
    val city: LabeledValue? = null,
    val location: Location? = null,
    val description: String? = null,
    val comments: String? = null,
    val equipment: List<EquipmentItem> = emptyList(),
    val equipments: List<AdEquipmentItem> = emptyList(),
    val techFile: TechFile? = null,
    val chargeInfo: ChargeInfo? = null,
    val carfaxReport: CarfaxReport? = null,
    val reservable: Boolean = false,
    val reservationInfo: ReservationInfo? = null,
    val premiumTags: List<String> = emptyList(),
    val bonuses: List<String> = emptyList(),
    val publishDate: Date? = null,
    val featured: Boolean = false,
    val extendedInfo: ExtendedInfo? = null,
    val offerType: String? = null,
    val dealType: DealType? = null,
    val expertOpinion: ExpertOpinion? = null,
    val financingInfo: FinancingInfo? = null,
    val reservationData: ReservationData? = null,
    val age: AgeInfo? = null,
    val label: AdLabel? = null,
    val callbackData: AdCallbackData? = null,
    val features: AdFeatures? = null,
    val similarAds: List<SimilarAd>? = null,
    val certification: Certification? = null,
) {
    /** How the ad can be contacted through chat, from its seller. */
    val chatStatus: ChatStatus
        get() = when (val seller = seller) {
            is Seller.Professional -> ChatStatus.ProfessionalSeller(
                id = seller.id,
                agencies = seller.dealer.agencies,
                listing = seller.dealer.listing,
                isFinanceEnabled = seller.dealer.isFinanceEnabled,
                isCalculatorEnabled = seller.dealer.isCalculatorEnabled,
                sellerRank = seller.dealer.rank,
            )
            is Seller.Private -> ChatStatus.Private(seller.userId, contact?.phone)
        }

    /** The seller as the gallery header shows it. */
    val sellerInfo: SellerInfo
        get() = SellerInfo(seller.name, (seller as? Seller.Professional)?.logoUrl, seller is Seller.Professional)

    /** The contact phone, if the seller gives one. */
    val phone: String? get() = contact?.phone

    val isNewVehicle: Boolean get() = condition == "nuevo"

    /** The same as [condition]: "nuevo" for new vehicles. */
    val carType: String? get() = condition

    val adId: String get() = id
}

data class NamedItem(val id: String, val name: String)

/** A coded value with the text shown for it, e.g. province "28" labelled "Madrid". */
data class LabeledValue(val value: String, val label: String)

@com.google.gson.annotations.JsonAdapter(TypeTagAdapterFactory::class)
sealed class KilometersContent {
    object Km0 : KilometersContent()

    data class UsedContent(val value: Int) : KilometersContent()
}

enum class EcoLabelType { ZERO, B, C, ECO }

data class NewVehicleData(val colors: List<NamedColor> = emptyList())

data class NamedColor(val name: String)

data class AdDetailPrice(
    val amount: Int,
    val currency: String = "EUR",
    val priceCategory: PriceCategory? = null,
    val assessment: PriceAssessment? = null,
    val discount: PriceDiscount? = null,
    val financing: PriceFinancing? = null,
    /** Whether a dealer's price includes the taxes. */
    val taxType: admodel.TaxType? = null,
)

/** A financed price and its monthly fee. */
data class PriceDiscount(val amount: Int, val monthly: Int? = null)

@com.google.gson.annotations.JsonAdapter(TypeTagAdapterFactory::class)
sealed class PriceFinancing {
    /** The price has dropped by [priceDrop] euros. */
    data class Offer(val priceDrop: Int?) : PriceFinancing()

    object None : PriceFinancing()
}

data class Financing(
    val lender: String? = null,
    val downPayment: Double? = null,
    val installments: Int? = null,
    val isFinanceable: Boolean = false,
)

/** The financing a private seller's ad offers: monthly fee, term and interest. */
data class FinancingInfo(val monthlyFee: Int? = null, val months: Int? = null, val tin: Float? = null, val tae: Float? = null)

data class LenderInfo(val lender: String)

/** Who sells the ad: a private person or a dealer. */
@com.google.gson.annotations.JsonAdapter(TypeTagAdapterFactory::class)
sealed class Seller {
    abstract val name: String

    data class Private(
        override val name: String = "",
        val type: String = "private",
        val userId: String? = null,
    ) : Seller()

    data class Professional(
        val id: String,
        override val name: String,
        val logoUrl: String? = null,
        val dealer: DealerSummary = DealerSummary(),
    ) : Seller() {
        val dealerId: String get() = id

        fun image(): String? = logoUrl
    }
}

data class DealerSummary(
    val plan: AdPlan = AdPlan.Basic,
    val agencies: List<String> = emptyList(),
    val listing: DealerListing? = null,
    val isFinanceEnabled: Boolean = false,
    val isCalculatorEnabled: Boolean = false,
) {
    val rank: SellerRank
        get() = when (plan) {
            AdPlan.Featured -> SellerRank.Featured
            AdPlan.Pro -> SellerRank.Pro
            AdPlan.Basic -> SellerRank.Basic
        }
}

/** What a dealer's listing offers, such as delivery to other provinces. */
data class DealerListing(val delivery: Delivery? = null)

enum class SellerRank { Basic, Pro, Featured }

/** The seller seen from the chat: a dealer or a private person. */
@com.google.gson.annotations.JsonAdapter(TypeTagAdapterFactory::class)
sealed class ChatStatus {
    abstract fun chatId(): String?

    data class ProfessionalSeller(
        val id: String,
        val agencies: List<String>,
        val listing: DealerListing?,
        val isFinanceEnabled: Boolean,
        val isCalculatorEnabled: Boolean,
        val sellerRank: SellerRank,
    ) : ChatStatus() {
        override fun chatId(): String = "pro-$id"
    }

    data class Private(val privateUserId: String?, val contactId: String?) : ChatStatus() {
        override fun chatId(): String? = privateUserId
    }
}

data class SellerInfo(val name: String, val logoUrl: String?, val isProfessional: Boolean)

@com.google.gson.annotations.JsonAdapter(TypeTagAdapterFactory::class)
sealed class AdPlan {
    object Basic : AdPlan()

    object Pro : AdPlan()

    object Featured : AdPlan()
}

enum class SellerKind { Unknown, Dealer, Brand, Private }

data class Contact(val phone: String? = null, val email: String? = null)

data class Location(
    val province: String? = null,
    val city: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
)

data class EquipmentItem(val icon: String?, val name: String)

/** One group of the extra equipment: its title and the items it holds. */
data class AdEquipmentItem(val title: String, val value: String)

data class TechFile(
    val cityConsumption: Float = 0f,
    val extraCityConsumption: Float = 0f,
    val combinedConsumption: Float = 0f,
    val electricConsumption: Int = 0,
    val autonomy: Int = 0,
    val chargeMinutes: Int = 0,
    val chargeKwh: Int = 0,
    val fastChargeMinutes: Int = 0,
    val fastChargeKwh: Int = 0,
    val batteryKwh: Int = 0,
    val trunk: Int = 0,
    val weight: Int = 0,
    val maxSpeed: Int = 0,
    val acceleration: Float = 0f,
    val height: Float = 0f,
    val length: Float = 0f,
    val width: Float = 0f,
)

data class ChargeInfo(val minutes: Int?, val kwh: Int?)

data class CarfaxReport(
    val isAvailable: Boolean,
    val reportUrl: String,
    val ageInMonths: Int? = null,
    val hasAccidents: Boolean = false,
    val hasTotalLoss: Boolean = false,
    val odometerReadings: Int? = null,
)

/** The dealer's certification of the vehicle: its seal, what it checks and the page that tells it all. */
data class Certification(val image: String, val features: List<Feature> = emptyList(), val url: String? = null)

/** One check of a certification, with its icon. */
data class Feature(val icon: String, val title: String)

data class ReservationInfo(val amount: Int, val refundable: Boolean = true)

data class ExtendedInfo(val description: String?)

enum class PriceCategory { Low, Fair, High }

/** How old the vehicle is: a number of months, or a text when the backend gives one. */
@com.google.gson.annotations.JsonAdapter(TypeTagAdapterFactory::class)
sealed class AgeInfo {
    data class Text(val message: String) : AgeInfo()

    data class Months(val months: Int) : AgeInfo()
}

data class ExpertOpinion(val title: String? = null, val text: String? = null, val score: Float? = null)

/** A reservation already made on the ad. */
data class ReservationData(val status: String? = null, val expiresAt: Date? = null)

object AdDetailUtils {
    /** A featured dealer's ad. */
    fun isFeatured(ad: AdDetail): Boolean = ad.featured || (ad.seller as? Seller.Professional)?.dealer?.plan == AdPlan.Featured
}

/** What the ad offers beyond its data: new, km 0, renting, stock … */
data class AdFeatures(
    val isNew: Boolean = false,
    val isKm0: Boolean = false,
    val isRenting: Boolean = false,
    val hasStock: Boolean = false,
    /** A new vehicle on the dealer's super offer. */
    val isSuperOffer: Boolean = false,
)

/** An ad like this one, offered below its detail. */
data class SimilarAd(
    val id: String,
    val title: String,
    val price: Int,
    val pictureUrl: String? = null,
    val matriculationYear: Int = 0,
    val distanceLabel: DistanceLabel? = null,
    /** Short facts about the ad; the first is its fuel. */
    val phrases: List<String> = emptyList(),
    val tradeType: LabeledValue? = null,
    val publicationDate: Date? = null,
)

/** How far a vehicle has been driven: new (km 0) or its kilometres. */
@com.google.gson.annotations.JsonAdapter(TypeTagAdapterFactory::class)
sealed class DistanceLabel {
    object KmZero : DistanceLabel()

    data class KmDistance(val value: Int) : DistanceLabel()
}
