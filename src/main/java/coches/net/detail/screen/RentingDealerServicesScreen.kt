/*
 * Shows a dealer's renting services in a Compose view that is also its own lifecycle owner, and on
 * request opens a bottom sheet listing all of them. initPresenter creates a
 * SellerServicesPresenter and registers it on the view's lifecycle. The presenter pushes
 * SellerServicesState through render, and Content reads that state. Only the loaded state draws
 * anything, so the view stays empty until the presenter delivers items.
 */
package coches.net.detail.screen

import android.content.Context
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import detailviews.RentingDealerServicesPresenterFactory
import di.koinScope as getKoinScope
import androidx.fragment.app.FragmentActivity
import androidx.core.os.bundleOf
import com.fenlelia.motor.features.addetail.R
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.parametersOf
import motor.theme.AppTheme
import coches.net.detail.lifecycle.createViewLifecycle

class RentingDealerServicesScreen(context: Context) : AbstractComposeView(context), KoinComponent,
    SellerServicesView, LifecycleOwner {

    /**
     * Lazy, so the Koin scope lookup happens on the first initPresenter call, with this view as
     * the parameter.
     */
    private val presenterFactory by lazy {
        getKoinScope(this).get<RentingDealerServicesPresenterFactory> { parametersOf(this) }
    }

    private val lifecycleRegistry = createViewLifecycle(this)
    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    private var presenter: SellerServicesPresenter? = null
        set(value) {
            field?.let { lifecycle.removeObserver(it) }
            field = value
            field?.let { lifecycle.addObserver(it) }
        }

    /**
     * Starts unwrapped, which draws nothing.
     */
    private var screenState by mutableStateOf<SellerServicesState>(SellerServicesState.SellerServicesUnwrapped)

    init {
        // Full parent width and the height of the content, so the empty states take up no vertical
        // space.
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun render(state: SellerServicesState) {
        screenState = state
    }

    @Composable
    override fun Content() {
        when (val currentScreenState = screenState) {
            is SellerServicesState.SellerServicesLoaded -> AppTheme {
                ServicesContent(
                    currentScreenState.items,
                    context.getString(R.string.detail_renting_dealer_services_title),
                    { showServices(currentScreenState) }
                )
            }
            SellerServicesState.SellerServicesEmpty -> {}
            SellerServicesState.SellerServicesUnwrapped -> { }
        }
    }

    fun initPresenter(dealerId: Int) {
        val factory = presenterFactory
        presenter = SellerServicesPresenter(dealerId, factory.view, factory.getAdDetailUseCase, factory.getDealerInfoUseCase, factory.tracker, factory.main)
    }

    /** Every service of the dealer, in the services sheet. */
    private fun showServices(state: SellerServicesState.SellerServicesLoaded) {
        RentingServicesBottomSheet().apply {
            // Each item is copied into a Service with its icon, its title and the flag set to
            // true, and the list is stored in the arguments under the key data.
            arguments = bundleOf("data" to ArrayList(state.items.map { RentingDealerServices.Service(it.icon, it.title, true) }))
        }.show((context as FragmentActivity).supportFragmentManager, "renting-services")
    }
}
