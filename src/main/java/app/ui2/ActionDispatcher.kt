/*
 * Routes one argument to one of several screen callbacks, chosen by the kind value fixed at
 * construction. Each branch casts owner and arg to the types that branch expects, so a kind paired
 * with the wrong owner fails with ClassCastException when invoked. Branches push new state into a
 * view model's state holder, launch coroutines in a view model's scope, or drive views, snackbars
 * and navigation on a fragment or activity. Kind 8 turns contact events into feedback and store
 * navigation, and any kind outside 0 to 8 toggles the alert of a saved search.
 */
package app.ui2

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.addata.AdData
import app.analytics.station.StationMapRouteClickedEvent
import app.callbacks.ActionCallback
import app.detailresult.DetailResult
import app.emailform.ConsentScreenViewModel
import app.favoritelist.ListenerCallback
import app.favoritelist.NewsFilter
import app.stations.ActionHandler
import home.presenters.MyAdsToC2BDelegate
import app.offers.OfferState
import app.offers.OfferViewModel
import app.di5.PredicateMapper
import app.productmapping.ProductMappers
import app.productmodel.ProductItem
import app.products.ProductsAdapter
import app.purchase.VisibilityProductsPresenter
import app.purchaseevents.TrackingEvent
import app.recovery.ActivityBackFragment
import app.recovery.ContactEvent
import app.snackbar.SnackbarMessage
import app.snackbar.SnackbarType
import station.GeoPoint
import station.StationType
import app.tracking.ScreenCategory
import app.tracking.ScreenType
import coches.net.detail.screen.ConsentScreenState
import coches.net.detail.screen.DetailScreen
import coches.net.savedsearches.views.SavedSearchesFragment
import com.fenlelia.motor.account.R
import com.fenlelia.motor.mobilityServices.ui.map.StationMapFragment
import favorites.viewmodel.FavoriteListState
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

