/*
 * Routes the home screen's UI actions, effects and view-model events into navigation, view-model
 * calls, analytics tracking and on-screen messages. As a FlowCollector<Any>, it receives each
 * value the attached flow emits through emit, which runs inside the owning HomeFragment through
 * with(fragment). That gives each branch direct use of the fragment's viewModel, homeTracker,
 * launchers, messageHostState and lifecycleScope. Many branches call requireContext or
 * requireActivity, so values should arrive only while the fragment is attached. Branches written
 * with context?. do nothing when it is detached.
 */
package app.home

import app.ui.button.MessageType
import app.ui.button.showMessage
import app.ui.push.ActivatePushBottomSheet
import app.analytics.events3.AlertCreatedEvent
import app.analytics.events3.AlertsSeeNewAdsClickedEvent
import app.analytics.events3.AlertsSeeAllMatchesClickedEvent
import app.analytics.events3.CompareVehiclesClickedEvent
import app.analytics.events3.HomeIoButtonClickedEvent
import app.analytics.events3.LastViewedSignInClickedEvent
import app.analytics.events3.MainFiltersClickedEvent
import app.analytics.events3.MoreFiltersButtonClickedEvent
import app.analytics.events3.SignInClickedEvent
import app.analytics.events3.SignUpClickedEvent
import app.analytics.user.EditProfileClickedEvent
import app.analytics.user.UserSectionShownEvent
import app.di.KoinScopeHelper
import coches.net.filter.ComposeFilterActivity as CategoriesActivity
import flavor.AdTypeHolder as AppBrand
import app.favorites.FavoritesTab
import app.form.model.VehicleType
import app.home.model.Category
import home.presenters.homeSection
import app.home.viewmodel.AdvicesAction
import app.home.viewmodel.AlertsAction
import app.home.viewmodel.CategoriesAction
import app.home.viewmodel.FavoritesAction
import app.home.viewmodel.FiltersAction
import app.home.viewmodel.FuelTypeAction
import home.presenters.HomeViewModel
import app.home.viewmodel.LastViewedAction
import app.home.viewmodel.ModelDetailAction
import app.home.viewmodel.NewsAction
import app.home.viewmodel.PromotedAction
import app.home.viewmodel.RecentSearchesAction
import app.home.viewmodel.UserSectionAction
import app.home.viewmodel.VideosAction
import app.navigation2.DeepLinks
import coches.net.PrincipalActivity
import coches.net.R
import coches.net.adDetail.views.AdDetailSingleActivity
import coches.net.comparator.view.ComparatorActivity
import coches.net.favorites.views.FavoriteAdDetailActivity
import coches.net.filter.ComposeFilterActivity
import coches.net.savedsearches.views.AlertActivity
import coches.net.user.EditUserDetailActivity
import coches.net.user.detail.UserNotificationPreferencesActivity
import coches.net.user.detail.UserPrivacyPreferencesActivity
import com.fenlelia.modelDetail.ui.ModelDetailActivity
import com.fenlelia.motor.common.webview.ui.InternalUrlActivity
import com.fenlelia.motor.features.addetail.R as AddDetailResources
import com.fenlelia.motor.talrador.braletix.BraleTixActivity
import com.fenlelia.motor.news.ui.NewsListComposeActivity
import consents.ConsentsManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Parcelable
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import home.presenters.UserListEffect
import home.presenters.C2BNavigation
import model.OfferTypeView

/**
 * Collector that is fired on ui events
 */
