/*
 * Adds the home's single destination, "home", to the navigation graph. That destination lays out a
 * lazy column whose content comes from ContentListBuilder. It passes the content state, the app
 * resources and one HomeActions per block to the builder. All list states are created by the
 * caller, so the scroll positions of the column and its carousels are kept outside this
 * destination.
 */
package app.home

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.form.kit.EpisodeItem
import app.form.kit.TrackItem
import home.presenters.HomeActions
import home.presenters.ScreenState

/**
 * The home's destinations: "home", the list of blocks.
 */
fun NavGraphBuilder.homeNavGraph(
    navController: NavHostController,
    state: ScreenState.Content,
    screenListState: LazyListState,
    listStateModelDetail: LazyListState,
    listStateFavorites: LazyListState,
    stateRecentAds: LazyListState,
    configuratorFeatureFlag: TrackItem,
    homeNewSearchFeatureFlag: EpisodeItem,
    userListActions: HomeActions,
    searchHomeActions: HomeActions,
    offerTypeActions: HomeActions,
    favoritesHomeActions: HomeActions,
    lastViewsActions: HomeActions,
    alertsActions: HomeActions,
    lastSearchesActions: HomeActions,
    newsVideosActions: HomeActions,
    advicesNewsActions: HomeActions,
    newsActions: HomeActions,
    modelDetailActions: HomeActions,
    myAdsToC2BActions: HomeActions,
    onMobilityServicesClick: (Any?) -> Unit,
) {
    // The route string "home" is the name other navigation calls must use to reach this screen.
    composable("home") {
        // Resources are read from the current context at composition and passed to the builder.
        val resources = LocalContext.current.resources
        // Parameter names change on the way in. configuratorFeatureFlag becomes offerSelector,
        // homeNewSearchFeatureFlag becomes offerState, and each list state goes to the block whose
        // carousel it scrolls.
        LazyColumn(
            state = screenListState,
            content = ContentListBuilder(
                onClick = userListActions,
                homeState = state,
                resources = resources,
                onOpen = searchHomeActions,
                onOfferType = offerTypeActions,
                offerSelector = configuratorFeatureFlag,
                offerState = homeNewSearchFeatureFlag,
                onFavorite = favoritesHomeActions,
                favoriteState = listStateFavorites,
                onAds = lastViewsActions,
                adsState = stateRecentAds,
                onAlert = alertsActions,
                onRecentSearch = lastSearchesActions,
                onMobility = onMobilityServicesClick,
                onVideo = newsVideosActions,
                onAdvice = advicesNewsActions,
                onNews = newsActions,
                onModelDetail = modelDetailActions,
                modelDetailState = listStateModelDetail,
                onMyAds = myAdsToC2BActions,
            ),
        )
    }
}
