/*
 * Builds the home screen's top-level Compose tree and holds fixed sample lists built in memory.
 * MainScreen wraps everything in AppTheme and a Scaffold tied to the caller's ScaffoldState. It
 * stacks a flash-offers banner above the content when that flag's runner reports it enabled, then
 * passes callbacks, list states and two flags down to HomeContent. HomeContent chooses what to
 * draw from ScreenState: a centered loading indicator while loading, or, once content exists, a
 * NavHost starting at "home" whose destinations come from homeNavGraph with the same parameters.
 */
package app.home

import ads.CarRecord
import alerts.Alert
import alerts.AlertFrequency
import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import cars.CarItem
import components.LoadingIndicator
import featureflags.DiscountsRegisterFeatureFlag
import app.form.kit.TrackItem as ConfiguratorFeatureFlag
import app.form.kit.EpisodeItem as HomeNewSearchFeatureFlag
import app.form.kit.VehicleRalraVikFlag as SuperOfferFeatureFlag
import app.filter2.ChipItem
import app.filter2.FilterCategory.EcologicalCategory
import app.filter2.FilterCategory.FamiliarCategory
import app.filter2.FilterCategory.UrbanCategory
import app.filter2.LastSearchesItem
import news.Meta
import app.news.VideoItem
import app.filter.ui3.PickerField
import app.filter.ui3.PickerFieldMultiSelection
import app.account.compose.FilterValue
import home.presenters.HomeActions
import home.presenters.ScreenState
import app.form.model.SearchFilter
import app.form.model.VehicleType
import motor.theme.AppTheme

/**
 * Six chip items in a fixed order, so anything iterating this list meets Nearby first and Fuel
 * last.
 */
val defaultTabs = listOf(ChipItem.Nearby, ChipItem.Price, ChipItem.Year, ChipItem.Km, ChipItem.Brand, ChipItem.Fuel)

/**
 * Three filter categories, each taken from its INSTANCE member rather than built here.
 */
val defaultFilters = listOf(FamiliarCategory.INSTANCE, EcologicalCategory.INSTANCE, UrbanCategory.INSTANCE)

/**
 * Three CarItem values whose year, price and km are passed as preformatted strings, so no number
 * formatting happens when they are built.
 */
val sampleCars = listOf(
    CarItem(
        imageUrl = "https://images.example/media/volvo/xc40/1202865.jpg",
        brand = "Volvo",
        year = "48",
        price = "39.000 €",
        model = "XC40",
        km = "1233"
    ),
    CarItem(
        imageUrl = "https://images.example/media/own/2022/8/1301259.jpg",
        brand = "Kia",
        year = "22",
        price = "39.000 €",
        model = "Sportage",
        km = "139"
    ),
    CarItem(
        imageUrl = "https://images.example/media/bmw/x3/1301175.jpg",
        brand = "BMW",
        year = "7",
        price = "39.000 €",
        model = "X3",
        km = "515"
    )
)

/**
 * Three CarRecord values that differ only in externalId. Named arguments are followed by
 * positional ones, which Kotlin accepts only because the named ones sit in their declared order;
 * reordering them stops this from compiling.
 */
val sampleAds = listOf(
    CarRecord(
        externalId = "1",
        title = "SEAT Leon 2.0 TDI 184",
        priceFrom = 6000,
        priceTo = 10000,
        year = 2010,
        null,
        null,
        false,
        null
    ),
    CarRecord(
        externalId = "2",
        title = "SEAT Leon 2.0 TDI 184",
        priceFrom = 6000,
        priceTo = 10000,
        year = 2010,
        null,
        null,
        false,
        null
    ),
    CarRecord(
        externalId = "3",
        title = "SEAT Leon 2.0 TDI 184",
        priceFrom = 6000,
        priceTo = 10000,
        year = 2010,
        null,
        null,
        false,
        null
    ),
)

