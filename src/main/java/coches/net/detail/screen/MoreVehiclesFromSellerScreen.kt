/*
 * Shows a carousel of other vehicles from the same seller inside an Android view. bind creates a
 * presenter, and the presenter sends states back through render. The view is its own
 * LifecycleOwner, and the presenter observes that lifecycle. render writes Compose state that
 * Content reads, so each new state redraws the view, and only the loaded state draws anything.
 * Impressions go to the tracker while the carousel is visible, and taps on items or "see all" are
 * passed to the presenter.
 */
package coches.net.detail.screen

import ad.detail.MoreVehiclesFromSellerListener
import addetailui.MoreVehiclesPresenterFactory
import views.MoreVehiclesView
import model.Seller
import android.content.Context
import android.view.ViewGroup
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import carousel.VehicleCarousel
import com.fenlelia.motor.features.addetail.R
import impressions.TrackImpressions
import impressions.onVisibilityChanged
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf
import di.viewScope as getViewScope
import tracking.Tracker as AdDetailTracker
import vehiclecard.VehicleCardModel
import coches.net.detail.lifecycle.createViewLifecycle as viewLifecycleRegistry

class MoreVehiclesFromSellerScreen(context: Context) :
    AbstractComposeView(context), KoinComponent, MoreVehiclesView, LifecycleOwner {

    private var listener: MoreVehiclesFromSellerListener? = null
    private var presenter: MoreVehiclesFromSellerPresenter? = null

    /**
     * Resolved from Koin on first use with synchronized initialisation, so the lookup happens only
     * once an impression is reported.
     */
    private val tracker: AdDetailTracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get() }

    // The factory receives this view as its injection parameter
    private val presenterFactory: MoreVehiclesPresenterFactory by lazy {
        getViewScope(this).get { parametersOf(this) }
    }
    private val lifecycleRegistry = viewLifecycleRegistry(this)
    /**
     * Starts as Error, so Content draws nothing until the presenter renders a loaded state.
     */
    private val state = mutableStateOf<MoreVehiclesState>(MoreVehiclesState.Error)

    init {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Detaches the old presenter from the lifecycle before attaching the new one, so repeated bind
     * calls leave a single presenter observing. Passing null only detaches.
     */
    private fun setPresenter(value: MoreVehiclesFromSellerPresenter?) {
        presenter?.let(lifecycle::removeObserver)
        presenter = value
        value?.let(lifecycle::addObserver)
    }

    fun bind(
        adDetailPlateId: Int,
        adDetailSeller: Seller?,
        listener: MoreVehiclesFromSellerListener
    ) {
        this.listener = listener
        // The first call resolves presenterFactory from the view scope. Each call then builds a
        // fresh presenter for the given plate id and seller, and the seller may be null.
        setPresenter(presenterFactory.create(adDetailPlateId, adDetailSeller))
    }

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    override fun render(newState: MoreVehiclesState) {
        state.value = newState
    }

    @Composable
    override fun Content() {
        val value = state.value
        // Any other state, including the initial Error, leaves the view empty.
        if (value is MoreVehiclesState.Loaded) {
            // Remembered across recompositions and set by the carousel's visibility modifier
            // below, so the impression callback reads the current visibility.
            val isVisible = remember { mutableStateOf(false) }
            val listState = rememberLazyListState()
            // Impression keys are the ad ids at the visible indexes, taken from the same list that
            // builds the cards.
            TrackImpressions(
                listState,
                this,
                { index -> value.items[index].adId.toString() },
                { impressions ->
                    // Impressions only count while the section is on screen
                    if (isVisible.value && impressions.isNotEmpty()) {
                        tracker.trackMoreVehiclesFromSellerImpressions(impressions.toList())
                    }
                }
            )
            // The cards blank out placeholder values: a price of "N/D" or a mileage of "0 km"
            // becomes an empty string. The flag passed after the year is true whenever the vehicle
            // has a dealer id.
            VehicleCarousel(
                modifier = Modifier.onVisibilityChanged { isVisible.value = it },
                listState = listState,
                title = stringResource(R.string.ad_detail_more_vehicles_from_seller_title),
                subtitle = stringResource(R.string.ad_detail_more_vehicles_from_seller_subtitle, value.sellerName),
                seeAllText = stringResource(R.string.see_all_information),
                items = value.items.map { vehicle ->
                    VehicleCardModel(
                        vehicle.adId.toString(),
                        vehicle.title,
                        null,
                        null,
                        if (vehicle.price == "N/D") "" else vehicle.price,
                        if (vehicle.km == "0 km") "" else vehicle.km,
                        vehicle.year,
                        vehicle.dealerId != null,
                        vehicle.imageUrl
                    )
                },
                showSeeAll = true,
                onHeaderClick = {},
                // "See all" opens the dealer's page with all its ads.
                onSeeAllClick = {
                    presenter?.refreshSubject?.onNext(Unit)
                },
                onItemClick = { item, index ->
                    presenter?.onItemClick(index, item.id)
                }
            )
        }
    }
}
