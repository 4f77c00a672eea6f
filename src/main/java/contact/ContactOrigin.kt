package contact

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Where a contact with a seller started. Lead events are chosen by it, and the origins that come
 * from a filtered list carry the provinces filtered on (null when not known).
 */
sealed class ContactOrigin : Parcelable {
    @Parcelize
    data class AdFavoriteAdded(val provinces: List<String>?) : ContactOrigin()

    @Parcelize
    data class UrlParams(val provinces: List<String>?) : ContactOrigin()

    @Parcelize
    data class AdsList(val provinces: List<String>?) : ContactOrigin()

    @Parcelize
    data class Search(val provinces: List<String>?) : ContactOrigin()

    @Parcelize
    data class SimilarAds(val provinces: List<String>?) : ContactOrigin()

    @Parcelize
    data class Profile(val provinces: List<String>?) : ContactOrigin()

    @Parcelize
    data class Recommendations(val provinces: List<String>?) : ContactOrigin()

    @Parcelize
    data class RelatedAds(val provinces: List<String>?) : ContactOrigin()

    @Parcelize
    data class AlertMatch(val provinces: List<String>?) : ContactOrigin()

    @Parcelize
    data class SavedSearch(val provinces: List<String>?) : ContactOrigin()

    @Parcelize
    data class Home(val provinces: List<String>?) : ContactOrigin()

    @Parcelize
    data class RecentSearches(val provinces: List<String>?) : ContactOrigin()

    @Parcelize
    data class Notification(val provinces: List<String>?) : ContactOrigin()

    @Parcelize
    data class Dealer(val provinces: List<String>?) : ContactOrigin()

    /**
     * The favorites list; messageIds are the predefined messages already sent about the ad.
     */
    @Parcelize
    data class FavoriteList(val messageIds: List<String>) : ContactOrigin()

    @Parcelize
    data object Chat : ContactOrigin()

    @Parcelize
    data object Comparison : ContactOrigin()

    @Parcelize
    data object Financing : ContactOrigin()

    @Parcelize
    data object Insurance : ContactOrigin()

    @Parcelize
    data object Warranty : ContactOrigin()

    @Parcelize
    data object Conversation : ContactOrigin()

    @Parcelize
    data object ConversationList : ContactOrigin()

    @Parcelize
    data object Listener : ContactOrigin()

    /** A contact form whose message field shows only its hint, whatever message it was given. */
    @Parcelize
    data object HintOnly : ContactOrigin()
}

/**
 * The origin as the trackers name it.
 */
typealias AdFavoriteState = ContactOrigin

/**
 * The origin as the contact dialogs name it.
 */
typealias ContactOriginView = ContactOrigin
