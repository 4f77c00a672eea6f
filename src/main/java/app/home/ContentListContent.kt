/*
 * Renders the home screen as a LazyColumn whose items come from a ContentListBuilder. The builder
 * is remembered across recompositions and keyed on every value it takes. A new instance, and so a
 * new content lambda for the column, is made only when one of those values changes. The outer
 * listState goes straight to the column and is not part of the builder.
 */
package app.home

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import app.screen.ContentScope
import app.screen.ScreenResources
import app.form.kit.EpisodeItem
import app.form.kit.TrackItem
import home.presenters.HomeCallback
import home.presenters.ScreenState
import station.StationType

/**
 * Receives the same values as ContentListBuilder plus the outer listState, and offerItems is
 * handed to the builder under the name offerSelector.
 */
class ContentListContent(
    val listState: LazyListState,
    val favoriteState: LazyListState,
    val adsState: LazyListState,
    val offerItems: TrackItem,
    val offerState: EpisodeItem,
    val homeState: ScreenState,
    val onClick: HomeCallback,
    val onOpen: HomeCallback,
    val onOfferType: HomeCallback,
    val onFavorite: HomeCallback,
    val onAds: HomeCallback,
    val onAlert: HomeCallback,
    val onRecentSearch: HomeCallback,
    val onVideo: HomeCallback,
    val onAdvice: HomeCallback,
    val onNews: HomeCallback,
    val resources: ScreenResources,
    val onMobility: (StationType) -> Unit,
    val onModelDetail: HomeCallback,
    val modelDetailState: LazyListState,
    val onMyAds: HomeCallback
) : (ContentScope, Composer, Int) -> Unit {
    override fun invoke(
        scope: ContentScope,
        composer: Composer,
        changed: Int
    ) {
        // Every builder argument must also appear in this key list, because a value left out would
        // be captured once and go stale after it changes.
        val builder = remember(
            onClick,
            homeState,
            resources,
            onOpen,
            onOfferType,
            offerItems,
            offerState,
            onFavorite,
            favoriteState,
            onAds,
            adsState,
            onAlert,
            onRecentSearch,
            onMobility,
            onVideo,
            onAdvice,
            onNews,
            onModelDetail,
            modelDetailState,
            onMyAds
        ) {
            // The builder instance itself serves as the column's content lambda, since
            // ContentListBuilder implements (LazyListScope) -> Unit.
            ContentListBuilder(
                onClick = onClick,
                homeState = homeState,
                resources = resources,
                onOpen = onOpen,
                onOfferType = onOfferType,
                offerSelector = offerItems,
                offerState = offerState,
                onFavorite = onFavorite,
                favoriteState = favoriteState,
                onAds = onAds,
                adsState = adsState,
                onAlert = onAlert,
                onRecentSearch = onRecentSearch,
                onMobility = onMobility,
                onVideo = onVideo,
                onAdvice = onAdvice,
                onNews = onNews,
                onModelDetail = onModelDetail,
                modelDetailState = modelDetailState,
                onMyAds = onMyAds
            )
        }
        // listState drives the outer column only; favoriteState, adsState and modelDetailState are
        // separate states that are passed into their own sections.
        LazyColumn(
            state = listState,
            content = builder
        )
    }
}
