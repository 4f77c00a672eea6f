/*
 * Hosts the Compose home screen, which is driven by a view model shared with the activity, and
 * reloads the home search on every resume unless a result launcher has just set skipNextResume.
 * While the screen is visible, composable scroll effects fill insertion-ordered sets with the
 * sections and carousel positions that were shown. onStop turns those sets into tracking calls,
 * cutting each carousel's data at the deepest index seen. While the fragment is started, a
 * HomeEventCollector reads the view model's feed and calls back into the internal members for
 * navigation, login and messages. Dependencies are resolved lazily from a Koin scope bound to this
 * fragment.
 */
package app.home

import android.content.Intent
import android.net.Uri
import station.StationType
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsetsController
import androidx.activity.result.contract.ActivityResultContracts
import app.viewbinding.AppSettingsLauncher
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ScaffoldState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import coches.net.R
import com.fenlelia.motor.account.user.UserActivity
import com.fenlelia.motor.news.ui.NewsDetailActivity
import com.fenlelia.motor.uikit.R as UikitR
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import auth.AuthRepository
import account.loginsplash.LoginSplashFragment as LoginSplashSheet
import app.filter.state.Action
import app.analytics.events3.AlertsViewModel
import app.analytics.events3.HomeEventKind
import app.analytics.events3.HomeViewedEvent
import featureflags.DiscountsRegisterFeatureFlag
import app.di.KoinScopeHelper
import app.form.kit.EpisodeItem
import app.form.kit.TrackItem
import app.form.kit.VehicleRalraVikFlag
import app.login.PaymentMethod
import app.modeldetail.ui.ModelSearchSheet
import app.navigation.DeepLinkHandler
import app.navigation2.DeepLinks
import app.news.VideoItem
import app.presenter.ListPresenterContract
import app.ui.composable.DispatchLambda
import home.model.HomeSection
import app.cards.MicroCardModel
import home.presenters.HomeViewModel
import app.favorites.FavoritesTab
import coches.net.superoffer.SuperOfferActivity
import app.user.usecase.LogoutUseCase
import androidx.lifecycle.viewModelScope

/**
 * Implementing View2 lets the tracking presenter attach in onResume and hand back Actions, which
 * render passes to the view model.
 */
class HomeFragment() : Fragment(), ListPresenterContract.View2 {

    /**
     * Scoped to the activity, so the state outlives this fragment's view and any other fragment in
     * the same activity receives the same instance.
     */
    private val viewmodel: HomeViewModel by activityViewModel()

    /**
     * Each lazy dependency is looked up on first use rather than when the fragment is constructed.
     */
    private val authRepository by lazy { KoinScopeHelper.get(this)
        .get<AuthRepository>() }

    private val trackingManager by lazy {
        KoinScopeHelper.get(this)
            .get<ListPresenterContract>()
    }

    private val deepLinkHandler by lazy {
        KoinScopeHelper.get(this)
            .get<DeepLinkHandler>()
    }

    private val analytics by lazy {
        KoinScopeHelper.get(this)
            .get<AlertsViewModel>()
    }

    /**
     * LinkedHashSet keeps the first-seen order and ignores repeats, so scrolling back over a
     * section or card adds nothing. Only viewedConcepts is ever cleared, so the other sets keep
     * growing for the fragment's whole life.
     */
    private val seenSections = LinkedHashSet<HomeEventKind>()
    private val seenAdsPositions = LinkedHashSet<Int>()
    private val favoritePositions = LinkedHashSet<Int>()
    private val modelDetailPositions = LinkedHashSet<Int>()
    private val viewedConcepts = LinkedHashSet<Int>()

    private val configuratorFeatureFlag by lazy { KoinScopeHelper.get(this)
        .get<TrackItem>() }

    private val homeNewSearchFeatureFlag by lazy { KoinScopeHelper.get(this)
        .get<EpisodeItem>() }

    private val ralraVikFeatureFlag by lazy { KoinScopeHelper.get(this)
        .get<VehicleRalraVikFlag>() }