/**
 * Two alerts that differ in id, name and matchesCount, 10 against 0, so one case has matches and
 * one has none; both have mail and push on with REAL_TIME frequency.
 */
val sampleAlerts = listOf(
    Alert(
        id = "alert 1",
        name = "This is an alert 1",
        matchesCount = 10,
        isMailAlert = true,
        isPushAlert = true,
        saveDate = "today",
        vehicleType = VehicleType.CAR,
        mailFrequencyType = AlertFrequency.REAL_TIME,
        pushFrequencyType = AlertFrequency.REAL_TIME
    ),
    Alert(
        id = "alert 2",
        name = "This is an alert 2",
        matchesCount = 0,
        isMailAlert = true,
        isPushAlert = true,
        saveDate = "today",
        vehicleType = VehicleType.CAR,
        mailFrequencyType = AlertFrequency.REAL_TIME,
        pushFrequencyType = AlertFrequency.REAL_TIME
    )
)

/**
 * Two searches that share SearchFilter.DEFAULT and differ in title length and in the saved flag,
 * one true and one false.
 */
val sampleSearches = listOf(
    LastSearchesItem(
        title = "Al Contado desde 19900€, Pequeño, no mas de 2000L, Berlina",
        section = VehicleType.CAR,
        searchFilter = SearchFilter.DEFAULT,
        saved = true
    ),
    LastSearchesItem(
        title = "Al Contado desde 19900€, Pequeño, no mas de 2000L, Berlina, Etiqueta C, 4x4",
        section = VehicleType.CAR,
        searchFilter = SearchFilter.DEFAULT,
        saved = false
    )
)

/**
 * Two small video items whose Meta.Stats is built from six positional strings, some of them empty,
 * with ids and positions 1 and 2.
 */
val sampleNewsVideos = listOf(
    VideoItem(
        id = 1,
        title = "title 1",
        link = "url 1",
        imgMedium = "imageUrl 1",
        description = "description 1",
        position = 1,
        name = "term",
        category = "term",
        videoStats = Meta.Stats("videoId","120.000", "57", "", "", "5"),
        isSmall = true
    ),
    VideoItem(
        id = 2,
        title = "title 2",
        link = "url 2",
        imgMedium = "imageUrl 2",
        description = "description 2",
        position = 2,
        name = "term",
        category = "term",
        videoStats = Meta.Stats("videoId","124.000", "50", "", "", "10"),
        isSmall = true
    )
)

/**
 * Three advice items with empty link and description, null stats, isSmall false and position 0 for
 * all, where name always equals category and the category alternates between two values.
 */
val sampleAdvices = listOf(
    VideoItem(
        id = 0,
        title = "Renault Kangoo versio 100% electrica",
        link = "",
        imgMedium = "https://images.example/media/volvo/xc40/1202865.jpg",
        description = "",
        position = 0,
        category = "consejos",
        name = "consejos",
        videoStats = null,
        isSmall = false
    ),
    VideoItem(
        id = 1,
        title = "Renault Kangoo versio 100% electrica",
        link = "",
        imgMedium = "https://images.example/media/own/2022/8/1301259.jpg",
        description = "",
        position = 0,
        category = "actualidad",
        name = "actualidad",
        videoStats = null,
        isSmall = false
    ),
    VideoItem(
        id = 2,
        title = "Renault Kangoo versio 100% electrica",
        link = "",
        imgMedium = "https://images.example/media/bmw/x3/1301175.jpg",
        description = "",
        position = 0,
        category = "consejos",
        name = "consejos",
        videoStats = null,
        isSmall = false
    ),
)

/**
 * Three news items shaped like the advice list: empty link and description, null stats, position
 * 0, name equal to category, and two items sharing one category.
 */
