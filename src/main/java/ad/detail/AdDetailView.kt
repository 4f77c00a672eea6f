package ad.detail

import coches.net.adDetail.model.dto.detail.TermsDTO
import contact.ContactOrigin

import app.form.model.VehicleType
import coches.net.detail.screen.CalculatorScreen
import coches.net.detail.screen.TermsFeeScreen
import model.AdDetail

/** The detail screen as its presenter sees it. */
interface AdDetailView {
    fun render(state: DetailState)

    fun onEvent(event: AdDetailEvent)
}

/** One-off things the detail screen shows: sheets, dialogs, messages and scrolls. */
sealed class AdDetailEvent {
    data class ShowAdOptions(val adId: Int, val isEnabled: Boolean) : AdDetailEvent()

    data class ShowRecommendations(val adId: Int, val isEmail: Boolean) : AdDetailEvent()

    data class ShowLastCall(
        val adId: String,
        val title: String,
        val message: String,
        val makeName: String?,
        val modelName: String?,
    ) : AdDetailEvent()

    data class ReservationResult(val adDetail: AdDetail, val status: String, val message: String) : AdDetailEvent()

    data class ShowReservation(val adDetail: AdDetail, val refValue: String?, val payValue: String?) : AdDetailEvent()

    data class ShowReservationDeal(val adId: String) : AdDetailEvent()

    data class ShowDealReservation(val adDetail: AdDetail, val terms: Any?) : AdDetailEvent()

    data class ShowNoDealOffer(val adDetail: AdDetail, val offer: Any?) : AdDetailEvent()

    data class ShowSantanderOffer(val offer: Any?, val showCalculatorIcon: Boolean) : AdDetailEvent()

    data class ShowExpertOpinion(val adDetail: AdDetail, val opinion: Any?) : AdDetailEvent()

    data class ShowError(val messageRes: Int) : AdDetailEvent()

    data class ShowSuccess(val messageRes: Int) : AdDetailEvent()

    object ShowFavoriteSearchMessage : AdDetailEvent()

    object ScrollToContact : AdDetailEvent()

    object ScrollToFinancing : AdDetailEvent()

    data class ConfirmFavorite(val isFavorite: Boolean) : AdDetailEvent()

    data class UpdateTermsSelected(val isSelected: Boolean) : AdDetailEvent()

    data class OpenGallery(val position: Int, val images: List<String>) : AdDetailEvent()

    data class OpenVideo(val url: String) : AdDetailEvent()
}

/** The "tell me if the price drops" prompt: offered, subscribed, or closed. */
enum class DropPriceState { Idle, Subscribed, Dismissed }

/** Receives the financing blocks of the detail: calculator and terms. */
interface DetailFinancingListener {
    fun setCalculatorScreen(screen: CalculatorScreen)

    fun onTermsScreenAttached(screen: TermsFeeScreen)

    fun openUrl(url: String)

    /** The calculator could not quote. */
    fun onError(error: Throwable)

    /** The calculator shows a quote; a contact from now on comes from it. */
    fun onCalculatorDetails(details: TermsDTO?)

    fun onCalculatorContacted(contactedCalculator: ContactOrigin)
}

/** Asks to save the search of the ad's vehicle type. */
interface SaveSearchListener {
    fun showSaveSearchPrompt(section: VehicleType)
}

/** The similar ads block reports how far the header scrolled. */
interface NewsParams {
    fun setHeaderAlpha(alpha: Float)
}

/** The more-from-seller block reports how far the toolbar scrolled. */
interface MoreVehiclesFromSellerListener {
    fun setToolbarAlpha(alpha: Float)
}
