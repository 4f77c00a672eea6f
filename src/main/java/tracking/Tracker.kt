package tracking

import app.ui.AdCallbackData
import dealer.DealerInfo
import events.EventDispatcher

/** Sends the ad detail screen's events. */
class Tracker(val dispatcher: EventDispatcher) {

    fun track(event: AnalyticsEvent) = dispatcher.dispatch(event)

    /** [event] about the ad [adId]. */
    fun track(event: AnalyticsEvent, adId: String) = track(DetailEvent(event.name, event.properties + ("ad_id" to adId)))

    fun trackDetailViewed() = track(AdDetailViewEvent)

    fun trackDetailLoadError() = track(AdDetailReportErrorEvent)

    fun trackGalleryScreen() = track(DetailEvent("Ad Detail Gallery Viewed"))

    /** [screen] of the ad [adId] was viewed, coming from [source] when known. */
    fun trackScreen(screen: screens.Screen, adId: String, source: String?) =
        track(DetailEvent("Screen Viewed", mapOf("screen" to screen.name, "ad_id" to adId, "source" to source)))

    fun trackImageSelected(adId: String, position: Int, source: String?) =
        track(DetailEvent("Ad Detail Gallery Image Selected", mapOf("ad_id" to adId, "position" to position, "source" to source)))

    /** The seller of [adId] is reached by [channel]: "mail" or "telefono". */
    fun trackContactType(adId: String, channel: String) =
        track(DetailEvent("Ad Detail Contact Type", mapOf("ad_id" to adId, "contact_type" to channel)))

    /** Recommendations are offered after contacting [adId] by [channel]. */
    fun trackRecommendations(adId: String, channel: String) =
        track(DetailEvent("Recommendations Offered", mapOf("ad_id" to adId, "contact_type" to channel)))

    fun trackAddFavorite(origin: app.notifications.AlertOrigin) =
        track(DetailEvent("Favorite Added", mapOf("origin" to origin.hitOrigin)))

    fun trackCreateAlertCancel(origin: app.notifications.AlertOrigin) =
        track(DetailEvent("Create Alert Cancelled", mapOf("origin" to origin.hitOrigin)))

    fun trackRemoveFavorite(origin: app.notifications.AlertOrigin) =
        track(DetailEvent("Favorite Removed", mapOf("origin" to origin.hitOrigin)))

    fun trackCalculator(adId: String, params: String) =
        track(DetailEvent("Calculator Used", mapOf("ad_id" to adId, "params" to params)))

    fun trackLoanFda(adId: String) = track(DetailEvent("Loan Requested", mapOf("ad_id" to adId)))

    fun trackUrlFdaError(adId: String) = track(DetailEvent("Loan Page Error", mapOf("ad_id" to adId)))

    fun playingAd(adId: String, videoInfo: AdCallbackData) =
        track(DetailEvent("Ad Detail Video Played", mapOf("ad_id" to adId, "video_url" to videoInfo.url)))

    /** The ad at [pageIndex] of the dealer's carousel was opened. */
    fun trackVehicleClick(pageIndex: Int, dealerInfo: DealerInfo) =
        track(DetailEvent("More Vehicles From Seller Clicked", mapOf("position" to pageIndex, "dealer_id" to dealerInfo.id)))

    /** The ads of the dealer's carousel that were seen, by their ids. */
    fun trackMoreVehiclesFromSellerImpressions(adIds: List<Any>) =
        track(DetailEvent("More Vehicles From Seller Viewed", mapOf("ad_ids" to adIds.joinToString(","))))
}

/** An event of the ad detail with its properties. */
open class DetailEvent(
    override val name: String,
    override val properties: Map<String, *> = emptyMap<String, Any>(),
) : AnalyticsEvent {
    override val version: Int = 1
}

object AdDetailViewEvent : DetailEvent("Ad Detail Viewed")

object AdDetailReportErrorEvent : DetailEvent("Ad Detail Load Error")

object FavoritesLimitEvent : DetailEvent("Favorites Limit Reached")

object TechFileViewed : DetailEvent("Tech File Viewed")

object TechFileSheetOpened : DetailEvent("Tech File Sheet Opened")

object ShowedFlexibleDeliveryInfo : DetailEvent("Flexible Delivery Info Viewed")

object FavoriteAfterShareViewed : DetailEvent("Favorite After Share Viewed")

object GalleryOpenedEvent : DetailEvent("Ad Detail Gallery Opened")

class CustomDimensionsEvent(dimensions: String) : DetailEvent("Custom Dimensions", mapOf("dimensions" to dimensions))

class CallClickEvent(adId: String) : DetailEvent("Call Clicked", mapOf("ad_id" to adId))

class ShowPhoneClickEvent(adId: String) : DetailEvent("Show Phone Clicked", mapOf("ad_id" to adId))

class ReportErrorEvent(adId: String, reportName: String, errorPage: String) :
    DetailEvent("Ad Reported", mapOf("ad_id" to adId, "report" to reportName, "page" to errorPage))

object CarfaxFound : DetailEvent("Carfax Report Opened", mapOf("found" to true))

object CarfaxNotFound : DetailEvent("Carfax Report Opened", mapOf("found" to false))

object FavoriteTrackingEvent : DetailEvent("Ad Favorited Error")

/** The gallery's video started playing. */
class PlayingAdEvent(adId: String, callbackData: app.ui.AdCallbackData?) :
    DetailEvent("Ad Detail Video Playing", mapOf("ad_id" to adId, "video_url" to callbackData?.url))

/** An ad opened from the comparator. */
object ComparatorAdClick : DetailEvent("Comparator Ad Clicked")

/** The chat button of the ad's contact buttons. */
object ContactChatEvent : DetailEvent("Contact Chat Clicked")

/** Back from the Compose detail. */
object NavigateBackEvent : DetailEvent("Navigate Back")
