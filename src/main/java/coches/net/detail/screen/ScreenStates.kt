package coches.net.detail.screen

import adlist.AdListItem
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** The certification block: whether the ad is certified and at which price. */
sealed class CertificationState {
    object Loading : CertificationState()

    object NoCertification : CertificationState()

    data class Certification(val amount: Int, val currency: String, val certification: model.Certification) : CertificationState()
}

interface CertificationView {
    fun render(state: CertificationState)
}

/** The seller's comments block. */
sealed class AdDetailReducer {
    object Loading : AdDetailReducer()

    object NoComments : AdDetailReducer()

    data class Comments(val comments: String) : AdDetailReducer()
}

interface CommentsView {
    fun render(state: AdDetailReducer)
}

/** The charging figures of an electric vehicle. */
sealed class StatsState {
    object Reset : StatsState()

    object Empty : StatsState()

    sealed class Content : StatsState() {
        data class Stats(val minutes: Int, val kwh: Int) : Content()
    }
}

interface StatsView {
    fun showStats(state: StatsState)
}

/** The standard equipment block. */
sealed class StandardEquipmentState {
    object StandardEquipmentUnwrapped : StandardEquipmentState()

    object StandardEquipmentEmpty : StandardEquipmentState()

    data class StandardEquipmentLoaded(val items: List<StandardEquipmentItem>) : StandardEquipmentState()

    data class StandardEquipmentItem(val icon: String?, val name: String)
}

interface StandardEquipmentView {
    fun render(state: StandardEquipmentState)
}

/** The extra equipment block: one item per equipment group. */
sealed class ExtraEquipmentState {
    object Loading : ExtraEquipmentState()

    object NoExtraEquipment : ExtraEquipmentState()

    data class ExtraEquipmentList(val items: List<ExtraEquipmentItemModel>) : ExtraEquipmentState()

    data class ExtraEquipmentItemModel(val title: String, @DrawableRes val iconRes: Int, val value: String)
}

interface ExtraEquipmentView {
    fun render(state: ExtraEquipmentState)
}

/** The services a dealer offers. */
sealed class SellerServicesState {
    object SellerServicesUnwrapped : SellerServicesState()

    object SellerServicesEmpty : SellerServicesState()

    data class SellerServicesLoaded(val items: List<SellerServiceItem>) : SellerServicesState()

    data class SellerServiceItem(@DrawableRes val icon: Int, val title: String, val description: String?)
}

interface SellerServicesView {
    fun render(state: SellerServicesState)
}

/** The vehicle history (Carfax) card. */
sealed class CarfaxState {
    object Loading : CarfaxState()

    object Empty : CarfaxState()

    sealed class Report : CarfaxState() {
        abstract val reportUrl: String

        data class Loaded(
            override val reportUrl: String,
            val age: String?,
            val hasAccidents: Boolean,
            val hasTotalLoss: Boolean,
            val odometerReadings: String?,
        ) : Report()

        data class Incomplete(override val reportUrl: String) : Report()
    }
}

interface CarfaxCardView {
    fun render(state: CarfaxState)
}

/** The technical data sheet: sections of rows. */
sealed class TechFileState {
    object Idle : TechFileState()

    object Empty : TechFileState()

    data class Loaded(val sections: List<Section>) : TechFileState()

    data class Section(@StringRes val title: Int, val rows: List<Row>)

    data class Row(@DrawableRes val icon: Int, val label: String, val value: String, @StringRes val unit: Int? = null)
}

interface TechFileView {
    fun showTechFile(state: TechFileState)
}

/** The key facts of the ad: year, kilometres, power, fuel … */
sealed class ImportantDataState {
    object Loading : ImportantDataState()

    object Error : ImportantDataState()

    data class Content(val items: List<ImportantDataItem>) : ImportantDataState()

    data class ImportantDataItem(
        @DrawableRes val drawable: Int,
        @StringRes val title: Int,
        val subtitle: String,
        val subtitleColor: Int? = null,
        val hasTag: Boolean = false,
    )
}

interface ImportantDataView {
    fun showState(state: ImportantDataState)
}

/** Ads like this one. */
sealed class SimilarAdsState {
    object SimilarAdsUnwrapped : SimilarAdsState()

