/*
 * Builds the home screen's lazy list from a ScreenState that must be Content. It appends one keyed
 * item per visible section in a fixed order, and each item renders a section composable with the
 * state slice and callback it needs. The toolbar, new search and mobility services are added
 * unconditionally, while the other sections depend on loaded data. Favorites and ads form one
 * pair, and alerts and recent searches another, and at most one member of each pair appears.
 */
package app.home

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import android.content.res.Resources as ScreenResources
import core.extensions.isNotNullOrEmpty
import home.model.HomeSection
import app.form.kit.EpisodeItem
import app.form.kit.TrackItem
import home.presenters.HomeActions as HomeCallback
import home.presenters.ScreenState
import station.StationType

/**
 * Holds the callbacks, list states and resources that are forwarded to sections, and each nested
 * section gets its own LazyListState so its scroll position is kept apart from the outer list.
 */
@Suppress("CyclomaticComplexMethod")
class ContentListBuilder(
    val onClick: HomeCallback,
    val homeState: ScreenState,
    val resources: ScreenResources,
    val onOpen: HomeCallback,
    val onOfferType: HomeCallback,
    val offerSelector: TrackItem,
    val offerState: EpisodeItem,
    val onFavorite: HomeCallback,
    val favoriteState: LazyListState,
    val onAds: HomeCallback,
    val adsState: LazyListState,
    val onAlert: HomeCallback,
    val onRecentSearch: HomeCallback,
    val onMobility: (StationType) -> Unit,
    val onVideo: HomeCallback,
    val onAdvice: HomeCallback,
    val onNews: HomeCallback,
    val onModelDetail: HomeCallback,
    val modelDetailState: LazyListState,
    val onMyAds: HomeCallback
) : (LazyListScope) -> Unit {
    override fun invoke(list: LazyListScope) {
        // The cast throws ClassCastException for any other ScreenState, so this builder must only
        // run while the screen holds content.
        val content = homeState as ScreenState.Content
        val title = content.user?.name
        // HomeSection keys let the lazy list track each section across recompositions even when
        // conditional sections before it appear or disappear.
        list.item(key = HomeSection.TOOLBAR) {
            ActionsBar(onClick, title)
        }
        val search = content.search
        val lastSearch = search.searchHome
        list.item(key = HomeSection.NEW_SEARCH) {
            NewSearchAction(lastSearch, resources, onOpen)
        }
        val offerTypes = search.offerTypeState.data
        if (offerTypes != null) {
            list.item(key = HomeSection.OFFER_TYPE) {
                OfferTypeAction(offerTypes, offerSelector, offerState, onOfferType)
            }
        }
        val userSection = content.userSection
        // Favorites take priority, and the ads section is considered only when the favorites list
        // is null or empty.
        if ((userSection.favorites.data?.favorites).isNotNullOrEmpty()) {
            val favorites = userSection.favorites
            list.item(key = HomeSection.FAVORITES) {
                FavoritesAction(favorites, onFavorite, favoriteState)
            }
        } else {
            val ads = userSection.ads.data
            if (ads != null) {
                // The ads section key follows the order of the ads type: seen first, then new
                val adsKey = when (ads.type.ordinal) {
                    0 -> HomeSection.SEEN_ADS
                    1 -> HomeSection.NEW_ADS
                    else -> throw NoWhenBranchMatchedException()
                }
                list.item(key = adsKey) {
                    AdsAction(adsState, ads, onAds)
                }
            }
        }
        val alerts = userSection.alerts
        if ((alerts.data?.items).isNotNullOrEmpty()) {
            // Only the exact tag text "user not logged" yields USER_NOT_LOGGED, and any other tag,
            // including null, counts as UNKNOWN.
            val error = if (alerts.tag == "user not logged") AlertsError.USER_NOT_LOGGED else AlertsError.UNKNOWN
            val alertsData = alerts.data
            // Alerts are hidden for logged-out users
            if (alertsData != null &&
                (!alertsData.hideEmptyScreen || alertsData.items.isNotEmpty()) &&
                error != AlertsError.USER_NOT_LOGGED
            ) {
                list.item(key = HomeSection.ALERTS) {
                    AlertsAction(alerts, onAlert)
                }
            }
        } else {
            // Recent searches fill this slot only when the alerts data is null or has no items.
            val recentSearches = userSection.recentSearches.data
            if (recentSearches != null && recentSearches.isNotNullOrEmpty()) {
                list.item(key = HomeSection.RECENT_SEARCH) {
                    SearchesAction(recentSearches, onRecentSearch)
                }
            }
        }
        // The sell-to-dealer card appears while the user has a published ad.
        val myAds = userSection.myAdsToC2B.data
        if (myAds?.activeAd != null) {
            list.item(key = HomeSection.MY_AD_C2B) {
                MyAdToC2BAction(myAds, onMyAds)
            }
        }
        val models = content.modelDetail.data
        // The !! below relies on this check having ruled out null.
        if (models.isNotNullOrEmpty()) {
            list.item(key = HomeSection.MODEL_DETAIL) {
                ModelDetailAction(models!!, modelDetailState, onModelDetail)
            }
        }
        // Mobility services has no data condition and sits between model detail and the article
        // sections.
        list.item(key = HomeSection.MOBILITY_SERVICES) {
            MobilityAction(onMobility)
        }
        val articles = content.articles
        // Videos, advices and news each show whenever their data is non-null, even if it holds no
        // entries.
        val videos = articles.videos.data
        if (videos != null) {
            list.item(key = HomeSection.VIDEOS) {
                VideosAction(videos, onVideo)
            }
        }
        val advices = articles.advices.data
        if (advices != null) {
            list.item(key = HomeSection.ADVICES) {
                AdvicesAction(advices, onAdvice)
            }
        }
        val news = articles.news.data
        if (news != null) {
            list.item(key = HomeSection.NEWS_NEWNESS) {
                NewsAction(news, onNews)
            }
        }
    }
}
