/*
 * Sends an Ad Unfavorited event through EventDispatcher, tagged with the favourites page, the
 * account category, the list page type and the ad id.
 */
package favorites.viewmodel

import events.EventDispatcher
import tracking.BaseEvent
import tracking.EventCategory
import tracking.PageType

/**
 * Events of the favorites list.
 */
class FavoriteTracker(private val tracker: EventDispatcher) {
    fun trackRemoveFavorite(adId: String) {
        tracker.dispatch(
            BaseEvent(
                name = "Ad Unfavorited",
                pageName = "favorites",
                category = EventCategory.MY_ACCOUNT,
                pageType = PageType.LIST,
                extraProperties = mapOf("ad_id" to adId),
            ),
        )
    }
}