    object SimilarAdsEmpty : SimilarAdsState()

    data class SimilarAdsLoaded(val items: List<AdListItem>) : SimilarAdsState()
}

interface SimilarAdsView {
    fun render(state: SimilarAdsState)
}

/** The transfer-paperwork (Tramicar) card. */
sealed class TramicarState {
    object Reset : TramicarState()

    object Empty : TramicarState()

    object Ready : TramicarState()
}

interface TramicarCardView {
    fun showTramicarCard(state: TramicarState)
}

/** A private seller, shown only for private sellers' ads. */
sealed class SellerState {
    object Error : SellerState()

    object Hidden : SellerState()

    data class Visible(val name: String, val phone: String, val sellerType: String) : SellerState()
}

interface PrivateSellerView {
    fun render(state: SellerState)
}

/** The dealer block of a professional seller's ad. */
sealed class PartialProfessionalSellerState {
    object Loading : PartialProfessionalSellerState()

    object Error : PartialProfessionalSellerState()

    data class ProfessionalSellerViewData(
        val title: String,
        val sellerName: String?,
        val location: String,
        val aboutSeller: String,
        val hasLocation: Boolean,
        val phoneText: String?,
        val phoneNumber: String?,
        val isPrivate: Boolean,
    ) : PartialProfessionalSellerState()
}

interface ProfessionalSellerView {
    fun render(state: PartialProfessionalSellerState)

    fun showPhoneNumber(phone: String)
}

/** The seller header: its name, province and logo. */
interface AdDetailView {
    fun render(state: ContactState)
}

/** The financing calculator: the quote being asked for, the quotes, or why they failed. */
sealed class CalculatorState {
    object Idle : CalculatorState()

    object Loading : CalculatorState()

    data class Success(val response: models.CalculatorResponse) : CalculatorState()

    data class Failure(val error: Throwable) : CalculatorState()
}

interface CalculatorView {
    fun onStateChanged(state: CalculatorState)
}

/** The first photos of the ad, with how many it has. */
sealed class PhotoState {
    object Loading : PhotoState()

    object Empty : PhotoState()

    data class Success(val photos: List<String>, val count: Int) : PhotoState()
}

interface CarouselPhotoView {
    fun render(state: PhotoState)
}

/** The other ads of the dealer. */
sealed class MoreVehiclesState {
    object Error : MoreVehiclesState()

    object Empty : MoreVehiclesState()

    data class Loaded(val count: Int, val items: List<Item>, val sellerName: String = "") : MoreVehiclesState()

    data class Item(
        val adId: Int,
        val imageUrl: String?,
        val price: String,
        val title: String,
        val km: String,
        val year: String,
        val dealerId: String?,
    )
}

/** The insurance card: the insurance offered for the vehicle, with its page. */
sealed class InsuranceMarketplaceCardState {
    object Loading : InsuranceMarketplaceCardState()

    object Error : InsuranceMarketplaceCardState()

    object Empty : InsuranceMarketplaceCardState()

    data class Loaded(val title: String, val description: String?, val price: Int?, val url: String) : InsuranceMarketplaceCardState()
}

interface InsuranceMarketplaceCardView {
    fun showState(state: InsuranceMarketplaceCardState)
}

/** Builds the insurance card from the ad, its products and the app's brand. */
fun interface IInsuranceCardStateLoadedFactory {
    operator fun invoke(adDetail: model.AdDetail, products: List<zb.AdProduct>, flavor: flavor.AdType): InsuranceMarketplaceCardState
}

/** The card shows the ad's insurance product, if it has one. */
class InsuranceCardStateLoadedFactory : IInsuranceCardStateLoadedFactory {
    override fun invoke(adDetail: model.AdDetail, products: List<zb.AdProduct>, flavor: flavor.AdType): InsuranceMarketplaceCardState =
        products.firstOrNull { it.type == "insurance" }
            ?.let { InsuranceMarketplaceCardState.Loaded(it.title, it.description, it.price, it.url) }
            ?: InsuranceMarketplaceCardState.Empty
}

/** The page of a loan asked for: not asked, being made, or its url. */
sealed class UiState {
    object Idle : UiState()

    object Loading : UiState()

    data class Url(val url: String) : UiState()
}
