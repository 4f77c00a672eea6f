/*
 * A Compose-backed Android view that lists a seller's services under a fixed title once a
 * SellerServicesLoaded state arrives. loadPresenter creates a presenter for the profile id with
 * the use case, dispatcher and stock tracker from a Koin-injected factory, and attaches it to the
 * view's own lifecycle. The presenter is handed this view and calls render. That writes snapshot
 * state, which recomposes Content. Other states leave the view empty.
 */
package coches.net.stock.screen

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import coches.net.detail.screen.SellerServicesState as ServicesState
import coches.net.detail.screen.ServicesContent as ProfessionalStockServicesContent
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import presentation.ProfessionalStockPresenterFactory as ProfessionalStockServicesPresenterFactory
import coches.net.detail.screen.SellerServicesView as ProfessionalStockServicesView
import coches.net.stock.screen.ProfessionalStockServicesPresenter as ServicesPresenter
import motor.theme.AppTheme
import coches.net.detail.lifecycle.ViewLifecycle
import coches.net.detail.lifecycle.createViewLifecycle

class ProfessionalStockServicesScreen(context: Context): AbstractComposeView(context),
    KoinComponent,
    ProfessionalStockServicesView,
    LifecycleOwner {

    private var presenter: ServicesPresenter? = null
    /**
     * Starts as SellerServicesUnwrapped, which is not the loaded case, so nothing is drawn before
     * render delivers items.
     */
    private val state = mutableStateOf<ServicesState>(ServicesState.SellerServicesUnwrapped)

    @Composable
    override fun Content() {
        when(val screenState = state.value) {
            is ServicesState.SellerServicesLoaded -> {
                // items must be an ArrayList at runtime; other List types make this cast fail
                // with ClassCastException.
                val list = screenState.items as ArrayList<ServicesState.SellerServiceItem>
                AppTheme {
                    // The title is fixed here, and the empty onClick means taps on an item have no
                    // effect in this screen.
                    ProfessionalStockServicesContent(
                        items = list,
                        title = "Servicios",
                        onClick = {}
                    )
                }
            }
            else -> {
                /**
                 * No content
                 */
            }
        }
    }

    /**
     * The profile id becomes the contract id string, so 7 becomes "7". Each call replaces any
     * previous presenter.
     */
    fun loadPresenter(profileId: Int) {
        setPresenter(
            presenter = ServicesPresenter(
                contractId = profileId.toString(),
                view = this,
                getDealerInfoUseCase = presenterFactory.getDealerInfoUseCase,
                main = presenterFactory.main,
                tracker = presenterFactory.stockTracker
            )
        )
    }

    /**
     * The previous presenter is detached first so only the current one gets lifecycle callbacks.
     * Null detaches without replacing.
     */
    private fun setPresenter(presenter: ServicesPresenter?) {
        this.presenter?.let { lifecycle.removeObserver(it) }
        this.presenter = presenter
        presenter?.let { lifecycle.addObserver(it) }
    }

    /**
     * The factory is created on first use, with this view passed as the Koin parameter.
     */
    private val presenterFactory: ProfessionalStockServicesPresenterFactory by inject { parametersOf(this) }

    /**
     * Runtime implementation [ProfessionalStockServicesView]
     */
    override fun render(state: ServicesState) {
        // This view interface uses render instead of setState. The write recomposes Content.
        this.state.value = state
    }

    /**
     * Presenters registered in setPresenter observe this view-scoped lifecycle.
     */
    private val lifecycleOwner: ViewLifecycle<ProfessionalStockServicesScreen> = createViewLifecycle(this)
    override val lifecycle: Lifecycle
        get() = lifecycleOwner
}