val sampleNews = listOf(
    VideoItem(
        id = 0,
        title = "Renault Kangoo versio 100% electrica",
        link = "",
        imgMedium = "https://images.example/media/volvo/xc40/1202865.jpg",
        description = "",
        position = 0,
        category = "pruebas",
        name = "pruebas",
        videoStats = null,
        isSmall = false
    ),
    VideoItem(
        id = 1,
        title = "Renault Kangoo versio 100% electrica",
        link = "",
        imgMedium = "https://images.example/media/own/2022/8/1301259.jpg",
        description = "",
        position = 0,
        category = "novedades",
        name = "novedades",
        videoStats = null,
        isSmall = false
    ),
    VideoItem(
        id = 2,
        title = "Renault Kangoo versio 100% electrica",
        link = "",
        imgMedium = "https://images.example/media/bmw/x3/1301175.jpg",
        description = "",
        position = 0,
        category = "novedades",
        name = "novedades",
        videoStats = null,
        isSmall = false
    ),
)
/**
 * Picker fields built with empty item lists, visible only inside this file; the brand and price
 * fields are typed on FilterValue, and the provinces field is a multi-selection with no value set.
 */
private val sampleBrandField = PickerField<FilterValue>("brand", items = listOf())

private val sampleProvincesField =
    PickerFieldMultiSelection(id = "provinces", items = listOf(), value = null)

private val samplePriceToField = PickerField<FilterValue>("priceTo", items = listOf())

private val samplePriceFromField = PickerField<FilterValue>("priceFrom", items = listOf())

/**
 * The Scaffold content lambda below ignores the padding it receives, and this annotation silences
 * the lint warning about that. isUserFirstTime defaults to false, so callers may omit it.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun MainScreen(
    scaffoldState: ScaffoldState,
    state: ScreenState,
    isUserFirstTime: Boolean = false,
    searchHomeActions: HomeActions,
    userListActions: HomeActions,
    lastViewsActions: HomeActions,
    offerTypeActions: HomeActions,
    conceptFiltersActions: HomeActions,
    favoritesHomeActions: HomeActions,
    alertsActions: HomeActions,
    modelDetailActions: HomeActions,
    lastSearchesActions: HomeActions,
    newsActions: HomeActions,
    advicesNewsActions: HomeActions,
    newsVideosActions: HomeActions,
    greenMobilityActions: HomeActions,
    screenListState: LazyListState,
    listStateModelDetail: LazyListState,
    listStateFavorites: LazyListState,
    stateRecentAds: LazyListState,
    onMobilityServicesClick: (Any?) -> Unit,
    showRalraVikScreen: () -> Unit,
    myAdsToC2BActions: HomeActions,
    trackConceptFilterImpressions: (Any?) -> Unit,
    homeNewSearchFeatureFlag: HomeNewSearchFeatureFlag,
    configuratorFeatureFlag: ConfiguratorFeatureFlag,
    discountsRegisterFeatureFlag: DiscountsRegisterFeatureFlag,
    ralraVikFeatureFlag: SuperOfferFeatureFlag,
) {
    // The theme wraps the Scaffold, so every child below it reads its colors and typography from
    // AppTheme.
    AppTheme {
        // The caller owns scaffoldState, so the drawer and snackbar state held in it outlives this
        // composable's recompositions.
        Scaffold(scaffoldState = scaffoldState) {
          // Column places the optional banner first, so when the flag is on, the home content is
          // pushed below it instead of overlapping it.
          Column {
            // The flash offers on new vehicles are offered while their flag is on.
            if (ralraVikFeatureFlag.featureFlagRunner.isEnabled(ralraVikFeatureFlag)) {
                // The flag is checked during composition, so the banner appears or disappears only
                // when MainScreen composes again. Tapping it calls showRalraVikScreen unchanged.
                FlashOffersBanner(showRalraVikScreen)
            }
            // Only these callbacks, list states and flags are forwarded; HomeContent and the
            // navigation graph get nothing else from MainScreen.
            HomeContent(
                state = state,
                searchHomeActions = searchHomeActions,
                userListActions = userListActions,
                lastViewsActions = lastViewsActions,
                offerTypeActions = offerTypeActions,
                favoritesHomeActions = favoritesHomeActions,
                alertsActions = alertsActions,
                lastSearchesActions = lastSearchesActions,
                newsActions = newsActions,
                advicesNewsActions = advicesNewsActions,
                newsVideosActions = newsVideosActions,
                modelDetailActions = modelDetailActions,
                myAdsToC2BActions = myAdsToC2BActions,
                screenListState = screenListState,
                listStateModelDetail = listStateModelDetail,
                listStateFavorites = listStateFavorites,
                stateRecentAds = stateRecentAds,
                onMobilityServicesClick = onMobilityServicesClick,
                homeNewSearchFeatureFlag = homeNewSearchFeatureFlag,
                configuratorFeatureFlag = configuratorFeatureFlag,
            )
          }
        }
    }
}

/**
 * Switches on the screen state: it draws a loading indicator, or it builds a navigation host whose
 * graph receives every action, list state and flag given here. The LazyListState objects come from
 * the caller, so scroll positions survive as long as the caller keeps them.
 */