    private val discountsRegisterFeatureFlag by lazy { KoinScopeHelper.get(this)
        .get<DiscountsRegisterFeatureFlag>() }

    /**
     * Launchers must be registered while the fragment is constructed, which is why they are field
     * initializers. Each callback sets skipNextResume so that the next onResume does not relaunch
     * the home search.
     */
    private val openLoginActivity = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        skipNextResume = true
    }

    private val openUserActivity =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            skipNextResume = true
        }

    private val openNewsDetailActivity =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            skipNextResume = true
        }

    /**
     * Set by the launcher callbacks; onResume consumes it once and resets it.
     */
    private var skipNextResume = false
    /**
     * Both states are assigned inside setContent, so they exist only after the first composition.
     * messageHostState and isScreenListStateInitialized let the collector check for that before
     * reading them.
     */
    private lateinit var scaffoldState: ScaffoldState
    internal lateinit var screenListState: LazyListState

    // What the event collector reads of this screen.
    internal val viewModel: HomeViewModel get() = viewmodel
    internal val homeTracker get() = analytics
    internal val sectionFlag get() = homeNewSearchFeatureFlag
    internal val messageHostState: ScaffoldState? get() = if (::scaffoldState.isInitialized) scaffoldState else null
    internal val isScreenListStateInitialized get() = ::screenListState.isInitialized
    internal val discountsProvider by lazy { DiscountsProvider(this) }

    /** The filters screen opened from the home; the home search is counted again when it closes. */
    internal val filterLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            viewmodel.screenHome.launchSearch()
        }

    internal val notificationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            AppSettingsLauncher.openIfNotificationsRefusedForGood(requireActivity(), granted)
        }

    /**
     * Returns ads from index 0 up to the highest visible index recorded. For example, positions
     * {0, 1, 4} with 10 ads give the first 5, and take stops at the list size, so a max of 12 with
     * 5 ads gives all 5. The result is empty if no position was seen or the section has no data.
     */
    private val seenAdItems: List<MicroCardModel>
        get() {
            val ads = viewmodel.seenAdsSection.state.value.data?.ads ?: emptyList()
            if (ads.isNotEmpty() && seenAdsPositions.isNotEmpty()) {
                return ads.take(seenAdsPositions.max() + 1)
            }
            return emptyList()
        }

    /**
     * This uses plain startActivity rather than a launcher, so coming back from it does not set
     * skipNextResume and the search runs again on resume.
     */
    private fun openLoginScreen(origin: PaymentMethod) {
        val intent = UserActivity.newIntent(
            context = requireContext(),
            titleMessage = if (origin == PaymentMethod.HOME) R.string.loging_explore_home else R.string.loging_explore,
            description = R.string.login_success,
            origin = origin
        )
        context?.startActivity(intent)
    }

    /**
     * The branch depends on the enum's ordinal, so reordering PaymentMethod changes the path an
     * origin takes. Ordinal 2 shows a bottom sheet, 10 and 11 use a result launcher, and every
     * other origin opens the plain login screen.
     */
    internal fun handleLoginRequest(origin: PaymentMethod) {
        when (origin.ordinal) {
            2 -> {
                // The sheet is shown only when no fragment with this tag is already in the
                // activity's manager, which keeps sheets from stacking. Without an activity, the
                // full login screen opens instead.
                activity?.let { activity ->
                    val tag = "LOGIN_SPLASH_MODAL_BOTTOM_SHEET"
                    if (activity.supportFragmentManager.findFragmentByTag(tag) == null) {
                        LoginSplashSheet.newInstance(
                            origin = origin,
                            exitMessage = R.string.login_success,
                            message = R.string.loging_explore,
                            onSuccessLogin = { viewmodel.screenHome.launchSearch() },
                        ).show(activity.supportFragmentManager, tag)
                    }
                } ?: openLoginScreen(origin)
            }

            10, 11 -> {
                val intent = UserActivity.newIntent(
                    requireContext(),
                    titleMessage = R.string.loging_explore,
                    description = R.string.login_success,
                    origin = origin,
                )
                // This goes through openNewsDetailActivity only for its callback, which sets
                // skipNextResume when the login screen returns.
                openNewsDetailActivity.launch(intent)
            }

            else -> openLoginScreen(origin)
        }
    }

    /**
     * The search deep link is restricted to the "motos.net" package. startActivity throws
     * ActivityNotFoundException if nothing in that package handles it.
     */
    private fun openMotosNet() {
        val context = requireContext()
        Intent(Intent.ACTION_VIEW, Uri.parse(DeepLinks.searchUri.toString())).apply {
            `package` = "motos.net"
            context.startActivity(this)
        }
    }

    /**
     * The title, link and category are passed as string extras under fixed keys. The intent is
     * started directly, so returning triggers a new search on resume.
     */
    internal fun openNewsDetail(videoItem: VideoItem) {
        val context = requireContext()
        val intent = Intent(activity, NewsDetailActivity::class.java).apply {
            putExtra("extra:title", videoItem.title)
            putExtra("extra:url", videoItem.link)
            putExtra("extra:tag", videoItem.category)
        }
        context.startActivity(intent)
    }

    internal fun openLogin() = handleLoginRequest(PaymentMethod.HOME)

    /** The mobility section, listing first the kind of station chosen on the card. */
    private fun openMobilityServices(type: StationType) {
        // The station type's enum name is appended as the "type" query parameter. The intent is
        // limited to this app's package so the deep link resolves internally.
        val uri = DeepLinks.mobilityServicesUri.buildUpon().appendQueryParameter("type", type.name).build()
        startActivity(Intent(Intent.ACTION_VIEW, uri).setPackage(requireContext().packageName))
    }

    internal fun openVideo(videoId: String) {
        // No package is set, so the system chooses any app that handles the watch URL.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=$videoId")))
    }

    internal fun openFavorites(tab: FavoritesTab) {
        // SEARCHES goes to the saved-searches link; every other tab goes to the favorites link.
        val uri = if (tab == FavoritesTab.SEARCHES) DeepLinks.mySearchesUri else DeepLinks.favoritesUri
        startActivity(Intent(Intent.ACTION_VIEW, uri).setPackage(requireContext().packageName))
    }

    /**
     * Suspends until logout finishes, then reloads the user list in the view model's scope so the
     * reload is not tied to the caller's coroutine.
     */
    internal suspend fun logout() {
        KoinScopeHelper.get(this).get<LogoutUseCase>().logout()
        viewmodel.userListDelegate.load(viewmodel.viewModelScope)
    }

    internal fun openLink(link: String) {
        deepLinkHandler.handle(link)
    }

    private fun setStatusBarMode(show: Boolean) {
        // show=true gives the brand colour with light icons; false gives white with dark icons.
        val barColor = if (show) UikitR.color.uikit_rebrand_primary else UikitR.color.uikit_white
        requireActivity().window.statusBarColor = requireContext().getColor(barColor)
        // API 30 and above masks only the light-status-bar bit. Older versions overwrite all
        // systemUiVisibility flags, and when not shown they also request a light navigation bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            requireActivity().window.insetsController?.setSystemBarsAppearance(
                if (show) 0
                else WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
            )
        } else {
            requireActivity().window.decorView.systemUiVisibility =
                if (show) 0
                else View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        }
    }


    override fun render(message: Action) {
        viewmodel.showMessage(message)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is activity-scoped, so each fragment instance adds it as an observer of
        // its own lifecycle.
        lifecycle.addObserver(viewmodel)
        // A discounts sheet restored with the activity gets its callbacks again.
        (requireActivity().supportFragmentManager.findFragmentByTag("discounts-bottom-sheet") as? DiscountsBottomSheet)?.let { sheet ->
            val navigator = discountsProvider.navigator()
            sheet.onConfirm = { navigator.openSignUp(requireActivity()) }
            sheet.onClose = { navigator.onClosed() }
        }
        lifecycleScope.launch {
            // Collection starts each time the fragment reaches STARTED and is cancelled on stop,
            // so feed events are handled only while the screen is visible. Each restart builds a
            // new HomeEventCollector.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewmodel.feed.collect(HomeEventCollector(this@HomeFragment))
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Applies the brand status bar every time a view is created; onDestroy reverts it.
        setStatusBarMode(show = true)
        val view = ComposeView(
            context = inflater.context
        )
        view.setContent {
            val state = viewmodel
                .state
                .collectAsState()

            // These lines run again on each recomposition, but remember returns the same
            // instances, so the fields always hold the live states.
            scaffoldState = rememberScaffoldState()

            screenListState = rememberLazyListState()

            val seenAdsListState = rememberLazyListState()

            val favoritesListState = rememberLazyListState()

            val modelDetailListState = rememberLazyListState()

            // Registered before MainScreen using the same list states that MainScreen scrolls.
            DefineScrollEffectsForTagging(
                screenListState,
                seenAdsListState,
                favoritesListState,
                modelDetailListState
            )

            // The mobility and concept lambdas cast their arguments, so a value that is not a
            // StationType or an Int would throw ClassCastException. Each reported concept goes
            // into viewedConcepts.
            MainScreen(
                scaffoldState,
                state.value,
                false,
                viewmodel,
                viewmodel,
                viewmodel,
                viewmodel,
                viewmodel,
                viewmodel,
                viewmodel,
                viewmodel,
                viewmodel,
                viewmodel,
                viewmodel,
                viewmodel,
                viewmodel,
                screenListState,
                seenAdsListState,
                favoritesListState,
                modelDetailListState,
                { type -> openMobilityServices(type as StationType) },
                { requireContext().startActivity(Intent(activity, SuperOfferActivity::class.java)) },
                viewmodel,
                { concept -> viewedConcepts.add(concept as Int) },
                homeNewSearchFeatureFlag,
                configuratorFeatureFlag,
                discountsRegisterFeatureFlag,
                ralraVikFeatureFlag
            )
        }
        // When the "extra:uri" argument equals the model-detail search link, the model search
        // sheet is shown over the home. Any other or missing value does nothing. This runs on
        // every view creation.
        arguments
            ?.get("extra:uri")
            ?.toString()
            ?.takeIf { it == DeepLinks.modelDetailSearchUri.toString() }
            ?.let {
                ModelSearchSheet().show(childFragmentManager, "")
            }
        return view
    }

    // Records the home sections and carousel positions that became visible, for tagging.
    @Composable
    fun DefineScrollEffectsForTagging(
        screenListState: LazyListState,
        seenAdsListState: LazyListState,
        favoritesListState: LazyListState,
        modelDetailListState: LazyListState,
    ) {
        // Keyed on the list state, so the effect restarts only if a different state instance is
        // passed. snapshotFlow emits whenever the visible items change, and each item key is
        // mapped to its tracking kind; keys with no mapping are ignored.
        LaunchedEffect(screenListState) {
            snapshotFlow { screenListState.layoutInfo.visibleItemsInfo }
                .collect { visibleItems ->
                    visibleItems.map { item ->
                        when (item.key) {
                            HomeSection.OFFER_TYPE -> seenSections.add(HomeEventKind.OFFER_TYPE)
                            HomeSection.PRICES -> seenSections.add(HomeEventKind.PRICES)
                            HomeSection.ALERTS -> seenSections.add(HomeEventKind.ALERTS)
                            HomeSection.MY_AD_C2B -> seenSections.add(HomeEventKind.C2B)
                            HomeSection.RECENT_SEARCH -> seenSections.add(HomeEventKind.RECENT_SEARCH)
                            HomeSection.FAVORITES -> seenSections.add(HomeEventKind.FAVORITES)
                            HomeSection.SEEN_ADS -> seenSections.add(HomeEventKind.SEEN_ADS)
                            HomeSection.NEW_ADS -> seenSections.add(HomeEventKind.NEW_ADS)
                            HomeSection.VIDEOS -> seenSections.add(HomeEventKind.VIDEOS)
                            HomeSection.ADVICES -> seenSections.add(HomeEventKind.ADVICES)
                            HomeSection.NEWS_NEWNESS -> seenSections.add(HomeEventKind.NEWS_NEWNESS)
                            HomeSection.MODEL_DETAIL -> seenSections.add(HomeEventKind.MODELDETAIL)
                            HomeSection.CONCEPT_TYPES -> seenSections.add(HomeEventKind.CONCEPT_TYPES)
                            HomeSection.GREEN_MOBILITY -> seenSections.add(HomeEventKind.GREEN_MOBILITY)
                            else -> {}
                        }
                    }
                }
        }

        // Each carousel reports visible indices into its own position set; seenAdItems and onStop
        // use the maximum of each set.
        DispatchLambda(seenAdsListState) { index -> seenAdsPositions.add(index) }

        DispatchLambda(favoritesListState) { index -> favoritePositions.add(index) }

        DispatchLambda(modelDetailListState) { index -> modelDetailPositions.add(index) }
    }

    override fun onResume() {
        super.onResume()
        // Attaches the tracker before deciding on the search. If the flag is set, for example
        // after the login started for ordinals 10 and 11 returns, this resume skips one search and
        // clears the flag, so the next resume searches again.
        trackingManager.attach(this)
        if (!skipNextResume) viewmodel.screenHome.launchSearch()
        else skipNextResume = false
    }


    override fun onStart(){
        super.onStart()
        // Tracks one home view for every start, including returns from other activities.
        analytics.tracker.track(HomeViewedEvent.INSTANCE)
    }


    override fun onStop(){
        // Stops the tracker first, then sends the accumulated sightings. Because the sets persist,
        // later stops send earlier sightings again.
        trackingManager.stop()
        analytics.trackSeenSections(seenSections.toList())

        // Both lists come from seenAdItems; each is sent only if its own section was seen.
        val listSeenAds =
            if (seenSections.contains(HomeEventKind.SEEN_ADS)) seenAdItems else emptyList()
        val listNewAds =
            if (seenSections.contains(HomeEventKind.NEW_ADS)) seenAdItems else emptyList()

        val favorites = viewmodel.favoritesSection.state.value.data?.favorites ?: emptyList()
        // Uses the same cut as seenAdItems: favorites up to the deepest favorite index seen, or
        // empty.
        val listFavorites =
            if (favorites.isNotEmpty() && favoritePositions.isNotEmpty()) {
                favorites.take(favoritePositions.max() + 1)
            } else {
                emptyList()
            }

        // Empty unless the section was seen, data exists and some position was recorded. For
        // example, positions {2} with 6 model details send the first 3.
        val listModelDetails =
            if (seenSections.contains(HomeEventKind.MODELDETAIL)) {
                val modelDetails = viewmodel.modelDetailSection.state.value.data ?: emptyList()
                if (modelDetails.isNotEmpty() && seenSections.contains(HomeEventKind.MODELDETAIL)) {
                    if (modelDetailPositions.isNotEmpty()) {
                        modelDetails.take(modelDetailPositions.max() + 1)
                    } else {
                        emptyList()
                    }
                } else {
                    emptyList()
                }
            } else {
                emptyList()
            }

        analytics.trackCarousels(
            listSeenAds = listSeenAds,
            listNewAds = listNewAds,
            listFavorites = listFavorites,
            listModelDetails = listModelDetails
        )

        // Concepts are cleared after sending, and only when their section was seen; otherwise they
        // keep accumulating until a later stop.
        if (seenSections.contains(HomeEventKind.CONCEPT_TYPES)) {
            analytics.trackViewedConcepts(viewedConcepts.toList())
            viewedConcepts.clear()
        }
        // The superclass stop runs last, after all tracking has used the current data.
        super.onStop()
    }

    override fun onDestroy() {
        // Restores the white status bar with dark icons when the fragment is destroyed.
        setStatusBarMode(show = false)
        super.onDestroy()
    }

}
