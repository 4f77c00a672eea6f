/*
 * Draws a listing's dealer info section in a Compose view that is also its own lifecycle owner.
 * initPresenter builds a ProfessionalSellerPresenter from the scoped factory and registers it on
 * that lifecycle. The presenter then calls render and showPhoneNumber, which write Compose state
 * that Content reads. Clicks in the section go back to the presenter, so data loops from presenter
 * to state, to composition, and back through the callbacks. The section's width class comes from
 * the hosting activity's window.
 */
package coches.net.detail.screen

import android.content.Context
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import ads.AdData
import ad.detail.ui.ProfessionalSellerDependencies as NewsNavigator
import dealerinfo.DealerInfoSection
import extensions.getActivity as findActivity
import di.koinScope as getKoinScope
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.parametersOf
import coches.net.detail.lifecycle.createViewLifecycle

class ProfessionalSellerScreen(context: Context) : AbstractComposeView(context), ProfessionalSellerView,
    LifecycleOwner, KoinComponent {

    /**
     * Lazy, so the Koin scope for this view is looked up only when initPresenter first reads it,
     * with this view passed as the parameter.
     */
    private val presenterFactory: NewsNavigator by lazy {
        getKoinScope(this).get { parametersOf(this) }
    }

    private val lifecycleRegistry = createViewLifecycle(this)
    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    private var detailState: PartialProfessionalSellerState.ProfessionalSellerViewData? by mutableStateOf(null)

    private var phoneState: String? by mutableStateOf(null)

    var presenter: ProfessionalSellerPresenter? = null
        set(value) {
            field?.let { lifecycle.removeObserver(it) }
            field = value
            field?.let { lifecycle.addObserver(it) }
        }

    override fun render(state: PartialProfessionalSellerState) {
        // Any other state clears the data, which removes the section from the screen.
        detailState = state as? PartialProfessionalSellerState.ProfessionalSellerViewData
    }

    override fun showPhoneNumber(phone: String) {
        // Kept apart from the listing and not reset by render, so a revealed phone stays shown
        // after a new listing state arrives.
        phoneState = phone
    }

    @OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
    @Composable
    override fun Content() {

        // Read once into a local so the whole composition works from one value.
        val detailState = detailState
        val activity = LocalContext.current.findActivity()
        // Without an activity the layout falls back to the compact width
        val widthSizeClass =
            activity?.let { calculateWindowSizeClass(it) }?.widthSizeClass ?: WindowWidthSizeClass.Compact

        detailState?.let { listing ->

            // A phone revealed later replaces the one of the listing
            listing.copy(phoneNumber = phoneState ?: listing.phoneNumber).DealerInfoSection(
                widthSizeClass,
                { presenter?.onPhoneClicked() },
                { presenter?.onContactClicked() },
                { presenter?.onSellerClicked() }
            )
        }
    }

    fun initPresenter(listingId: Int, listingData: AdData?) {
        val factory = presenterFactory
        presenter = ProfessionalSellerPresenter(
            listingId,
            factory.view,
            listingData,
            factory.getAdDetailUseCase,
            factory.getDealerInfoUseCase,
            factory.requestPhoneContactInteractor,
            factory.contactTracker,
            factory.intentHelper,
            factory.navigator,
            factory.dialerNavigator,
            factory.tracker,
            factory.resources,
            factory.main
        )
    }
}