@Composable
fun HomeContent(
    state: ScreenState,
    searchHomeActions: HomeActions,
    userListActions: HomeActions,
    lastViewsActions: HomeActions,
    offerTypeActions: HomeActions,
    favoritesHomeActions: HomeActions,
    alertsActions: HomeActions,
    lastSearchesActions: HomeActions,
    newsActions: HomeActions,
    advicesNewsActions: HomeActions,
    newsVideosActions: HomeActions,
    modelDetailActions: HomeActions,
    myAdsToC2BActions: HomeActions,
    screenListState: LazyListState,
    listStateModelDetail: LazyListState,
    listStateFavorites: LazyListState,
    stateRecentAds: LazyListState,
    onMobilityServicesClick: (Any?) -> Unit,
    homeNewSearchFeatureFlag: HomeNewSearchFeatureFlag,
    configuratorFeatureFlag: ConfiguratorFeatureFlag,
) {
    // Loading is matched by equality as a single value, while Content is matched by type, which
    // smart-casts state so the graph below receives the Content instance.
    when (state) {
        ScreenState.Loading -> {
            // Centered loading indicator while the home content is not ready
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // fillMaxSize first claims the whole area, then wrapContentSize lets the indicator
                // take its own size centered inside it, matching the column's centering.
                LoadingIndicator(modifier = Modifier.fillMaxSize().wrapContentSize())
            }
        }

        is ScreenState.Content -> {
            // The controller is remembered only while this branch stays in composition; if the
            // state drops back to Loading it is discarded, and the next Content starts again at
            // "home" with a fresh back stack.
            val navController = rememberNavController()

            // "home" must be a route that homeNavGraph registers, because the NavHost needs its
            // start destination to exist in the graph it builds.
            NavHost(navController = navController, startDestination = "home") {
                // Passing navController lets the graph's destinations navigate among themselves,
                // and the same Content state is shared by every destination it adds.
                homeNavGraph(
                    navController = navController,
                    state = state,
                    screenListState = screenListState,
                    listStateModelDetail = listStateModelDetail,
                    listStateFavorites = listStateFavorites,
                    stateRecentAds = stateRecentAds,
                    configuratorFeatureFlag = configuratorFeatureFlag,
                    homeNewSearchFeatureFlag = homeNewSearchFeatureFlag,
                    userListActions = userListActions,
                    searchHomeActions = searchHomeActions,
                    offerTypeActions = offerTypeActions,
                    favoritesHomeActions = favoritesHomeActions,
                    lastViewsActions = lastViewsActions,
                    alertsActions = alertsActions,
                    lastSearchesActions = lastSearchesActions,
                    newsVideosActions = newsVideosActions,
                    advicesNewsActions = advicesNewsActions,
                    newsActions = newsActions,
                    modelDetailActions = modelDetailActions,
                    myAdsToC2BActions = myAdsToC2BActions,
                    onMobilityServicesClick = onMobilityServicesClick
                )
            }
        }
    }
}