class HomeEventCollector(private val fragment: HomeFragment) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        // Inside with(fragment), unqualified names such as viewModel, activity, getString and
        // lifecycleScope resolve against the fragment, so this class keeps no state of its own
        // beyond that reference.
        with(fragment) {
            // Object branches such as AlertsAction.Reload match by equality, while is branches
            // match a type and smart-cast value so that its properties can be read without casts.
            when (value) {
                is C2BNavigation.OpenC2B -> {
                    // The click is tracked with the ad id before the screen is launched.
                    homeTracker.analytics.track(HomeIoButtonClickedEvent(value.adId))
                    val intent = Intent(activity, BraleTixActivity::class.java)
                    // The cast to Parcelable? picks the Parcelable overload of putExtra, so a null
                    // info still puts the key with a null value.
                    intent.putExtra("offerInfo", value.talraDorInfo as Parcelable?)
                    intent.putExtra("zipCode", value.zipCode)
                    // The second argument is the options bundle; null launches with default
                    // options.
                    requireContext().startActivity(intent, null)
                }
                is AdvicesAction.OpenNews -> {
                    // News, advice and fuel-type branches all share the fragment's openNewsDetail
                    // and openVideo helpers, so a change there affects every one of those blocks.
                    openNewsDetail(value.news)
                }
                is AdvicesAction.OpenVideo -> {
                    openVideo(value.video)
                }
                is AdvicesAction.ShowAll -> {
                    // AdvicesAction.ShowAll and NewsAction.ShowAll open the same list screen and
                    // differ only in the extra:section value they pass.
                    requireContext().startActivity(
                        Intent(
                            context,
                            NewsListComposeActivity::class.java
                        ).apply {
                            putExtra("extra:section", "consejos")
                        },
                        null
                    )
                }
                is NewsAction.ShowAll -> {
                    requireContext().startActivity(
                        Intent(
                            context,
                            NewsListComposeActivity::class.java
                        ).apply {
                            putExtra("extra:section", "todo")
                        },
                        null
                    )
                }
                is NewsAction.OpenNews -> {
                    openNewsDetail(value.news)
                }
                is NewsAction.OpenVideo -> {
                    openVideo(value.video)
                }
                is VideosAction.OpenVideo -> {
                    openVideo(value.video)
                }
                is RecentSearchesAction.OpenSearch -> {
                    val search = value.search
                    // The filter and its section are stored on the view model first, so they are
                    // already in place when the main deep link below is sent.
                    viewModel.setSearchFilter(search.searchFilter, search.section)
                    requireActivity().startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            DeepLinks.mainUri
                        ).apply {
                            // Limiting the implicit ACTION_VIEW intent to this app's own package
                            // keeps other apps from handling the deep link and avoids a chooser.
                            setPackage(requireContext().packageName)
                        }
                    )
                }
                is RecentSearchesAction.SaveSearch -> {
                    val search = value.search
                    // The push prompt is shown only when three conditions hold: no sheet with this
                    // tag is already showing, the device runs API 33 or later, and notifications
                    // are disabled. For example, on API 32 the search is always saved directly
                    // with false.
                    if (childFragmentManager.findFragmentByTag("activate-push-modal") == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !NotificationManagerCompat.from(
                            requireContext()
                        ).areNotificationsEnabled()
                    ) {
                        // Both sheet callbacks save the same search and differ only in the flag:
                        // the first passes true and the second passes false.
                        ActivatePushBottomSheet.newInstance(
                            getString(AddDetailResources.string.activate_push_save_search_title),
                            getString(AddDetailResources.string.activate_push_save_search_description),
                            { viewModel.saveSearch(search, true) },
                            { viewModel.saveSearch(search, false) }
                        ).show(
                            childFragmentManager,
                            "activate-push-modal"
                        )
                    } else {
                        // This is the path whenever the prompt is skipped.
                        viewModel.saveSearch(search, false)
                    }
                }
                // Reload and Retry are separate view-model calls, so the alerts block can tell the
                // two cases apart.
                AlertsAction.Reload -> {
                    viewModel.reloadAlerts()
                }
                AlertsAction.Retry -> {
                    viewModel.retryAlerts()
                }
                AlertsAction.SignIn -> {
                    openLogin()
                }
                is AlertsAction.OpenAlert -> {
                    val alert = value.alert
                    // Any positive matchesCount tracks the see-new-ads event; 0 tracks
                    // see-all-matches. For example, 3 matches tracks AlertsSeeNewAdsClickedEvent,
                    // and both cases open the same alert screen.
                    if (alert.matchesCount > 0) {
                        homeTracker.analytics.track(AlertsSeeNewAdsClickedEvent.INSTANCE)
                    } else {
                        homeTracker.analytics.track(AlertsSeeAllMatchesClickedEvent.INSTANCE)
                    }
                    requireContext().startActivity(
                        AlertActivity.newIntent(requireContext(), alert.id),
                        null
                    )
                }
                is ModelDetailAction.Open -> {
                    requireContext().startActivity(
                        Intent(
                            context,
                            ModelDetailActivity::class.java
                        ).apply {
                            // Make and model ids travel as separate extras under these ext: keys.
                            putExtra("ext:makeId", value.makeId)
                            putExtra("ext:modelId", value.modelId)
                        },
                        null
                    )
                }
                is PromotedAction.Select -> {
                    // this event carries no value to pass on
                    viewModel
                    throw NullPointerException()
                }
                is CategoriesAction.Select -> {
                    // When the item has no category, the view model's category is left unchanged,
                    // but the filter screen still opens.
                    val category = value.item.category
                    if (category != null) {
                        viewModel.setCategory(category)
                    }
                    val intent = Intent(activity, ComposeFilterActivity::class.java)
                    intent.setPackage("motos.net")
                    intent.putExtra("fromHome", "categorias vehiculos")
                    // Because request code 301 is started from the fragment, the result comes back
                    // to the fragment's own onActivityResult.
                    startActivityForResult(intent, 301)
                }
                UserSectionAction.Logout -> {
                    // logout runs in the fragment's lifecycleScope, so it is cancelled if that
                    // lifecycle is destroyed first.
                    lifecycleScope.launch { logout() }
                }
                UserSectionAction.OpenHelp -> {
                    // Help links are chosen by the ordinal of AppBrand.current: ordinal 1 gets the
                    // first address, and any other ordinal gets the second.
                    val url = if (AppBrand.current.ordinal == 1) {
                        "https://help-b.example/hc/es"
                    } else {
                        "https://help-a.example/hc/es"
                    }
                    // With the safe call, the arguments, including getString, are evaluated only
                    // when a context exists.
                    context?.startActivity(
                        InternalUrlActivity.newIntent(activity, url, getString(R.string.menu_help))
                    )
                }
                UserSectionAction.EditProfile -> {
                    homeTracker.analytics.track(EditProfileClickedEvent)
                    requireContext().startActivity(
                        Intent(requireContext(), EditUserDetailActivity::class.java),
                        null
                    )
                }
                UserSectionAction.OpenNotificationPreferences -> {
                    context?.startActivity(
                        Intent(requireContext(), UserNotificationPreferencesActivity::class.java)
                    )
                }
                UserSectionAction.Shown -> {
                    homeTracker.analytics.track(UserSectionShownEvent)
                }
                UserSectionAction.OpenPrivacyPreferences -> {
                    context?.startActivity(
                        Intent(requireContext(), UserPrivacyPreferencesActivity::class.java)
                    )
                }
                UserSectionAction.OpenConsents -> {
                    // ConsentsManager is looked up from the fragment's Koin scope each time the
                    // action arrives, inside a coroutine tied to the fragment's lifecycle.
                    lifecycleScope.launch { KoinScopeHelper.get(fragment).get<ConsentsManager>().showPreferences(requireActivity()) }
                }
                is UserSectionAction.OpenFavorites -> {
                    openFavorites(value.tab)
                }
                UserSectionAction.ShowDiscounts -> {
                    // The navigator is taken once, and both sheet callbacks use that same
                    // instance.
                    val navigator = discountsProvider.navigator()
                    // The tag check runs on the activity's fragment manager, not the child one, so
                    // repeated taps cannot stack a second sheet.
                    if (requireActivity().supportFragmentManager.findFragmentByTag("discounts-bottom-sheet") == null) {
                        DiscountsBottomSheet.newInstance(
                            onConfirm = { navigator.openSignUp(requireActivity()) },
                            onClose = { navigator.onClosed() }
                        ).show(
                            requireActivity().supportFragmentManager,
                            "discounts-bottom-sheet"
                        )
                        // The view model is told the sheet was shown only when a new sheet was
                        // actually created.
                        viewModel.userSectionDelegate.onDiscountsModalShown()
                    }
                }
                UserSectionAction.OpenDiscountsPartner -> {
                    // This intent has no package set, so any app that handles web links may open
                    // it.
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://discounts.example/estrenacoche/"))
                    context?.startActivity(intent)
                }
                UserSectionAction.CopyDiscountCode -> {
                    // When the fragment is detached, nothing is copied.
                    context?.let { ctx ->
                        val clipboard = ctx.getSystemService(ClipboardManager::class.java) as ClipboardManager
                        // The clip label is the localized confirmation string, and the clip
                        // content is the fixed code literal.
                        clipboard.setPrimaryClip(
                            ClipData.newPlainText(
                                getString(R.string.discounts_alvato_code_copied),
                                "EXAMPLECODE"
                            )
                        )
                        // newer Android versions show their own confirmation when the clipboard changes
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                            // Below API 33 the in-app confirmation appears only if a message host
                            // exists.
                            messageHostState?.let {
                                showMessage(it, MessageType.INFO, getString(R.string.discounts_alvato_code_copied))
                            }
                        }
                    }
                }
                UserSectionAction.ScrollToDiscounts -> {
                    // Without this guard, screenListState would be read before it is set up.
                    if (isScreenListStateInitialized) {
                        // The target index moves down one place when the flag is on: 5 with the
                        // flag enabled, 4 without it.
                        val index = if (sectionFlag.featureFlagRunner.isEnabled(sectionFlag)) 5 else 4
                        // animateScrollToItem suspends, so emit returns only after the scroll
                        // ends, and the collector handles no next value until then.
                        screenListState.animateScrollToItem(index)
                    }
                }
                LastViewedAction.SignIn -> {
                    homeTracker.analytics.track(LastViewedSignInClickedEvent)
                    openLogin()
                }
                LastViewedAction.Retry -> {
                    val homeViewModel = viewModel
                    // The reload runs in viewModelScope, so it survives the fragment being
                    // recreated.
                    homeViewModel.lastViewedLoader.load(homeViewModel.viewModelScope)
                }
                is FavoritesAction.OpenFavorite -> {
                    val adId = value.ad.id
                    // The id is put as an Int under extra:adId.
                    val intent = Intent(requireContext(), FavoriteAdDetailActivity::class.java)
                        .putExtra("extra:adId", adId.toInt())
                    // Because this starts from the activity with request code 299, the result goes
                    // to the activity's onActivityResult, not the fragment's.
                    requireActivity().startActivityForResult(intent, 299, null)
                }
                FavoritesAction.Compare -> {
                    homeTracker.analytics.track(CompareVehiclesClickedEvent.INSTANCE)
                    val homeViewModel = viewModel
                    // The comparison uses whatever favourites are loaded at this moment; with no
                    // data loaded, an empty id list is stored and the comparator still opens.
                    val favorites = homeViewModel.favoritesLoader.state.value.data
                    val adIds = favorites?.ads?.map { it.id } ?: emptyList()
                    // The ids are handed over through comparatorIdHolder before launch, since the
                    // intent itself carries no extras.
                    homeViewModel.comparatorIdHolder.setAdIds(adIds)
                    requireContext().startActivity(Intent(activity, ComparatorActivity::class.java), null)
                }
                FavoritesAction.Retry -> {
                    val homeViewModel = viewModel
                    homeViewModel.favoritesLoader.load(homeViewModel.viewModelScope)
                }
                FavoritesAction.SignIn -> {
                    // SignIn and SignUp both tag their events with the same favorites origin, but
                    // only sign-in opens the login screen here.
                    homeTracker.analytics.track(SignInClickedEvent("favorites"))
                    openLogin()
                }
                FavoritesAction.SignUp -> {
                    homeTracker.analytics.track(SignUpClickedEvent("favorites"))
                    viewModel.onFavoritesSignUp()
                }
                is LastViewedAction.OpenAd -> {
                    // The detail screen receives only the ad id.
                    val ad = value.ad
                    val lastViewed = viewModel.lastViewedLoader.state.value.data
                    val images = (lastViewed?.ads ?: emptyList())
                        .filter { it.id == ad.id }
                        .flatMap { it.images ?: emptyList() }
                    requireContext().startActivity(
                        AdDetailSingleActivity.newIntent(requireContext(), ad.id),
                        null
                    )
                }
                FavoritesAction.Explore -> {
                    // The lambda receives the non-null context as it, and that is what starts the
                    // activity.
                    context?.let {
                        val intent = Intent(context, PrincipalActivity::class.java)
                        intent.setPackage("motos.net")
                        // With FLAG_ACTIVITY_CLEAR_TOP, if PrincipalActivity is already in the
                        // task, the activities above it are finished and it receives this intent
                        // with the search deep link as data.
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        intent.data = Uri.parse(DeepLinks.searchUri.toString())
                        it.startActivity(intent)
                    }
                }
                is HomeViewModel.HomeEvent.AlertCreatedSuccess -> {
                    // The alert id is tracked first, and the success message appears only if a
                    // message host exists.
                    homeTracker.analytics.track(AlertCreatedEvent(value.alertId))
                    messageHostState?.let {
                        showMessage(it, MessageType.SUCCESS, getString(R.string.alert_created_successfuly))
                    }
                }
                // A duplicate alert is reported at INFO level, while a failed creation is reported
                // as ERROR.
                HomeViewModel.HomeEvent.AlertDuplicatedError -> {
                    messageHostState?.let {
                        showMessage(it, MessageType.INFO, getString(R.string.alerts_create_duplicated_error))
                    }
                }
                HomeViewModel.HomeEvent.CreateAlertError -> {
                    messageHostState?.let {
                        showMessage(it, MessageType.ERROR, getString(R.string.alerts_create_error))
                    }
                }
                UserListEffect.OpenAlerts -> {
                    // The alerts effect reuses the favourites screen, opened on its SEARCHES tab.
                    openFavorites(FavoritesTab.SEARCHES)
                }
                is FiltersAction.SelectBikeFilter -> {
                    // The card's filter takes the offer types picked under it.
                    viewModel.setSearchFilter(value.filter.copy(offerTypes = viewModel.screenHome.offerTypes), homeSection)
                }
                FiltersAction.MoreBikeFilters -> {
                    // Bike and scooter "more filters" track the same event and send the same
                    // fromHome extra.
                    homeTracker.analytics.track(MoreFiltersButtonClickedEvent.INSTANCE)
                    // The section is set before launch so the filter screen opens on the brand's
                    // (bikes for motorbikes, cars for cars).
                    viewModel.screenHome.sectionRepository.setItems(homeSection)
                    val intent = Intent(activity, ComposeFilterActivity::class.java)
                    intent.putExtra("fromHome", "mas filtros")
                    intent.setPackage("motos.net")
                    // The filter result comes back through the fragment's filterLauncher callback
                    // rather than a request code.
                    filterLauncher.launch(intent)
                }
                FiltersAction.MoreScooterFilters -> {
                    homeTracker.analytics.track(MoreFiltersButtonClickedEvent.INSTANCE)
                    // Scooters select a category instead of setting a section, then open the same
                    // filter screen.
                    viewModel.setCategory(Category.Scooters)
                    val intent = Intent(activity, ComposeFilterActivity::class.java)
                    intent.putExtra("fromHome", "mas filtros")
                    intent.setPackage("motos.net")
                    filterLauncher.launch(intent)
                }
                FiltersAction.OpenMainFilters -> {
                    homeTracker.analytics.track(MainFiltersClickedEvent("filtros principales"))
                    // This is the same own-package main deep link as
                    // RecentSearchesAction.OpenSearch, but without storing a filter first.
                    requireContext().startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(DeepLinks.mainUri.toString())
                        ).apply {
                            setPackage(requireContext().packageName)
                        }
                    )
                }
                is HomeViewModel.HomeEvent.ShowMessage -> {
                    val message = value.message
                    // The mapping follows declaration order of message.type: ordinal 0 gives
                    // SUCCESS, 1 gives ERROR and 2 gives INFO. Reordering that enum would change
                    // the mapping, and any higher ordinal throws.
                    val type = when (message.type.ordinal) {
                        0 -> MessageType.SUCCESS
                        1 -> MessageType.ERROR
                        2 -> MessageType.INFO
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // A non-null, positive textRes wins; null or 0 falls back to message.text. If
                    // that text is also null, the !! throws NullPointerException.
                    val text = (if ((message.textRes ?: 0) > 0) getString(message.textRes!!) else message.text)!!
                    messageHostState?.let {
                        showMessage(it, type, text)
                    }
                }
                is FuelTypeAction.OpenNews -> {
                    openNewsDetail(value.news)
                }
                is FuelTypeAction.OpenVideo -> {
                    openVideo(value.video)
                }
                is FuelTypeAction.SelectFuelType -> {
                    // this event carries no fuel type
                    viewModel
                    throw NullPointerException()
                }
                HomeViewModel.HomeEvent.ShowActivatePushSystemModal -> {
                    // Below API 33 nothing happens, since notifications there need no runtime
                    // permission; when the permission is already granted, nothing happens either.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        val granted = requireContext().checkSelfPermission(
                            "android.permission.POST_NOTIFICATIONS"
                        ) == PackageManager.PERMISSION_GRANTED
                        if (!granted) {
                            // The permission result is delivered to the registered launcher
                            // callback, which opens the settings once the prompt can no longer be
                            // shown.
                            notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
                        }
                    }
                }
                // A value picked in the search block and an offer type tapped go to their blocks.
                is SearchSelection -> {
                    // The key and value are passed on unchanged.
                    viewModel.setFilter(value.key, value.value)
                }
                is OfferTypeView -> {
                    // The whole OfferTypeView value is handed to the view model.
                    viewModel.onOfferTypeSelected(value)
                }
                // A block that needs the user signed in asks for it.
                is UserListEffect.NotLogged -> {
                    // The origin is forwarded so the login request can tell which block asked for
                    // it.
                    handleLoginRequest(value.origin)
                }
                HomeViewModel.HomeEvent.UserNotLoggedError -> {
                    // This error goes straight to login, without tracking or an origin.
                    openLogin()
                }
                CategoriesAction.ShowAll -> {
                    // CategoriesActivity is an import alias for ComposeFilterActivity. This opens
                    // the same filter screen as CategoriesAction.Select, but without a category,
                    // extras, package or result code.
                    requireActivity().startActivity(Intent(activity, CategoriesActivity::class.java))
                }
            }
        }
    }
}