// Single-argument callbacks of several screens; kind selects which one runs.
class ActionDispatcher(
    private val owner: Any,
    private val kind: Int,
) : Function1<Any?, Unit> {

    /**
     * Casts sit inside each branch, so arg only has to match the branch for this kind. Generic
     * casts such as Set<Int> or List<ProductItem> are unchecked, so wrong element types only fail
     * when an element is used.
     */
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 hands the argument straight to the owner's view to render.
                val view = (owner as MapLocationTarget).view
                view.render(arg as TitledDetailTarget)
            }
            1 -> {
                // Opens the route to the clicked point and tracks the click
                val point = arg as GeoPoint
                val fragment = owner as StationMapFragment
                val vm = fragment.getViewModel()
                // openRoute runs later in the view model scope, while the tracking below runs at
                // once, so the click is recorded before the route opens.
                vm.viewModelScope.launch { vm.openRoute(point) }
                // valueOf throws IllegalArgumentException when the selected station's type string
                // matches no StationType constant; the route coroutine is already launched by
                // then, but the click is not tracked.
                val stationType = StationType.valueOf(vm.selectedStation.type)
                vm.tracker.track(StationMapRouteClickedEvent(stationType, ScreenType.MAP))
            }
            2 -> {
                val viewedIndexes = arg as Set<Int>
                // An empty set changes nothing.
                if (viewedIndexes.isNotEmpty()) {
                    val viewModel = (owner as NewsFilter).getViewModel()
                    // Only indexes above 1 are counted; for example {0, 1, 3, 4} gives count 2, so
                    // the first two loaded favorites are taken.
                    val indexes = viewedIndexes.filter { it > 1 }
                    val count = indexes.size
                    val state = viewModel.state
                    // Any state other than Loaded, or an empty favorites list, contributes
                    // nothing.
                    val viewed = if (state.value is FavoriteListState.Loaded) {
                        if ((state.value as FavoriteListState.Loaded).favorites.isNotEmpty() && count > 0) {
                            (state.value as FavoriteListState.Loaded).favorites.take(count)
                        } else {
                            emptyList()
                        }
                    } else {
                        emptyList()
                    }
                    viewModel.viewedFavorites.addAll(viewed)
                }
            }
            3 -> {
                (owner as OfferViewModel).uiState.update { OfferState.Initial }
            }
            4 -> {
                val result = arg as DetailResult
                // Only Completed and Failed results post to the delegate; other result kinds are
                // dropped.
                if (result is DetailResult.Completed || result is DetailResult.Failed) {
                    (owner as MyAdsToC2BDelegate).post(PredicateMapper(2))
                }
            }
            5 -> {
                val products = arg as List<ProductItem>
                val presenter = owner as VisibilityProductsPresenter
                val activity = presenter.view
                // With no view bound, the list setup is skipped, but the product list is still
                // tracked below.
                if (activity != null) {
                    val binding = activity.binding
                    val adapter = ProductsAdapter(products)
                    adapter.setCallback(ActionHandler(activity, 2))
                    binding.productsList.adapter = adapter
                    // The loading view is hidden only after the adapter holding the products is
                    // set.
                    binding.loadingView.hide()
                }
                // Products are mapped for tracking in list order, the same order the adapter shows
                // them.
                val trackedProducts = products.map { ProductMappers.toTrackingProduct(it) }
                presenter.tracker.track(
                    TrackingEvent(
                        "Product List Viewed",
                        "dale mas visibilidad a tu anuncio",
                        ScreenCategory.PAYMENT,
                        ScreenType.FORM,
                        "visibilidad anuncio",
                        mapOf("products" to trackedProducts),
                    )
                )
            }
            6 -> {
                val email = arg as String
                val viewModel = (owner as ConsentScreenViewModel).getViewModel()
                // Each new email clears the error flag, so a previous validation error goes away
                // while the user edits.
                viewModel.state.update { it.copy(email = email, showEmailError = false) }
            }
            7 -> {
                (owner as DetailScreen).state.value = ConsentScreenState.Loaded(arg as List<*>)
            }
            8 -> {
                val event = arg as ContactEvent
                val fragment = owner as ActivityBackFragment
                // The snackbar is nullable, so every feedback branch quietly does nothing when it
                // is absent.
                when (event) {
                    is ContactEvent.Error -> {
                        fragment.snackbar?.show(
                            SnackbarMessage(type = SnackbarType.ERROR, messageRes = event.messageRes)
                        )
                    }
                    ContactEvent.OpenStore -> {
                        val navigator = fragment.userNavigator
                        // Falls back to the web store when no store app can handle the link
                        try {
                            navigator.navigate(
                                Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.bikes"))
                            )
                        } catch (e: ActivityNotFoundException) {
                            // The fallback navigation has no handler of its own, so an exception
                            // it throws leaves this callback.
                            navigator.navigate(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=com.example.bikes"),
                                )
                            )
                        }
                    }
                    ContactEvent.Success -> {
                        fragment.snackbar?.show(
                            SnackbarMessage(type = SnackbarType.SUCCESS, messageRes = R.string.recover_password_success)
                        )
                        // After success the progress dialog is dismissed and the fragment is
                        // popped off its parent's back stack, so the snackbar is shown before the
                        // screen closes.
                        fragment.progressDialog?.dismiss()
                        fragment.parentFragmentManager.popBackStack()
                    }
                    ContactEvent.UpdateRequired -> {
                        // The update prompt carries an action labelled from resources, with a
                        // callback bound to the fragment.
                        fragment.snackbar?.showWithAction(
                            SnackbarMessage(type = SnackbarType.ERROR, messageRes = R.string.e_update_required),
                            fragment.getString(R.string.action_go_to_play_store),
                            ActionCallback(fragment, 6),
                        )
                    }
                    ContactEvent.PendingRegistration -> {
                        fragment.snackbar?.showWithAction(
                            SnackbarMessage(
                                type = SnackbarType.ERROR,
                                message = fragment.getString(R.string.email_pending_registration_error),
                            ),
                            fragment.getString(R.string.btn_ok),
                            ListenerCallback(fragment, 11),
                        )
                    }
                }
            }
            else -> {
                val adId = arg as String
                val viewModel = (owner as SavedSearchesFragment).getViewModel()
                // The id arrives as a string and must be a decimal integer, or parseInt throws
                // NumberFormatException.
                val id = Integer.parseInt(adId)
                // first throws NoSuchElementException when no saved ad in the view model has this
                // id.
                val savedAd = viewModel.savedAds.first { it.id == id }
                // The call toggles the alert: an active alert is disabled, and an inactive one is
                // enabled with the ad's search ids.
                if (savedAd.isAlertActive) {
                    viewModel.viewModelScope.launch { viewModel.disableAlert(id) }
                } else {
                    // The non-null assertion throws NullPointerException when the saved ad has no
                    // search ids.
                    val adData = AdData(savedAd.searchIds!!)
                    viewModel.viewModelScope.launch { viewModel.enableAlert(id, adData) }
                }
            }
        }
    }
}
